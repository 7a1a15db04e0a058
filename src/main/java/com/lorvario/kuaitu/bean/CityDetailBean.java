/*
 * Holds a city's settings as a response: an attachment wraps an enclosure of int settings plus a
 * list of bike ranges, each range being a list of lat/lng points. Nesting runs CityDetailBean,
 * AttachmentBean, EnclosureBean, BikeRangeListBean and then BikeRangeBean, and each level is a
 * plain holder whose fields stay at 0, 0.0 or null until set. The top level repeats BaseBean's
 * status, message and debug fields instead of extending it.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class CityDetailBean {

    private int status;
    private String message;
    private Object debug;
    /**
     * Reaching the ranges takes getAttachment().getEnclosure().getBikeRangeList(), and any step
     * along that chain may return null.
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

        private EnclosureBean enclosure;

        public EnclosureBean getEnclosure() {
            return enclosure;
        }

        public void setEnclosure(EnclosureBean enclosure) {
            this.enclosure = enclosure;
        }

        public static class EnclosureBean {

            /**
             * Ints with no unit fixed here, so fractional values cannot be stored in them.
             */
            private int bikeBail;
            private int carBail;
            /**
             * These settings are ints, not booleans, and their setters accept any int, so a check
             * such as isCar == 1 is a rule of the calling code, not one kept here.
             */
            private int aliPay;
            private int wechatPay;
            private int actUserShare;
            private int actCarPrepare;
            private int isCar;
            private int isBike;
            /**
             * Being a list, it lets one city hold several separate ranges; setBikeRangeList keeps
             * the given list rather than a copy.
             */
            private List<BikeRangeListBean> bikeRangeList;

            public int getBikeBail() {
                return bikeBail;
            }

            public void setBikeBail(int bikeBail) {
                this.bikeBail = bikeBail;
            }

            public int getCarBail() {
                return carBail;
            }

            public void setCarBail(int carBail) {
                this.carBail = carBail;
            }

            public int getAliPay() {
                return aliPay;
            }

            public void setAliPay(int aliPay) {
                this.aliPay = aliPay;
            }

            public int getWechatPay() {
                return wechatPay;
            }

            public void setWechatPay(int wechatPay) {
                this.wechatPay = wechatPay;
            }

            public int getActUserShare() {
                return actUserShare;
            }

            public void setActUserShare(int actUserShare) {
                this.actUserShare = actUserShare;
            }

            public int getActCarPrepare() {
                return actCarPrepare;
            }

            public void setActCarPrepare(int actCarPrepare) {
                this.actCarPrepare = actCarPrepare;
            }

            public int getIsCar() {
                return isCar;
            }

            public void setIsCar(int isCar) {
                this.isCar = isCar;
            }

            public int getIsBike() {
                return isBike;
            }

            public void setIsBike(int isBike) {
                this.isBike = isBike;
            }

            public List<BikeRangeListBean> getBikeRangeList() {
                return bikeRangeList;
            }

            public void setBikeRangeList(List<BikeRangeListBean> bikeRangeList) {
                this.bikeRangeList = bikeRangeList;
            }

            public static class BikeRangeListBean {

                /**
                 * Points are kept in the order given, which is the only order callers can rely on;
                 * an empty or null list leaves the range with no points.
                 */
                private List<BikeRangeBean> bikeRange;

                public List<BikeRangeBean> getBikeRange() {
                    return bikeRange;
                }

                public void setBikeRange(List<BikeRangeBean> bikeRange) {
                    this.bikeRange = bikeRange;
                }

                public static class BikeRangeBean {

                    /**
                     * Named lat and lng here, while FenceData.ParkFence.FPoint and BikesBean use
                     * latitude and longitude, so code converting between them must map the names
                     * by hand.
                     */
                    private double lat;
                    private double lng;

                    public double getLat() {
                        return lat;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public void setLng(double lng) {
                        this.lng = lng;
                    }
                }
            }
        }
    }
}
