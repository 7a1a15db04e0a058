/*
 * Holds a response envelope whose attachment is a list of hotspots rather than a single object.
 * Each hotspot has an id, a center coordinate, a list of points, and business details with a name,
 * an image and its own coordinates. Center and point coordinates are doubles while the business
 * coordinates are Strings, so the two kinds need different handling before they can be compared.
 * Accessors store and return values unchanged.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class RedBikeHotSpotInfoBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * A list here, unlike the single attachment object in the other envelopes, so callers iterate
     * it and must handle null or an empty list.
     */
    private List<AttachmentBean> attachment;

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

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public static class AttachmentBean {

        private String hotspotId;
        /**
         * Defaults to 0.0 when unset, so a hotspot without a center reads as the point 0.0, 0.0.
         */
        private double centerLatitude;
        private double centerLongitude;
        /**
         * Points stay in the order they were set, and nothing here checks how many there are.
         */
        private List<PointListBean> pointList;
        private String businessName;
        /**
         * Kept as a String, so turning it into a number needs a parse such as Double.parseDouble,
         * which throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String businessLatitude;
        private String businessLongitude;
        private String businessImg;

        public String getHotspotId() {
            return hotspotId;
        }

        public void setHotspotId(String hotspotId) {
            this.hotspotId = hotspotId;
        }

        public double getCenterLatitude() {
            return centerLatitude;
        }

        public void setCenterLatitude(double centerLatitude) {
            this.centerLatitude = centerLatitude;
        }

        public double getCenterLongitude() {
            return centerLongitude;
        }

        public void setCenterLongitude(double centerLongitude) {
            this.centerLongitude = centerLongitude;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessLatitude() {
            return businessLatitude;
        }

        public void setBusinessLatitude(String businessLatitude) {
            this.businessLatitude = businessLatitude;
        }

        public String getBusinessLongitude() {
            return businessLongitude;
        }

        public void setBusinessLongitude(String businessLongitude) {
            this.businessLongitude = businessLongitude;
        }

        public String getBusinessImg() {
            return businessImg;
        }

        public void setBusinessImg(String businessImg) {
            this.businessImg = businessImg;
        }

        public static class PointListBean {

            private double latitude;
            private double longitude;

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
