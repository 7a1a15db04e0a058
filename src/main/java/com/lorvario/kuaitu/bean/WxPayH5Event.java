/*
 * Wraps one int payment result; the public field stays writable after construction.
 */
package com.lorvario.kuaitu.bean;

public class WxPayH5Event {
    public int payResult;
    public WxPayH5Event(int payResult){
        this.payResult=payResult;
    }
}
