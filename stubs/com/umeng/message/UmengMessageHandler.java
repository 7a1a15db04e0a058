// Stands in for Umeng push's UmengMessageHandler (com.umeng.message): the app overrides it to handle custom messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
