/*
 * Holds a response whose attachment lists park fences, each fence having an id, a name, a center
 * point and a list of point lists. Unlike the other holders here, ParkFence sits beside Attachment
 * as a member of FenceData instead of inside it, so it is referred to as FenceData.ParkFence. The
 * top level repeats BaseBean's status, message and debug fields rather than extending it, and
 * every field stays at 0, 0.0 or null until set.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class FenceData {

    private int status;
    private String message;
    private Object debug;
    /**
     * Null until set, so reaching the fences means checking getAttachment() and then
     * getParkFenceList() for null.
     */
    private Attachment attachment;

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

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public static class Attachment {

        private List<ParkFence> parkFenceList;

        public List<ParkFence> getParkFenceList() {
            return parkFenceList;
        }

        public void setParkFenceList(List<ParkFence> parkFenceList) {
            this.parkFenceList = parkFenceList;
        }
    }

    public static class ParkFence {

        private String parkId;
        private String name;
        /**
         * The center is stored apart from the fence points and is not computed from them, so
         * nothing here keeps the two consistent.
         */
        private double centerLatitude;
        private double centerLongitude;
        /**
         * A list of lists: each inner list is one ordered run of points, so a park may hold
         * several; for example two inner lists of four points each store eight points in two
         * separate groups.
         */
        private List<List<FPoint>> fenceList;

        public String getParkId() {
            return parkId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public List<List<FPoint>> getFenceList() {
            return fenceList;
        }

        public void setFenceList(List<List<FPoint>> fenceList) {
            this.fenceList = fenceList;
        }

        /**
         * Nested inside ParkFence, so its full name is FenceData.ParkFence.FPoint; unset
         * coordinates read 0.0.
         */
        public static class FPoint {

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
