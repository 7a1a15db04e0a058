/*
 * Holds a coupon reply: an int status, a message and an untyped debug value, and an AttachmentBean
 * that pairs three int counters with a list of ModelsBean entries. Each entry has a double
 * denomination, two strings, long start and end dates and an int type. The counters and the list
 * are set independently, so nothing here makes counts match the list size or the sum of the other
 * counters.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class MyCouponBean {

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
         * Three separate ints that default to 0; for example counts 5, usedCounts 2 and passCounts
         * 1 can be stored together, and none is computed from the others or from models.
         */
        private int counts;
        private int usedCounts;
        private int passCounts;
        /**
         * Null until set, and handed back by reference rather than copied.
         */
        private List<ModelsBean> models;

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getUsedCounts() {
            return usedCounts;
        }

        public void setUsedCounts(int usedCounts) {
            this.usedCounts = usedCounts;
        }

        public int getPassCounts() {
            return passCounts;
        }

        public void setPassCounts(int passCounts) {
            this.passCounts = passCounts;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }

        public static class ModelsBean {

            /**
             * A double, so fractional values may not be exact in binary; round before display or
             * sums.
             */
            private double denomination;
            private String content;
            private String title;
            /**
             * Unlike the string dates in MyCardBean, these are longs; their unit is not fixed
             * here, and nothing checks that startDate is not after endDate.
             */
            private long startDate;
            private long endDate;
            /**
             * An int code with default 0 and no range check.
             */
            private int type;

            public double getDenomination() {
                return denomination;
            }

            public void setDenomination(double denomination) {
                this.denomination = denomination;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getStartDate() {
                return startDate;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public long getEndDate() {
                return endDate;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
