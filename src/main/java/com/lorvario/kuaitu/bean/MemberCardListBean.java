/*
 * Envelope with a String status, a message and an untyped debug value, whose AttachmentBean holds
 * a list of KuaituConcessionCardModelsBean entries, each an id and an amount. The list is stored
 * and returned by reference, and it is null rather than empty until set.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class MemberCardListBean {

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
         * The setter does not copy it, so changes made through the returned list show up in this
         * bean.
         */
        private List<KuaituConcessionCardModelsBean> kuaituConcessionCardModels;

        public List<KuaituConcessionCardModelsBean> getKuaituConcessionCardModels() {
            return kuaituConcessionCardModels;
        }

        public void setKuaituConcessionCardModels(List<KuaituConcessionCardModelsBean> kuaituConcessionCardModels) {
            this.kuaituConcessionCardModels = kuaituConcessionCardModels;
        }

        public static class KuaituConcessionCardModelsBean {

            private String id;
            /**
             * A string, not a number, so summing or comparing amounts needs parsing first; a
             * malformed value would fail at that parsing step, not here.
             */
            private String amount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
