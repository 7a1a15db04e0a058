/*
 * Describes a nested reply: an outer int status, a message, an untyped debug value and an
 * Attachment, which in turn holds its own int remindStatus and a list of RemindPark entries. Every
 * class is a passive holder whose accessors store and return references unchanged, so the list a
 * caller gets is the very list that was set. Unset fields keep Java defaults: 0 for ints and null
 * for objects, including attachment and parkList, so readers must check for null before walking
 * down.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class GetRemindBean {

    private int status;
    private String message;
    /**
     * Typed as Object, so any value fits and readers must cast or inspect it themselves.
     */
    private Object debug;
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

        private int remindStatus;
        /**
         * Held as given, not copied; modifying the returned list modifies this attachment's
         * contents.
         */
        private List<RemindPark> parkList;

        public int getRemindStatus() {
            return remindStatus;
        }

        public void setRemindStatus(int remindStatus) {
            this.remindStatus = remindStatus;
        }

        public List<RemindPark> getParkList() {
            return parkList;
        }

        public void setParkList(List<RemindPark> parkList) {
            this.parkList = parkList;
        }

        public static class RemindPark {

            private String parkId;
            private String parkName;
            private String distance;
            private String address;
            /**
             * Separate from Attachment.remindStatus; the two ints are set independently and
             * nothing keeps them in step.
             */
            private int remindStatus;

            public String getParkId() {
                return parkId;
            }

            public void setParkId(String parkId) {
                this.parkId = parkId;
            }

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getRemindStatus() {
                return remindStatus;
            }

            public void setRemindStatus(int remindStatus) {
                this.remindStatus = remindStatus;
            }
        }
    }
}
