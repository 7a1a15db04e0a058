/*
 * Holds a response envelope whose int status, message and debug value sit beside an attachment
 * carrying a single int identityStatus; accessors store and return fields unchanged.
 */
package com.lorvario.kuaitu.bean;

public class OperateBean {

    /**
     * A primitive int, so a status never set reads as 0 and cannot be told apart from a real 0.
     */
    private int status;
    private String message;
    private Object debug;
    private AttachmentBean attachment;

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

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    public static class AttachmentBean {

        /**
         * Also defaults to 0 until set.
         */
        private int identityStatus;

        public int getIdentityStatus() {
            return identityStatus;
        }

        public void setIdentityStatus(int identityStatus) {
            this.identityStatus = identityStatus;
        }
    }
}
