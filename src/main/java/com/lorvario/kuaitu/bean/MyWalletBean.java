package com.lorvario.kuaitu.bean;

import com.google.gson.a.c_2;

/**
 * Response envelope for the wallet summary, mapped through Gson field annotations.
 */
public class MyWalletBean {

    @c_2(a = "status")
    private int status;
    @c_2(a = "message")
    private String message;
    @c_2(a = "debug")
    private Object debug;
    /**
     * Null when missing; guard it before reading the balances.
     */
    @c_2(a = "attachment")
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

    /**
     * Wallet amounts are doubles, so binary rounding can show up in sums; format them before
     * display.
     */
    public static class AttachmentBean {

        @c_2(a = "balance")
        private double balance;
        @c_2(a = "enterpriseBalance")
        private double enterpriseBalance;
        /**
         * General bail alongside the separate bike and car bail fields; nothing here relates the
         * three.
         */
        @c_2(a = "bail")
        private double bail;
        /**
         * Coupon count; it defaults to 0 when the key is missing.
         */
        @c_2(a = "coupons")
        private int coupons;
        /**
         * isBikeBailFree and isEnterprise are int flags rather than booleans, and they default to
         * 0 when absent.
         */
        @c_2(a = "isBikeBailFree")
        private int isBikeBailFree;
        @c_2(a = "bikeBail")
        private double bikeBail;
        @c_2(a = "carBail")
        private double carBail;
        @c_2(a = "isEnterprise")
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
