/*
 * Holds a response envelope whose nested Attachment carries a list of Ad entries, each with only a
 * content String. Accessors store and return values unchanged.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class RechargeAdBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Null until set, as is the ad list inside it, so reaching an ad's content needs two null
     * checks.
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
         * The getter hands back the stored list itself, so callers that change it change this
         * bean.
         */
        private List<Ad> adList;

        public List<Ad> getAdList() {
            return adList;
        }

        public void setAdList(List<Ad> adList) {
            this.adList = adList;
        }

        public static class Ad {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
