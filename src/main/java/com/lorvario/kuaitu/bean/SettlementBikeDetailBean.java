/*
 * Holds the parsed reply for a bike rental settlement. Gson fills SettlementBikeDetailBean from
 * JSON, and the order figures sit two levels down in attachment.model, with that order's coupons
 * and its named subMoney entries nested inside the model. AttachmentBean does nothing but wrap
 * ModelBean. Nothing here computes or checks a value: each getter returns what Gson or a setter
 * last stored, so a key missing from the JSON leaves 0 for numbers and null for strings, lists and
 * nested beans. Every class in the tree implements Serializable so the whole reply can be
 * serialized as one object.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 结算详情
 */
public class SettlementBikeDetailBean implements Serializable {

    /**
     * status, message and debug sit beside attachment at the top of the reply, and only attachment
     * carries settlement data; this status is unrelated to the coupon status field further down.
     */
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "message")
    private String message;
    /**
     * debug is typed Object, so Gson picks the Java type from the JSON value at run time: a map
     * for an object, a list for an array, and a String, number or Boolean for a scalar. Code
     * reading it has to test the type before casting.
     */
    @SerializedName(value = "debug")
    private Object debug;
    @SerializedName(value = "attachment")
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
     * Returns null when the reply had no attachment key or sent it as JSON null, so callers must
     * check it before reaching getModel().
     */
    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Holds only model; in this reply the coupons list lives inside ModelBean, not beside it as in
     * SettlementDetailBean, so code shared between the two beans must read coupons from a
     * different level.
     */
    public static class AttachmentBean implements Serializable {

        @SerializedName(value = "model")
        private ModelBean model;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        /**
         * Flat record of one bike order's settlement as the JSON sends it, with field values like
         * the sample below; no field depends on another inside this class.
         */
        public static class ModelBean implements Serializable {

            /**
             * minute : 296
             * price : 5.0
             * balance : 50.73
             * realPrice : 1482.0
             * endBillingTime : 1494586260
             * orderNum : 15001
             * priceMsg :
             * orderPrice : 1482.0
             * isWechat : 0
             * isAlipay : 0
             * onLongitude : 104.074386
             * couponPay : 0   是否允许使用优惠券，1：允许，2：不允许
             * downLatitude : 30.670827
             * downLongitude : 104.074386
             * orderId : 7bbd9bb271f74b90abfe4723a09b5ac8
             * orderTime : 1494486840
             * ridingPrice : 32.2
             * startBillingTime : 1494486840
             * userType : 0   用户类型，0：轮子个人用户，1：代理商个人用户，2：代理商企业用户
             * violationmoney : 40 单车租单页的罚款
             * onLatitude : 30.670827
             * enterpriseBalance : 0
             * couponForbidReason 优惠券禁用原因（例如新客首次充值不能使用优惠券）
             */
            @SerializedName(value = "couponForbidReason")
            private String couponForbidReason;
            /**
             * minute is an int, so a JSON value with a fraction such as 296.5 makes Gson throw and
             * fail the whole parse rather than round it.
             */
            @SerializedName(value = "minute")
            private int minute;
            /**
             * Money values here are doubles, so sums of them can pick up binary rounding, for
             * example 0.1 + 0.2 yields 0.30000000000000004; round or format before showing or
             * comparing amounts.
             */
            @SerializedName(value = "price")
            private double price;
            @SerializedName(value = "balance")
            private double balance;
            @SerializedName(value = "realPrice")
            private double realPrice;
            /**
             * The sample shows ten-digit values for endBillingTime, startBillingTime and orderTime
             * but thirteen-digit values for the coupon dates, so the two groups need not share a
             * unit; check before comparing one with the other.
             */
            @SerializedName(value = "endBillingTime")
            private long endBillingTime;
            /**
             * 单车租单缴纳保险费
             */
            private double ridingPrice;
            /**
             * orderNum is a String although the sample shows a number; Gson reads a JSON number
             * into a String field as its text, so 15001 is stored as "15001".
             */
            @SerializedName(value = "orderNum")
            private String orderNum;
            @SerializedName(value = "priceMsg")
            private String priceMsg;
            @SerializedName(value = "orderPrice")
            private double orderPrice;
            /**
             * A value outside the documented 1 and 2, such as the 0 in the sample, is stored
             * unchanged; nothing in this class narrows it.
             */
            @SerializedName(value = "couponPay")
            private int couponPay;

            public double getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(double orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getPriceMsg() {
                return priceMsg;
            }

            public void setPriceMsg(String priceMsg) {
                this.priceMsg = priceMsg;
            }

            /**
             * isWechat and isAlipay are int flags, not booleans, so a JSON true or false here
             * makes Gson fail the parse; the sample shows 0 for both.
             */
            @SerializedName(value = "isWechat")
            private int isWechat;
            @SerializedName(value = "isAlipay")
            private int isAlipay;
            /**
             * The on and down coordinates are plain doubles, so a missing key leaves 0.0, which
             * cannot be told apart from a real zero coordinate.
             */
            @SerializedName(value = "onLongitude")
            private double onLongitude;
            @SerializedName(value = "downLatitude")
            private double downLatitude;
            @SerializedName(value = "downLongitude")
            private double downLongitude;
            @SerializedName(value = "orderId")
            private String orderId;
            @SerializedName(value = "orderTime")
            private long orderTime;
            @SerializedName(value = "startBillingTime")
            private long startBillingTime;
            @SerializedName(value = "userType")
            private int userType;
            /**
             * violationmoney is kept as text although the sample shows 40; Gson turns a JSON
             * number into its string form, so arithmetic needs a parse step, and a null from a
             * missing key must be handled first because Double.parseDouble(null) throws
             * NullPointerException.
             */
            @SerializedName(value = "violationmoney")
            private String violationmoney;
            @SerializedName(value = "onLatitude")
            private double onLatitude;
            @SerializedName(value = "enterpriseBalance")
            private double enterpriseBalance;
            /**
             * licenseTag, coupons and specialModelList do not appear in the sample above; when a
             * reply omits them their getters return null.
             */
            @SerializedName(value = "licenseTag")
            private String licenseTag;
            /**
             * Gson reads the element type from this field's generic type, so each JSON object in
             * the array becomes a CouponsBean; a missing key or JSON null leaves null, not an
             * empty list.
             */
            @SerializedName(value = "coupons")
            private List<CouponsBean> coupons;
            @SerializedName(value = "specialModelList")
            private List<SpecialModelListBean> specialModelList;

            public String getViolationmoney() {
                return violationmoney;
            }

            public void setViolationmoney(String violationmoney) {
                this.violationmoney = violationmoney;
            }

            public double getRidingPrice() {
                return ridingPrice;
            }

            public void setRidingPrice(double ridingPrice) {
                this.ridingPrice = ridingPrice;
            }

            public List<SpecialModelListBean> getSpecialModelList() {
                return specialModelList;
            }

            public void setSpecialModelList(List<SpecialModelListBean> specialModelList) {
                this.specialModelList = specialModelList;
            }

            public String getCouponForbidReason() {
                return couponForbidReason;
            }

            public void setCouponForbidReason(String couponForbidReason) {
                this.couponForbidReason = couponForbidReason;
            }

            public int getCouponPay() {
                return couponPay;
            }

            public void setCouponPay(int couponPay) {
                this.couponPay = couponPay;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public int getMinute() {
                return minute;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public int getIsWechat() {
                return isWechat;
            }

            public void setIsWechat(int isWechat) {
                this.isWechat = isWechat;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public void setIsAlipay(int isAlipay) {
                this.isAlipay = isAlipay;
            }

            public double getOnLatitude() {
                return onLatitude;
            }

            public void setOnLatitude(double onLatitude) {
                this.onLatitude = onLatitude;
            }

            public double getOnLongitude() {
                return onLongitude;
            }

            public void setOnLongitude(double onLongitude) {
                this.onLongitude = onLongitude;
            }

            public double getDownLatitude() {
                return downLatitude;
            }

            public void setDownLatitude(double downLatitude) {
                this.downLatitude = downLatitude;
            }

            public double getDownLongitude() {
                return downLongitude;
            }

            public void setDownLongitude(double downLongitude) {
                this.downLongitude = downLongitude;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public long getStartBillingTime() {
                return startBillingTime;
            }

            public void setStartBillingTime(long startBillingTime) {
                this.startBillingTime = startBillingTime;
            }

            public long getEndBillingTime() {
                return endBillingTime;
            }

            public void setEndBillingTime(long endBillingTime) {
                this.endBillingTime = endBillingTime;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getLicenseTag() {
                return licenseTag;
            }

            public void setLicenseTag(String licenseTag) {
                this.licenseTag = licenseTag;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public double getEnterpriseBalance() {
                return enterpriseBalance;
            }

            public void setEnterpriseBalance(double enterpriseBalance) {
                this.enterpriseBalance = enterpriseBalance;
            }

            /**
             * Returns the list object held by this bean itself, so changes a caller makes to it
             * show up in later calls here.
             */
            public List<CouponsBean> getCoupons() {
                return coupons;
            }

            /**
             * Stores the given reference as is, so the list stays shared with the caller and later
             * edits to it change this bean.
             */
            public void setCoupons(List<CouponsBean> coupons) {
                this.coupons = coupons;
            }

            /**
             * One coupon offered on the bike order. Unlike SettlementDetailBean's CouponsBean it
             * holds couponId as a String, so values cannot move between the two classes without
             * converting the id.
             */
            public static class CouponsBean implements Serializable {
                /**
                 * couponId : 1
                 * denomination : 1
                 * title : 优惠券消息
                 * content : 测试优惠券
                 * startDate : 1473748083799
                 * endDate : 1473748083900
                 * type : 1
                 * couponStyle : 1
                 * status : 1
                 */
                @SerializedName(value = "couponId")
                private String couponId;
                /**
                 * A whole JSON number such as the sample's 1 is read into this double as 1.0.
                 */
                @SerializedName(value = "denomination")
                private double denomination;
                @SerializedName(value = "title")
                private String title;
                @SerializedName(value = "content")
                private String content;
                @SerializedName(value = "startDate")
                private long startDate;
                @SerializedName(value = "endDate")
                private long endDate;
                /**
                 * type, couponStyle and status are stored as the JSON gives them; this class gives
                 * them no meaning and checks no range.
                 */
                @SerializedName(value = "type")
                private int type;
                @SerializedName(value = "couponStyle")
                private int couponStyle;
                /**
                 * This is the coupon's own status, separate from the reply-level status in
                 * SettlementBikeDetailBean.
                 */
                @SerializedName(value = "status")
                private int status;

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public double getDenomination() {
                    return denomination;
                }

                public void setDenomination(double denomination) {
                    this.denomination = denomination;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getStartDate() {
                    return startDate;
                }

                public void setStartDate(long startDate) {
                    this.startDate = startDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public void setEndDate(long endDate) {
                    this.endDate = endDate;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getCouponStyle() {
                    return couponStyle;
                }

                public void setCouponStyle(int couponStyle) {
                    this.couponStyle = couponStyle;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            public static class SpecialModelListBean implements Serializable{

                /**
                 * subMoney : 2
                 * specialName : 新加湾路
                 */

                private double subMoney;
                private String specialName;

                /**
                 * Returns 0.0 when the key is missing, which reads the same as a real zero amount.
                 */
                public double getSubMoney() {
                    return subMoney;
                }

                public void setSubMoney(double subMoney) {
                    this.subMoney = subMoney;
                }

                public String getSpecialName() {
                    return specialName;
                }

                public void setSpecialName(String specialName) {
                    this.specialName = specialName;
                }
            }
        }

    }
}
