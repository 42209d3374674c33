package quadalin.videobloger;

/**
 * Plain holder for one in-app offer. price is the text shown; bonus may be null.
 */
public class Purchase {
    int number;
    String name;
    String description;
    String bonus;
    int image;
    String price;

    Purchase(int number, String name, String description, String bonus, int image, String price) {
        this.number = number;
        this.name = name;
        this.description = description;
        this.bonus = bonus;
        this.image = image;
        this.price = price;
    }

    void setPrice(String price) {
        this.price = price;
    }
}
