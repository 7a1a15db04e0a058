// Stands in for Alibaba Wantu's UploadTask (com.alibaba.sdk.android.media.upload): one upload; url is where the file ends up.
package com.alibaba.sdk.android.media.upload;

public class UploadTask {
    public final String url;

    public UploadTask(String url) {
        this.url = url;
    }
}
