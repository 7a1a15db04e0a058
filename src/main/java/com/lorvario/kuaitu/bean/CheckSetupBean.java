/*
 * Holds a response with a setup attachment made of a long limit time and a picture id string.
 */
package com.lorvario.kuaitu.bean;

public class CheckSetupBean {

    /**
     * Unlike the other response holders in this package, status is a String, so code comparing it
     * must use equals rather than ==, and an unset status is null instead of 0.
     */
    private String status;
    private String message;
    private Object debug;
    private AttachmentBean attachment;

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

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    public static class AttachmentBean {

        /**
         * A long with no unit fixed here; it reads 0 when never set.
         */
        private long limitTime;
        private String picId;

        public long getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(long limitTime) {
            this.limitTime = limitTime;
        }

        public String getPicId() {
            return picId;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }
    }
}
