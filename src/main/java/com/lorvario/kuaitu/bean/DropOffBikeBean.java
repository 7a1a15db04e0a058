/*
 * Mirrors a JSON reply whose envelope of status, message and untyped debug value wraps an
 * attachment reporting a prize outcome: a flag, a message and a list of entries each giving an
 * amount and a coupon count. Gson fills the private fields by reflection from their
 * @SerializedName keys; absent keys leave status at 0 and references null.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DropOffBikeBean {

    @SerializedName(value = "attachment")
    private AttachmentBean attachment;
    @SerializedName(value = "debug")
    private Object debug;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "status")
    private int status;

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
         * isprize is a String, and Gson turns a JSON true or 1 into the text "true" or "1", so
         * compare it as text against exactly what the reply sends.
         */
        @SerializedName(value = "isprize")
        private String isprize;
        @SerializedName(value = "prizeMsg")
        private String prizeMsg;
        /**
         * Null when the key is missing but an empty list for [], so check both before indexing;
         * the getter hands back the list Gson built without copying it.
         */
        @SerializedName(value = "prizeDetail")
        private List<PrizeDetailBean> prizeDetail;

        public String getIsprize() {
            return isprize;
        }

        public void setIsprize(String isprize) {
            this.isprize = isprize;
        }

        public String getPrizeMsg() {
            return prizeMsg;
        }

        public void setPrizeMsg(String prizeMsg) {
            this.prizeMsg = prizeMsg;
        }

        public List<PrizeDetailBean> getPrizeDetail() {
            return prizeDetail;
        }

        public void setPrizeDetail(List<PrizeDetailBean> prizeDetail) {
            this.prizeDetail = prizeDetail;
        }

        public static class PrizeDetailBean {
            /**
             * Both values are strings even when the JSON holds numbers, so arithmetic needs
             * parsing such as Integer.parseInt, which throws NumberFormatException on null or on
             * text like "abc".
             */
            @SerializedName(value = "prizeAmount")
            private String prizeAmount;
            @SerializedName(value = "couponsCount")
            private String couponsCount;

            public String getPrizeAmount() {
                return prizeAmount;
            }

            public void setPrizeAmount(String prizeAmount) {
                this.prizeAmount = prizeAmount;
            }

            public String getCouponsCount() {
                return couponsCount;
            }

            public void setCouponsCount(String couponsCount) {
                this.couponsCount = couponsCount;
            }
        }
    }
}
