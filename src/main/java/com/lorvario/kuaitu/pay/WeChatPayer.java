/*
 * Builds a WeChat PayReq from the prepay bean, copying its seven values across unchanged, and
 * sends it through a WeChat API object created for the bean's appid.
 */
package com.lorvario.kuaitu.pay;

import android.content.Context;

import com.lorvario.kuaitu.bean.WXPreBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the server's prepay order to the WeChat app; the result comes back to wxapi.WXPayEntryActivity.
 */
public class WeChatPayer {
    private final Context context;

    public WeChatPayer(Context context) {
        this.context = context;
    }

    public void payWithH5(WXPreBean.AttachmentBean.BeanBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // A new API object is made on each call, keyed by the same appid that goes into the
        // request; sendReq only hands the request over and returns no payment outcome here.
        WXAPIFactory.createWXAPI(context, bean.getAppid()).sendReq(req);
    }
}
