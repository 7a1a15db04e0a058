/*
 * Carries one integer pay result code as a single object that can be passed around.
 */
package com.lorvario.kuaitu.bean;

public class MemberPayResultEvent {

    public int payResult;

    public MemberPayResultEvent(int payResult){
        this.payResult = payResult;
    }
}
