/*
 * Holds a response envelope whose attachment carries a list of parks, each with an id, a location
 * name, a latitude, a longitude and an available car count. The setter stores the list reference
 * it is given and the getter returns that same reference, so changes made through either side are
 * seen by the other. Nothing checks coordinates or counts.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class ParkBean {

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

    public static class AttachmentBean {

        /**
         * Null until set, which is a different state from an empty list, so callers must check for
         * null before iterating.
         */
        private List<ParksBean> parks;

        public List<ParksBean> getParks() {
            return parks;
        }

        public void setParks(List<ParksBean> parks) {
            this.parks = parks;
        }

        public static class ParksBean {

            private String id;
            private String locationName;
            /**
             * Primitive doubles default to 0.0, so an unset coordinate reads as the point 0.0, 0.0
             * rather than as missing.
             */
            private double latitude;
            private double longitude;
            /**
             * An int count with no lower bound checked, so a negative value is stored as given.
             */
            private int availableCar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public int getAvailableCar() {
                return availableCar;
            }

            public void setAvailableCar(int availableCar) {
                this.availableCar = availableCar;
            }
        }
    }
}
