/*
 * Hands its launch intent to a WeChat API object with itself as the handler. When onResp is
 * called, it passes the response's errCode, the payment type saved under userPayType and the
 * constant 2 to PayResultDispatcher, then finishes.
 */
package com.lorvario.kuaitu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorvario.kuaitu.pay.PayResultDispatcher;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Started by the WeChat app with the pay result (errCode 0 paid, -2 cancelled, -1 failed); posts it and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        new PayResultDispatcher().dispatchResult(this, 2, SharedPrefsHelper.getInstance(this).getInt("userPayType"), resp.errCode);
        finish();
    }
}
