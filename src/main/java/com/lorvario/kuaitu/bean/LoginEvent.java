/*
 * Holds a phone number string exactly as passed, null included.
 */
package com.lorvario.kuaitu.bean;

public class LoginEvent {
    public String phoneNum;

    public LoginEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
