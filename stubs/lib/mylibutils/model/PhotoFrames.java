// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): a photo frame as plain data.
package lib.mylibutils.model;

import java.io.Serializable;

public class PhotoFrames implements Serializable {
    private final String name;
    private final int color;
    private final int borderWidth;

    public PhotoFrames(String name, int color, int borderWidth) {
        this.name = name;
        this.color = color;
        this.borderWidth = borderWidth;
    }

    public String getName() {
        return name;
    }

    /** ARGB colour of the border. */
    public int getColor() {
        return color;
    }

    /** Border width in px. */
    public int getBorderWidth() {
        return borderWidth;
    }
}
