/*
 * Holds a response envelope whose attachment carries a shake id and two flags, isShowShake and
 * isHaveAwards. Accessors store and return each field unchanged.
 */
package com.lorvario.kuaitu.bean;

public class ShakeResultBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Null until set, so callers check it before reading the flags.
     */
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
         * Both flags are Strings rather than booleans, so any text can be stored, and checks must
         * compare with equals and handle null.
         */
        private String isShowShake;
        private String isHaveAwards;
        /**
         * Null until set; nothing here checks that it is non-empty before it is handed back.
         */
        private String shakeId;

        public String getIsShowShake() {
            return isShowShake;
        }

        public void setIsShowShake(String isShowShake) {
            this.isShowShake = isShowShake;
        }

        public String getIsHaveAwards() {
            return isHaveAwards;
        }

        public void setIsHaveAwards(String isHaveAwards) {
            this.isHaveAwards = isHaveAwards;
        }

        public String getShakeId() {
            return shakeId;
        }

        public void setShakeId(String shakeId) {
            this.shakeId = shakeId;
        }
    }
}
