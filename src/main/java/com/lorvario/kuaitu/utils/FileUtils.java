package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * A new file name: prefix, the current time, suffix.
     */
    public static String createFileName(String prefix, String suffix) {
        // Two calls in the same millisecond give the same name; e.g. "img_", 123456, ".jpg" gives
        // img_123456.jpg.
        return prefix + System.currentTimeMillis() + suffix;
    }

    /**
     * The directory for camera pictures, inside the app's external files (shared through the
     * FileProvider).
     */
    public static String getPhotoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; it is false when the directory already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getExternalFilesDirPath(Context context, String type) {
        return context.getExternalFilesDir(type).getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the external cache directory.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, Context context) {
        File file = new File(context.getExternalCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 of 100. An IOException is only printed, so the caller gets no sign
            // of failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void delete(String path) {
        if (path != null) {
            // The result of delete is ignored; a missing file raises nothing.
            new File(path).delete();
        }
    }
}
