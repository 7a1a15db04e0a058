/*
 * Holds a login-shaped reply: an int status, a message and an untyped debug value at the top, an
 * AttachmentBean wrapper, and inside it a UserModelBean with identity, token and profile fields.
 * Reaching the user data means calling getAttachment and then getUserModel, and either step
 * returns null if it was never set. No accessor validates, trims or copies; values are returned
 * exactly as stored.
 */
package com.lorvario.kuaitu.bean;

public class LoginBean {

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
         * The sole content of the attachment; a null here means there is no user data, whatever
         * the outer status holds.
         */
        private UserModelBean userModel;

        public UserModelBean getUserModel() {
            return userModel;
        }

        public void setUserModel(UserModelBean userModel) {
            this.userModel = userModel;
        }

        public static class UserModelBean {

            private String id;
            private String token;
            /**
             * Kept as a string, so leading zeros or a plus sign survive unchanged; no format check
             * is made.
             */
            private String phoneNum;
            private String name;
            /**
             * A second status, separate from LoginBean.status; nothing ties the two together, and
             * both default to 0.
             */
            private int status;
            private String picture;
            /**
             * An int rather than a boolean, so any value can be stored; it defaults to 0 when
             * unset.
             */
            private int isEnterprise;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getIsEnterprise() {
                return isEnterprise;
            }

            public void setIsEnterprise(int isEnterprise) {
                this.isEnterprise = isEnterprise;
            }
        }
    }
}
