/*
 * Holds a response envelope whose attachment describes a user profile: an auth status, a gender
 * code, a birth date, a phone number, a nick, a picture and a bike bail free flag. Accessors store
 * and return each field unchanged.
 */
package com.lorvario.kuaitu.bean;

public class PersonalInfoBean {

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

        private int authStatus;
        /**
         * A bare int code with no range check; an unset value reads as 0, like every int code
         * here.
         */
        private int gender;
        /**
         * Kept as a String, so no date parsing or format check happens here; callers that parse it
         * must handle null and malformed text.
         */
        private String dateOfBirth;
        private String phoneNum;
        private String nick;
        private String picture;
        /**
         * An int flag rather than a boolean, so any int can be stored, not just two values.
         */
        private int isBikeBailFree;

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getIsBikeBailFree() {
            return isBikeBailFree;
        }

        public void setIsBikeBailFree(int isBikeBailFree) {
            this.isBikeBailFree = isBikeBailFree;
        }
    }
}
