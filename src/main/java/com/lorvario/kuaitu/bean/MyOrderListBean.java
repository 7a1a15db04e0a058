/*
 * Maps an order-list JSON response into nested objects through Gson, which fills each field from
 * its @SerializedName key by reflection. The envelope holds status, message, debug and an
 * attachment whose orderModels list carries one row per order. Unlike the invoice bean's rows,
 * each row here types realPrice as a double and parses carModel and bikeModel into their own
 * classes, and the car holds a further ValuationRuleModelBean. A missing key leaves its field at
 * the Java default, so attachment, orderModels, carModel, bikeModel and valuationRuleModel may
 * each be null and must be checked before reading further down.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderListBean {

    /**
     * Defaults to 0 when the key is missing, so 0 cannot be told apart from an absent status.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Object-typed, so Gson stores any JSON shape here: a map, a list, a Double for numbers, a
     * String, a Boolean or null.
     */
    @SerializedName("debug")
    private Object debug;
    /**
     * Null when the key is absent or JSON null, and the order rows are reachable only through it.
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
     * Static nested like every bean class in this file, so Gson can create it without an enclosing
     * instance.
     */
    public static class AttachmentBean {

        /**
         * Keyed orderModels rather than orderModelList as in MyInvoiceBean, so the two responses
         * cannot share one class; Gson keeps the JSON array order, an empty array gives an empty
         * list and a missing key gives null.
         */
        @SerializedName("orderModels")
        private List<OrderModelsBean> orderModels;

        public List<OrderModelsBean> getOrderModels() {
            return orderModels;
        }

        public void setOrderModels(List<OrderModelsBean> orderModels) {
            this.orderModels = orderModels;
        }

        /**
         * One order row; of the fields it shares with MyInvoiceBean's rows, only realPrice,
         * carModel and bikeModel differ in type, and those rows also carry five more keys.
         */
        public static class OrderModelsBean {
            /**
             * Ids are strings; Gson also reads a JSON number here as its text, so 42 is stored as
             * "42".
             */
            @SerializedName("id")
            private String id;
            @SerializedName("userId")
            private String userId;
            @SerializedName("carId")
            private String carId;
            @SerializedName("orderNum")
            private String orderNum;
            /**
             * The order's own status code, distinct from the envelope status; it reads 0 when
             * absent.
             */
            @SerializedName("status")
            private int status;
            /**
             * Location names are plain strings held as sent, and null when absent.
             */
            @SerializedName("onLocationName")
            private String onLocationName;
            /**
             * Declared with latitude before longitude, the reverse of MyInvoiceBean; Gson matches
             * by key, so field order has no effect on parsing, and missing coordinates read as
             * 0.0.
             */
            @SerializedName("onLatitude")
            private double onLatitude;
            @SerializedName("onLongitude")
            private double onLongitude;
            /**
             * A double here, while MyInvoiceBean keeps realPrice as a string; binary doubles hold
             * most decimal fractions only approximately, so 0.1 + 0.2 gives 0.30000000000000004
             * and shown amounts need rounding when formatted.
             */
            @SerializedName("realPrice")
            private double realPrice;
            @SerializedName("downLocationName")
            private String downLocationName;
            @SerializedName("downLatitude")
            private double downLatitude;
            @SerializedName("downLongitude")
            private double downLongitude;
            /**
             * Times are longs, so values past the int limit of 2,147,483,647 fit; each defaults to
             * 0 when absent.
             */
            @SerializedName("orderTime")
            private long orderTime;
            @SerializedName("finishTime")
            private long finishTime;
            @SerializedName("startBillingTime")
            private long startBillingTime;
            /**
             * An int code; this class attaches no meaning to it and does not tie it to which of
             * carModel and bikeModel is filled.
             */
            @SerializedName("businessType")
            private int businessType;
            /**
             * Typed, so a JSON object is parsed into CarModelBean; if the key holds a non-object
             * such as a string, Gson throws and the whole response fails to parse. It is null when
             * absent.
             */
            @SerializedName("carModel")
            private CarModelBean carModel;
            /**
             * Parsed the same way as carModel into BikeModelBean; both may be null at once, so
             * check each before use.
             */
            @SerializedName("bikeModel")
            private BikeModelBean bikeModel;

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

            /**
             * Returns null when the order JSON had no car object, so chained reads on the result
             * need a check first.
             */
            public CarModelBean getCarModel() {
                return carModel;
            }

            public void setCarModel(CarModelBean carModel) {
                this.carModel = carModel;
            }

            public BikeModelBean getBikeModel() {
                return bikeModel;
            }

            public void setBikeModel(BikeModelBean bikeModel) {
                this.bikeModel = bikeModel;
            }

            /**
             * The car attached to an order, with its location, pricing rule and descriptive
             * strings.
             */
            public static class CarModelBean {

                @SerializedName("id")
                private String id;
                @SerializedName("userId")
                private String userId;
                @SerializedName("picture")
                private String picture;
                @SerializedName("brand")
                private String brand;
                @SerializedName("model")
                private String model;
                @SerializedName("licenseTag")
                private String licenseTag;
                /**
                 * electric and mileage are ints, so a JSON number with a fractional part, such as
                 * 85.5, fails the parse instead of being truncated.
                 */
                @SerializedName("electric")
                private int electric;
                @SerializedName("mileage")
                private int mileage;
                /**
                 * These default to 0.0 when missing, like the order's own coordinates.
                 */
                @SerializedName("longitude")
                private double longitude;
                @SerializedName("latitude")
                private double latitude;
                @SerializedName("gradeId")
                private int gradeId;
                @SerializedName("parkId")
                private String parkId;
                /**
                 * Object-typed while parkId is a String, so the value is kept in whatever shape
                 * arrives: a string as a String, a number as a Double, and a cast to any other
                 * type fails.
                 */
                @SerializedName("parkName")
                private Object parkName;
                /**
                 * A nested typed rule that is null when the key is absent.
                 */
                @SerializedName("valuationRuleModel")
                private ValuationRuleModelBean valuationRuleModel;
                /**
                 * abatement and companyByRisk are plain strings, null when absent.
                 */
                @SerializedName("abatement")
                private String abatement;
                @SerializedName("companyByRisk")
                private String companyByRisk;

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

                public String getLicenseTag() {
                    return licenseTag;
                }

                public void setLicenseTag(String licenseTag) {
                    this.licenseTag = licenseTag;
                }

                public int getElectric() {
                    return electric;
                }

                public void setElectric(int electric) {
                    this.electric = electric;
                }

                public int getMileage() {
                    return mileage;
                }

                public void setMileage(int mileage) {
                    this.mileage = mileage;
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

                public int getGradeId() {
                    return gradeId;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public String getParkId() {
                    return parkId;
                }

                public void setParkId(String parkId) {
                    this.parkId = parkId;
                }

                /**
                 * Returns null when the car JSON had no rule, so a chain such as
                 * getValuationRuleModel().getWeekDayPrice() can throw NullPointerException.
                 */
                public ValuationRuleModelBean getValuationRuleModel() {
                    return valuationRuleModel;
                }

                public void setValuationRuleModel(ValuationRuleModelBean valuationRuleModel) {
                    this.valuationRuleModel = valuationRuleModel;
                }

                /**
                 * Returns the value as parsed rather than as text; String.valueOf turns it into
                 * text and gives "null" for a null value.
                 */
                public Object getParkName() {
                    return parkName;
                }

                public void setParkName(Object parkName) {
                    this.parkName = parkName;
                }

                public String getAbatement() {
                    return abatement;
                }

                public void setAbatement(String abatement) {
                    this.abatement = abatement;
                }

                public String getCompanyByRisk() {
                    return companyByRisk;
                }

                public void setCompanyByRisk(String companyByRisk) {
                    this.companyByRisk = companyByRisk;
                }

                /**
                 * Holds the car's rate fields as plain values; the class only stores them and does
                 * no pricing arithmetic itself.
                 */
                public static class ValuationRuleModelBean {

                    /**
                     * The rule's own id, a string separate from the car's id.
                     */
                    @SerializedName("id")
                    private String id;
                    /**
                     * All price fields are ints, so a fractional value in the JSON makes Gson
                     * throw rather than round, and absent prices read as 0.
                     */
                    @SerializedName("weekDayPrice")
                    private int weekDayPrice;
                    @SerializedName("weekNightPrice")
                    private int weekNightPrice;
                    @SerializedName("weekendDayPrice")
                    private int weekendDayPrice;
                    @SerializedName("weekendNightPrice")
                    private int weekendNightPrice;
                    /**
                     * The top-price values are stored independently, and nothing here checks them
                     * against the per-period prices above.
                     */
                    @SerializedName("dayTopPrice")
                    private int dayTopPrice;
                    @SerializedName("businessWeekTopPrice")
                    private int businessWeekTopPrice;
                    @SerializedName("weekendTopPrice")
                    private int weekendTopPrice;
                    @SerializedName("fullWeekTopPrice")
                    private int fullWeekTopPrice;
                    /**
                     * Held as int, not long like the order times, so each value must stay within
                     * 2,147,483,647, which counted in milliseconds is about 24.8 days.
                     */
                    @SerializedName("fullDayMiliSecond")
                    private int fullDayMiliSecond;
                    @SerializedName("morningMiliSecond")
                    private int morningMiliSecond;
                    @SerializedName("fridayMiliSecond")
                    private int fridayMiliSecond;
                    @SerializedName("nightMiliSecond")
                    private int nightMiliSecond;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public int getWeekDayPrice() {
                        return weekDayPrice;
                    }

                    public void setWeekDayPrice(int weekDayPrice) {
                        this.weekDayPrice = weekDayPrice;
                    }

                    public int getWeekNightPrice() {
                        return weekNightPrice;
                    }

                    public void setWeekNightPrice(int weekNightPrice) {
                        this.weekNightPrice = weekNightPrice;
                    }

                    public int getWeekendDayPrice() {
                        return weekendDayPrice;
                    }

                    public void setWeekendDayPrice(int weekendDayPrice) {
                        this.weekendDayPrice = weekendDayPrice;
                    }

                    public int getWeekendNightPrice() {
                        return weekendNightPrice;
                    }

                    public void setWeekendNightPrice(int weekendNightPrice) {
                        this.weekendNightPrice = weekendNightPrice;
                    }

                    public int getDayTopPrice() {
                        return dayTopPrice;
                    }

                    public void setDayTopPrice(int dayTopPrice) {
                        this.dayTopPrice = dayTopPrice;
                    }

                    public int getBusinessWeekTopPrice() {
                        return businessWeekTopPrice;
                    }

                    public void setBusinessWeekTopPrice(int businessWeekTopPrice) {
                        this.businessWeekTopPrice = businessWeekTopPrice;
                    }

                    public int getWeekendTopPrice() {
                        return weekendTopPrice;
                    }

                    public void setWeekendTopPrice(int weekendTopPrice) {
                        this.weekendTopPrice = weekendTopPrice;
                    }

                    public int getFullWeekTopPrice() {
                        return fullWeekTopPrice;
                    }

                    public void setFullWeekTopPrice(int fullWeekTopPrice) {
                        this.fullWeekTopPrice = fullWeekTopPrice;
                    }

                    public int getFullDayMiliSecond() {
                        return fullDayMiliSecond;
                    }

                    public void setFullDayMiliSecond(int fullDayMiliSecond) {
                        this.fullDayMiliSecond = fullDayMiliSecond;
                    }

                    public int getMorningMiliSecond() {
                        return morningMiliSecond;
                    }

                    public void setMorningMiliSecond(int morningMiliSecond) {
                        this.morningMiliSecond = morningMiliSecond;
                    }

                    public int getFridayMiliSecond() {
                        return fridayMiliSecond;
                    }

                    public void setFridayMiliSecond(int fridayMiliSecond) {
                        this.fridayMiliSecond = fridayMiliSecond;
                    }

                    public int getNightMiliSecond() {
                        return nightMiliSecond;
                    }

                    public void setNightMiliSecond(int nightMiliSecond) {
                        this.nightMiliSecond = nightMiliSecond;
                    }
                }
            }

            /**
             * The bike attached to an order; id and bikeId are separate keys stored independently.
             */
            public static class BikeModelBean {

                @SerializedName("id")
                private String id;
                @SerializedName("bikeId")
                private String bikeId;
                @SerializedName("picture")
                private String picture;
                @SerializedName("brand")
                private String brand;
                @SerializedName("model")
                private String model;
                /**
                 * bikeType and the three status fields are int codes whose meanings this class
                 * does not define; each reads 0 when absent.
                 */
                @SerializedName("bikeType")
                private int bikeType;
                @SerializedName("licenseTag")
                private String licenseTag;
                @SerializedName("useStatus")
                private int useStatus;
                @SerializedName("lockStatus")
                private int lockStatus;
                @SerializedName("bikeStatus")
                private int bikeStatus;
                /**
                 * battery and totalMileage are ints, so a fractional JSON number under either key
                 * fails the parse.
                 */
                @SerializedName("battery")
                private int battery;
                @SerializedName("totalMileage")
                private int totalMileage;
                /**
                 * Kept as the raw string; nothing here parses it.
                 */
                @SerializedName("geocode")
                private String geocode;
                @SerializedName("longitude")
                private double longitude;
                @SerializedName("latitude")
                private double latitude;
                /**
                 * A plain int, unlike the car's typed valuationRuleModel, so a JSON object under
                 * this key would make the parse fail.
                 */
                @SerializedName("kuaituBikeValuationRule")
                private int kuaituBikeValuationRule;
                /**
                 * distance and price are Object-typed: a JSON number arrives as a Double, a string
                 * as a String and a missing key as null, so check the type with instanceof before
                 * casting.
                 */
                @SerializedName("distance")
                private Object distance;
                @SerializedName("price")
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

                /**
                 * Returns the raw parsed value; casting it to Double throws ClassCastException
                 * when the JSON held a string instead of a number.
                 */
                public Object getPrice() {
                    return price;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }
            }
        }
    }
}
