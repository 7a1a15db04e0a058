/*
 * Holds one public int pay result, set by the constructor and writable afterwards.
 */
package com.lorvario.kuaitu.bean;

public class ChargeResultEvent {

    public int payResult;

    public ChargeResultEvent(int payResult) {
        this.payResult = payResult;
    }
}
