/*
 * Holds a reply whose attachment is a list of entries, each with a start time, an image URL and a
 * web-page URL.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class AdPopBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Null when the reply has no attachment and empty for an empty JSON array, so callers handle
     * both before taking an entry.
     */
    private List<AttachmentBean> attachment;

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

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public static class AttachmentBean {

        /**
         * A long, so a numeric start time beyond the int range still fits; a missing one reads as
         * 0.
         */
        private long startTime;
        private String imgUrl;
        private String h5Url;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
