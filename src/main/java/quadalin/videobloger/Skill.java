/*
 * Holds one skill's number, name, description and image int, set once by the package-private
 * constructor.
 */
package quadalin.videobloger;

public class Skill {
    int number;
    String name;
    String description;
    int image;

    Skill(int number, String name, String description, int image) {
        this.number = number;
        this.name = name;
        this.description = description;
        this.image = image;
    }
}
