/*
 * Holds a status code, a message and a debug value just like BaseBean, but as its own class;
 * nothing is validated, and unset fields read 0 or null.
 */
package com.lorvario.kuaitu.bean;

public class CommitCertificateBean {

    private int status;
    private String message;
    private Object debug;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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
