/*
 * Holds the reply to a bike check: status, message and debug at the top, and under attachment a
 * bikeInfo object with the bike's id, lock type, a red-package flag and its position. The values
 * sit three levels deep, so a reader goes through getAttachment, then getBikeInfo, then the field,
 * and either of the first two is null until it is set.
 */
package com.lorvario.kuaitu.bean;

public class ValidateBikeBean {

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

        private BikeInfoBean bikeInfo;

        public BikeInfoBean getBikeInfo() {
            return bikeInfo;
        }

        public void setBikeInfo(BikeInfoBean bikeInfo) {
            this.bikeInfo = bikeInfo;
        }

        public static class BikeInfoBean {

            private String bikeId;
            /**
             * Kept as a bare int with no checks; BikeLockManager's closeLock is documented as
             * being for locks of lockType 4.
             */
            private int lockType;
            /**
             * An int used as a flag rather than a boolean, 0 when never set.
             */
            private int isRedPackage;
            /**
             * Latitude and longitude default to 0.0 when never set, so 0.0 cannot be told apart
             * from a missing position.
             */
            private double latitude;
            private double longitude;

            public String getBikeId() {
                return bikeId;
            }

            public void setBikeId(String bikeId) {
                this.bikeId = bikeId;
            }

            public int getLockType() {
                return lockType;
            }

            public void setLockType(int lockType) {
                this.lockType = lockType;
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
