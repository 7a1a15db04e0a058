/*
 * Wraps a single int pay result in a public, mutable field.
 */
package com.lorvario.kuaitu.bean;

public class DepositBikeResultEvent {

    public int payResult;

    public DepositBikeResultEvent(int payResult) {
        this.payResult = payResult;
    }
}
