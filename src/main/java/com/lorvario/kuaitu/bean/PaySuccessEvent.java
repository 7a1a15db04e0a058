/*
 * Carries a single public int, isPaySuccess, set by the constructor but reassignable.
 */
package com.lorvario.kuaitu.bean;

public class PaySuccessEvent {

     public int isPaySuccess;

    public PaySuccessEvent(int isPaySuccess){
        this.isPaySuccess = isPaySuccess;
    }
}
