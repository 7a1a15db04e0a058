package com.lorvario.kuaitu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Tap on the "new version downloaded" notification: opens the package installer for the file
 * whose path AppDownloader put in the "filePath" extra. The file is handed over through the
 * app's FileProvider, as file:// URIs may not leave the app.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String filePath = intent.getStringExtra("filePath");
        // A missing extra or a file deleted since the download ends here without opening anything.
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because a receiver's context is not an activity. The read grant lets
        // the installer open the content URI.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        installIntent.setDataAndType(FileProvider.getUriForFile(context, "com.lorvario.fileprovider", new File(filePath)),
                "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }
}
