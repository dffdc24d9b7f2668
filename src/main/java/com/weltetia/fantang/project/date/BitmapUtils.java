/*
 * Saves a bitmap as a JPEG at quality 90 in the app's private files folder under a given name.
 */
package com.weltetia.fantang.project.date;

import android.content.Context;
import android.graphics.Bitmap;

import com.weltetia.fantang.project.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** Writes the bitmap as JPEG to MyApplication.ROOT_DIR/fileName.jpeg; false when it can't. */
    public static boolean saveBitmapToAppDir(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        // The path relies on MyApplication.onCreate having set ROOT_DIR. A name already saved is
        // overwritten, because FileOutputStream truncates an existing file.
        File file = new File(MyApplication.ROOT_DIR + File.separator + fileName + ".jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
