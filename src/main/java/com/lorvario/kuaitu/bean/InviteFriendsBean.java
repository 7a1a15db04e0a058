/*
 * Envelope of an int status, a message, an untyped debug value and an AttachmentBean that carries
 * sharing strings plus a SessionUserBean holding a uid. The nesting is three deep, so reading the
 * uid goes through getAttachment, then getSessionUser, then getUid, and any unset level returns
 * null. Accessors only store and return the given references.
 */
package com.lorvario.kuaitu.bean;

public class InviteFriendsBean {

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
         * Five plain strings with no URL or format checks; each is null until set.
         */
        private String invitePicture;
        private String url;
        private String title;
        private String descriptions;
        private String picture;
        /**
         * A nested object rather than a bare uid, so a null sessionUser and a null uid inside it
         * are two separate cases to handle.
         */
        private SessionUserBean sessionUser;

        public String getInvitePicture() {
            return invitePicture;
        }

        public void setInvitePicture(String invitePicture) {
            this.invitePicture = invitePicture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public SessionUserBean getSessionUser() {
            return sessionUser;
        }

        public void setSessionUser(SessionUserBean sessionUser) {
            this.sessionUser = sessionUser;
        }

        /**
         * Static nested class, so it can be built without an InviteFriendsBean or AttachmentBean
         * instance.
         */
        public static class SessionUserBean {

            /**
             * Kept as a string; no numeric parsing is done here.
             */
            private String uid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
