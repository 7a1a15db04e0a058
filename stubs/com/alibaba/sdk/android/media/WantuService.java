// Stands in for Alibaba Wantu media upload (com.alibaba.sdk.android.media): an upload sends the file's bytes with its token, off the main thread, to the image host stand-in (BackendServer's /img/ at the address the system property kuaitu.api.url names) and ends at the address the host stored them under; the listener is called on the main thread.
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class WantuService {
    private static final WantuService INSTANCE = new WantuService();
    private static boolean log;
    private Context context;

    // Names are resolved by the system's DNS here.
    public static void enableHttpDNS() {
    }

    public static void enableLog() {
        log = true;
    }

    public static WantuService getInstance() {
        return INSTANCE;
    }

    public void asyncInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public void upload(final File file, final UploadListener listener, final String token) {
        new Thread(() -> {
            String url = null, failure = null;
            try {
                if (context == null) {
                    throw new IOException("service not initialised");
                }
                URL host = new URL(new URL(System.getProperty("kuaitu.api.url")), "/img/?token=" + URLEncoder.encode(String.valueOf(token), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) host.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    Files.copy(file.toPath(), out);
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    url = connection.getHeaderField("Location");
                } else {
                    failure = "upload refused: HTTP " + connection.getResponseCode();
                }
                connection.disconnect();
            } catch (IOException e) {
                failure = "upload failed: " + e;
            }
            final UploadTask task = new UploadTask(url != null ? url : Uri.fromFile(file).toString());
            final String reason = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onUploading(task);
                if (log) {
                    Log.d("WantuService", reason == null ? "uploaded " + task.url : reason);
                }
                if (reason == null) {
                    listener.onUploadComplete(task);
                } else {
                    listener.onUploadFailed(task, new FailReason(reason));
                }
            });
        }).start();
    }
}
