package quadalin.videobloger;

/**
 * Plain holder for one item. A premium item is paid in gems, the others in gold.
 */
public class Product2 {
    int number;
    String name;
    String description;
    int image;
    int price;
    boolean premium;

    Product2(int number, String name, String description, int image, int price, boolean premium) {
        this.number = number;
        this.name = name;
        this.description = description;
        this.image = image;
        this.price = price;
        this.premium = premium;
    }
}
