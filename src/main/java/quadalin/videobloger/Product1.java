package quadalin.videobloger;

/**
 * Plain holder for one piece of equipment. type is 1 camera, 2 computer, 3 extra; number is its
 * place in the order of purchase within the type.
 */
public class Product1 {
    int number;
    int type;
    String name;
    String description;
    int image;
    int price;

    Product1(int number, int type, String name, String description, int image, int price) {
        this.number = number;
        this.type = type;
        this.name = name;
        this.description = description;
        this.image = image;
        this.price = price;
    }
}
