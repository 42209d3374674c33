// Replacement for the SwipeSelector library (not served): one choice, its value and the texts shown for it.
package com.roughike.swipeselector;

public class SwipeItem {
    public Object value;
    public String title;
    public String description;

    public SwipeItem(Object value, String title, String description) {
        this.value = value;
        this.title = title;
        this.description = description;
    }
}
