/*
 * Reads the turn that a JPEG's EXIF orientation asks for and applies it; the result of getRotation
 * feeds the degrees of rotate.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {
    /** The clockwise turn, in degrees, that the file's EXIF orientation asks for; 0 without one. */
    public static int getRotation(String path) {
        try {
            // A missing tag defaults to 0 and falls to the default branch. Flipped or transposed
            // orientations also give 0; only pure rotations count.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // With 0 the same bitmap is returned, not a copy. Otherwise a new bitmap is made, with
        // width and height swapped for 90 or 270, so 40x20 becomes 20x40.
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
