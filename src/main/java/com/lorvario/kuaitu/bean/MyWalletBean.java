/*
 * Maps a wallet JSON response into an envelope and an attachment through Gson, which fills each
 * field from its @SerializedName key by reflection. The attachment keeps money amounts as doubles
 * and counts and flags as ints. Any missing key leaves 0 or 0.0, so an absent balance reads the
 * same as a zero balance. getAttachment returns null when its key is absent, so check it before
 * reading any amount.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

public class MyWalletBean {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Object-typed, so it holds whatever JSON shape arrives: a map, a list, a Double, a String, a
     * Boolean or null.
     */
    @SerializedName("debug")
    private Object debug;
    @SerializedName("attachment")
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
         * Amounts are doubles, so sums such as 0.1 + 0.2 come out as 0.30000000000000004 and need
         * rounding for display.
         */
        @SerializedName("balance")
        private double balance;
        @SerializedName("enterpriseBalance")
        private double enterpriseBalance;
        @SerializedName("bail")
        private double bail;
        @SerializedName("coupons")
        private int coupons;
        /**
         * isBikeBailFree and isEnterprise are ints rather than booleans, so the JSON must carry
         * numbers here, and a true or false value fails the parse.
         */
        @SerializedName("isBikeBailFree")
        private int isBikeBailFree;
        /**
         * bikeBail and carBail are separate keys from bail and are stored independently; this
         * class does not relate them.
         */
        @SerializedName("bikeBail")
        private double bikeBail;
        @SerializedName("carBail")
        private double carBail;
        @SerializedName("isEnterprise")
        private int isEnterprise;

        public double getBikeBail() {
            return bikeBail;
        }

        public void setBikeBail(double bikeBail) {
            this.bikeBail = bikeBail;
        }

        public double getCarBail() {
            return carBail;
        }

        public void setCarBail(double carBail) {
            this.carBail = carBail;
        }

        public int getIsBikeBailFree() {
            return isBikeBailFree;
        }

        public void setIsBikeBailFree(int isBikeBailFree) {
            this.isBikeBailFree = isBikeBailFree;
        }

        public int getIsEnterprise() {
            return isEnterprise;
        }

        public void setIsEnterprise(int isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public double getEnterpriseBalance() {
            return enterpriseBalance;
        }

        public void setEnterpriseBalance(double enterpriseBalance) {
            this.enterpriseBalance = enterpriseBalance;
        }

        public double getBail() {
            return bail;
        }

        public void setBail(double bail) {
            this.bail = bail;
        }
    }
}
