/*
 * Holds an account reply in the same status, message, debug and attachment shape the activities
 * here parse. The attachment carries the account's balance and a list of recharge options.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class AccountBean {

    private int status;
    private String message;
    /**
     * Typed Object so any JSON shape fits; Gson would give it a map, list, string, number or
     * boolean.
     */
    private Object debug;
    /**
     * Null when the reply has no attachment, so callers check it before reading the balance.
     */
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

        private AccountModelBean accountModel;
        /**
         * May be null or empty; nothing here guarantees any option.
         */
        private List<RechargeModelBean> rechargeModel;

        public AccountModelBean getAccountModel() {
            return accountModel;
        }

        public void setAccountModel(AccountModelBean accountModel) {
            this.accountModel = accountModel;
        }

        public List<RechargeModelBean> getRechargeModel() {
            return rechargeModel;
        }

        public void setRechargeModel(List<RechargeModelBean> rechargeModel) {
            this.rechargeModel = rechargeModel;
        }

        public static class AccountModelBean {

            /**
             * A missing balance leaves the primitive at 0.0, which cannot be told apart from a
             * real zero.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }
        }

        public static class RechargeModelBean {

            /**
             * Both amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 and
             * needs rounding before display.
             */
            private double rechargePrice;
            private double extraPrice;
            private String remarks;
            /**
             * Not tied to any other field here; it is false until setChecked is called or the
             * reply sets it.
             */
            private boolean checked;

            public double getRechargePrice() {
                return rechargePrice;
            }

            public void setRechargePrice(double rechargePrice) {
                this.rechargePrice = rechargePrice;
            }

            public double getExtraPrice() {
                return extraPrice;
            }

            public void setExtraPrice(double extraPrice) {
                this.extraPrice = extraPrice;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
