/*
 * Holds a message-list reply with a String status, a message and an untyped debug value, and an
 * AttachmentBean that wraps a list of MessageListBean entries. Every entry field, including
 * messageType and createTime, is a string, so any typing, ordering or parsing is left to callers.
 * Nothing sorts or filters the list; it is kept in the order and instance it was set with.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class MyMessageBean {

    /**
     * String-typed, so compare with equals.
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
         * Null until set; the getter returns the same list object the setter received.
         */
        private List<MessageListBean> messageList;

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<MessageListBean> messageList) {
            this.messageList = messageList;
        }

        public static class MessageListBean {

            /**
             * A string code rather than an int or enum, so comparisons are on text, and an unknown
             * value is stored without complaint.
             */
            private String messageType;
            private String title;
            private String content;
            private String createTime;
            /**
             * Free-form string; no structure is imposed on it here.
             */
            private String additional;

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAdditional() {
                return additional;
            }

            public void setAdditional(String additional) {
                this.additional = additional;
            }
        }
    }
}
