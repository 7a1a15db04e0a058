/*
 * Holds a response envelope whose attachment carries one order: an id, a car id, and a car model
 * with brand, model, license tag and coordinates. The data nests three levels below the envelope,
 * so reaching a coordinate means walking attachment, order and carModel, any of which may be null.
 * Accessors store and return values unchanged with no checks.
 */
package com.lorvario.kuaitu.bean;

public class PlaceOrderBean {

    private int status;
    private String message;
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
     * Static nested, like the classes inside it, so each level can be built independently and then
     * linked through its setter.
     */
    public static class AttachmentBean {

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class OrderBean {

            private String id;
            /**
             * Kept as a String separate from the car model; nothing here ties the two together or
             * checks that they agree.
             */
            private String carId;
            /**
             * Null until set; getCarModel returns the same object it was given, so edits through
             * it change this order.
             */
            private CarModelBean carModel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public CarModelBean getCarModel() {
                return carModel;
            }

            public void setCarModel(CarModelBean carModel) {
                this.carModel = carModel;
            }

            public static class CarModelBean {

                private String brand;
                private String model;
                private String licenseTag;
                /**
                 * Primitive doubles default to 0.0, so a car model whose coordinates were never
                 * set reports 0.0, 0.0 rather than no position.
                 */
                private double latitude;
                private double longitude;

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
            }
        }
    }
}
