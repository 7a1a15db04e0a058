/*
 * Holds only the status, message and debug envelope with no attachment; status is a String, so it
 * reads as null when unset and is compared with equals.
 */
package com.lorvario.kuaitu.bean;

public class ResultBean {

    private String status;
    private String message;
    private Object debug;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getDebug() {
        return debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }
}
