/*
 * Reads an image file's EXIF orientation, decodes the file turned upright, and compresses bitmaps
 * to JPEG bytes. decodeBitmap calls getExifRotation after decoding.
 */
package com.weltetia.fantang.project.date;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ExifUtils {

    /** The rotation in degrees the file's EXIF data asks for; 0 when it has none or can't be read. */
    public static int getExifRotation(String path) {
        try {
            // Only the three plain rotations map to degrees, so flipped or transposed orientations
            // fall to the default and get 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, so decodeBitmap then returns whatever BitmapFactory
            // decoded, unrotated.
            return 0;
        }
    }

    /** The image turned upright by its EXIF rotation, or null when the file can't be decoded. */
    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int rotation = getExifRotation(path);
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // createBitmap filters the pixels here because the matrix does more than translate.
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap as JPEG bytes. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is fixed at 90, and bitmap must not be null.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
