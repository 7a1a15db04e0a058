/*
 * Envelope of an int status, a message string, an untyped debug value and an AttachmentBean of
 * seven string settings. All fields are set and read through plain accessors with no parsing, so
 * flags and times stay as raw strings and any meaning given to them lives in the code that reads
 * them. Fields left unset stay at 0 or null.
 */
package com.lorvario.kuaitu.bean;

public class InitBean {

    private int status;
    private String message;
    /**
     * Typed as Object, so no shape is imposed; readers must check the runtime type.
     */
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
         * Flag-like values such as isShowShake and isEveryTimePopup are strings, not booleans, so
         * comparisons must be done on the text, and a missing value is null rather than false.
         */
        private String isShowShake;
        private String service_call;
        private String imgUrl;
        /**
         * Both times are kept as unparsed strings; nothing here checks their format or that one
         * precedes the other.
         */
        private String dayTime;
        private String nightTime;
        private String lotteryHistory;
        private String isEveryTimePopup;

        public String getIsShowShake() {
            return isShowShake;
        }

        public void setIsShowShake(String isShowShake) {
            this.isShowShake = isShowShake;
        }

        /**
         * The accessor names keep the field's underscore, so service_call is read with
         * getService_call and written with setService_call.
         */
        public String getService_call() {
            return service_call;
        }

        public void setService_call(String service_call) {
            this.service_call = service_call;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public String getNightTime() {
            return nightTime;
        }

        public void setNightTime(String nightTime) {
            this.nightTime = nightTime;
        }

        public String getLotteryHistory() {
            return lotteryHistory;
        }

        public void setLotteryHistory(String lotteryHistory) {
            this.lotteryHistory = lotteryHistory;
        }

        public String getIsEveryTimePopup() {
            return isEveryTimePopup;
        }

        public void setIsEveryTimePopup(String isEveryTimePopup) {
            this.isEveryTimePopup = isEveryTimePopup;
        }
    }
}
