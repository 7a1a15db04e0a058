/*
 * Holds a response made of a status code, a message, a debug value and an attachment that carries
 * a list of bikes, each with an id, a license tag, a lock type, a price string, an int
 * isRedPackage and a position. The top level repeats the same three fields as BaseBean instead of
 * extending it, so a change to one class does not reach the other. Nothing is validated: ints
 * start at 0, doubles at 0.0 and references at null until their setters run.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class BikeAroundBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Null until setAttachment runs, so callers reading getAttachment().getBikes() must check both
     * levels for null.
     */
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
         * setBikes keeps the caller's list itself rather than a copy, so later changes to that
         * list show through getBikes.
         */
        private List<BikesBean> bikes;

        public List<BikesBean> getBikes() {
            return bikes;
        }

        public void setBikes(List<BikesBean> bikes) {
            this.bikes = bikes;
        }

        public static class BikesBean {

            private String bikeId;
            private String licenseTag;
            private int lockType;
            /**
             * Kept as a String, unlike the numeric position fields, so any arithmetic on it needs
             * parsing by the caller.
             */
            private String price;
            private int isRedPackage;
            /**
             * Latitude and longitude are separate doubles with no range check; a bike whose
             * position was never set reads as 0.0, 0.0.
             */
            private double latitude;
            private double longitude;

            public String getBikeId() {
                return bikeId;
            }

            public void setBikeId(String bikeId) {
                this.bikeId = bikeId;
            }

            public String getLicenseTag() {
                return licenseTag;
            }

            public void setLicenseTag(String licenseTag) {
                this.licenseTag = licenseTag;
            }

            public int getLockType() {
                return lockType;
            }

            public void setLockType(int lockType) {
                this.lockType = lockType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getIsRedPackage() {
                return isRedPackage;
            }

            public void setIsRedPackage(int isRedPackage) {
                this.isRedPackage = isRedPackage;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
