/*
 * Holds a response envelope whose attachment carries a list of DataLottery entries, each with a
 * phone, a money amount and an issue, all stored as Strings. Accessors store and return values
 * unchanged.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class PraizeMarqueeBean {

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
         * The getter returns the same list it was given, so edits through either reference are
         * shared; null and empty are distinct states.
         */
        private List<DataLottery> dataLotteryList;

        public List<DataLottery> getDataLotteryList() {
            return dataLotteryList;
        }

        public void setDataLotteryList(List<DataLottery> dataLotteryList) {
            this.dataLotteryList = dataLotteryList;
        }
    }

    /**
     * Declared directly inside the outer class rather than inside AttachmentBean, so code refers
     * to it as PraizeMarqueeBean.DataLottery.
     */
    public static class DataLottery {

        private String phone;
        /**
         * A String, so no numeric parsing happens here; callers doing arithmetic must parse it and
         * handle null or non-numeric text.
         */
        private String money;
        private String issue;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }
    }
}
