/*
 * Holds one response envelope of status, message and debug, plus an attachment carrying a nested
 * configuration: a content text and two buttons, each with a name, a URL and a title. Data only
 * passes in through setters and out through getters; no method validates, copies or derives
 * anything, so every field stays null until set. Unlike most beans in this package, status is a
 * String, so callers compare it as text rather than as an int.
 */
package com.lorvario.kuaitu.bean;

public class NotDepositBean {

    /**
     * A String here, so an unset status reads as null rather than 0, and comparisons need equals
     * rather than ==.
     */
    private String status;
    private String message;
    /**
     * Declared as Object, so it accepts any value and callers must cast before using it.
     */
    private Object debug;
    /**
     * Null until setAttachment is called, so callers reaching the button configuration must
     * null-check both this and kuaituRefundBailConfig.
     */
    private AttachmentBean attachment;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

        private KuaituRefundBailConfigBean kuaituRefundBailConfig;

        public KuaituRefundBailConfigBean getKuaituRefundBailConfig() {
            return kuaituRefundBailConfig;
        }

        public void setKuaituRefundBailConfig(KuaituRefundBailConfigBean kuaituRefundBailConfig) {
            this.kuaituRefundBailConfig = kuaituRefundBailConfig;
        }

        public static class KuaituRefundBailConfigBean {

            /**
             * The two buttons are kept as parallel name, URL and title fields rather than a list,
             * so exactly two fit and a third would need new fields and accessors.
             */
            private String content;
            private String buttonOneName;
            private String buttonOneUrl;
            private String buttonOneTitle;
            private String buttonTwoName;
            private String buttonTwoUrl;
            private String buttonTwoTitle;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getButtonOneName() {
                return buttonOneName;
            }

            public void setButtonOneName(String buttonOneName) {
                this.buttonOneName = buttonOneName;
            }

            public String getButtonOneUrl() {
                return buttonOneUrl;
            }

            public void setButtonOneUrl(String buttonOneUrl) {
                this.buttonOneUrl = buttonOneUrl;
            }

            public String getButtonOneTitle() {
                return buttonOneTitle;
            }

            public void setButtonOneTitle(String buttonOneTitle) {
                this.buttonOneTitle = buttonOneTitle;
            }

            public String getButtonTwoName() {
                return buttonTwoName;
            }

            public void setButtonTwoName(String buttonTwoName) {
                this.buttonTwoName = buttonTwoName;
            }

            public String getButtonTwoUrl() {
                return buttonTwoUrl;
            }

            public void setButtonTwoUrl(String buttonTwoUrl) {
                this.buttonTwoUrl = buttonTwoUrl;
            }

            public String getButtonTwoTitle() {
                return buttonTwoTitle;
            }

            public void setButtonTwoTitle(String buttonTwoTitle) {
                this.buttonTwoTitle = buttonTwoTitle;
            }
        }
    }
}
