/*
 * Holds a card-list reply: a String status, a message and an untyped debug value at the top, and
 * an AttachmentBean with a list of CardCouponModelsBean entries. Each entry bundles business,
 * validity, code and area data, with denomination as a double and dates as strings. Of these
 * types, only CardCouponModelsBean implements Serializable, so a single entry can be serialized
 * without its outer objects. Lists and other references are stored and returned unchanged.
 */
package com.lorvario.kuaitu.bean;

import java.io.Serializable;
import java.util.List;

public class MyCardBean {

    /**
     * String-typed, so compare with equals rather than ==.
     */
    private String status;
    private String message;
    private Object debug;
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

        /**
         * Null until set; the getter hands back the stored list itself, not a copy.
         */
        private List<CardCouponModelsBean> cardCouponModels;

        public List<CardCouponModelsBean> getCardCouponModels() {
            return cardCouponModels;
        }

        public void setCardCouponModels(List<CardCouponModelsBean> cardCouponModels) {
            this.cardCouponModels = cardCouponModels;
        }

        /**
         * Being static, it holds no reference to an outer instance, so serializing an entry needs
         * nothing from AttachmentBean or MyCardBean, which do not implement Serializable.
         */
        public static class CardCouponModelsBean implements Serializable {

            private String businessName;
            /**
             * A double, so amounts such as 0.1 may not be exact; format or round them before
             * showing or adding them.
             */
            private double denomination;
            /**
             * Dates are plain strings; nothing parses them or checks that startDate is not after
             * endDate.
             */
            private String startDate;
            private String endDate;
            private String code;
            private String businessAddress;
            private String content;
            private String areaName;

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

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }
    }
}
