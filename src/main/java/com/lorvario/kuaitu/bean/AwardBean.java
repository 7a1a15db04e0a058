/*
 * Holds an award reply: an int status, a message and a debug value, plus an attachment with a type
 * string and a card coupon. The coupon gives a business name and address, a numeric denomination,
 * start and end dates as text, a code, content and a lottery page URL.
 */
package com.lorvario.kuaitu.bean;

public class AwardBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * The nested class is named Attachment rather than AttachmentBean; binding by field name only
     * needs the field to be called attachment.
     */
    private Attachment attachment;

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

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public static class Attachment {

        /**
         * Kept as a String; nothing in this class links its value to whether cardCouponModel is
         * set, so check the coupon for null separately.
         */
        private String type;
        private CardCouponModel cardCouponModel;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public CardCouponModel getCardCouponModel() {
            return cardCouponModel;
        }

        public void setCardCouponModel(CardCouponModel cardCouponModel) {
            this.cardCouponModel = cardCouponModel;
        }

        public static class CardCouponModel {

            private String businessName;
            /**
             * A double, so a whole amount prints with a decimal: 5 becomes "5.0" with
             * String.valueOf, and display code must format it to show 5.
             */
            private double denomination;
            /**
             * Both dates stay text, and comparing them as strings only orders them correctly if
             * their format sorts that way, so parse them before date checks.
             */
            private String startDate;
            private String endDate;
            private String code;
            private String businessAddress;
            private String content;
            /**
             * Null when the reply omits it, so test it before loading it.
             */
            private String lotteryUrl;

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public double getDenomination() {
                return denomination;
            }

            public void setDenomination(double denomination) {
                this.denomination = denomination;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBusinessAddress() {
                return businessAddress;
            }

            public void setBusinessAddress(String businessAddress) {
                this.businessAddress = businessAddress;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLotteryUrl() {
                return lotteryUrl;
            }

            public void setLotteryUrl(String lotteryUrl) {
                this.lotteryUrl = lotteryUrl;
            }
        }
    }
}
