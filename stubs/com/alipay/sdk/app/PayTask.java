// Stands in for the Alipay SDK's PayTask and the Alipay app behind it (a billing service). It takes the signed
// order and answers unpaid (user cancelled, resultStatus "6001") unless a test calls answerPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /** For tests only: makes the Alipay app answer paid (resultStatus "9000") instead of cancelled. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored here, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        return result;
    }
}
