/*
 * Holds a response whose attachment reports one order's int status, string id and long time,
 * alongside the status, message and debug fields it repeats from BaseBean.
 */
package com.lorvario.kuaitu.bean;

public class CheckCarOrderBean {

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
         * Separate from the outer status: the outer one belongs to the whole response, this one to
         * the order, and both read 0 when unset.
         */
        private int orderStatus;
        private String orderId;
        /**
         * A long with no unit fixed here; it reads 0 when never set.
         */
        private long orderTime;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }
    }
}
