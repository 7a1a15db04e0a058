/*
 * Mirrors the JSON of an order reply so Gson can build the whole tree in one call: an envelope of
 * status, message and an untyped debug value wraps an attachment, which holds one order record
 * with pickup and drop-off points, billing times, money parts, an optional coupon and a car, and
 * the car in turn carries its pricing rule. Gson reads each private field by reflection under its
 * @SerializedName key and calls none of the getters or setters, which exist for the app's own
 * code. No method computes or checks anything; absent keys leave numbers at zero and nested
 * objects null, so readers must null-check each level.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A fresh instance, whether from the no-arg constructor or from Gson given an empty JSON object,
 * has status 0 and null message, debug and attachment, so check status and attachment before
 * reaching into the order; Gson skips JSON keys that match no field here rather than failing.
 */
public class CarOrderDetailBean {
    @SerializedName(value = "attachment")
    private AttachmentBean attachment;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON itself: an object becomes a
     * Map, an array a List, a string a String, true or false a Boolean, and any number a Double,
     * so a JSON 3 reads back as 3.0.
     */
    @SerializedName(value = "debug")
    private Object debug;
    @SerializedName(value = "message")
    private String message;
    /**
     * A JSON null leaves this at 0 because Gson skips null for primitive fields; a quoted number
     * such as "200" still parses, while a fractional or out-of-range value such as 1.5 makes the
     * whole parse throw.
     */
    @SerializedName(value = "status")
    private int status;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getDebug() {
        return this.debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    /**
     * Returns null when the reply lacks an attachment key; reaching the order goes through this
     * and then getOrderFavourableModel, and either step can yield null.
     */
    public AttachmentBean getAttachment() {
        return this.attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Carries only the order record; any sibling keys in the attachment JSON are skipped, and if
     * the attachment has no orderFavourableModel key the getter below returns null.
     */
    public static class AttachmentBean {
        @SerializedName(value = "orderFavourableModel")
        private OrderFavourableModelBean orderFavourableModel;

        public OrderFavourableModelBean getOrderFavourableModel() {
            return this.orderFavourableModel;
        }

        public void setOrderFavourableModel(OrderFavourableModelBean orderFavourableModel) {
            this.orderFavourableModel = orderFavourableModel;
        }

        /**
         * Every value here is copied from the JSON as is: nothing ties realPrice to orderPrice,
         * nor either to the day, night and timeout parts or to the coupon, so code that shows or
         * totals them must read each field and not assume they add up.
         */
        public static class OrderFavourableModelBean {
            /**
             * Pairs with isAbatement: the amount is a double and the flag an int, read from
             * separate keys, so a nonzero amount can sit beside a zero flag and only the caller
             * decides which one rules.
             */
            @SerializedName(value = "abatement")
            private double abatement;
            /**
             * Like debug in the envelope, an Object field: a JSON null leaves it null, and a JSON
             * object arrives as a Map of String keys, not as a typed bean, so callers must test
             * its type before use.
             */
            @SerializedName(value = "bikeModel")
            private Object bikeModel;
            @SerializedName(value = "businessType")
            private int businessType;
            /**
             * Each special rule appears as an int Amount beside a double Sub, repeated for
             * business week, day, full week and weekend; the int half rejects fractional JSON
             * values while the double half accepts them.
             */
            @SerializedName(value = "businessWeekSpecialAmount")
            private int businessWeekSpecialAmount;
            @SerializedName(value = "businessWeekSpecialSub")
            private double businessWeekSpecialSub;
            /**
             * Gson's String handling turns a bare JSON number into text, so a carId of 1024 is
             * read as "1024"; compare ids with equals, not with ==.
             */
            @SerializedName(value = "carId")
            private String carId;
            @SerializedName(value = "carModel")
            private CarModelBean carModel;
            @SerializedName(value = "carbonEmission")
            private int carbonEmission;
            /**
             * companyByRisk pairs with the int isCompanyByRisk the way abatement pairs with
             * isAbatement; amount and flag come from separate keys and can disagree.
             */
            @SerializedName(value = "companyByRisk")
            private double companyByRisk;
            @SerializedName(value = "couponUserModel")
            private CouponUserModelBean couponUserModel;
            /**
             * Minutes are ints and money doubles for the day, night and timeout parts; with
             * dayMoney 0.1 and nightMoney 0.2 their sum is 0.30000000000000004, so round before
             * display or comparison.
             */
            @SerializedName(value = "dayMinutes")
            private int dayMinutes;
            @SerializedName(value = "dayMoney")
            private double dayMoney;
            @SerializedName(value = "daySpecialAmount")
            private int daySpecialAmount;
            @SerializedName(value = "daySpecialSub")
            private double daySpecialSub;
            /**
             * The pickup (on) and drop-off (down) coordinates are four separate doubles; an absent
             * key leaves 0.0, so a missing point cannot be told from a real reading at 0, 0.
             */
            @SerializedName(value = "downLatitude")
            private double downLatitude;
            /**
             * Location names are plain strings that stay null when absent; a JSON number here is
             * coerced into text.
             */
            @SerializedName(value = "downLocationName")
            private String downLocationName;
            @SerializedName(value = "downLongitude")
            private double downLongitude;
            /**
             * The billing, order and finish times are longs, so values past int's maximum of
             * 2,147,483,647, such as the 13-digit 1000000000000, parse without overflow.
             */
            @SerializedName(value = "endBillingTime")
            private long endBillingTime;
            @SerializedName(value = "finishTime")
            private long finishTime;
            @SerializedName(value = "fullWeekSpecialAmount")
            private int fullWeekSpecialAmount;
            @SerializedName(value = "fullWeekSpecialSub")
            private double fullWeekSpecialSub;
            @SerializedName(value = "id")
            private String id;
            /**
             * Flags are ints, not booleans: Gson would refuse a JSON 0 or 1 for a boolean field,
             * whereas here any whole number is stored and callers compare it with numeric values.
             */
            @SerializedName(value = "isAbatement")
            private int isAbatement;
            @SerializedName(value = "isCompanyByRisk")
            private int isCompanyByRisk;
            @SerializedName(value = "nightMinutes")
            private int nightMinutes;
            @SerializedName(value = "nightMoney")
            private double nightMoney;
            @SerializedName(value = "numerical")
            private int numerical;
            @SerializedName(value = "onLatitude")
            private double onLatitude;
            @SerializedName(value = "onLocationName")
            private String onLocationName;
            @SerializedName(value = "onLongitude")
            private double onLongitude;
            /**
             * orderNum and id are separate strings read from separate keys; nothing here links
             * them, so use the one the consuming call expects.
             */
            @SerializedName(value = "orderNum")
            private String orderNum;
            @SerializedName(value = "orderPrice")
            private double orderPrice;
            @SerializedName(value = "orderTime")
            private long orderTime;
            /**
             * overTimeMin is a long while timeoutMinutes is an int; mixing them in arithmetic
             * promotes to long, and storing the result back into an int needs a cast that drops
             * the high bits.
             */
            @SerializedName(value = "overTimeMin")
            private long overTimeMin;
            /**
             * payType is a raw int with no mapping here; unknown values are stored as is rather
             * than rejected.
             */
            @SerializedName(value = "payType")
            private int payType;
            @SerializedName(value = "realPrice")
            private double realPrice;
            @SerializedName(value = "startBillingTime")
            private long startBillingTime;
            /**
             * This status belongs to the order and is read from its own key inside
             * orderFavourableModel; it is independent of the envelope status, and the two may
             * differ.
             */
            @SerializedName(value = "status")
            private int status;
            @SerializedName(value = "timeoutMinutes")
            private int timeoutMinutes;
            @SerializedName(value = "timeoutMoney")
            private double timeoutMoney;
            @SerializedName(value = "userId")
            private String userId;
            @SerializedName(value = "weekendSpecialAmount")
            private int weekendSpecialAmount;
            @SerializedName(value = "weekendSpecialSub")
            private double weekendSpecialSub;

            public int getIsAbatement() {
                return this.isAbatement;
            }

            /**
             * Setters here store any value without range checks, negatives included; they change
             * only this object, and Gson's parse never calls them.
             */
            public void setIsAbatement(int isAbatement) {
                this.isAbatement = isAbatement;
            }

            public double getAbatement() {
                return this.abatement;
            }

            public void setAbatement(double abatement) {
                this.abatement = abatement;
            }

            public int getIsCompanyByRisk() {
                return this.isCompanyByRisk;
            }

            public void setIsCompanyByRisk(int isCompanyByRisk) {
                this.isCompanyByRisk = isCompanyByRisk;
            }

            public double getCompanyByRisk() {
                return this.companyByRisk;
            }

            public void setCompanyByRisk(double companyByRisk) {
                this.companyByRisk = companyByRisk;
            }

            public long getOverTimeMin() {
                return this.overTimeMin;
            }

            public void setOverTimeMin(long overTimeMin) {
                this.overTimeMin = overTimeMin;
            }

            public long getEndBillingTime() {
                return this.endBillingTime;
            }

            public void setEndBillingTime(long endBillingTime) {
                this.endBillingTime = endBillingTime;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return this.userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCarId() {
                return this.carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public String getOrderNum() {
                return this.orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public int getStatus() {
                return this.status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOnLocationName() {
                return this.onLocationName;
            }

            public void setOnLocationName(String onLocationName) {
                this.onLocationName = onLocationName;
            }

            public double getOnLatitude() {
                return this.onLatitude;
            }

            public void setOnLatitude(double onLatitude) {
                this.onLatitude = onLatitude;
            }

            public double getOnLongitude() {
                return this.onLongitude;
            }

            public void setOnLongitude(double onLongitude) {
                this.onLongitude = onLongitude;
            }

            public double getRealPrice() {
                return this.realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public String getDownLocationName() {
                return this.downLocationName;
            }

            public void setDownLocationName(String downLocationName) {
                this.downLocationName = downLocationName;
            }

            public double getDownLatitude() {
                return this.downLatitude;
            }

            public void setDownLatitude(double downLatitude) {
                this.downLatitude = downLatitude;
            }

            public double getDownLongitude() {
                return this.downLongitude;
            }

            public void setDownLongitude(double downLongitude) {
                this.downLongitude = downLongitude;
            }

            public long getOrderTime() {
                return this.orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public long getFinishTime() {
                return this.finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public long getStartBillingTime() {
                return this.startBillingTime;
            }

            public void setStartBillingTime(long startBillingTime) {
                this.startBillingTime = startBillingTime;
            }

            public int getBusinessType() {
                return this.businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getNumerical() {
                return this.numerical;
            }

            public void setNumerical(int numerical) {
                this.numerical = numerical;
            }

            public int getCarbonEmission() {
                return this.carbonEmission;
            }

            public void setCarbonEmission(int carbonEmission) {
                this.carbonEmission = carbonEmission;
            }

            public int getPayType() {
                return this.payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            /**
             * Returns null when the order JSON has no carModel key or holds null there; check
             * before calling getValuationRuleModel on the result.
             */
            public CarModelBean getCarModel() {
                return this.carModel;
            }

            public void setCarModel(CarModelBean carModel) {
                this.carModel = carModel;
            }

            /**
             * Returns whatever Gson built for an Object field, a Map for a JSON object or null
             * when absent; an unchecked cast to a bean class fails at run time.
             */
            public Object getBikeModel() {
                return this.bikeModel;
            }

            public void setBikeModel(Object bikeModel) {
                this.bikeModel = bikeModel;
            }

            public int getDayMinutes() {
                return this.dayMinutes;
            }

            public void setDayMinutes(int dayMinutes) {
                this.dayMinutes = dayMinutes;
            }

            public double getDayMoney() {
                return this.dayMoney;
            }

            public void setDayMoney(double dayMoney) {
                this.dayMoney = dayMoney;
            }

            public int getNightMinutes() {
                return this.nightMinutes;
            }

            public void setNightMinutes(int nightMinutes) {
                this.nightMinutes = nightMinutes;
            }

            public double getNightMoney() {
                return this.nightMoney;
            }

            public void setNightMoney(double nightMoney) {
                this.nightMoney = nightMoney;
            }

            public int getTimeoutMinutes() {
                return this.timeoutMinutes;
            }

            public void setTimeoutMinutes(int timeoutMinutes) {
                this.timeoutMinutes = timeoutMinutes;
            }

            public double getTimeoutMoney() {
                return this.timeoutMoney;
            }

            public void setTimeoutMoney(double timeoutMoney) {
                this.timeoutMoney = timeoutMoney;
            }

            public int getDaySpecialAmount() {
                return this.daySpecialAmount;
            }

            public void setDaySpecialAmount(int daySpecialAmount) {
                this.daySpecialAmount = daySpecialAmount;
            }

            public double getDaySpecialSub() {
                return this.daySpecialSub;
            }

            public void setDaySpecialSub(double daySpecialSub) {
                this.daySpecialSub = daySpecialSub;
            }

            public int getBusinessWeekSpecialAmount() {
                return this.businessWeekSpecialAmount;
            }

            public void setBusinessWeekSpecialAmount(int businessWeekSpecialAmount) {
                this.businessWeekSpecialAmount = businessWeekSpecialAmount;
            }

            public double getBusinessWeekSpecialSub() {
                return this.businessWeekSpecialSub;
            }

            public void setBusinessWeekSpecialSub(double businessWeekSpecialSub) {
                this.businessWeekSpecialSub = businessWeekSpecialSub;
            }

            public int getWeekendSpecialAmount() {
                return this.weekendSpecialAmount;
            }

            public void setWeekendSpecialAmount(int weekendSpecialAmount) {
                this.weekendSpecialAmount = weekendSpecialAmount;
            }

            public double getWeekendSpecialSub() {
                return this.weekendSpecialSub;
            }

            public void setWeekendSpecialSub(double weekendSpecialSub) {
                this.weekendSpecialSub = weekendSpecialSub;
            }

            public int getFullWeekSpecialAmount() {
                return this.fullWeekSpecialAmount;
            }

            public void setFullWeekSpecialAmount(int fullWeekSpecialAmount) {
                this.fullWeekSpecialAmount = fullWeekSpecialAmount;
            }

            public double getFullWeekSpecialSub() {
                return this.fullWeekSpecialSub;
            }

            public void setFullWeekSpecialSub(double fullWeekSpecialSub) {
                this.fullWeekSpecialSub = fullWeekSpecialSub;
            }

            /**
             * Returns null when the order carries no coupon object, which leaves denomination and
             * the coupon dates unreachable, so guard before using them.
             */
            public CouponUserModelBean getCouponUserModel() {
                return this.couponUserModel;
            }

            public void setCouponUserModel(CouponUserModelBean couponUserModel) {
                this.couponUserModel = couponUserModel;
            }

            public double getOrderPrice() {
                return this.orderPrice;
            }

            public void setOrderPrice(double orderPrice) {
                this.orderPrice = orderPrice;
            }

            /**
             * Nothing here checks that startDate precedes endDate or compares either with the
             * current time; type, couponStyle and status are raw ints stored without
             * interpretation.
             */
            public static class CouponUserModelBean {
                @SerializedName(value = "content")
                private String content;
                @SerializedName(value = "couponId")
                private String couponId;
                @SerializedName(value = "couponStyle")
                private int couponStyle;
                /**
                 * A double, so a JSON 5 is stored as 5.0 and a quoted "5.5" is also accepted; a
                 * non-numeric string makes the parse throw.
                 */
                @SerializedName(value = "denomination")
                private double denomination;
                @SerializedName(value = "endDate")
                private long endDate;
                @SerializedName(value = "startDate")
                private long startDate;
                @SerializedName(value = "status")
                private int status;
                /**
                 * title and content are strings that stay null when absent; show them only after a
                 * null check.
                 */
                @SerializedName(value = "title")
                private String title;
                @SerializedName(value = "type")
                private int type;

                public String getCouponId() {
                    return this.couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public double getDenomination() {
                    return this.denomination;
                }

                public void setDenomination(double denomination) {
                    this.denomination = denomination;
                }

                public String getTitle() {
                    return this.title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return this.content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Returns 0 when the coupon JSON had no startDate or a null one, so 0 cannot be
                 * told apart from a real value of 0.
                 */
                public long getStartDate() {
                    return this.startDate;
                }

                public void setStartDate(long startDate) {
                    this.startDate = startDate;
                }

                public long getEndDate() {
                    return this.endDate;
                }

                public void setEndDate(long endDate) {
                    this.endDate = endDate;
                }

                public int getType() {
                    return this.type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getCouponStyle() {
                    return this.couponStyle;
                }

                public void setCouponStyle(int couponStyle) {
                    this.couponStyle = couponStyle;
                }

                public int getStatus() {
                    return this.status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * The car's abatement and companyByRisk are read from their own keys and are separate
             * copies from the same-named fields on the order; changing one through a setter leaves
             * the other untouched.
             */
            public static class CarModelBean {
                @SerializedName(value = "abatement")
                private double abatement;
                @SerializedName(value = "brand")
                private String brand;
                @SerializedName(value = "companyByRisk")
                private double companyByRisk;
                @SerializedName(value = "electric")
                private int electric;
                @SerializedName(value = "gradeId")
                private int gradeId;
                /**
                 * The car's id is read from the car object, separately from carId on the order;
                 * nothing here checks that they match.
                 */
                @SerializedName(value = "id")
                private String id;
                @SerializedName(value = "latitude")
                private double latitude;
                @SerializedName(value = "licenseTag")
                private String licenseTag;
                @SerializedName(value = "longitude")
                private double longitude;
                /**
                 * mileage is an int, so a fractional JSON mileage such as 12.3 fails the parse,
                 * unlike the double coordinates beside it.
                 */
                @SerializedName(value = "mileage")
                private int mileage;
                @SerializedName(value = "model")
                private String model;
                /**
                 * parkId is an int but parkName an Object, so the id must arrive as a number while
                 * the name may become a String, a Map or null depending on the JSON.
                 */
                @SerializedName(value = "parkId")
                private int parkId;
                @SerializedName(value = "parkName")
                private Object parkName;
                @SerializedName(value = "picture")
                private String picture;
                @SerializedName(value = "seat")
                private int seat;
                /**
                 * The car keeps its own userId, read independently from the order's userId.
                 */
                @SerializedName(value = "userId")
                private String userId;
                /**
                 * Null when the car JSON has no valuationRuleModel key, in which case this car
                 * offers no price rule to read.
                 */
                @SerializedName(value = "valuationRuleModel")
                private ValuationRuleModelBean valuationRuleModel;

                public String getId() {
                    return this.id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUserId() {
                    return this.userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getPicture() {
                    return this.picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getBrand() {
                    return this.brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getModel() {
                    return this.model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getLicenseTag() {
                    return this.licenseTag;
                }

                public void setLicenseTag(String licenseTag) {
                    this.licenseTag = licenseTag;
                }

                public int getElectric() {
                    return this.electric;
                }

                public void setElectric(int electric) {
                    this.electric = electric;
                }

                public int getMileage() {
                    return this.mileage;
                }

                public void setMileage(int mileage) {
                    this.mileage = mileage;
                }

                public double getLongitude() {
                    return this.longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLatitude() {
                    return this.latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public int getGradeId() {
                    return this.gradeId;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public int getParkId() {
                    return this.parkId;
                }

                public void setParkId(int parkId) {
                    this.parkId = parkId;
                }

                public ValuationRuleModelBean getValuationRuleModel() {
                    return this.valuationRuleModel;
                }

                public void setValuationRuleModel(ValuationRuleModelBean valuationRuleModel) {
                    this.valuationRuleModel = valuationRuleModel;
                }

                public Object getParkName() {
                    return this.parkName;
                }

                public void setParkName(Object parkName) {
                    this.parkName = parkName;
                }

                public double getAbatement() {
                    return this.abatement;
                }

                public void setAbatement(double abatement) {
                    this.abatement = abatement;
                }

                public double getCompanyByRisk() {
                    return this.companyByRisk;
                }

                public void setCompanyByRisk(double companyByRisk) {
                    this.companyByRisk = companyByRisk;
                }

                public int getSeat() {
                    return this.seat;
                }

                public void setSeat(int seat) {
                    this.seat = seat;
                }

                /**
                 * Every price and duration here is an int, so a fractional JSON value such as 12.5
                 * or one above 2,147,483,647 makes the whole reply fail to parse rather than being
                 * rounded or wrapped; only id is text.
                 */
                public static class ValuationRuleModelBean {
                    @SerializedName(value = "businessWeekTopPrice")
                    private int businessWeekTopPrice;
                    @SerializedName(value = "dayTopPrice")
                    private int dayTopPrice;
                    /**
                     * The four MiliSecond fields are ints like the prices, so they cannot exceed
                     * 2,147,483,647, about 24.8 days if counted in milliseconds.
                     */
                    @SerializedName(value = "fridayMiliSecond")
                    private int fridayMiliSecond;
                    @SerializedName(value = "fullDayMiliSecond")
                    private int fullDayMiliSecond;
                    @SerializedName(value = "fullWeekTopPrice")
                    private int fullWeekTopPrice;
                    @SerializedName(value = "id")
                    private String id;
                    @SerializedName(value = "morningMiliSecond")
                    private int morningMiliSecond;
                    @SerializedName(value = "nightMiliSecond")
                    private int nightMiliSecond;
                    @SerializedName(value = "weekDayPrice")
                    private int weekDayPrice;
                    @SerializedName(value = "weekNightPrice")
                    private int weekNightPrice;
                    @SerializedName(value = "weekendDayPrice")
                    private int weekendDayPrice;
                    @SerializedName(value = "weekendNightPrice")
                    private int weekendNightPrice;
                    @SerializedName(value = "weekendTopPrice")
                    private int weekendTopPrice;

                    public String getId() {
                        return this.id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public int getWeekDayPrice() {
                        return this.weekDayPrice;
                    }

                    public void setWeekDayPrice(int weekDayPrice) {
                        this.weekDayPrice = weekDayPrice;
                    }

                    public int getWeekNightPrice() {
                        return this.weekNightPrice;
                    }

                    public void setWeekNightPrice(int weekNightPrice) {
                        this.weekNightPrice = weekNightPrice;
                    }

                    public int getWeekendDayPrice() {
                        return this.weekendDayPrice;
                    }

                    public void setWeekendDayPrice(int weekendDayPrice) {
                        this.weekendDayPrice = weekendDayPrice;
                    }

                    public int getWeekendNightPrice() {
                        return this.weekendNightPrice;
                    }

                    public void setWeekendNightPrice(int weekendNightPrice) {
                        this.weekendNightPrice = weekendNightPrice;
                    }

                    /**
                     * Top prices are ints held apart from the day and night rates; nothing here
                     * clamps a computed charge to them.
                     */
                    public int getDayTopPrice() {
                        return this.dayTopPrice;
                    }

                    public void setDayTopPrice(int dayTopPrice) {
                        this.dayTopPrice = dayTopPrice;
                    }

                    public int getBusinessWeekTopPrice() {
                        return this.businessWeekTopPrice;
                    }

                    public void setBusinessWeekTopPrice(int businessWeekTopPrice) {
                        this.businessWeekTopPrice = businessWeekTopPrice;
                    }

                    public int getWeekendTopPrice() {
                        return this.weekendTopPrice;
                    }

                    public void setWeekendTopPrice(int weekendTopPrice) {
                        this.weekendTopPrice = weekendTopPrice;
                    }

                    public int getFullWeekTopPrice() {
                        return this.fullWeekTopPrice;
                    }

                    public void setFullWeekTopPrice(int fullWeekTopPrice) {
                        this.fullWeekTopPrice = fullWeekTopPrice;
                    }

                    public int getFullDayMiliSecond() {
                        return this.fullDayMiliSecond;
                    }

                    public void setFullDayMiliSecond(int fullDayMiliSecond) {
                        this.fullDayMiliSecond = fullDayMiliSecond;
                    }

                    public int getMorningMiliSecond() {
                        return this.morningMiliSecond;
                    }

                    public void setMorningMiliSecond(int morningMiliSecond) {
                        this.morningMiliSecond = morningMiliSecond;
                    }

                    public int getFridayMiliSecond() {
                        return this.fridayMiliSecond;
                    }

                    public void setFridayMiliSecond(int fridayMiliSecond) {
                        this.fridayMiliSecond = fridayMiliSecond;
                    }

                    public int getNightMiliSecond() {
                        return this.nightMiliSecond;
                    }

                    public void setNightMiliSecond(int nightMiliSecond) {
                        this.nightMiliSecond = nightMiliSecond;
                    }
                }
            }
        }
    }
}
