/*
 * Holds an envelope of status, message, debug and attachment as a tree of plain mutable beans. Its
 * AttachmentBean carries ids, location names, a price, three long times, a status, carbon values,
 * a CarModelBean and a BikeModelBean, and under the car a ValuationRuleModelBean. Every nested
 * type is static, so each level can be built on its own and then linked in with its parent's
 * setter. No accessor validates, converts or copies: each getter returns the field as last set,
 * and unset fields read as 0, 0.0 or null. Navigation goes top down, checking each reference for
 * null, since no level guarantees its children exist.
 */
package com.lorvario.kuaitu.bean;

/**
 * Top level of the tree; its four fields are independent, so a nonzero status with a null
 * attachment, or the reverse, is representable.
 */
public class OrderDetailBean {

    /**
     * Separate from AttachmentBean.status, so setting one never changes the other; an unset value
     * reads as 0, so 0 cannot be told apart from a status that was never set.
     */
    private int status;
    private String message;
    /**
     * Typed as Object, so any value can be stored; a caller must test it with instanceof before
     * casting, or a wrong guess throws ClassCastException.
     */
    private Object debug;
    /**
     * Null until setAttachment is called, so a chain such as getAttachment().getCarModel() throws
     * NullPointerException on a fresh instance.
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

    /**
     * Returns the live nested object, not a copy, so setters called on the result change this
     * bean's state.
     */
    public AttachmentBean getAttachment() {
        return attachment;
    }

    /**
     * Keeps the passed reference, so the caller and this bean then share one AttachmentBean; null
     * is accepted.
     */
    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Being static, it holds no link to an enclosing OrderDetailBean and can be created as new
     * OrderDetailBean.AttachmentBean() before any outer object exists.
     */
    public static class AttachmentBean {

        private String id;
        private String userId;
        /**
         * carId is a String on this attachment while the car object carries its own id; nothing
         * here keeps the two equal.
         */
        private String carId;
        private String orderNum;
        private String onLocationName;
        /**
         * A double, so decimal amounts are approximated in binary: 0.1 + 0.2 evaluates to
         * 0.30000000000000004, so round before showing or comparing totals.
         */
        private double realPrice;
        private String downLocationName;
        /**
         * The three times are long, so values past 2,147,483,647 fit; they are stored as given,
         * with no check of their order against each other.
         */
        private long orderTime;
        private long finishTime;
        private long startBillingTime;
        /**
         * Read through the attachment's own getStatus(); the outer bean's getStatus() returns the
         * other field.
         */
        private int status;
        /**
         * Both carModel and bikeModel may be set, or neither; nothing here enforces one, so a
         * reader must null-check each before use.
         */
        private CarModelBean carModel;
        private BikeModelBean bikeModel;
        /**
         * Both carbon values default to 0.0, which is indistinguishable from an explicitly stored
         * zero.
         */
        private double carbonEmissionCar;
        private double carbonEmissionBike;

        public void setCarbonEmissionBike(double carbonEmissionBike) {
            this.carbonEmissionBike = carbonEmissionBike;
        }

        public double getCarbonEmissionBike() {
            return carbonEmissionBike;
        }

        public void setCarbonEmissionCar(double carbonEmissionCar) {
            this.carbonEmissionCar = carbonEmissionCar;
        }

        public double getCarbonEmissionCar() {
            return carbonEmissionCar;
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
         * Static nested type with its own id, separate from AttachmentBean's id and carId; setting
         * one id never updates another.
         */
        public static class BikeModelBean {

            private String id;
            /**
             * id and bikeId are separate Strings; no code here keeps either in step with
             * AttachmentBean.carId.
             */
            private String bikeId;
            private String picture;
            private String brand;
            private String model;
            /**
             * These int codes are stored with no range check, so any int, including negatives,
             * round-trips through the setters unchanged.
             */
            private int bikeType;
            private String licenseTag;
            private int useStatus;
            private int lockStatus;
            private int bikeStatus;
            private int battery;
            /**
             * totalMileage is an int here while CarModelBean names its counterpart mileage, so
             * code reading both must use the two different getter names.
             */
            private int totalMileage;
            private String geocode;
            /**
             * Both coordinates default to 0.0, a valid point, so an unset position cannot be told
             * from one at 0,0.
             */
            private double longitude;
            private double latitude;
            /**
             * A single int here, whereas CarModelBean links a whole ValuationRuleModelBean object
             * instead.
             */
            private int kuaituBikeValuationRule;
            /**
             * distance and price are Strings, so any arithmetic on them needs a parse first, and a
             * null or non-numeric value fails at that parse.
             */
            private String distance;
            private String price;
            /**
             * Declared last but accessed first; like the other int codes it returns 0 when never
             * set.
             */
            private int lockType;

            public int getLockType() {
                return lockType;
            }

            public void setLockType(int lockType) {
                this.lockType = lockType;
            }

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

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Same field names as ParkDetailBean.AttachmentBean.CarsBean but an unrelated class: it
         * lacks seat, types parkName as Object and is not Serializable, so values move between the
         * two only by copying field by field.
         */
        public static class CarModelBean {

            private String id;
            private String userId;
            /**
             * picture is kept as a String with no format check.
             */
            private String picture;
            private String brand;
            private String model;
            private String licenseTag;
            private int electric;
            private int mileage;
            /**
             * Same 0.0 defaults as the bike's coordinates; the car and bike objects keep separate
             * positions even when both are set.
             */
            private double longitude;
            private double latitude;
            /**
             * gradeId reads as 0 when unset while parkId reads as null, so the two need different
             * absence checks.
             */
            private int gradeId;
            private String parkId;
            /**
             * Null unless set, so reads through getValuationRuleModel() need a null check first.
             */
            private ValuationRuleModelBean valuationRuleModel;
            /**
             * Object here, unlike the String parkName in ParkDetailBean's car type, so code shared
             * between them must test and cast it.
             */
            private Object parkName;
            /**
             * abatement and companyByRisk are doubles, carrying the same binary rounding as
             * realPrice.
             */
            private double abatement;
            private double companyByRisk;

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
             * Shares its simple name with ParkDetailBean's nested ValuationRuleModelBean but is a
             * distinct type; an instance of one cannot be assigned to a field of the other.
             */
            public static class ValuationRuleModelBean {

                private String id;
                /**
                 * All eight price fields are int, so only whole numbers are held; a fractional
                 * value must be rounded or scaled before setting.
                 */
                private int weekDayPrice;
                private int weekNightPrice;
                private int weekendDayPrice;
                private int weekendNightPrice;
                /**
                 * The four Top fields are independent ints; nothing checks them against the four
                 * other price fields.
                 */
                private int dayTopPrice;
                private int businessWeekTopPrice;
                private int weekendTopPrice;
                private int fullWeekTopPrice;
                /**
                 * These four are int rather than long, capping each at 2,147,483,647, below the
                 * range the long time fields in AttachmentBean allow.
                 */
                private int morningMiliSecond;
                private int nightMiliSecond;
                private int fullDayMiliSecond;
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
    }
}
