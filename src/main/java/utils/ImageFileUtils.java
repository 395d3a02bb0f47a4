/*
 * Decodes image files scaled down by a power of two, reading only the header first, through
 * readImageInfo, to choose the factor.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFileUtils {
    /** Decodes the file at the largest power-of-two reduction that still covers the given size. */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        ImageInfo info = readImageInfo(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: a 4000x3000 image requested at 1000x700. Factor 2 gives 2000x1500 and factor 4
        // gives 1000x750, but factor 8 would give 500 < 1000, so 4 is used. A requested size of
        // zero or less keeps factor 1, the full resolution.
        while (reqWidth > 0 && reqHeight > 0 && info.width / (options.inSampleSize * 2) >= reqWidth
                && info.height / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static ImageInfo readImageInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, no pixels are decoded; only outWidth, outHeight and
        // outMimeType are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ImageInfo info = new ImageInfo();
        info.width = options.outWidth;
        info.height = options.outHeight;
        info.mimeType = options.outMimeType;
        return info;
    }
}
