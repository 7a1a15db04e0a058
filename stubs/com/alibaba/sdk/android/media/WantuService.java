// Stands in for Alibaba Wantu media upload (com.alibaba.sdk.android.media): there is no media server here, so an upload of a readable file with a token ends with the file's own file: URL; the listener is called on the main thread.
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
        final UploadTask task = new UploadTask(Uri.fromFile(file).toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUploading(task);
                String failure = context == null ? "service not initialised"
                        : token == null || token.isEmpty() ? "no upload token"
                        : !file.canRead() ? "cannot read " + file : null;
                if (log) {
                    Log.d("WantuService", failure == null ? "uploaded " + task.url : "upload failed: " + failure);
                }
                if (failure == null) {
                    listener.onUploadComplete(task);
                } else {
                    listener.onUploadFailed(task, new FailReason(failure));
                }
            }
        });
    }
}
