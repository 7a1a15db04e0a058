// Stands in for Alibaba Wantu's FailReason (com.alibaba.sdk.android.media.utils): why an upload failed.
package com.alibaba.sdk.android.media.utils;

public class FailReason {
    private final String message;

    public FailReason(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
