/*
 * Maps a JSON response into nested plain objects through Gson, which matches each @SerializedName
 * key to its field by reflection, so parsing needs no setters and the order of field declarations
 * has no effect. The top level holds status, message, debug and an attachment, and the attachment
 * holds orderModelList, a list of order rows. Each row keeps prices and amounts as strings,
 * coordinates as doubles, times as longs, and the car and bike models as untyped objects. A key
 * missing from the JSON leaves its field at the Java default, so check getAttachment and then
 * getOrderModelList for null, in that order, before iterating.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyInvoiceBean {

    /**
     * Gson leaves this at 0 when the key is missing, so a 0 here cannot be told apart from an
     * absent status.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON has: a map for an object, a
     * list for an array, a Double for any number, or a String, Boolean or null.
     */
    @SerializedName("debug")
    private Object debug;
    /**
     * Null when the key is absent or JSON null, and the order list can only be reached through it.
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
     * Static nested, so Gson can create it without an enclosing MyInvoiceBean instance; the same
     * holds for OrderModelListBean.
     */
    public static class AttachmentBean {
        /**
         * Gson builds the list in the JSON array's order; an empty array gives an empty list and a
         * missing key gives null.
         */
        @SerializedName("orderModelList")
        private List<OrderModelListBean> orderModelList;

        public List<OrderModelListBean> getOrderModelList() {
            return orderModelList;
        }

        public void setOrderModelList(List<OrderModelListBean> orderModelList) {
            this.orderModelList = orderModelList;
        }

        /**
         * One order row; beyond the fields of MyOrderListBean.OrderModelsBean it also carries
         * orderPrice, payType, numerical, carbonEmission and invoiceMoney, and it types realPrice,
         * carModel and bikeModel differently, so rows of the two lists are not interchangeable.
         */
        public static class OrderModelListBean {

            /**
             * Ids are strings; Gson also accepts a JSON number under such a key and keeps its
             * text, so 42 is stored as "42".
             */
            @SerializedName("id")
            private String id;
            @SerializedName("userId")
            private String userId;
            @SerializedName("carId")
            private String carId;
            /**
             * Kept as a string, as are realPrice, carbonEmission and invoiceMoney, so any
             * arithmetic needs an explicit parse that fails on malformed text.
             */
            @SerializedName("orderPrice")
            private String orderPrice;
            @SerializedName("orderNum")
            private String orderNum;
            /**
             * The row's own status, separate from the envelope status above; it reads 0 when
             * absent.
             */
            @SerializedName("status")
            private int status;
            /**
             * Coordinates default to 0.0 when missing, so an unset position reads as 0.0, 0.0
             * rather than null.
             */
            @SerializedName("onLongitude")
            private double onLongitude;
            @SerializedName("onLatitude")
            private double onLatitude;
            @SerializedName("onLocationName")
            private String onLocationName;
            @SerializedName("downLongitude")
            private double downLongitude;
            @SerializedName("downLatitude")
            private double downLatitude;
            @SerializedName("downLocationName")
            private String downLocationName;
            /**
             * Times are longs, so values above the int limit of 2,147,483,647 still fit; each
             * defaults to 0 when absent.
             */
            @SerializedName("orderTime")
            private long orderTime;
            @SerializedName("finishTime")
            private long finishTime;
            @SerializedName("startBillingTime")
            private long startBillingTime;
            @SerializedName("realPrice")
            private String realPrice;
            @SerializedName("businessType")
            private int businessType;
            @SerializedName("payType")
            private int payType;
            @SerializedName("numerical")
            private int numerical;
            @SerializedName("carbonEmission")
            private String carbonEmission;
            @SerializedName("invoiceMoney")
            private String invoiceMoney;
            /**
             * Untyped here, unlike the CarModelBean in MyOrderListBean: any JSON shape parses, and
             * a JSON object arrives as a map, so reading a nested value needs a key lookup and a
             * cast.
             */
            @SerializedName("carModel")
            private Object carModel;
            /**
             * Handled the same untyped way as carModel, and null when absent.
             */
            @SerializedName("bikeModel")
            private Object bikeModel;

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

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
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

            public double getOnLongitude() {
                return onLongitude;
            }

            public void setOnLongitude(double onLongitude) {
                this.onLongitude = onLongitude;
            }

            public double getOnLatitude() {
                return onLatitude;
            }

            public void setOnLatitude(double onLatitude) {
                this.onLatitude = onLatitude;
            }

            public String getOnLocationName() {
                return onLocationName;
            }

            public void setOnLocationName(String onLocationName) {
                this.onLocationName = onLocationName;
            }

            public double getDownLongitude() {
                return downLongitude;
            }

            public void setDownLongitude(double downLongitude) {
                this.downLongitude = downLongitude;
            }

            public double getDownLatitude() {
                return downLatitude;
            }

            public void setDownLatitude(double downLatitude) {
                this.downLatitude = downLatitude;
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

            public String getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getNumerical() {
                return numerical;
            }

            public void setNumerical(int numerical) {
                this.numerical = numerical;
            }

            public String getCarbonEmission() {
                return carbonEmission;
            }

            public void setCarbonEmission(String carbonEmission) {
                this.carbonEmission = carbonEmission;
            }

            public String getInvoiceMoney() {
                return invoiceMoney;
            }

            public void setInvoiceMoney(String invoiceMoney) {
                this.invoiceMoney = invoiceMoney;
            }

            /**
             * Returns the raw parsed value; casting it to a bean type throws ClassCastException,
             * because Gson never builds one for an Object field.
             */
            public Object getCarModel() {
                return carModel;
            }

            public void setCarModel(Object carModel) {
                this.carModel = carModel;
            }

            public Object getBikeModel() {
                return bikeModel;
            }

            public void setBikeModel(Object bikeModel) {
                this.bikeModel = bikeModel;
            }
        }
    }
}
