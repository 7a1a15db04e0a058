/*
 * Holds a nearby-cars reply four levels deep. At the top are an int status, a message and an
 * untyped debug value, then an AttachmentBean with one ParksBean holding the park's name,
 * coordinates and list of CarModelListBean entries, and for each car a ValuationRuleModelBean with
 * two int prices. Every class is a passive holder whose accessors store and return values and
 * references unchanged. Reading a car's price means calling getAttachment, getParks,
 * getCarModelList and then an element's getValuationRuleModel, and each object step may return
 * null when unset. Coordinates are kept both on the park and on each car, and nothing here keeps
 * them in step.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class NearCarBean {

    private int status;
    private String message;
    /**
     * Object-typed, so no shape is imposed.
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

    public static class AttachmentBean {

        /**
         * One ParksBean object, not a list; all cars sit under it.
         */
        private ParksBean parks;

        public ParksBean getParks() {
            return parks;
        }

        public void setParks(ParksBean parks) {
            this.parks = parks;
        }

        public static class ParksBean {

            private String locationName;
            /**
             * Stored as doubles with default 0.0, so an unset pair reads as 0.0, 0.0 and cannot be
             * told apart by the field alone from a real point at those values.
             */
            private double latitude;
            private double longitude;
            /**
             * Null until set and returned by reference; a caller that edits the list edits this
             * park's cars.
             */
            private List<CarModelListBean> carModelList;

            public String getLocationName() {
                return locationName;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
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

            public List<CarModelListBean> getCarModelList() {
                return carModelList;
            }

            public void setCarModelList(List<CarModelListBean> carModelList) {
                this.carModelList = carModelList;
            }

            public static class CarModelListBean {

                /**
                 * Identity and display fields are plain strings with no format checks, and all
                 * default to null.
                 */
                private String id;
                private String brand;
                private String model;
                private String licenseTag;
                /**
                 * An int defaulting to 0; no range is enforced, so negatives are accepted as
                 * given.
                 */
                private int mileage;
                /**
                 * A per-car park reference; the enclosing ParksBean holds no id to check it
                 * against, so the value is kept as given.
                 */
                private String parkId;
                private int seat;
                private String picture;
                /**
                 * Doubles, so fractional amounts may not be exact in binary; round before display
                 * or arithmetic.
                 */
                private double abatement;
                private double companyByRisk;
                private String parkName;
                /**
                 * The car's own coordinates, independent of the ParksBean latitude and longitude;
                 * the two sets may differ, and nothing reconciles them.
                 */
                private double latitude;
                private double longitude;
                /**
                 * Null until set; price lookups must check it before reading its ints.
                 */
                private ValuationRuleModelBean valuationRuleModel;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public int getMileage() {
                    return mileage;
                }

                public void setMileage(int mileage) {
                    this.mileage = mileage;
                }

                public String getParkId() {
                    return parkId;
                }

                public void setParkId(String parkId) {
                    this.parkId = parkId;
                }

                public int getSeat() {
                    return seat;
                }

                public void setSeat(int seat) {
                    this.seat = seat;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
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

                public String getParkName() {
                    return parkName;
                }

                public void setParkName(String parkName) {
                    this.parkName = parkName;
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

                public ValuationRuleModelBean getValuationRuleModel() {
                    return valuationRuleModel;
                }

                public void setValuationRuleModel(ValuationRuleModelBean valuationRuleModel) {
                    this.valuationRuleModel = valuationRuleModel;
                }

                /**
                 * Static nested class, so it can be built and filled without any enclosing car
                 * instance.
                 */
                public static class ValuationRuleModelBean {

                    /**
                     * Two ints defaulting to 0, so an unset price reads the same as a price of 0;
                     * with weekDayPrice 30 and weekNightPrice 20, each getter returns exactly that
                     * value with no scaling or rounding.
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
