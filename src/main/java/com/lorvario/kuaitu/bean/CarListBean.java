/*
 * Models a response whose attachment lists parks, each park listing car models with their own
 * position, details and a two-price valuation rule. Data nests through CarListBean,
 * AttachmentBean, ParksBean, CarModelListBean and then ValuationRuleModelBean, and every level is
 * a plain holder with one getter and one setter per field. The top level repeats BaseBean's
 * status, message and debug fields rather than extending it. No level validates or copies
 * anything, so each reference, including every list, stays null until its setter runs and then
 * points at whatever object was passed in.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class CarListBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Null until set; reading a car's prices means walking getAttachment().getParks(), each park's
     * getCarModelList() and then getValuationRuleModel(), and any of those steps can return null.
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

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    public static class AttachmentBean {

        /**
         * Parks stay in the order of the list given; setParks keeps that list itself, not a copy.
         */
        private List<ParksBean> parks;

        public List<ParksBean> getParks() {
            return parks;
        }

        public void setParks(List<ParksBean> parks) {
            this.parks = parks;
        }

        public static class ParksBean {

            private String locationName;
            private String areaName;
            /**
             * An int, so any fractional distance must be rounded before it is set; the unit is not
             * fixed by this class, and an unset distance reads 0.
             */
            private int distance;
            /**
             * Per-park list of cars; the setter accepts both an empty list and null, so callers
             * must handle both.
             */
            private List<CarModelListBean> carModelList;

            public String getLocationName() {
                return locationName;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public List<CarModelListBean> getCarModelList() {
                return carModelList;
            }

            public void setCarModelList(List<CarModelListBean> carModelList) {
                this.carModelList = carModelList;
            }

            public static class CarModelListBean {

                private String id;
                /**
                 * Each car keeps its own parkId and parkName as strings, separate from the
                 * enclosing park's fields, so nothing here keeps the two in agreement.
                 */
                private String parkId;
                /**
                 * Held as a plain String; this class neither checks nor loads it.
                 */
                private String picture;
                /**
                 * Each car has its own position, which is stored independently of the park it is
                 * listed under; unset values read 0.0.
                 */
                private double latitude;
                private double longitude;
                private String brand;
                private int seat;
                private String model;
                private String parkName;
                private String licenseTag;
                /**
                 * A whole-number int, so values beyond Integer.MAX_VALUE cannot be stored here.
                 */
                private int mileage;
                /**
                 * These two are doubles while the valuation prices below are ints, so mixing them
                 * in one sum promotes the int to double; for example weekDayPrice 30 plus
                 * abatement 5.5 gives 35.5.
                 */
                private double companyByRisk;
                private double abatement;
                /**
                 * Null until set, so price lookups must check it before calling its getters.
                 */
                private ValuationRuleModelBean valuationRuleModel;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getParkId() {
                    return parkId;
                }

                public void setParkId(String parkId) {
                    this.parkId = parkId;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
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

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public int getSeat() {
                    return seat;
                }

                public void setSeat(int seat) {
                    this.seat = seat;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getParkName() {
                    return parkName;
                }

                public void setParkName(String parkName) {
                    this.parkName = parkName;
                }

                public String getLicenseTag() {
                    return licenseTag;
                }

                public void setLicenseTag(String licenseTag) {
                    this.licenseTag = licenseTag;
                }

                public int getMileage() {
                    return mileage;
                }

                public void setMileage(int mileage) {
                    this.mileage = mileage;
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

                public ValuationRuleModelBean getValuationRuleModel() {
                    return valuationRuleModel;
                }

                public void setValuationRuleModel(ValuationRuleModelBean valuationRuleModel) {
                    this.valuationRuleModel = valuationRuleModel;
                }

                public static class ValuationRuleModelBean {

                    /**
                     * Two int prices with no unit fixed here; an unset rule reads 0 for both,
                     * which cannot be told apart from a real zero price.
                     */
                    private int weekDayPrice;
                    private int weekNightPrice;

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
                }
            }
        }
    }
}
