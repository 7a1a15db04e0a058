/*
 * Gson binds a JSON reply to this tree of plain holders: a top-level status, message and debug
 * value, plus an attachment carrying two lists of order records. Each record in either list holds
 * scalar order data, an optional car object and an optional bike object. Each car object may in
 * turn hold a pricing object whose type comes from MyOrderListBean. No method computes anything:
 * every getter returns its stored field and every setter overwrites it, so after parsing, callers
 * walk from the attachment to a list, then to an element, then to its car or bike. The classes
 * share no state and need no call order, and any field whose key is missing from the JSON keeps
 * its Java default of null or zero.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parsed reply. Gson creates it through the implicit no-argument constructor and
 * writes the fields directly by reflection, so parsing never goes through the setters. The setters
 * only matter for code that builds or edits a bean by hand.
 */
public class MyRouteBean {

    /**
     * Bound from the key status. A JSON value of 1.0 binds as 1, but a value with a real fraction
     * such as 1.5 makes Gson throw and abort the whole parse. A missing key or JSON null leaves 0,
     * so 0 cannot be told apart from an absent status.
     */
    @SerializedName("status")
    private int status;
    /**
     * Null when the reply has no message key or sends null for it, so any caller that displays it
     * must check for null first.
     */
    @SerializedName("message")
    private String message;
    /**
     * Declared as Object so any JSON shape binds. With default Gson settings, a number arrives as
     * Double, text as String, true or false as Boolean, an object as a map and an array as a list,
     * and JSON null stays null.
     */
    @SerializedName("debug")
    private Object debug;
    /**
     * Null when the key is missing or null. Calling getAttachment().getCompleteOrderlList()
     * without a null check on this field then throws NullPointerException.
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

    /**
     * Returns the raw Object, so callers must test its runtime type with instanceof before
     * casting; casting a Double to Integer, for example, throws ClassCastException.
     */
    public Object getDebug() {
        return debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    /**
     * Returns the same instance Gson created, not a copy, so changes made through it are visible
     * to every other holder of this bean.
     */
    public AttachmentBean getAttachment() {
        return attachment;
    }

    /**
     * Stores the reference without any check; after passing null, getAttachment returns null until
     * a new value is set.
     */
    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Holds the two order lists. Their element types are separate classes, each with its own
     * nested car and bike types, so an element of one list cannot be added to the other even
     * though most field names match.
     */
    public static class AttachmentBean {
        /**
         * The annotation value is matched character for character against the JSON key, spelling
         * included. Renaming the Java field is harmless, but changing this string stops the list
         * from binding and leaves it null.
         */
        @SerializedName("completeOrderlList")
        private List<CompleteOrderlListBean> completeOrderlList;
        /**
         * For a List field Gson builds an ArrayList. An empty JSON array gives an empty list,
         * while a missing key or null gives null, so callers must handle both cases before
         * iterating.
         */
        @SerializedName("noCompleteOrderList")
        private List<NoCompleteOrderListBean> noCompleteOrderList;

        /**
         * Hands back the live list. Adding, removing or sorting through it changes the data held
         * by this bean.
         */
        public List<CompleteOrderlListBean> getCompleteOrderlList() {
            return completeOrderlList;
        }

        /**
         * Keeps the caller's list itself, so later changes the caller makes to that list also show
         * up here.
         */
        public void setCompleteOrderlList(List<CompleteOrderlListBean> completeOrderlList) {
            this.completeOrderlList = completeOrderlList;
        }

        public List<NoCompleteOrderListBean> getNoCompleteOrderList() {
            return noCompleteOrderList;
        }

        public void setNoCompleteOrderList(List<NoCompleteOrderListBean> noCompleteOrderList) {
            this.noCompleteOrderList = noCompleteOrderList;
        }

        /**
         * One record from noCompleteOrderList. It carries the same keys as CompleteOrderlListBean,
         * but realPrice is a String here and a double there, so code handling both lists must read
         * the price from each class on its own terms.
         */
        public static class NoCompleteOrderListBean {
            /**
             * Identity fields are Strings. Gson's String adapter also accepts a JSON number and
             * keeps its text, so 42 binds as "42" and 1.0 binds as "1.0".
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
             * int status for this record. It is bound independently of the top-level status and
             * follows the same rules: 0 when absent, and a parse error for a fractional value.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("onLocationName")
            private String onLocationName;
            /**
             * Coordinates are doubles, so a missing key yields 0.0, which looks the same as a real
             * zero value; a null check cannot detect absence here.
             */
            @SerializedName("onLatitude")
            private double onLatitude;
            @SerializedName("onLongitude")
            private double onLongitude;
            /**
             * Kept as text, so a quoted value and a bare JSON number both end up as a String.
             * Callers that need arithmetic must parse it themselves and handle null as well as
             * text that is not a number.
             */
            @SerializedName("realPrice")
            private String realPrice;
            @SerializedName("downLocationName")
            private String downLocationName;
            @SerializedName("downLatitude")
            private double downLatitude;
            @SerializedName("downLongitude")
            private double downLongitude;
            /**
             * Time fields are long, so JSON numbers above the int ceiling of 2,147,483,647 still
             * bind. For example, 1,700,000,000,000 fits in a long but would make an int field
             * throw during parsing.
             */
            @SerializedName("orderTime")
            private long orderTime;
            /**
             * A missing or null key leaves 0 rather than null, so code that formats this value
             * must decide on its own what 0 means.
             */
            @SerializedName("finishTime")
            private long finishTime;
            @SerializedName("startBillingTime")
            private long startBillingTime;
            /**
             * Same long rules as the other time fields. Nothing in this class checks that it is
             * later than startBillingTime; any ordering comes only from the JSON.
             */
            @SerializedName("endBillingTime")
            private long endBillingTime;
            /**
             * Whole-number field. A JSON value such as 2.5 aborts the entire fromJson call rather
             * than just skipping this field.
             */
            @SerializedName("numerical")
            private int numerical;
            /**
             * int like numerical. A string holding digits, such as "3", binds through Gson's
             * lenient number reading, whereas non-numeric text throws.
             */
            @SerializedName("carbonEmission")
            private int carbonEmission;
            /**
             * Null when the record has no carModel object. bikeModel is a separate field, so
             * either one, both or neither may be present, and callers must null-check each one.
             */
            @SerializedName("carModel")
            private CarModelBean carModel;

            /**
             * Plain int read straight from the JSON. Nothing in this class interprets it or ties
             * it to which of carModel and bikeModel is filled.
             */
            @SerializedName("businessType")
            private int businessType;

            /**
             * Declared ahead of the other accessors, but Gson ignores method order; only the
             * annotated field matters for binding.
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

            /**
             * Returns the record's own status, not the reply-level one on MyRouteBean.
             */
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
             * Returns whatever text was stored, including null. This is the only order class where
             * the price is a String.
             */
            public String getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(String realPrice) {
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

            /**
             * May return null; see the field for how carModel and bikeModel can each be missing.
             */
            public CarModelBean getCarModel() {
                return carModel;
            }

            public void setCarModel(CarModelBean carModel) {
                this.carModel = carModel;
            }

            /**
             * Declared after the accessors. Gson binds by annotation name regardless of where a
             * field sits in the class, so moving it changes nothing.
             */
            @SerializedName("bikeModel")
            private BikeModelBean bikeModel;

            /**
             * Null when the JSON record has no bikeModel object or sends null for it.
             */
            public BikeModelBean getBikeModel() {
                return bikeModel;
            }

            public void setBikeModel(BikeModelBean bikeModel) {
                this.bikeModel = bikeModel;
            }

            /**
             * Car details nested in NoCompleteOrderListBean. It is a distinct type from the
             * CarModelBean inside CompleteOrderlListBean, so an instance of one cannot be passed
             * where the other is expected.
             */
            public static class CarModelBean {
                @SerializedName("id")
                private String id;
                @SerializedName("userId")
                private String userId;
                /**
                 * Stored exactly as received. Nothing here checks its format or loads anything
                 * from it.
                 */
                @SerializedName("picture")
                private String picture;
                @SerializedName("brand")
                private String brand;
                @SerializedName("model")
                private String model;
                @SerializedName("licenseTag")
                private String licenseTag;
                /**
                 * Whole number only; a JSON value like 85.5 makes the parse throw, while 85.0
                 * binds as 85.
                 */
                @SerializedName("electric")
                private int electric;
                /**
                 * int, so a value past 2,147,483,647 throws during parsing instead of wrapping
                 * around.
                 */
                @SerializedName("mileage")
                private int mileage;
                /**
                 * Doubles default to 0.0 when the key is absent, the same as a real zero value.
                 */
                @SerializedName("longitude")
                private double longitude;
                @SerializedName("latitude")
                private double latitude;
                /**
                 * int code kept as sent; this class defines no meaning for its values.
                 */
                @SerializedName("gradeId")
                private int gradeId;
                @SerializedName("parkId")
                private String parkId;
                /**
                 * Object, so the runtime type depends on the JSON: String for text, Double for a
                 * number under default Gson, and null when absent or null.
                 */
                @SerializedName("parkName")
                private Object parkName;
                @SerializedName("abatement")
                private String abatement;
                @SerializedName("companyByRisk")
                private String companyByRisk;
                /**
                 * Its type is the pricing class nested in MyOrderListBean, so this key is bound
                 * using that class's field mappings. Edits to the ValuationRuleModelBean declared
                 * further down in this class do not change how this key is read.
                 */
                @SerializedName("valuationRuleModel")
                private MyOrderListBean.AttachmentBean.OrderModelsBean.CarModelBean.ValuationRuleModelBean valuationRuleModel;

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
                 * Callers receive the MyOrderListBean-based type, not the ValuationRuleModelBean
                 * nested in this class.
                 */
                public MyOrderListBean.AttachmentBean.OrderModelsBean.CarModelBean.ValuationRuleModelBean getValuationRuleModel() {
                    return valuationRuleModel;
                }

                public void setValuationRuleModel(MyOrderListBean.AttachmentBean.OrderModelsBean.CarModelBean.ValuationRuleModelBean valuationRuleModel) {
                    this.valuationRuleModel = valuationRuleModel;
                }

                /**
                 * Test the type with instanceof before casting, since it varies with the JSON
                 * value.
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
                 * Pricing holder whose values are all int apart from id. Each numeric value must
                 * be a JSON whole number within int range, or Gson throws while parsing.
                 */
                public static class ValuationRuleModelBean {
                    /**
                     * Amounts are int, so a price with a fraction such as 9.5 cannot bind here,
                     * while 9.0 binds as 9.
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
                     * The four ceiling fields below follow the same int rules as the prices above.
                     * This class only stores them and applies none of them.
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
                     * The int ceiling is 2,147,483,647. A span of 24 hours counted in milliseconds
                     * is 86,400,000, which fits with room to spare, but any value past the ceiling
                     * makes parsing throw.
                     */
                    @SerializedName("fullDayMiliSecond")
                    private int fullDayMiliSecond;
                    @SerializedName("morningMiliSecond")
                    private int morningMiliSecond;
                    @SerializedName("fridayMiliSecond")
                    private int fridayMiliSecond;
                    @SerializedName("nightMiliSecond")
                    private int nightMiliSecond;
                    /**
                     * Declared after the numbers but bound by key name, so its position has no
                     * effect.
                     */
                    @SerializedName("id")
                    private String id;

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
             * Bike details nested in NoCompleteOrderListBean. It has the same field set as the
             * BikeModelBean in CompleteOrderlListBean but is a separate type.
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
                 * Whole-number code stored unchanged; this class defines no constants for its
                 * values.
                 */
                @SerializedName("bikeType")
                private int bikeType;
                @SerializedName("licenseTag")
                private String licenseTag;
                /**
                 * This and the next two fields are separate int values, each 0 when missing, so a
                 * sent 0 and an absent key look the same.
                 */
                @SerializedName("useStatus")
                private int useStatus;
                @SerializedName("lockStatus")
                private int lockStatus;
                @SerializedName("bikeStatus")
                private int bikeStatus;
                /**
                 * int; a fractional JSON value such as 55.5 aborts parsing.
                 */
                @SerializedName("battery")
                private int battery;
                @SerializedName("totalMileage")
                private int totalMileage;
                /**
                 * Opaque text; nothing here parses or checks it.
                 */
                @SerializedName("geocode")
                private String geocode;
                @SerializedName("longitude")
                private double longitude;
                @SerializedName("latitude")
                private double latitude;
                /**
                 * A single int, unlike the car's pricing, which binds a whole nested object.
                 */
                @SerializedName("kuaituBikeValuationRule")
                private int kuaituBikeValuationRule;
                /**
                 * Object accepts a number, text or null. Under default Gson a number comes back as
                 * Double, so casting it to Integer throws.
                 */
                @SerializedName("distance")
                private Object distance;
                /**
                 * Same Object rules as distance; read it with an instanceof check before casting.
                 */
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

                /**
                 * Returns the raw value with whatever runtime type Gson chose.
                 */
                public Object getDistance() {
                    return distance;
                }

                public void setDistance(Object distance) {
                    this.distance = distance;
                }

                public Object getPrice() {
                    return price;
                }

                /**
                 * Accepts any object without checking, so a value set here can have a type Gson
                 * would never produce, such as Integer.
                 */
                public void setPrice(Object price) {
                    this.price = price;
                }
            }
        }

        /**
         * One record from completeOrderlList. Its keys match NoCompleteOrderListBean, but
         * realPrice is a double here, and its car and bike types are its own nested classes.
         */
        public static class CompleteOrderlListBean {
            @SerializedName("id")
            private String id;
            @SerializedName("userId")
            private String userId;
            @SerializedName("carId")
            private String carId;
            @SerializedName("orderNum")
            private String orderNum;
            @SerializedName("status")
            private int status;
            @SerializedName("onLocationName")
            private String onLocationName;
            @SerializedName("onLatitude")
            private double onLatitude;
            @SerializedName("onLongitude")
            private double onLongitude;
            /**
             * A double binds from a JSON number and, through Gson's lenient number reading, from
             * quoted numeric text too; quoted non-numeric text throws. A missing key gives 0.0,
             * the same as a real zero price.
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
             * long, so values beyond 2,147,483,647 bind, such as 1,700,000,000,000.
             */
            @SerializedName("orderTime")
            private long orderTime;
            @SerializedName("finishTime")
            private long finishTime;
            @SerializedName("startBillingTime")
            private long startBillingTime;
            @SerializedName("endBillingTime")
            private long endBillingTime;
            @SerializedName("numerical")
            private int numerical;
            @SerializedName("carbonEmission")
            private int carbonEmission;
            /**
             * Null when absent, independently of bikeModel; either, both or neither may be filled.
             */
            @SerializedName("carModel")
            private CarModelBean carModel;
            /**
             * Declared next to carModel but, as in the other order class, not linked to it by any
             * code here.
             */
            @SerializedName("businessType")
            private int businessType;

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

            /**
             * Returns a primitive, so no null check is needed, but 0.0 may mean the key was
             * absent.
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

            public CarModelBean getCarModel() {
                return carModel;
            }

            public void setCarModel(CarModelBean carModel) {
                this.carModel = carModel;
            }

            /**
             * Placement after the accessors has no effect on binding, which goes by key name.
             */
            @SerializedName("bikeModel")
            private BikeModelBean bikeModel;

            public BikeModelBean getBikeModel() {
                return bikeModel;
            }

            public void setBikeModel(BikeModelBean bikeModel) {
                this.bikeModel = bikeModel;
            }

            /**
             * Car details for a completeOrderlList record; same fields as the other CarModelBean
             * but a separate, non-interchangeable type.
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
                @SerializedName("electric")
                private int electric;
                @SerializedName("mileage")
                private int mileage;
                @SerializedName("longitude")
                private double longitude;
                @SerializedName("latitude")
                private double latitude;
                @SerializedName("gradeId")
                private int gradeId;
                @SerializedName("parkId")
                private String parkId;
                /**
                 * Same Object binding as the other parkName: String, Double under default Gson, or
                 * null.
                 */
                @SerializedName("parkName")
                private Object parkName;
                @SerializedName("abatement")
                private String abatement;
                @SerializedName("companyByRisk")
                private String companyByRisk;
                /**
                 * Bound through MyOrderListBean's nested pricing class, just like the car type in
                 * the other list, so both car types share one pricing type even though the car
                 * types differ.
                 */
                @SerializedName("valuationRuleModel")
                private MyOrderListBean.AttachmentBean.OrderModelsBean.CarModelBean.ValuationRuleModelBean valuationRuleModel;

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
                 * The return type is MyOrderListBean's class, so callers import that type, not the
                 * one nested below.
                 */
                public MyOrderListBean.AttachmentBean.OrderModelsBean.CarModelBean.ValuationRuleModelBean getValuationRuleModel() {
                    return valuationRuleModel;
                }

                public void setValuationRuleModel(MyOrderListBean.AttachmentBean.OrderModelsBean.CarModelBean.ValuationRuleModelBean valuationRuleModel) {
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
                 * Pricing holder with int amounts and int spans. It is not the type of
                 * valuationRuleModel above, so a value of that field cannot be assigned to a
                 * variable of this class.
                 */
                public static class ValuationRuleModelBean {
                    @SerializedName("weekDayPrice")
                    private int weekDayPrice;
                    @SerializedName("weekNightPrice")
                    private int weekNightPrice;
                    @SerializedName("weekendDayPrice")
                    private int weekendDayPrice;
                    @SerializedName("weekendNightPrice")
                    private int weekendNightPrice;
                    @SerializedName("dayTopPrice")
                    private int dayTopPrice;
                    @SerializedName("businessWeekTopPrice")
                    private int businessWeekTopPrice;
                    @SerializedName("weekendTopPrice")
                    private int weekendTopPrice;
                    @SerializedName("fullWeekTopPrice")
                    private int fullWeekTopPrice;
                    /**
                     * An int, so any JSON value over 2,147,483,647 throws during parsing;
                     * 86,400,000 fits.
                     */
                    @SerializedName("fullDayMiliSecond")
                    private int fullDayMiliSecond;
                    @SerializedName("morningMiliSecond")
                    private int morningMiliSecond;
                    @SerializedName("fridayMiliSecond")
                    private int fridayMiliSecond;
                    @SerializedName("nightMiliSecond")
                    private int nightMiliSecond;
                    @SerializedName("id")
                    private String id;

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
             * Bike details for a completeOrderlList record; same field set as the other
             * BikeModelBean but a separate type.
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
                @SerializedName("bikeType")
                private int bikeType;
                @SerializedName("licenseTag")
                private String licenseTag;
                @SerializedName("useStatus")
                private int useStatus;
                @SerializedName("lockStatus")
                private int lockStatus;
                /**
                 * 0 when the key is missing or null, like every int field in these classes.
                 */
                @SerializedName("bikeStatus")
                private int bikeStatus;
                @SerializedName("battery")
                private int battery;
                @SerializedName("totalMileage")
                private int totalMileage;
                @SerializedName("geocode")
                private String geocode;
                @SerializedName("longitude")
                private double longitude;
                @SerializedName("latitude")
                private double latitude;
                @SerializedName("kuaituBikeValuationRule")
                private int kuaituBikeValuationRule;
                /**
                 * Object; a number arrives as Double under default Gson, text as String, and
                 * absence as null.
                 */
                @SerializedName("distance")
                private Object distance;
                /**
                 * Same Object rules as distance: check the runtime type before use.
                 */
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

                /**
                 * Returns the stored value as is; no conversion to a number takes place here.
                 */
                public Object getDistance() {
                    return distance;
                }

                public void setDistance(Object distance) {
                    this.distance = distance;
                }

                /**
                 * Callers must check for null and for the runtime type; under default Gson a JSON
                 * number here is a Double.
                 */
                public Object getPrice() {
                    return price;
                }

                /**
                 * Stores any object unchecked, including types Gson itself would never produce for
                 * this field.
                 */
                public void setPrice(Object price) {
                    this.price = price;
                }
            }
        }
    }
}
