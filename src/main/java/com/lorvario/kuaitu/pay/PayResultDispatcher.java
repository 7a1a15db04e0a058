package com.lorvario.kuaitu.pay;

import android.app.Activity;

import com.lorvario.kuaitu.bean.ChargeResultEvent;
import com.lorvario.kuaitu.bean.DepositBikeResultEvent;
import com.lorvario.kuaitu.bean.DepositCarResultEvent;
import com.lorvario.kuaitu.bean.MemberPayResultEvent;
import com.lorvario.kuaitu.bean.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a payment result (0 paid, otherwise not paid) as the event of the screen that started the payment,
 * chosen by the "userPayType" preference. payChannel is the API's style: 1 Alipay, 2 WeChat, 3 balance.
 */
public class PayResultDispatcher {

    public void dispatchResult(Activity activity, int payChannel, int userPayType, int resultCode) {
        // Types 3 and 4 share PaySuccessEvent. Any other value posts nothing, so no screen hears
        // the result.
        switch (userPayType) {
            case 1:
                EventBus.getDefault().post(new DepositBikeResultEvent(resultCode));
                break;
            case 2:
                EventBus.getDefault().post(new ChargeResultEvent(resultCode));
                break;
            case 3:
            case 4:
                EventBus.getDefault().post(new PaySuccessEvent(resultCode));
                break;
            case 5:
                EventBus.getDefault().post(new MemberPayResultEvent(resultCode));
                break;
            case 6:
                EventBus.getDefault().post(new DepositCarResultEvent(resultCode));
                break;
        }
    }
}
