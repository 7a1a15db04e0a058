package com.lorvario.kuaitu.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;

/**
 * Hands the server-signed order to the Alipay app off the main thread and dispatches its answer on the main
 * thread: "9000" paid (0), "6001" cancelled (-2), anything else failed (-1).
 */
public class AlipayHelper {
    private final Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String orderInfo) {
        // payV2 blocks until the Alipay app returns, so it runs on its own thread.
        new Thread(() -> {
            String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
            final int code = "9000".equals(status) ? 0 : "6001".equals(status) ? -2 : -1;
            // Channel 1 marks Alipay. userPayType is read here, after payment, so it must be
            // stored before pay is called.
            activity.runOnUiThread(() -> new PayResultDispatcher().dispatchResult(activity, 1,
                    SharedPrefsHelper.getInstance(activity).getInt("userPayType"), code));
        }).start();
    }
}
