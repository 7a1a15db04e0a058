/*
 * Holds one invoice request for reading only: every field has a getter and none has a setter, so
 * once the values are parsed, code outside this class cannot change them through it. Dates and
 * applyMount stay as raw strings, while status and orderCount are ints that default to 0 when
 * absent.
 */
package com.lorvario.kuaitu.bean;

/**
 * The envelope, with the invoice request in its attachment: what the detail screen shows.
 */
public class MyInvoiceDetailBean extends BaseBean {

    private AttachmentBean attachment;

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public static class AttachmentBean {

        private int status;
        private String createTime;
        private String requestTime;
        private String startTime;
        private String endTime;
        private String name;
        private String phone;
        private String address;
        private String company;
        private String content;
        private String applyMount;
        private int orderCount;

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRequestTime() {
            return requestTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCompany() {
            return company;
        }

        public String getContent() {
            return content;
        }

        public String getApplyMount() {
            return applyMount;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }
}
