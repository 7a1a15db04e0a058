/*
 * Holds the server's WeChat prepay reply: status, message and debug, then attachment.bean with the
 * values that WeChatPayer copies one by one into a PayReq. The innermost class has only getters,
 * so its fields are filled by reflection, as Gson does; the SerializedName annotation shows Gson
 * is in use.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

public class WXPreBean {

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
         * A second level of nesting, so the order's values are reached as attachment.bean.
         */
        private BeanBean bean;

        public BeanBean getBean() {
            return bean;
        }

        public void setBean(BeanBean bean) {
            this.bean = bean;
        }

        /**
         * All seven values are strings, timestamp included, and they pass to the payment request
         * unchanged.
         */
        public static class BeanBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and cannot name a field, so the JSON key "package" is
             * mapped onto packageValue.
             */
            @SerializedName("package")
            private String packageValue;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
