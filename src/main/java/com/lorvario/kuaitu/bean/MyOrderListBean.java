package com.lorvario.kuaitu.bean;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Response envelope for the trip order list, with the same status, message, debug and attachment
 * layout as the other beans.
 */
public class MyOrderListBean {

    /**
     * Defaults to 0 if the key is absent; check it before trusting the attachment.
     */
    @c_2(a = "status")
    private int status;
    @c_2(a = "message")
    private String message;
    /**
     * Untyped, so it accepts any JSON shape without failing the whole parse.
     */
    @c_2(a = "debug")
    private Object debug;
    /**
     * Null when absent; guard before calling getOrderModels.
     */
    @c_2(a = "attachment")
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
     * Payload holding the list of orders; its key name, orderModels, differs from the invoice
     * bean's orderModelList.
     */
    public static class AttachmentBean {

        /**
         * Null when the key is missing; an empty array gives an empty list instead.
         */
        @c_2(a = "orderModels")
        private List<OrderModelsBean> orderModels;

        public List<OrderModelsBean> getOrderModels() {
            return orderModels;
        }

        public void setOrderModels(List<OrderModelsBean> orderModels) {
            this.orderModels = orderModels;
        }

        /**
         * One trip order that may be a car or a bike trip; normally one of carModel and bikeModel
         * is filled and the other is null.
         */
        public static class OrderModelsBean {
            @c_2(a = "id")
            private String id;
            @c_2(a = "userId")
            private String userId;
            @c_2(a = "carId")
            private String carId;
            @c_2(a = "orderNum")
            private String orderNum;
            /**
             * Status code kept as an int, whose meanings are not defined here; it defaults to 0
             * when absent.
             */
            @c_2(a = "status")
            private int status;
            @c_2(a = "onLocationName")
            private String onLocationName;
            /**
             * Pickup coordinates that default to 0.0 if missing, just as the drop-off pair does.
             */
            @c_2(a = "onLatitude")
            private double onLatitude;
            @c_2(a = "onLongitude")
            private double onLongitude;
            /**
             * Parsed as a double here. If the server sends non-numeric text, Gson raises an error
             * for the whole response.
             */
            @c_2(a = "realPrice")
            private double realPrice;
            @c_2(a = "downLocationName")
            private String downLocationName;
            @c_2(a = "downLatitude")
            private double downLatitude;
            @c_2(a = "downLongitude")
            private double downLongitude;
            /**
             * Long fields; 0 means the value was not sent, for example finishTime on an order
             * still in progress.
             */
            @c_2(a = "orderTime")
            private long orderTime;
            @c_2(a = "finishTime")
            private long finishTime;
            @c_2(a = "startBillingTime")
            private long startBillingTime;
            /**
             * Business type code; the code that reads it decides whether the car or the bike
             * sub-object applies.
             */
            @c_2(a = "businessType")
            private int businessType;
            /**
             * Typed, unlike the invoice bean, so a mismatched JSON shape here fails parsing
             * instead of being kept as a map.
             */
            @c_2(a = "carModel")
            private CarModelBean carModel;
            /**
             * Null for car orders if the server omits the key; check before use.
             */
            @c_2(a = "bikeModel")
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
             * Car details nested in an order, including the pricing rule attached to that car.
             */
            public static class CarModelBean {

                @c_2(a = "id")
                private String id;
                @c_2(a = "userId")
                private String userId;
                @c_2(a = "picture")
                private String picture;
                @c_2(a = "brand")
                private String brand;
                @c_2(a = "model")
                private String model;
                @c_2(a = "licenseTag")
                private String licenseTag;
                /**
                 * Int field with no range enforced here; it defaults to 0 when absent.
                 */
                @c_2(a = "electric")
                private int electric;
                @c_2(a = "mileage")
                private int mileage;
                @c_2(a = "longitude")
                private double longitude;
                @c_2(a = "latitude")
                private double latitude;
                @c_2(a = "gradeId")
                private int gradeId;
                @c_2(a = "parkId")
                private String parkId;
                /**
                 * Untyped, so a string, null or object from the server all parse without error.
                 */
                @c_2(a = "parkName")
                private Object parkName;
                /**
                 * Null when missing; pricing data is reached only through this reference.
                 */
                @c_2(a = "valuationRuleModel")
                private ValuationRuleModelBean valuationRuleModel;
                /**
                 * Kept as text, so its format is whatever the server sends.
                 */
                @c_2(a = "abatement")
                private String abatement;
                @c_2(a = "companyByRisk")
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

                public ValuationRuleModelBean getValuationRuleModel() {
                    return valuationRuleModel;
                }

                public void setValuationRuleModel(ValuationRuleModelBean valuationRuleModel) {
                    this.valuationRuleModel = valuationRuleModel;
                }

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
                 * Car pricing rule; all prices are ints, so fractional values from the server
                 * would fail to parse into these fields.
                 */
                public static class ValuationRuleModelBean {

                    @c_2(a = "id")
                    private String id;
                    /**
                     * The four day and night prices for weekdays and weekends are separate fields,
                     * and nothing here relates them to one another.
                     */
                    @c_2(a = "weekDayPrice")
                    private int weekDayPrice;
                    @c_2(a = "weekNightPrice")
                    private int weekNightPrice;
                    @c_2(a = "weekendDayPrice")
                    private int weekendDayPrice;
                    @c_2(a = "weekendNightPrice")
                    private int weekendNightPrice;
                    /**
                     * Cap prices for several periods; these fields only hold the values and
                     * enforce no ordering between them.
                     */
                    @c_2(a = "dayTopPrice")
                    private int dayTopPrice;
                    @c_2(a = "businessWeekTopPrice")
                    private int businessWeekTopPrice;
                    @c_2(a = "weekendTopPrice")
                    private int weekendTopPrice;
                    @c_2(a = "fullWeekTopPrice")
                    private int fullWeekTopPrice;
                    /**
                     * Millisecond fields are ints, which cover about 24.8 days at most
                     * (2,147,483,647 ms), so a full day of 86,400,000 fits.
                     */
                    @c_2(a = "fullDayMiliSecond")
                    private int fullDayMiliSecond;
                    /**
                     * The morning, Friday and night offsets are only stored here; nothing here
                     * checks their range.
                     */
                    @c_2(a = "morningMiliSecond")
                    private int morningMiliSecond;
                    @c_2(a = "fridayMiliSecond")
                    private int fridayMiliSecond;
                    @c_2(a = "nightMiliSecond")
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
             * Bike details nested in an order.
             */
            public static class BikeModelBean {

                @c_2(a = "id")
                private String id;
                @c_2(a = "bikeId")
                private String bikeId;
                @c_2(a = "picture")
                private String picture;
                @c_2(a = "brand")
                private String brand;
                @c_2(a = "model")
                private String model;
                /**
                 * bikeType, useStatus, lockStatus and bikeStatus are int codes with no meanings
                 * defined here, and each defaults to 0.
                 */
                @c_2(a = "bikeType")
                private int bikeType;
                @c_2(a = "licenseTag")
                private String licenseTag;
                @c_2(a = "useStatus")
                private int useStatus;
                @c_2(a = "lockStatus")
                private int lockStatus;
                @c_2(a = "bikeStatus")
                private int bikeStatus;
                /**
                 * Defaults to 0 when absent, which looks the same as an empty battery.
                 */
                @c_2(a = "battery")
                private int battery;
                @c_2(a = "totalMileage")
                private int totalMileage;
                @c_2(a = "geocode")
                private String geocode;
                @c_2(a = "longitude")
                private double longitude;
                @c_2(a = "latitude")
                private double latitude;
                /**
                 * An int, not an object, unlike the car's pricing rule.
                 */
                @c_2(a = "kuaituBikeValuationRule")
                private int kuaituBikeValuationRule;
                /**
                 * distance and price are untyped, so numbers arrive as Double and strings as
                 * String.
                 */
                @c_2(a = "distance")
                private Object distance;
                @c_2(a = "price")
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
        }
    }
}
