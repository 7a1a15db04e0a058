/*
 * Holds two network helpers: a Wi-Fi check on the active connection, and a fire-and-forget upload
 * of one bike-operation log entry through the shared API client. The upload joins the session's
 * common request fields from MyApplication with the operation details passed in, so the log
 * carries the current user, token and position.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.BikeLogBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkUtil {

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is false; mobile data and every other network type
        // also give false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Uploads one step of a bike operation to the app log. operationType: "2" unlock, "3"/"4"
     * repair, "6" return, "7" heartbeat; operationExe: 1 start, 2 success, 3 failure. The phone
     * model and system version are added here; the result is not used.
     */
    public static void uploadLog(Context context, String address, String bikeId, String bikeNo, String lockType,
            String orderId, String orderNo, String operationType, String operationExe, String errorType,
            String errorCode, String errorMsg) {
        // Some positional arguments are fixed here: two empty strings, plus the device model and
        // OS release. enqueue sends the request in the background, so this method returns before
        // the request ends.
        ApiClient.getInstance().getService("https://api.bks.example/")
                .uploadBikeAppLog(((MyApplication) context.getApplicationContext()).buildRequestParams(), bikeId, bikeNo,
                        "", lockType, orderId, orderNo, address, operationType, operationExe, errorType, errorCode, errorMsg,
                        "", Build.MODEL, Build.VERSION.RELEASE)
                .enqueue(new Callback<BikeLogBean>() {
                    @Override
                    public void onResponse(Call<BikeLogBean> call, Response<BikeLogBean> response) {
                    }

                    @Override
                    public void onFailure(Call<BikeLogBean> call, Throwable t) {
                    }
                });
    }
}
