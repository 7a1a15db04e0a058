/*
 * Carries one int pay result; the field stays public and can be reassigned.
 */
package com.lorvario.kuaitu.bean;

public class DepositCarResultEvent {

    public int payResult;

    public DepositCarResultEvent(int payResult) {
        this.payResult = payResult;
    }
}
