package adg.fastorderapp.utils;

import android.graphics.Bitmap;

/**
 * Utilidades para imágenes.
 */
public class ImageUtil {

    /* Escala la imagen al ancho indicado conservando su proporción */
    public static Bitmap scaleImageToWidth(Bitmap image, int width) {
        int height = Math.max(1, Math.round((float) image.getHeight() * width / image.getWidth()));
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
