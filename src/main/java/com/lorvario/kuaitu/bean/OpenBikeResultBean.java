/*
 * Models the same bike-open reply as a tree bound to Gson: status, message, debug and attachment
 * at the top, and an attachment holding an order model (with a nested bike-order model) and a bike
 * model. Each field carries @SerializedName with a key equal to its Java name, so a field can be
 * renamed in Java without changing the JSON key it reads and writes. Gson fills fields directly by
 * reflection; a missing key leaves the Java default. A JSON null for a primitive field also leaves
 * the default, because Gson does not assign null to primitives.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

public class OpenBikeResultBean {

    /**
     * The annotation fixes the key as "status" whatever the field is called; a status of 0 can
     * mean either that value or a missing key.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Typed Object so any JSON value fits. Gson turns an object into a map, an array into a list
     * and a number into a Double, so check instanceof before casting.
     */
    @SerializedName("debug")
    private Object debug;
    /**
     * Null when the reply has no attachment key or sends null; check it before reading orderModel
     * or bikeModel.
     */
    @SerializedName("attachment")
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

    /**
     * Static so Gson can construct it without an outer OpenBikeResultBean instance; the nested
     * beans below follow the same rule.
     */
    public static class AttachmentBean {

        @SerializedName("orderModel")
        private OrderModelBean orderModel;
        @SerializedName("bikeModel")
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
         * Order record of the ride. Time fields are primitive longs here, so none of them can hold
         * null; an absent or null value reads as 0.
         */
        public static class OrderModelBean {

            @SerializedName("id")
            private String id;
            @SerializedName("orderNum")
            private String orderNum;
            @SerializedName("status")
            private int status;
            /**
             * Declared as int, so a JSON price such as 1.5 makes Gson throw a JsonSyntaxException
             * for the whole parse instead of truncating; OpenBikeBean declares this key as double.
             */
            @SerializedName("realPrice")
            private int realPrice;
            @SerializedName("orderTime")
            private long orderTime;
            /**
             * Primitive long: both an absent key and a JSON null read as 0, so 0 is the only sign
             * that no finish time was sent; OpenBikeBean keeps null by typing this field Object.
             */
            @SerializedName("finishTime")
            private long finishTime;
            @SerializedName("startBillingTime")
            private long startBillingTime;
            /**
             * Same rule as finishTime: an absent or null end time reads as 0.
             */
            @SerializedName("endBillingTime")
            private long endBillingTime;
            @SerializedName("bikeOrderModel")
            private BikeOrderModelBean bikeOrderModel;
            @SerializedName("downLatitude")
            private double downLatitude;
            @SerializedName("downLongitude")
            private double downLongitude;
            @SerializedName("onLatitude")
            private double onLatitude;
            @SerializedName("onLongitude")
            private double onLongitude;
            @SerializedName("licenseTag")
            private String licenseTag;
            @SerializedName("platform")
            private int platform;
            /**
             * Declared as String, so Gson stores a numeric JSON value as its text, e.g. 3 becomes
             * "3"; Integer.parseInt is needed for arithmetic and throws on null or non-numeric
             * text.
             */
            @SerializedName("pushNumber")
            private String pushNumber;
            /**
             * This field and updateLockTime below are primitive longs, so a null in the input
             * reads as 0, where OpenBikeBean would keep null.
             */
            @SerializedName("pushTime")
            private long pushTime;
            @SerializedName("updateLockTime")
            private long updateLockTime;
            /**
             * The key is "lockstatus" with a lower-case s, unlike "lockStatus" in the bike model;
             * the annotation keeps it that way even if the field is renamed.
             */
            @SerializedName("lockstatus")
            private int lockstatus;
            @SerializedName("userId")
            private String userId;
            /**
             * Declared as String, unlike OpenBikeBean's int, so a value of 1 arrives as "1";
             * compare it with "1".equals(openPush) rather than with ==.
             */
            @SerializedName("openPush")
            private String openPush;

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

            public int getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(int realPrice) {
                this.realPrice = realPrice;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public long getStartBillingTime() {
                return startBillingTime;
            }

            public void setStartBillingTime(long startBillingTime) {
                this.startBillingTime = startBillingTime;
            }

            public long getEndBillingTime() {
                return endBillingTime;
            }

            public void setEndBillingTime(long endBillingTime) {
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

            public String getPushNumber() {
                return pushNumber;
            }

            public void setPushNumber(String pushNumber) {
                this.pushNumber = pushNumber;
            }

            public long getPushTime() {
                return pushTime;
            }

            public void setPushTime(long pushTime) {
                this.pushTime = pushTime;
            }

            public long getUpdateLockTime() {
                return updateLockTime;
            }

            public void setUpdateLockTime(long updateLockTime) {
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

            public String getOpenPush() {
                return openPush;
            }

            public void setOpenPush(String openPush) {
                this.openPush = openPush;
            }

            /**
             * Bike snapshot inside the order. Here bikeId, picture and price are Strings, so
             * numeric JSON values are kept in their written text form, e.g. a price of 2 is
             * returned as "2".
             */
            public static class BikeOrderModelBean {

                @SerializedName("bikeId")
                private String bikeId;
                @SerializedName("licenseTag")
                private String licenseTag;
                @SerializedName("picture")
                private String picture;
                /**
                 * Remains a raw int; an absent key leaves 0.
                 */
                @SerializedName("type")
                private int type;
                @SerializedName("latitude")
                private double latitude;
                @SerializedName("longitude")
                private double longitude;
                /**
                 * Declared as String, so Double.parseDouble is needed before any arithmetic; it
                 * throws NullPointerException on null and NumberFormatException on text that is
                 * not a number.
                 */
                @SerializedName("price")
                private String price;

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

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * Current state of the bike. It has the same fields as OpenBikeBean's bike model plus
         * bikeType, and battery is declared as double rather than int.
         */
        public static class BikeModelBean {

            @SerializedName("id")
            private String id;
            @SerializedName("bikeId")
            private String bikeId;
            @SerializedName("licenseTag")
            private String licenseTag;
            /**
             * This field and the two status fields after it are raw ints whose meaning is set by
             * the sender; an absent key reads as 0.
             */
            @SerializedName("useStatus")
            private int useStatus;
            @SerializedName("lockStatus")
            private int lockStatus;
            @SerializedName("bikeStatus")
            private int bikeStatus;
            /**
             * Declared as double, so both 80 and 80.5 parse; the value is not clamped to any
             * range.
             */
            @SerializedName("battery")
            private double battery;
            @SerializedName("longitude")
            private double longitude;
            @SerializedName("latitude")
            private double latitude;
            /**
             * This field and the next two are kept as plain strings and returned exactly as
             * parsed.
             */
            @SerializedName("bikeMachineUnique")
            private String bikeMachineUnique;
            @SerializedName("bikeMachinePassword")
            private String bikeMachinePassword;
            @SerializedName("bikeMachineKey")
            private String bikeMachineKey;
            @SerializedName("lockType")
            private int lockType;
            /**
             * Present only in this bean's bike model; a reply without the key leaves 0, so 0 also
             * means that no value was sent.
             */
            @SerializedName("bikeType")
            private int bikeType;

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

            public double getBattery() {
                return battery;
            }

            public void setBattery(double battery) {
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

            public void setLockType(int lockType) {
                this.lockType = lockType;
            }

            public int getBikeType() {
                return bikeType;
            }

            /**
             * Gson writes fields directly and does not call setters, so logic added to any setter
             * here would not run while a reply is parsed.
             */
            public void setBikeType(int bikeType) {
                this.bikeType = bikeType;
            }
        }
    }
}
