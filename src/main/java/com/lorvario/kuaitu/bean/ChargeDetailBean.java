/*
 * Holds a response whose attachment carries a list of recharge records, each with an order number,
 * a time string, an int type and two amounts. The top level duplicates BaseBean's status, message
 * and debug fields without extending it, and every field stays at its default of 0, 0.0 or null
 * until set.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class ChargeDetailBean {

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
         * setRechargeList keeps the list it is given rather than a copy; before that call the list
         * is null, not empty.
         */
        private List<RechargeListBean> rechargeList;

        public List<RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public void setRechargeList(List<RechargeListBean> rechargeList) {
            this.rechargeList = rechargeList;
        }

        public static class RechargeListBean {

            private String orderNum;
            /**
             * The time is a String here, while CheckCarOrderBean holds its order time as a long,
             * so the two cannot be compared without converting one of them.
             */
            private String orderTime;
            private int rechargeType;
            /**
             * Both amounts are doubles, so a sum such as 0.1 plus 0.2 gives 0.30000000000000004
             * rather than exactly 0.3; round before showing or comparing totals.
             */
            private double rechargeMoney;
            private double promoteMoney;

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public int getRechargeType() {
                return rechargeType;
            }

            public void setRechargeType(int rechargeType) {
                this.rechargeType = rechargeType;
            }

            public double getRechargeMoney() {
                return rechargeMoney;
            }

            public void setRechargeMoney(double rechargeMoney) {
                this.rechargeMoney = rechargeMoney;
            }

            public double getPromoteMoney() {
                return promoteMoney;
            }

            public void setPromoteMoney(double promoteMoney) {
                this.promoteMoney = promoteMoney;
            }
        }
    }
}
