/*
 * Holds a nested response as plain mutable beans: an outer envelope with a numeric status, a
 * message, an untyped debug value and an attachment; the attachment carries order flags and an
 * order model; the order model carries trip details plus a car model and a bike model. Every
 * method only stores or returns one field, so there is no validation, conversion or cross-field
 * rule anywhere. Callers read data top-down through getters, and since every reference field
 * starts as null, each hop must be null-checked before going deeper.
 */
package com.lorvario.kuaitu.bean;

/**
 * Top-level envelope; it has only the implicit public no-argument constructor, so a new instance
 * has status 0 and null message, debug and attachment until the setters run.
 */
public class UnFinishOrderBean {

    /**
     * status : 0
     * message : 获取未完成订单成功
     * debug : null
     */

    private int status;
    /**
     * Returned exactly as stored, so a message that was never set comes back as null rather than
     * as empty text.
     */
    private String message;
    /**
     * Declared as Object, so it can hold any value; a caller must test with instanceof and cast
     * before using anything beyond Object's own methods.
     */
    private Object debug;
    /**
     * The only link from the envelope to the order data; while it is null, nothing below it is
     * reachable.
     */
    private AttachmentBean attachment;

    /**
     * This envelope status is its own field; setting it does not touch AttachmentBean.status or
     * OrderModelBean.status, which carry separate values of the same name.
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

    /**
     * Hands back the stored reference itself, so a caller that mutates a mutable debug object
     * changes what later calls to this getter see.
     */
    public Object getDebug() {
        return debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    /**
     * May return null; a chain such as getAttachment().getOrderModel().getCarModel() throws
     * NullPointerException at the first null level, so check each result.
     */
    public AttachmentBean getAttachment() {
        return attachment;
    }

    /**
     * Stores the reference given, not a copy, so later changes to that AttachmentBean through any
     * other reference show up here too.
     */
    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Static nested class, so it can be created without an envelope instance, as new
     * UnFinishOrderBean.AttachmentBean().
     */
    public static class AttachmentBean {
        /**
         * status : 2
         * isUnfinished : 1
         */
        private int isRedPackage;
        /**
         * Kept apart from OrderModelBean.id and OrderModelBean.orderNum; nothing in these classes
         * keeps them equal, so a caller must choose which one to use.
         */
        private String orderId;
        /**
         * Separate from both the envelope status and the order model status; an int with no named
         * constants here, so any int value is accepted.
         */
        private int status;
        /**
         * An int flag rather than a boolean, so values other than 0 and 1 can be stored and
         * callers must decide how to treat them.
         */
        private int isUnfinished;
        /**
         * Duplicated by OrderModelBean.businessType; the two are independent fields and can
         * disagree if set separately.
         */
        private int businessType;
        /**
         * Null until set; holds the order details and, through them, the car and bike models.
         */
        private OrderModelBean orderModel;

        /**
         * Returns 0 when the field was never set, because an unset int field defaults to 0; a
         * caller cannot tell "never set" from an explicit 0.
         */
        public int getIsRedPackage() {
            return isRedPackage;
        }

        public void setIsRedPackage(int isRedPackage) {
            this.isRedPackage = isRedPackage;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Like the other int flags, reads as 0 both when set to 0 and when never set.
         */
        public int getIsUnfinished() {
            return isUnfinished;
        }

        public void setIsUnfinished(int isUnfinished) {
            this.isUnfinished = isUnfinished;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * Returns null when no order model was stored, so callers should check before reading trip
         * or vehicle details.
         */
        public OrderModelBean getOrderModel() {
            return orderModel;
        }

        public void setOrderModel(OrderModelBean orderModel) {
            this.orderModel = orderModel;
        }

        /**
         * Static nested class holding one order's trip data; both vehicle models hang off it and
         * either, both or neither may be set.
         */
        public static class OrderModelBean {
            /**
             * status : 2
             * realPrice : 0
             * downLocationName :
             * downLatitude : 0
             * downLongitude : 0
             * finishTime : 0
             * startBillingTime : 0
             * businessType : 1
             */

            private String id;
            /**
             * A plain String with no format check; null by default.
             */
            private String userId;
            private String carId;
            /**
             * Independent of id; this class does not derive one from the other.
             */
            private String orderNum;
            /**
             * The third field named status in this hierarchy; each is read and written only
             * through its own class's accessors.
             */
            private int status;
            /**
             * Paired with onLatitude and onLongitude by name only; nothing enforces that the name
             * and coordinates describe the same place.
             */
            private String onLocationName;
            /**
             * Stored as double with no range check, so values outside -90..90 are kept as given;
             * an unset coordinate reads 0.0, which is also a valid point.
             */
            private double onLatitude;
            private double onLongitude;
            /**
             * A binary double, so decimal amounts may not be exact: 0.1 + 0.2 gives
             * 0.30000000000000004; format or round before showing or comparing amounts.
             */
            private double realPrice;
            private String downLocationName;
            private double downLatitude;
            private double downLongitude;
            /**
             * Declared long, so values above Integer.MAX_VALUE (2147483647) fit; passing one into
             * an int variable would need a cast and would truncate.
             */
            private long orderTime;
            private long finishTime;
            private long startBillingTime;
            private int businessType;
            /**
             * Both vehicle references sit side by side; no code here ties which one is filled to
             * businessType, so callers must null-check whichever they read.
             */
            private CarModelBean carModel;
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

            /**
             * Returns the raw double; an unset price reads 0.0, the same as an explicit zero.
             */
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

            /**
             * Returns 0L when never set, since long fields default to zero.
             */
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
             * Null when no car model was stored.
             */
            public CarModelBean getCarModel() {
                return carModel;
            }

            public void setCarModel(CarModelBean carModel) {
                this.carModel = carModel;
            }

            /**
             * Null when no bike model was stored; independent of getCarModel, so both may return
             * non-null objects at once.
             */
            public BikeModelBean getBikeModel() {
                return bikeModel;
            }

            public void setBikeModel(BikeModelBean bikeModel) {
                this.bikeModel = bikeModel;
            }

            /**
             * Static nested class with vehicle details, reached through
             * OrderModelBean.getCarModel().
             */
            public static class CarModelBean {
                /**
                 * brand : 大众
                 * model : 帕萨特
                 * gradeId : 1
                 * electric : 80
                 * mileage : 127
                 * abatement : 0
                 * companyByRisk : 0.1
                 * kuaituBikeValuationRule : 1
                 */

                private String id;
                private String userId;
                /**
                 * Held as an opaque String; nothing here loads or checks it.
                 */
                private String picture;
                private String brand;
                private String model;
                private String licenseTag;
                /**
                 * An int with no range check; any value, including negatives, is stored as given.
                 */
                private int gradeId;
                /**
                 * An int with no clamping, so a setter call with 150 or -5 is stored unchanged.
                 */
                private int electric;
                /**
                 * An int, so its largest value is 2147483647; BikeModelBean keeps a separate
                 * totalMileage field.
                 */
                private int mileage;
                /**
                 * Longitude is declared before latitude here, while OrderModelBean lists latitude
                 * first; both are plain doubles, so swapping them in a setter call compiles and
                 * goes unnoticed.
                 */
                private double longitude;
                private double latitude;
                /**
                 * Paired with parkName by name only; updating one does not update the other.
                 */
                private String parkId;
                private String parkName;
                /**
                 * A double with no bounds check; stored and returned unchanged.
                 */
                private double abatement;
                /**
                 * A double, so a value like 0.1 is held as the nearest binary fraction rather than
                 * exactly one tenth.
                 */
                private double companyByRisk;
                private int kuaituBikeValuationRule;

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

                public int setKuaituCarValuationRule() {
                    return kuaituBikeValuationRule;
                }

                public void setKuaituCarValuationRule(int kuaituBikeValuationRule) {
                    this.kuaituBikeValuationRule = kuaituBikeValuationRule;
                }

                public String getParkName() {
                    return parkName;
                }

                public void setParkName(String parkName) {
                    this.parkName = parkName;
                }

                public double getAbatement() {
                    return abatement;
                }

                public void setAbatement(double abatement) {
                    this.abatement = abatement;
                }

                public double getCompanyByRisk() {
                    return companyByRisk;
                }

                public void setCompanyByRisk(double companyByRisk) {
                    this.companyByRisk = companyByRisk;
                }


                /**
                 * Static nested class inside CarModelBean; from outside it is written
                 * UnFinishOrderBean.AttachmentBean.OrderModelBean.CarModelBean.ValuationRuleModelBean.
                 */
                public static class ValuationRuleModelBean {
                    /**
                     * id :
                     * weekDayPrice : 0
                     * weekNightPrice : 0
                     * weekendDayPrice : 0
                     * weekendNightPrice : 0
                     * dayTopPrice : 0
                     * businessWeekTopPrice : 0
                     * weekendTopPrice : 0
                     * fullWeekTopPrice : 0
                     * fullDayMiliSecond : 0
                     * morningMiliSecond : 0
                     * nightMiliSecond : 0
                     * fridayMiliSecond : 0
                     */

                    private String id;
                    /**
                     * Price fields in this class are ints, so a fractional value such as 12.5
                     * cannot be stored; a double passed in needs a cast, and the cast drops the
                     * fraction.
                     */
                    private int weekDayPrice;
                    private int weekNightPrice;
                    private int weekendDayPrice;
                    private int weekendNightPrice;
                    /**
                     * Stored like the other prices; this class does not compare it with the
                     * per-period prices, so a top price lower than those prices is accepted.
                     */
                    private int dayTopPrice;
                    private int businessWeekTopPrice;
                    private int weekendTopPrice;
                    private int fullWeekTopPrice;
                    /**
                     * An int caps at 2147483647, about 24.8 days if read as milliseconds; a larger
                     * long needs a cast that wraps to a wrong, possibly negative, value.
                     */
                    private int fullDayMiliSecond;
                    private int morningMiliSecond;
                    private int nightMiliSecond;
                    private int fridayMiliSecond;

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

                    /**
                     * Returns the raw int; 0 both when never set and when set to zero.
                     */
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

                    public int getNightMiliSecond() {
                        return nightMiliSecond;
                    }

                    public void setNightMiliSecond(int nightMiliSecond) {
                        this.nightMiliSecond = nightMiliSecond;
                    }

                    public int getFridayMiliSecond() {
                        return fridayMiliSecond;
                    }

                    public void setFridayMiliSecond(int fridayMiliSecond) {
                        this.fridayMiliSecond = fridayMiliSecond;
                    }
                }
            }

            /**
             * Static nested class with bike details, reached through
             * OrderModelBean.getBikeModel(); all of its reference fields start as null.
             */
            public static class BikeModelBean {
                /**
                 * id :
                 * bikeId :
                 * picture :
                 * brand :
                 * model :
                 * bikeType : 0
                 * lockType : 0
                 * licenseTag :
                 * useStatus : 0
                 * lockStatus : 0
                 * bikeStatus : 0
                 * battery : 0
                 * totalMileage : 0
                 * geocode :
                 * longitude : 0
                 * latitude : 0
                 * kuaituBikeValuationRule : 0
                 * distance :
                 * price :
                 */

                private String id;
                /**
                 * Separate from id; nothing here keeps the two in step.
                 */
                private String bikeId;
                private String picture;
                private String brand;
                private String model;
                /**
                 * bikeType and lockType are bare int codes with no constants defined here, so any
                 * int is accepted.
                 */
                private int bikeType;
                private int lockType;
                private String licenseTag;
                /**
                 * useStatus, lockStatus and bikeStatus are three independent ints; changing one
                 * leaves the others as they were.
                 */
                private int useStatus;
                private int lockStatus;
                private int bikeStatus;
                /**
                 * An int with no range check; out-of-range values are stored as given.
                 */
                private int battery;
                /**
                 * An int like CarModelBean.mileage, but a separate field with a different name.
                 */
                private int totalMileage;
                /**
                 * Held as a String and never parsed or checked in this class.
                 */
                private String geocode;
                /**
                 * A double with no range check; unset reads 0.0.
                 */
                private double longitude;
                private double latitude;
                /**
                 * An int that is only stored and returned here; no rule object is looked up from
                 * it.
                 */
                private int kuaituBikeValuationRule;
                /**
                 * A String rather than a number, so arithmetic needs parsing; Double.parseDouble
                 * throws NumberFormatException on non-numeric text and NullPointerException on
                 * null.
                 */
                private String distance;
                /**
                 * Also a String, unlike the double realPrice in OrderModelBean, so the two cannot
                 * be compared without parsing this one first.
                 */
                private String price;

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

                public int getLockType() {
                    return lockType;
                }

                public void setLockType(int lockType) {
                    this.lockType = lockType;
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

                /**
                 * Returns the raw String, possibly null when never set.
                 */
                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                /**
                 * Returns the stored text as is; callers that need a number must parse and handle
                 * failure.
                 */
                public String getPrice() {
                    return price;
                }

                /**
                 * Accepts any String, including null, with no format check.
                 */
                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
