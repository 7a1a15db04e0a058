/*
 * Maps one JSON response onto three nested levels: an envelope with status, message, debug and
 * attachment; the attachment's single orderFavourableModel; and, inside that, bike and coupon
 * sub-objects. Every field's @SerializedName repeats its Java name, so each JSON key stays fixed
 * even if a field is renamed or a naming policy is set on Gson. Gson fills the fields and matches
 * keys by name, so key order in the JSON does not matter. Callers reach the order through
 * getAttachment().getOrderFavourableModel(), then getBikeModel() or getCouponUserModel(); any of
 * these can be null when its key is absent. No class here computes or checks anything.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson sets these fields by reflection rather than through the setters, so logic added to a setter
 * does not run while parsing.
 */
public class BikeOrderDetailBean {

    /**
     * A missing or null "status" key leaves this primitive at 0, so 0 cannot be told apart from an
     * absent value; the same holds for every int, long and double field in this file.
     */
    @SerializedName(value = "status")
    private int status;
    /**
     * Stays null when the key is missing or null in the JSON.
     */
    @SerializedName(value = "message")
    private String message;
    /**
     * Typed as Object, so with Gson's default settings a JSON object here becomes a LinkedTreeMap,
     * an array an ArrayList, a number a Double and text a String; callers need an instanceof check
     * before casting.
     */
    @SerializedName(value = "debug")
    private Object debug;
    /**
     * Null when the response has no "attachment" key: for example {"status":1,"message":"ok"}
     * parses with this left null, and getAttachment().getOrderFavourableModel() then throws
     * NullPointerException.
     */
    @SerializedName(value = "attachment")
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

    /**
     * Returns the held reference itself, so changes made through it are seen by this bean.
     */
    public AttachmentBean getAttachment() {
        return attachment;
    }

    /**
     * Stores the reference as given; passing null makes later getAttachment() calls return null.
     */
    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Static so Gson can build it without an enclosing BikeOrderDetailBean; it only wraps the
     * single order object below.
     */
    public static class AttachmentBean {

        /**
         * The only field at this level; null when the attachment object lacks this key, so both
         * this level and the one above need null checks before order data is read.
         */
        @SerializedName(value = "orderFavourableModel")
        private OrderFavourableModelBean orderFavourableModel;

        public OrderFavourableModelBean getOrderFavourableModel() {
            return orderFavourableModel;
        }

        public void setOrderFavourableModel(OrderFavourableModelBean orderFavourableModel) {
            this.orderFavourableModel = orderFavourableModel;
        }

        /**
         * Flat record of one order's values as sent; no field is derived from another, so
         * realPrice and orderPrice, for example, are stored as given and never compared or
         * recomputed.
         */
        public static class OrderFavourableModelBean {
            /**
             * Time values are long, so numbers past the int limit of 2147483647 still fit; the
             * class attaches no unit or time zone to them.
             */
            @SerializedName(value="endBillingTime")
            private long endBillingTime;
            /**
             * Identifiers are String; Gson turns a JSON number or boolean under these keys into
             * its text, so 12345 is stored as "12345".
             */
            @SerializedName(value = "id")
            private String id;
            @SerializedName(value = "userId")
            private String userId;
            @SerializedName(value = "carId")
            private String carId;
            @SerializedName(value = "orderNum")
            private String orderNum;
            /**
             * Separate from the envelope's status of the same name; each class keeps its own.
             */
            @SerializedName(value = "status")
            private int status;
            @SerializedName(value = "onLocationName")
            private String onLocationName;
            /**
             * Coordinates are doubles with no range check, so values outside latitude and
             * longitude bounds are kept as given.
             */
            @SerializedName(value = "onLatitude")
            private double onLatitude;
            @SerializedName(value = "onLongitude")
            private double onLongitude;
            /**
             * Money amounts are doubles, so a JSON value such as 12.5 keeps its fraction, unlike
             * the int fields.
             */
            @SerializedName(value = "realPrice")
            private double realPrice;
            @SerializedName(value = "orderPrice")
            private double orderPrice;
            @SerializedName(value = "downLocationName")
            private String downLocationName;
            @SerializedName(value = "downLatitude")
            private double downLatitude;
            @SerializedName(value = "downLongitude")
            private double downLongitude;
            /**
             * orderTime, finishTime and startBillingTime are independent longs; nothing requires
             * any order between them or with endBillingTime.
             */
            @SerializedName(value = "orderTime")
            private long orderTime;
            @SerializedName(value = "finishTime")
            private long finishTime;
            @SerializedName(value = "startBillingTime")
            private long startBillingTime;
            /**
             * Int fields are parsed strictly: Gson accepts a JSON 3.0 as 3, but 3.5 makes fromJson
             * throw JsonSyntaxException, so the whole response fails to parse.
             */
            @SerializedName(value = "businessType")
            private int businessType;
            @SerializedName(value = "numerical")
            private int numerical;
            @SerializedName(value = "carbonEmission")
            private int carbonEmission;
            /**
             * A plain int with no constants or checks here, so any integer the server sends is
             * stored.
             */
            @SerializedName(value = "payType")
            private int payType;
            /**
             * Each minutes count is an int paired with a double amount; nothing here checks that
             * an amount matches its minutes.
             */
            @SerializedName(value = "dayMinutes")
            private int dayMinutes;
            @SerializedName(value = "dayMoney")
            private double dayMoney;
            @SerializedName(value = "nightMinutes")
            private int nightMinutes;
            @SerializedName(value = "nightMoney")
            private double nightMoney;
            @SerializedName(value = "timeoutMinutes")
            private int timeoutMinutes;
            @SerializedName(value = "timeoutMoney")
            private double timeoutMoney;
            /**
             * These Amount/Sub pairs are ints, so the strict whole-number rule noted at
             * businessType applies to them; this class gives them no meaning.
             */
            @SerializedName(value = "daySpecialAmount")
            private int daySpecialAmount;
            @SerializedName(value = "daySpecialSub")
            private int daySpecialSub;
            @SerializedName(value = "businessWeekSpecialAmount")
            private int businessWeekSpecialAmount;
            @SerializedName(value = "fullWeekSpecialSub")
            private int fullWeekSpecialSub;
            /**
             * Declared as Object like debug, so its runtime type follows the JSON shape; it is
             * null when the key is absent.
             */
            @SerializedName(value = "carModel")
            private Object carModel;
            /**
             * Parsed into BikeModelBean when present and null when absent, so results from
             * getBikeModel() need a null check.
             */
            @SerializedName(value = "bikeModel")
            private BikeModelBean bikeModel;
            /**
             * Parsed into CouponUserModelBean when present and null when absent, so results from
             * getCouponUserModel() need the same null check.
             */
            @SerializedName(value = "couponUserModel")
            private CouponUserModelBean couponUserModel;
            /**
             * Declared after the nested models and in a different order from the getters; Gson
             * matches by key name, so field order has no effect on parsing.
             */
            @SerializedName(value = "weekendSpecialAmount")
            private int weekendSpecialAmount;
            @SerializedName(value = "weekendSpecialSub")
            private int weekendSpecialSub;
            @SerializedName(value = "fullWeekSpecialAmount")
            private int fullWeekSpecialAmount;
            @SerializedName(value = "businessWeekSpecialSub")
            private int businessWeekSpecialSub;

            /**
             * Plain accessors follow; none validates or converts, and each getter returns the
             * stored value or reference directly.
             */
            public long getEndBillingTime() {
                return endBillingTime;
            }

            public void setEndBillingTime(long endBillingTime) {
                this.endBillingTime = endBillingTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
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

            public String getOnLocationName() {
                return onLocationName;
            }

            public void setOnLocationName(String onLocationName) {
                this.onLocationName = onLocationName;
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

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(double orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getDownLocationName() {
                return downLocationName;
            }

            public void setDownLocationName(String downLocationName) {
                this.downLocationName = downLocationName;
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

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getNumerical() {
                return numerical;
            }

            public void setNumerical(int numerical) {
                this.numerical = numerical;
            }

            public int getCarbonEmission() {
                return carbonEmission;
            }

            public void setCarbonEmission(int carbonEmission) {
                this.carbonEmission = carbonEmission;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            /**
             * Returns the raw Object; see carModel for the types it can hold.
             */
            public Object getCarModel() {
                return carModel;
            }

            public void setCarModel(Object carModel) {
                this.carModel = carModel;
            }

            public BikeModelBean getBikeModel() {
                return bikeModel;
            }

            public void setBikeModel(BikeModelBean bikeModel) {
                this.bikeModel = bikeModel;
            }

            public int getDayMinutes() {
                return dayMinutes;
            }

            public void setDayMinutes(int dayMinutes) {
                this.dayMinutes = dayMinutes;
            }

            public double getDayMoney() {
                return dayMoney;
            }

            public void setDayMoney(double dayMoney) {
                this.dayMoney = dayMoney;
            }

            public int getNightMinutes() {
                return nightMinutes;
            }

            public void setNightMinutes(int nightMinutes) {
                this.nightMinutes = nightMinutes;
            }

            public double getNightMoney() {
                return nightMoney;
            }

            public void setNightMoney(double nightMoney) {
                this.nightMoney = nightMoney;
            }

            public int getTimeoutMinutes() {
                return timeoutMinutes;
            }

            public void setTimeoutMinutes(int timeoutMinutes) {
                this.timeoutMinutes = timeoutMinutes;
            }

            public double getTimeoutMoney() {
                return timeoutMoney;
            }

            public void setTimeoutMoney(double timeoutMoney) {
                this.timeoutMoney = timeoutMoney;
            }

            public int getDaySpecialAmount() {
                return daySpecialAmount;
            }

            public void setDaySpecialAmount(int daySpecialAmount) {
                this.daySpecialAmount = daySpecialAmount;
            }

            public int getDaySpecialSub() {
                return daySpecialSub;
            }

            public void setDaySpecialSub(int daySpecialSub) {
                this.daySpecialSub = daySpecialSub;
            }

            public int getBusinessWeekSpecialAmount() {
                return businessWeekSpecialAmount;
            }

            public void setBusinessWeekSpecialAmount(int businessWeekSpecialAmount) {
                this.businessWeekSpecialAmount = businessWeekSpecialAmount;
            }

            public int getBusinessWeekSpecialSub() {
                return businessWeekSpecialSub;
            }

            public void setBusinessWeekSpecialSub(int businessWeekSpecialSub) {
                this.businessWeekSpecialSub = businessWeekSpecialSub;
            }

            public int getWeekendSpecialAmount() {
                return weekendSpecialAmount;
            }

            public void setWeekendSpecialAmount(int weekendSpecialAmount) {
                this.weekendSpecialAmount = weekendSpecialAmount;
            }

            public int getWeekendSpecialSub() {
                return weekendSpecialSub;
            }

            public void setWeekendSpecialSub(int weekendSpecialSub) {
                this.weekendSpecialSub = weekendSpecialSub;
            }

            public int getFullWeekSpecialAmount() {
                return fullWeekSpecialAmount;
            }

            public void setFullWeekSpecialAmount(int fullWeekSpecialAmount) {
                this.fullWeekSpecialAmount = fullWeekSpecialAmount;
            }

            public int getFullWeekSpecialSub() {
                return fullWeekSpecialSub;
            }

            public void setFullWeekSpecialSub(int fullWeekSpecialSub) {
                this.fullWeekSpecialSub = fullWeekSpecialSub;
            }

            public CouponUserModelBean getCouponUserModel() {
                return couponUserModel;
            }

            public void setCouponUserModel(CouponUserModelBean couponUserModel) {
                this.couponUserModel = couponUserModel;
            }

            /**
             * Describes the bike attached to the order; keys such as "id", "longitude" and
             * "latitude" are looked up only inside this JSON object, so they never clash with the
             * order's own keys of the same name.
             */
            public static class BikeModelBean {
                @SerializedName(value = "id")
                private String id;
                @SerializedName(value = "bikeId")
                private String bikeId;
                @SerializedName(value = "picture")
                private String picture;
                @SerializedName(value = "brand")
                private String brand;
                @SerializedName(value = "model")
                private String model;
                /**
                 * Code fields are plain ints with no constants or checks here, so any integer the
                 * server sends is stored.
                 */
                @SerializedName(value = "bikeType")
                private int bikeType;
                @SerializedName(value = "licenseTag")
                private String licenseTag;
                @SerializedName(value = "useStatus")
                private int useStatus;
                @SerializedName(value = "lockStatus")
                private int lockStatus;
                @SerializedName(value = "bikeStatus")
                private int bikeStatus;
                /**
                 * battery and totalMileage are ints, so the strict whole-number rule applies; no
                 * range is enforced.
                 */
                @SerializedName(value = "battery")
                private int battery;
                @SerializedName(value = "totalMileage")
                private int totalMileage;
                @SerializedName(value = "geocode")
                private String geocode;
                @SerializedName(value = "longitude")
                private double longitude;
                @SerializedName(value = "latitude")
                private double latitude;
                /**
                 * Held as an int, not a nested object; a JSON object or array under this key makes
                 * Gson throw and the whole parse fail.
                 */
                @SerializedName(value = "kuaituBikeValuationRule")
                private int kuaituBikeValuationRule;
                /**
                 * distance and price are Object, so a JSON number arrives as a Double and text as
                 * a String; for example (Double) getPrice() throws ClassCastException if the
                 * server sent "5".
                 */
                @SerializedName(value = "distance")
                private Object distance;
                @SerializedName(value = "price")
                private Object price;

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

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public int getBikeType() {
                    return bikeType;
                }

                public void setBikeType(int bikeType) {
                    this.bikeType = bikeType;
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

                public int getTotalMileage() {
                    return totalMileage;
                }

                public void setTotalMileage(int totalMileage) {
                    this.totalMileage = totalMileage;
                }

                public String getGeocode() {
                    return geocode;
                }

                public void setGeocode(String geocode) {
                    this.geocode = geocode;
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

                public int getKuaituBikeValuationRule() {
                    return kuaituBikeValuationRule;
                }

                public void setKuaituBikeValuationRule(int kuaituBikeValuationRule) {
                    this.kuaituBikeValuationRule = kuaituBikeValuationRule;
                }

                public Object getDistance() {
                    return distance;
                }

                public void setDistance(Object distance) {
                    this.distance = distance;
                }

                public Object getPrice() {
                    return price;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }
            }

            /**
             * Static so Gson builds it without an outer instance; it holds only the coupon values
             * as sent.
             */
            public static class CouponUserModelBean {
                @SerializedName(value = "couponId")
                private String couponId;
                /**
                 * A missing key leaves 0.0, so a zero denomination may mean the value was absent.
                 */
                @SerializedName(value = "denomination")
                private double denomination;
                @SerializedName(value = "title")
                private String title;
                @SerializedName(value = "content")
                private String content;
                /**
                 * startDate and endDate are longs like the order times; nothing here checks that
                 * start comes before end.
                 */
                @SerializedName(value = "startDate")
                private long startDate;
                @SerializedName(value = "endDate")
                private long endDate;
                @SerializedName(value = "type")
                private int type;
                @SerializedName(value = "couponStyle")
                private int couponStyle;
                /**
                 * A third field named status in this file, separate from both the envelope's and
                 * the order's.
                 */
                @SerializedName(value = "status")
                private int status;

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public double getDenomination() {
                    return denomination;
                }

                public void setDenomination(double denomination) {
                    this.denomination = denomination;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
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

                public int getCouponStyle() {
                    return couponStyle;
                }

                public void setCouponStyle(int couponStyle) {
                    this.couponStyle = couponStyle;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
