/*
 * describe compares only width and height, so 40x20 is landscape; toString prints a form such as
 * 40x20 image/jpeg.
 */
package utils;

/**
 * An image file's size in pixels and its type, as its header gives them.
 */
public class ImageInfo {
    public int width, height;
    public String mimeType;

    @Override
    public String toString() {
        return width + "x" + height + " " + mimeType;
    }

    public String describe() {
        return width > height ? "landscape" : width < height ? "portrait" : "square";
    }
}
