/*
 * Nested holder whose status is a String, unlike the int status of several sibling beans, so
 * comparisons must use string equality. Under the AttachmentBean sits one
 * UserConcessionCardModelBean with an int card type and two time strings. Each level is reached
 * through its getter and returns null if it was never set.
 */
package com.lorvario.kuaitu.bean;

public class MemberCardDetailBean {

    /**
     * Compare with equals, not ==, since this is a String.
     */
    private String status;
    private String message;
    /**
     * Object-typed; any value fits.
     */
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

        private UserConcessionCardModelBean userConcessionCardModel;

        public UserConcessionCardModelBean getUserConcessionCardModel() {
            return userConcessionCardModel;
        }

        public void setUserConcessionCardModel(UserConcessionCardModelBean userConcessionCardModel) {
            this.userConcessionCardModel = userConcessionCardModel;
        }

        public static class UserConcessionCardModelBean {

            /**
             * An int code that defaults to 0; no range is enforced, so any int is accepted.
             */
            private int concessionCardType;
            /**
             * The times stay unparsed strings; nothing checks their format or that startTime
             * precedes endTime.
             */
            private String startTime;
            private String endTime;

            public int getConcessionCardType() {
                return concessionCardType;
            }

            public void setConcessionCardType(int concessionCardType) {
                this.concessionCardType = concessionCardType;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
