/*
 * Holds the reply to a bike-open request as a tree of plain mutable beans: a top-level status,
 * message, debug value and attachment. The attachment carries one order model, which nests a
 * bike-order model, and one bike model. No field has a serialized-name annotation, so with a
 * reflective mapper such as Gson at its default naming, JSON keys must match the Java field names
 * exactly. Nothing here validates or derives values; each getter returns what was last stored, and
 * unset fields keep Java defaults (0, 0.0, false, null).
 */
package com.lorvario.kuaitu.bean;

public class OpenBikeBean {

    /**
     * Result code of the reply; it stays 0 when the key is absent, so a status of 0 cannot be told
     * apart from a missing one.
     */
    private int status;
    private String message;
    /**
     * Typed Object so it can take any JSON value, including null; with Gson a nested object
     * arrives as a map and a number as a Double, so callers must check the runtime type before
     * casting.
     */
    private Object debug;
    /**
     * Null when the key is absent or null, so calling getAttachment().getOrderModel() without a
     * null check throws NullPointerException.
     */
    private AttachmentBean attachment;

    /**
     * Accessors here only read or write their field, with no checks, so any int, including
     * negative values, is accepted and returned unchanged.
     */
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

    /**
     * Declared static so it can be created without an enclosing OpenBikeBean, which reflective
     * mappers need; each nested bean below is static for the same reason.
     */
    public static class AttachmentBean {

        private OrderModelBean orderModel;
        private BikeModelBean bikeModel;

        public OrderModelBean getOrderModel() {
            return orderModel;
        }

        public void setOrderModel(OrderModelBean orderModel) {
            this.orderModel = orderModel;
        }

        public BikeModelBean getBikeModel() {
            return bikeModel;
        }

        public void setBikeModel(BikeModelBean bikeModel) {
            this.bikeModel = bikeModel;
        }

        /**
         * Order record of the ride; prices, times and coordinates are kept exactly as received,
         * with no unit conversion or range check.
         */
        public static class OrderModelBean {

            private String id;
            private String orderNum;
            private int status;
            /**
             * Declared as double, so a fractional price such as 1.5 is kept; OpenBikeResultBean
             * declares the same key as int.
             */
            private double realPrice;
            /**
             * Declared as long so values above 2,147,483,647, such as millisecond counts, fit
             * without overflow.
             */
            private long orderTime;
            /**
             * Typed Object rather than long so a JSON null stays null instead of collapsing to 0;
             * with Gson a number here arrives as a Double, so read it with ((Number)
             * value).longValue().
             */
            private Object finishTime;
            private long startBillingTime;
            /**
             * Same Object typing as finishTime, so a null value and a numeric value stay
             * distinguishable.
             */
            private Object endBillingTime;
            private BikeOrderModelBean bikeOrderModel;
            /**
             * The down and on coordinate pairs are separate doubles; an absent pair reads as 0.0,
             * 0.0, which is also a valid point, so absence cannot be detected from the values
             * alone.
             */
            private double downLatitude;
            private double downLongitude;
            private double onLatitude;
            private double onLongitude;
            private String licenseTag;
            private int platform;
            /**
             * Declared as int here, while OpenBikeResultBean holds the same key as a String; data
             * moved between the two beans needs a conversion such as String.valueOf(pushNumber).
             */
            private int pushNumber;
            private Object pushTime;
            private Object updateLockTime;
            /**
             * The key is lockstatus with a lower-case s, unlike lockStatus in BikeModelBean;
             * without an annotation, renaming this field changes the key it maps to.
             */
            private int lockstatus;
            private String userId;
            private int openPush;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public Object getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(Object finishTime) {
                this.finishTime = finishTime;
            }

            public long getStartBillingTime() {
                return startBillingTime;
            }

            public void setStartBillingTime(long startBillingTime) {
                this.startBillingTime = startBillingTime;
            }

            public Object getEndBillingTime() {
                return endBillingTime;
            }

            public void setEndBillingTime(Object endBillingTime) {
                this.endBillingTime = endBillingTime;
            }

            public BikeOrderModelBean getBikeOrderModel() {
                return bikeOrderModel;
            }

            public void setBikeOrderModel(BikeOrderModelBean bikeOrderModel) {
                this.bikeOrderModel = bikeOrderModel;
            }

            public double getDownLatitude() {
                return downLatitude;
            }

            public void setDownLatitude(double downLatitude) {
                this.downLatitude = downLatitude;
            }

            public double getDownLongitude() {
                return downLongitude;
            }

            public void setDownLongitude(double downLongitude) {
                this.downLongitude = downLongitude;
            }

            public double getOnLatitude() {
                return onLatitude;
            }

            public void setOnLatitude(double onLatitude) {
                this.onLatitude = onLatitude;
            }

            public double getOnLongitude() {
                return onLongitude;
            }

            public void setOnLongitude(double onLongitude) {
                this.onLongitude = onLongitude;
            }

            public String getLicenseTag() {
                return licenseTag;
            }

            public void setLicenseTag(String licenseTag) {
                this.licenseTag = licenseTag;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public int getPushNumber() {
                return pushNumber;
            }

            public void setPushNumber(int pushNumber) {
                this.pushNumber = pushNumber;
            }

            public Object getPushTime() {
                return pushTime;
            }

            public void setPushTime(Object pushTime) {
                this.pushTime = pushTime;
            }

            public Object getUpdateLockTime() {
                return updateLockTime;
            }

            public void setUpdateLockTime(Object updateLockTime) {
                this.updateLockTime = updateLockTime;
            }

            public int getLockstatus() {
                return lockstatus;
            }

            public void setLockstatus(int lockstatus) {
                this.lockstatus = lockstatus;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getOpenPush() {
                return openPush;
            }

            public void setOpenPush(int openPush) {
                this.openPush = openPush;
            }

            /**
             * Bike snapshot inside the order. Its bikeId is an int while BikeModelBean.bikeId is a
             * String, so comparing the two needs a conversion, e.g. String.valueOf(7).equals("7").
             */
            public static class BikeOrderModelBean {

                private int bikeId;
                private int type;
                /**
                 * Whole-number price; with Gson a fractional input such as 1.5 is rejected with an
                 * exception rather than truncated to 1.
                 */
                private int price;
                private double latitude;
                private double longitude;
                private String licenseTag;
                /**
                 * Declared as int here; OpenBikeResultBean holds the same key as a String.
                 */
                private int picture;

                public int getBikeId() {
                    return bikeId;
                }

                public void setBikeId(int bikeId) {
                    this.bikeId = bikeId;
                }

                public int getPicture() {
                    return picture;
                }

                public void setPicture(int picture) {
                    this.picture = picture;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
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

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public String getLicenseTag() {
                    return licenseTag;
                }

                public void setLicenseTag(String licenseTag) {
                    this.licenseTag = licenseTag;
                }

            }
        }

        /**
         * Current state of the bike itself. The status fields are raw ints whose meaning is set by
         * the sender; this class defines no constants for them.
         */
        public static class BikeModelBean {

            private String id;
            private String bikeId;
            private String licenseTag;
            private int useStatus;
            private int lockStatus;
            private int bikeStatus;
            /**
             * Declared as int, so a fractional reading such as 80.5 cannot be stored here;
             * OpenBikeResultBean uses double for the same key.
             */
            private int battery;
            private double longitude;
            private double latitude;
            /**
             * This field and the two after it are plain strings, returned exactly as stored, with
             * no encoding applied.
             */
            private String bikeMachineUnique;
            private String bikeMachinePassword;
            private String bikeMachineKey;
            /**
             * Raw lock kind code; it stays 0 when the key is absent.
             */
            private int lockType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public int getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(int useStatus) {
                this.useStatus = useStatus;
            }

            public int getLockStatus() {
                return lockStatus;
            }

            public void setLockStatus(int lockStatus) {
                this.lockStatus = lockStatus;
            }

            public int getBikeStatus() {
                return bikeStatus;
            }

            public void setBikeStatus(int bikeStatus) {
                this.bikeStatus = bikeStatus;
            }

            public int getBattery() {
                return battery;
            }

            public void setBattery(int battery) {
                this.battery = battery;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getBikeMachineUnique() {
                return bikeMachineUnique;
            }

            public void setBikeMachineUnique(String bikeMachineUnique) {
                this.bikeMachineUnique = bikeMachineUnique;
            }

            public String getBikeMachinePassword() {
                return bikeMachinePassword;
            }

            public void setBikeMachinePassword(String bikeMachinePassword) {
                this.bikeMachinePassword = bikeMachinePassword;
            }

            public String getBikeMachineKey() {
                return bikeMachineKey;
            }

            public void setBikeMachineKey(String bikeMachineKey) {
                this.bikeMachineKey = bikeMachineKey;
            }

            public int getLockType() {
                return lockType;
            }

            /**
             * Last accessor of the tree; like every setter here it stores the value as given, so
             * values set after parsing replace what was read, with no check.
             */
            public void setLockType(int lockType) {
                this.lockType = lockType;
            }
        }
    }
}
