/*
 * Holds an invoice-history reply: an int status, a message and an untyped debug value, plus an
 * AttachmentBean wrapping a list of InvoiceApplyModelsBean records. Each record has a string id,
 * its own int status, a string applyMount and a string createTime. Getting the records means
 * calling getAttachment and then getInvoiceApplyModels, either of which may return null.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class MyInvoiceHistoryBean {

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
         * Stored and returned by reference; null rather than empty until set.
         */
        private List<InvoiceApplyModelsBean> invoiceApplyModels;

        public List<InvoiceApplyModelsBean> getInvoiceApplyModels() {
            return invoiceApplyModels;
        }

        public void setInvoiceApplyModels(List<InvoiceApplyModelsBean> invoiceApplyModels) {
            this.invoiceApplyModels = invoiceApplyModels;
        }

        public static class InvoiceApplyModelsBean {

            private String id;
            /**
             * A per-record status separate from the outer MyInvoiceHistoryBean.status; both
             * default to 0.
             */
            private int status;
            /**
             * A string, so it must be parsed before any arithmetic; no format is enforced.
             */
            private String applyMount;
            /**
             * Unparsed string with no format check.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getApplyMount() {
                return applyMount;
            }

            public void setApplyMount(String applyMount) {
                this.applyMount = applyMount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
