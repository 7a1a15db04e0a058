// Stands in for the photo picker module (com.michael.selectimage): lets the user pick one image with the system's picker (or take one with the camera when "is_show_camera"), copies it into the cache (a centred square when "is_crop_image") and returns its path in the string list "picker_result".
package com.michael.selectimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null);
            if (getIntent().getBooleanExtra("is_show_camera", false)) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(chooser, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                paths.add(save(data));
            } catch (IOException e) {
                Log.w("PhotoPickerActivity", "picked image not readable", e);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        }
        finish();
    }

    // A picked image arrives as a Uri; a camera shot without an output Uri arrives as the bitmap extra "data".
    private String save(Intent data) throws IOException {
        File out = File.createTempFile("picked", ".jpg", getCacheDir());
        try {
            write(data, out);
        } catch (IOException e) {
            out.delete();
            throw e;
        }
        return out.getPath();
    }

    private void write(Intent data, File out) throws IOException {
        boolean crop = getIntent().getBooleanExtra("is_crop_image", false);
        Bitmap bitmap = data.getParcelableExtra("data");
        try (OutputStream os = new FileOutputStream(out)) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    if (in == null) {
                        throw new IOException("no stream for " + data.getData());
                    }
                    if (!crop) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            os.write(buffer, 0, n);
                        }
                        return;
                    }
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap == null) {
                throw new IOException("no image in the result");
            }
            if (crop) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
