/*
 * Plain data for one mission: its number, shown name, description and image resource id.
 */
package quadalin.videobloger;

public class Mission {
    int number;
    String name;
    String description;
    int image;

    Mission(int _number, String _name, String _description, int _image)
    {
        number=_number;
        name=_name;
        description=_description;
        image=_image;
    }
}
