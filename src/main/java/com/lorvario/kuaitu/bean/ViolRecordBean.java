/*
 * Holds the reply listing violation records: status, message and debug, then attachment as a list
 * with one AttachmentBean per record. Each record keeps its order number, time, content and money
 * as strings, so no parsing or number check happens here.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class ViolRecordBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * A list rather than a single object, unlike the other replies, and null until it is set.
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

        private String orderNum;
        private String violationTime;
        private String content;
        /**
         * The fine amount is a String, not a number, so a caller must parse it before doing any
         * sums.
         */
        private String violationMoney;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getViolationTime() {
            return violationTime;
        }

        public void setViolationTime(String violationTime) {
            this.violationTime = violationTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getViolationMoney() {
            return violationMoney;
        }

        public void setViolationMoney(String violationMoney) {
            this.violationMoney = violationMoney;
        }
    }
}
