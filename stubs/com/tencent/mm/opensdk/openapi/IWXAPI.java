// Stands in for the WeChat open SDK's IWXAPI, the app's link to the WeChat app (a billing service).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /**
     * Returns nothing here, unlike the WeChat SDK, whose sendReq returns whether the request was
     * sent.
     */
    void sendReq(PayReq req);

    void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
