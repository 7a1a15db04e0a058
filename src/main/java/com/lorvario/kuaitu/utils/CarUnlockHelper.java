/*
 * Starts the settlement screens with their data in Intent extras. payOrder opens the settlement of
 * an order by id, and the two detail methods pass the order, its detail object and the applied
 * coupon to the car or the bike detail screen. The detail paths differ only in the target screen,
 * the detail type and the extra bikeId.
 */
package com.lorvario.kuaitu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvario.kuaitu.activity.BikeSettlementDetailActivity;
import com.lorvario.kuaitu.activity.CarSettlementDetailActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;
import com.lorvario.kuaitu.bean.SettlementDetailBean;

/**
 * The ways into the settlement screens.
 */
public class CarUnlockHelper {

    /**
     * Opens the settlement of an order; an empty bikeId means a car order.
     */
    public static void payOrder(Context context, String orderId, String bikeId) {
        Intent intent = new Intent(context, SettlementActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bikeId", bikeId);
        context.startActivity(intent);
    }

    public static void showCarDetail(Activity activity, String orderId, SettlementDetailBean detail,
            String couponTitle, double couponPrice) {
        Intent intent = new Intent(activity, CarSettlementDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // The coupon price is put as a double, so the detail screen must read it with
        // getDoubleExtra under the same key.
        intent.putExtra(IntentKeys.COUPON_MONEY, couponPrice);
        intent.putExtra(IntentKeys.COUPON_NAME, couponTitle);
        // The detail object travels as an extra, so its class must be Serializable or Parcelable
        // for this putExtra call to compile.
        intent.putExtra(IntentKeys.SETTLEMENT_DETAIL, detail);
        activity.startActivity(intent);
    }

    public static void showBikeDetail(Activity activity, String orderId, String bikeId,
            SettlementBikeDetailBean detail, String couponTitle, double couponPrice) {
        Intent intent = new Intent(activity, BikeSettlementDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bikeId", bikeId);
        intent.putExtra(IntentKeys.COUPON_MONEY, couponPrice);
        intent.putExtra(IntentKeys.COUPON_NAME, couponTitle);
        intent.putExtra(IntentKeys.SETTLEMENT_DETAIL, detail);
        activity.startActivity(intent);
    }
}
