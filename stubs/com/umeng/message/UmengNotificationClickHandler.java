// Stands in for Umeng push's UmengNotificationClickHandler (com.umeng.message): the app overrides it to handle a tapped notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
