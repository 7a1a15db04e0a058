/*
 * Holds the session and location state that screens read and write through getters and setters,
 * and wires up push messaging at startup. onCreate restores the user id and token from
 * preferences, registers with the push agent and saves the device token on success. It forwards
 * custom messages to one registered listener and turns a notification tap into a launch of
 * MainActivity. buildRequestParams builds the shared request fields from this state, so a value
 * set here appears in later requests. Only setUserId and setToken also write to the preferences.
 */
package com.lorvario.kuaitu.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.bluetooth.BleHelper;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Session state shared by all screens. The user id ("uid") and the token are kept in the
 * preferences so a login survives a restart; the rest lives as long as the process.
 */
public class MyApplication extends Application {
    private String userId;
    private String token;
    private String hotLine = "";
    private String imageUrl = "";
    private String latitude = "";
    private String longitude = "";
    private String areaCode = "";
    private String adCode = "";
    private String orderId;
    private byte[] btToken;
    /** 1 car, 2 bike, -1 none. */
    private int tripMode = -1;
    /** Services of the current city: 0 none, 1 car only, 2 bike only, 3 both. */
    private int tripModeSecondary;
    /**
     * Only one listener is held: setting another replaces it, and setting null stops forwarding.
     */
    private NotificationListener notificationListener;

    public interface NotificationListener {
        void onMessageReceived();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads back what setUserId and setToken stored. On a first run both are null, which
        // LoginChecker treats as logged out.
        userId = SharedPrefsHelper.getInstance(this).getString("uid");
        token = SharedPrefsHelper.getInstance(this).getString("token");

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The device token goes only into the preferences; no field keeps it.
                SharedPrefsHelper.getInstance(MyApplication.this).putString("deviceToken", deviceToken);
            }

            // A failed registration is ignored, and any device token stored earlier stays as it
            // was.
            @Override
            public void onFailure(String s, String s1) {
            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // A custom message that arrives while no listener is set is dropped.
                if (notificationListener != null) {
                    notificationListener.onMessageReceived();
                }
            }
        });
        // A tapped car-available notification opens its park on the home map.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Intent intent = new Intent(context, MainActivity.class);
                // The start comes from a non-activity context, and Android requires NEW_TASK for
                // that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("remindCar", true);
                // The extra map is copied into a HashMap so it can travel as a Serializable intent
                // extra.
                intent.putExtra("notifyMap", new HashMap<>(msg.extra));
                context.startActivity(intent);
            }
        });
        BleHelper.init(this);
    }

    /**
     * The common form fields of every request; absent values are sent as empty strings.
     */
    public Map<String, String> buildRequestParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", orEmpty(userId));
        map.put("token", orEmpty(token));
        // The platform value is the fixed string "1" in every request.
        map.put("platform", "1");
        // getAppVersion builds a new AppUpdater on each call.
        map.put("appVersion", orEmpty(getAppVersion()));
        map.put("latitude", orEmpty(latitude));
        map.put("longitude", orEmpty(longitude));
        // areaCode is sent under the key "citycode"; adCode is not part of the request.
        map.put("citycode", orEmpty(areaCode));
        return map;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The user id, null when logged out. (Not getUserId: ContextWrapper has a hidden int getUserId().)
     */
    public String getUid() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        // Writes through so the id survives a restart. Passing null removes the stored key, so the
        // next start reads null.
        SharedPrefsHelper.getInstance(this).putString("uid", userId);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SharedPrefsHelper.getInstance(this).putString("token", token);
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTripMode() {
        return tripMode;
    }

    /**
     * Any int is accepted; the meanings are listed at the field.
     */
    public void setTripMode(int tripMode) {
        this.tripMode = tripMode;
    }

    public int getTripModeSecondary() {
        return tripModeSecondary;
    }

    public void setTripModeSecondary(int tripModeSecondary) {
        this.tripModeSecondary = tripModeSecondary;
    }

    public void savePosition(String latitude, String longitude) {
        // Both values are kept as the strings given. They feed buildRequestParams and getLocation.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * [0] latitude, [1] longitude.
     */
    public String[] getLocation() {
        // Each call returns a new array, so changing it does not change the stored position.
        return new String[]{latitude, longitude};
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        // Unlike the user id, the order id lasts only as long as the process.
        this.orderId = orderId;
    }

    public byte[] getBtToken() {
        return btToken;
    }

    public void setBtToken(byte[] btToken) {
        this.btToken = btToken;
    }

    public String getAppVersion() {
        return new AppUpdater(this).getVersionName();
    }

    public void setNotificationListener(NotificationListener listener) {
        this.notificationListener = listener;
    }
}
