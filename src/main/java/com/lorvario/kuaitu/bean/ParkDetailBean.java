/*
 * Holds a list of cars as plain mutable beans: an envelope of status, message, debug and
 * attachment, whose AttachmentBean carries a remindStatus and a List of CarsBean, each of which
 * may link a ValuationRuleModelBean. The car and rule types implement Serializable, so one car
 * together with its rule can be written with Java object serialization without the enclosing
 * beans. Accessors neither validate nor copy, so the list and nested objects returned are the same
 * instances held inside. Unset fields read as 0, 0.0 or null.
 */
package com.lorvario.kuaitu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Same envelope shape as OrderDetailBean but no common supertype, so code handling both must deal
 * with each class separately.
 */
public class ParkDetailBean {

    private int status;
    private String message;
    /**
     * Object-typed like OrderDetailBean's debug; test with instanceof before casting.
     */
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

    /**
     * Not Serializable itself; only the car types below are, so serializing a whole AttachmentBean
     * throws NotSerializableException.
     */
    public static class AttachmentBean {

        /**
         * Defaults to 0 when unset; no code here ties it to the cars list.
         */
        private int remindStatus;
        /**
         * Null until setCars is called, not an empty list, so iterating getCars() on a fresh
         * instance throws NullPointerException.
         */
        private List<CarsBean> cars;

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * bean's cars.
         */
        public List<CarsBean> getCars() {
            return cars;
        }

        /**
         * Keeps the caller's list without copying; later changes the caller makes to it show up
         * here, and null is accepted.
         */
        public void setCars(List<CarsBean> cars) {
            this.cars = cars;
        }

        public int getRemindStatus() {
            return remindStatus;
        }

        public void setRemindStatus(int remindStatus) {
            this.remindStatus = remindStatus;
        }

        /**
         * Static nesting lets it serialize without an enclosing instance. With no serialVersionUID
         * declared, the runtime derives one from the class shape, so adding or removing a field
         * here makes previously serialized cars fail to read back with InvalidClassException.
         */
        public static class CarsBean implements Serializable{

            private String id;
            private String userId;
            private String picture;
            private String brand;
            private String model;
            private String licenseTag;
            /**
             * electric, mileage and gradeId are ints stored as given with no range check.
             */
            private int electric;
            private int mileage;
            /**
             * Coordinates default to 0.0, a valid point, so an unset position is indistinguishable
             * from one at 0,0.
             */
            private double longitude;
            private double latitude;
            private int gradeId;
            /**
             * Each car carries its own parkId; nothing here checks that all cars in the list share
             * one.
             */
            private String parkId;
            /**
             * Written as part of a serialized car, so its type must stay Serializable; if it were
             * not, writing a car whose rule is non-null would throw NotSerializableException.
             */
            private ValuationRuleModelBean valuationRuleModel;
            /**
             * String here, unlike the Object-typed parkName in OrderDetailBean's car type.
             */
            private String parkName;
            /**
             * abatement and companyByRisk are doubles, so decimal amounts are binary
             * approximations; round before display or comparison.
             */
            private double abatement;
            private double companyByRisk;
            /**
             * seat exists here but not in OrderDetailBean's CarModelBean; an int defaulting to 0
             * when unset.
             */
            private int seat;

            public int getSeat() {
                return seat;
            }

            public void setSeat(int seat) {
                this.seat = seat;
            }

            public double getCompanyByRisk() {
                return companyByRisk;
            }

            public void setCompanyByRisk(double companyByRisk) {
                this.companyByRisk = companyByRisk;
            }

            public double getAbatement() {
                return abatement;
            }

            public void setAbatement(double abatement) {
                this.abatement = abatement;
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

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            /**
             * Must implement Serializable because CarsBean holds it in a non-transient field; it
             * also declares no serialVersionUID, so changing its fields breaks reading earlier
             * serialized forms the same way.
             */
            public static class ValuationRuleModelBean implements Serializable{

                private String id;
                /**
                 * Prices are ints, so only whole values are held; fractions must be scaled or
                 * rounded before setting.
                 */
                private int weekDayPrice;
                private int weekNightPrice;
                private int weekendDayPrice;
                private int weekendNightPrice;
                private int dayTopPrice;
                private int businessWeekTopPrice;
                private int weekendTopPrice;
                private int fullWeekTopPrice;
                /**
                 * These four are ints, so each is capped at 2,147,483,647.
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
