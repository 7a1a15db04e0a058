/*
 * Holds a response whose attachment is a list of tags, each with an id, a name and a photo flag,
 * plus the status, message and debug fields BaseBean also has.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class ComplaintsTagBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Here the attachment is a List itself, not a wrapper object as in the other holders, so
     * callers iterate getAttachment() directly; it is null until set.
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

        private String tagId;
        private String tagName;
        /**
         * A real boolean, so its getter is isUploadPhoto rather than getUploadPhoto; it reads
         * false when never set.
         */
        private boolean uploadPhoto;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isUploadPhoto() {
            return uploadPhoto;
        }

        public void setUploadPhoto(boolean uploadPhoto) {
            this.uploadPhoto = uploadPhoto;
        }
    }
}
