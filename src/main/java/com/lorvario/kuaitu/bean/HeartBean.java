/*
 * Two-field holder pairing an int errorCode, default 0, with a msg string, default null, through
 * plain accessors.
 */
package com.lorvario.kuaitu.bean;

public class HeartBean {

    private int errorCode;
    private String msg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
