/*
 * Holds a response envelope whose attachment reports a lock: an int lock status, an int lock type,
 * and three Strings for a machine unique value, a key and a password. Accessors store and return
 * each field unchanged, with no checks.
 */
package com.lorvario.kuaitu.bean;

public class QueryLockBean {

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
         * Under JavaBeans naming, getLockstatus and setLockstatus expose this as the property
         * lockstatus, with a lowercase s, unlike lockType.
         */
        private int lockstatus;
        private int lockType;
        /**
         * These three Strings stay null until set, and nothing checks their length or format.
         */
        private String bikeMachineUnique;
        private String bikeMachineKey;
        private String bikeMachinePassword;

        public int getLockstatus() {
            return lockstatus;
        }

        public void setLockstatus(int lockstatus) {
            this.lockstatus = lockstatus;
        }

        public int getLockType() {
            return lockType;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public String getBikeMachineUnique() {
            return bikeMachineUnique;
        }

        public void setBikeMachineUnique(String bikeMachineUnique) {
            this.bikeMachineUnique = bikeMachineUnique;
        }

        public String getBikeMachineKey() {
            return bikeMachineKey;
        }

        public void setBikeMachineKey(String bikeMachineKey) {
            this.bikeMachineKey = bikeMachineKey;
        }

        public String getBikeMachinePassword() {
            return bikeMachinePassword;
        }

        public void setBikeMachinePassword(String bikeMachinePassword) {
            this.bikeMachinePassword = bikeMachinePassword;
        }
    }
}
