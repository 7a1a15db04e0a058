// Stands in for Umeng push's PushAgent (com.umeng.message): the device token and aliases are kept in this install's preferences ("umeng_push"), callbacks run on the main thread, deliver() stands for the push server sending a message and tap() for the user tapping a delivered notification.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    // App-start statistics go to the push service; there is none here.
    public void onAppStart() {
    }

    /**
     * The token is a random UUID with its dashes removed, made on the device and saved, so it
     * stays the same for this install. Umeng's PushAgent gets its device token from Umeng's
     * server, and registration there can end in onFailure, which this stub never calls.
     */
    public void register(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /**
     * This stub always answers onSuccess and contacts nothing, unlike Umeng's, which can report
     * failure through onFailure.
     */
    public void enable(final IUmengCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void deliver(final UMessage msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (messageHandler != null) {
                    messageHandler.dealWithCustomMessage(context, msg);
                }
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void tap(final UMessage msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (clickHandler != null) {
                    clickHandler.dealWithCustomAction(context, msg);
                }
            }
        });
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>(prefs.getStringSet("alias." + type, new HashSet<String>()));
        boolean ok = alias != null;
        if (ok) {
            aliases.add(alias);
            prefs.edit().putStringSet("alias." + type, aliases).apply();
        }
        answer(callBack, ok, ok ? "alias added" : "alias is null");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>(prefs.getStringSet("alias." + type, new HashSet<String>()));
        boolean ok = aliases.remove(alias);
        if (ok) {
            prefs.edit().putStringSet("alias." + type, aliases).apply();
        }
        answer(callBack, ok, ok ? "alias removed" : "no such alias");
    }

    private void answer(final UTrack.ICallBack callBack, final boolean ok, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(ok, message);
            }
        });
    }
}
