/*
 * Holds the parsed reply for an order settlement. Gson fills SettlementDetailBean from JSON, with
 * the order figures in attachment.model and the coupons the user may apply in attachment.coupons
 * beside it. ModelBean splits the charge into day, night and timeout parts with minute counts and
 * unit prices, next to payment and coupon flags, a cap flag with its price, and named subMoney
 * entries plus a separate total. Nothing here computes or checks these values; each getter returns
 * what Gson or a setter last stored, and missing keys leave 0 for numbers and null for strings,
 * lists and nested beans. Every class in the tree implements Serializable.
 */
package com.lorvario.kuaitu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the reply: status, message and debug sit beside attachment, and only attachment
 * carries settlement data.
 */
public class SettlementDetailBean implements Serializable {

    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "message")
    private String message;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON value (map, list, string, number
     * or Boolean); test the type before casting.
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
     * Returns null when the reply had no attachment key or sent it as JSON null, so check it
     * before calling getModel() or getCoupons().
     */
    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Here coupons sit beside model rather than inside it as in the bike settlement reply, so code
     * handling both replies must read them from different levels.
     */
    public static class AttachmentBean implements Serializable {

        @SerializedName(value = "model")
        private ModelBean model;
        /**
         * Gson builds each element as a CouponsBean from the generic field type; a missing key or
         * JSON null leaves this null, not an empty list.
         */
        @SerializedName(value = "coupons")
        private List<CouponsBean> coupons;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * One coupon the user may apply. couponId is an int here, whereas the bike reply keeps it
         * as a String, so ids cannot pass between the two classes unchanged.
         */
        public static class CouponsBean implements Serializable {
            /**
             * couponId : 1
             * denomination : 1.0
             * title : 优惠券消息
             * content : 测试优惠券
             * startDate : 1464371372000
             * endDate : 1464371372000
             * type : 1
             * couponStyle : 1
             * status : 1
             */
            @SerializedName(value = "couponId")
            private int couponId;
            @SerializedName(value = "denomination")
            private double denomination;
            /**
             * The sample shows thirteen-digit startDate and endDate values with the two equal;
             * nothing here checks that endDate is not before startDate.
             */
            @SerializedName(value = "startDate")
            private long startDate;
            @SerializedName(value = "endDate")
            private long endDate;
            @SerializedName(value = "title")
            private String title;
            @SerializedName(value = "content")
            private String content;
            @SerializedName(value = "type")
            private int type;
            @SerializedName(value = "couponStyle")
            private int couponStyle;
            /**
             * The coupon's own status, distinct from the reply-level status in
             * SettlementDetailBean and the order status in ModelBean.
             */
            @SerializedName(value = "status")
            private int status;

            /**
             * Gson accepts a JSON number or a numeric string such as "1" for this int, but a
             * non-numeric id or one with a fraction makes it fail the whole parse.
             */
            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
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

        /**
         * Flat record of one order's settlement as the JSON sends it; each field is stored
         * independently and none is derived from another here.
         */
        public static class ModelBean implements Serializable {

            /**
             * abatement : 0.0
             * balance : 41.17
             * enterpriseBalance : 0.0
             * nightMinutes : 4
             * nightTotalMoney : 0.68
             * dayMinutes : 1536
             * dayTotalMoney : 315.84
             * wechatPay : 2     是否允许使用微信支付 1：允许，2：不允许
             * aliPay : 2
             * unionPay : 2
             * couponPay : 2   是否允许使用优惠券，1：允许，2：不允许
             * insuranceMoney : 10.0
             * couponForbidReason :     优惠券禁用原因（例如新客首次充值不能使用优惠券）
             * dayUnitPrice : 0.2  分钟费用
             * nightUnitPrice : 0.17
             * orderId : 8fd5a5df03534ecd86a2ed4adbfd7dc9
             * userType : 0    0：轮子个人用户，1：代理商个人用户，2：代理商企业用户
             * startDate : 1460524260000
             * timeoutMinutes : 376
             * timeoutMoney : 0.0
             * timeoutPrice : 1.0
             * endDate : 1460611020000
             * totalMoney : 318.52
             * orderTime : 1460524260
             * isAbatement : 2
             * isCompanyByRisk : 1     封顶标识 1：封顶，2：封底
             * companyByRisk : 0.0  封顶价格
             * orderNum : 20160413181104426
             * carBrandModel :   车型
             * licenseTag :
             * onLocationName :
             * downLocationName :
             * status : 4
             */
            @SerializedName(value = "abatement")
            private double abatement;
            /**
             * balance and enterpriseBalance are separate doubles, each 0.0 when its key is
             * missing; this class does not choose between them.
             */
            @SerializedName(value = "balance")
            private double balance;
            @SerializedName(value = "enterpriseBalance")
            private double enterpriseBalance;
            /**
             * Minute counts are ints while money figures are doubles; a fractional minute count in
             * the JSON makes Gson fail the parse rather than round.
             */
            @SerializedName(value = "nightMinutes")
            private int nightMinutes;
            /**
             * In the sample, nightMinutes 4 times nightUnitPrice 0.17 equals the 0.68 shown here,
             * but this class only stores the three values and never recomputes or checks one from
             * the others.
             */
            @SerializedName(value = "nightTotalMoney")
            private double nightTotalMoney;
            @SerializedName(value = "dayMinutes")
            private int dayMinutes;
            @SerializedName(value = "dayTotalMoney")
            private double dayTotalMoney;
            /**
             * wechatPay, aliPay and unionPay are int flags, not booleans, so a JSON true or false
             * makes Gson fail; the sample sends 2 for all three.
             */
            @SerializedName(value = "wechatPay")
            private int wechatPay;
            @SerializedName(value = "aliPay")
            private int aliPay;
            @SerializedName(value = "unionPay")
            private int unionPay;
            @SerializedName(value = "couponPay")
            private int couponPay;
            /**
             * insuranceMoney is stored as sent; it is not added into totalMoney or any other field
             * here.
             */
            @SerializedName(value = "insuranceMoney")
            private double insuranceMoney;
            /**
             * null when the key is missing; the sample sends it blank, so callers should test for
             * both before showing a reason.
             */
            @SerializedName(value = "couponForbidReason")
            private String couponForbidReason;
            @SerializedName(value = "dayUnitPrice")
            private double dayUnitPrice;
            @SerializedName(value = "nightUnitPrice")
            private double nightUnitPrice;
            @SerializedName(value = "orderId")
            private String orderId;
            @SerializedName(value = "userType")
            private int userType;
            /**
             * The sample gives startDate and endDate thirteen digits but orderTime ten, so they
             * need not share a unit; check before subtracting one from another.
             */
            @SerializedName(value = "startDate")
            private long startDate;
            /**
             * timeoutMinutes, timeoutMoney and timeoutPrice are independent: the sample pairs 376
             * minutes at price 1.0 with timeoutMoney 0.0, so the money cannot be assumed to equal
             * minutes times price.
             */
            @SerializedName(value = "timeoutMinutes")
            private int timeoutMinutes;
            @SerializedName(value = "timeoutMoney")
            private double timeoutMoney;
            @SerializedName(value = "timeoutPrice")
            private double timeoutPrice;
            @SerializedName(value = "endDate")
            private long endDate;
            /**
             * totalMoney is read as sent and not summed from the day, night, timeout or other
             * amounts in this class.
             */
            @SerializedName(value = "totalMoney")
            private double totalMoney;
            @SerializedName(value = "orderTime")
            private long orderTime;
            /**
             * isAbatement is an int flag and abatement a double amount; the sample sends 2 and
             * 0.0, and this class attaches no meaning to either.
             */
            @SerializedName(value = "isAbatement")
            private int isAbatement;
            @SerializedName(value = "isCompanyByRisk")
            private int isCompanyByRisk;
            /**
             * The cap price, stored as a double that defaults to 0.0 when absent; it is not
             * applied to totalMoney here.
             */
            @SerializedName(value = "companyByRisk")
            private double companyByRisk;
            /**
             * orderNum is a String, so the sample's 17-digit 20160413181104426 keeps every digit;
             * it exceeds int's 2147483647 and is above 2^53, where a double can no longer hold
             * each integer exactly.
             */
            @SerializedName(value = "orderNum")
            private String orderNum;
            /**
             * carBrandModel, licenseTag and the two location names arrive blank in the sample and
             * are null when their keys are missing.
             */
            @SerializedName(value = "carBrandModel")
            private String carBrandModel;
            @SerializedName(value = "licenseTag")
            private String licenseTag;
            @SerializedName(value = "onLocationName")
            private String onLocationName;
            @SerializedName(value = "downLocationName")
            private String downLocationName;
            /**
             * Order status as an int, separate from the reply-level status in SettlementDetailBean
             * of the same name.
             */
            @SerializedName(value = "status")
            private int status;
            private List<SpecialModelListBean> specialModelList;

            /**
             * 行程异动费
             */
            private double totalSubMoney;

            /**
             * totalSubMoney is read by its field name and stored apart from specialModelList:
             * entries with subMoney 9 and 2 do not make it 11, only the JSON value or
             * setTotalSubMoney sets it.
             */
            public double getTotalSubMoney() {
                return totalSubMoney;
            }

            public void setTotalSubMoney(double totalSubMoney) {
                this.totalSubMoney = totalSubMoney;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            public long getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public int getTimeoutMinutes() {
                return timeoutMinutes;
            }

            public void setTimeoutMinutes(int timeoutMinutes) {
                this.timeoutMinutes = timeoutMinutes;
            }

            public double getTimeoutMoney() {
                return timeoutMoney;
            }

            public void setTimeoutMoney(double timeoutMoney) {
                this.timeoutMoney = timeoutMoney;
            }

            public double getTimeoutPrice() {
                return timeoutPrice;
            }

            public void setTimeoutPrice(double timeoutPrice) {
                this.timeoutPrice = timeoutPrice;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public double getDayUnitPrice() {
                return dayUnitPrice;
            }

            public void setDayUnitPrice(double dayUnitPrice) {
                this.dayUnitPrice = dayUnitPrice;
            }

            public double getNightUnitPrice() {
                return nightUnitPrice;
            }

            public void setNightUnitPrice(double nightUnitPrice) {
                this.nightUnitPrice = nightUnitPrice;
            }

            public int getDayMinutes() {
                return dayMinutes;
            }

            public void setDayMinutes(int dayMinutes) {
                this.dayMinutes = dayMinutes;
            }

            public int getNightMinutes() {
                return nightMinutes;
            }

            public void setNightMinutes(int nightMinutes) {
                this.nightMinutes = nightMinutes;
            }

            public double getDayTotalMoney() {
                return dayTotalMoney;
            }

            public void setDayTotalMoney(double dayTotalMoney) {
                this.dayTotalMoney = dayTotalMoney;
            }

            public double getNightTotalMoney() {
                return nightTotalMoney;
            }

            public void setNightTotalMoney(double nightTotalMoney) {
                this.nightTotalMoney = nightTotalMoney;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public double getAbatement() {
                return abatement;
            }

            public void setAbatement(double abatement) {
                this.abatement = abatement;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public double getEnterpriseBalance() {
                return enterpriseBalance;
            }

            public void setEnterpriseBalance(double enterpriseBalance) {
                this.enterpriseBalance = enterpriseBalance;
            }

            public int getWechatPay() {
                return wechatPay;
            }

            public void setWechatPay(int wechatPay) {
                this.wechatPay = wechatPay;
            }

            public int getAliPay() {
                return aliPay;
            }

            public void setAliPay(int aliPay) {
                this.aliPay = aliPay;
            }

            public int getUnionPay() {
                return unionPay;
            }

            public void setUnionPay(int unionPay) {
                this.unionPay = unionPay;
            }

            public int getCouponPay() {
                return couponPay;
            }

            public void setCouponPay(int couponPay) {
                this.couponPay = couponPay;
            }

            public double getInsuranceMoney() {
                return insuranceMoney;
            }

            public void setInsuranceMoney(double insuranceMoney) {
                this.insuranceMoney = insuranceMoney;
            }

            public String getCouponForbidReason() {
                return couponForbidReason;
            }

            public void setCouponForbidReason(String couponForbidReason) {
                this.couponForbidReason = couponForbidReason;
            }

            public int getIsAbatement() {
                return isAbatement;
            }

            public void setIsAbatement(int isAbatement) {
                this.isAbatement = isAbatement;
            }

            public int getIsCompanyByRisk() {
                return isCompanyByRisk;
            }

            public void setIsCompanyByRisk(int isCompanyByRisk) {
                this.isCompanyByRisk = isCompanyByRisk;
            }

            public double getCompanyByRisk() {
                return companyByRisk;
            }

            public void setCompanyByRisk(double companyByRisk) {
                this.companyByRisk = companyByRisk;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getCarBrandModel() {
                return carBrandModel;
            }

            public void setCarBrandModel(String carBrandModel) {
                this.carBrandModel = carBrandModel;
            }

            public String getLicenseTag() {
                return licenseTag;
            }

            public void setLicenseTag(String licenseTag) {
                this.licenseTag = licenseTag;
            }

            public String getOnLocationName() {
                return onLocationName;
            }

            public void setOnLocationName(String onLocationName) {
                this.onLocationName = onLocationName;
            }

            public String getDownLocationName() {
                return downLocationName;
            }

            public void setDownLocationName(String downLocationName) {
                this.downLocationName = downLocationName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the list held by this bean itself, so caller edits show up here; null when
             * the reply had no such key.
             */
            public List<SpecialModelListBean> getSpecialModelList() {
                return specialModelList;
            }

            /**
             * Stores the given reference as is, so the list stays shared with the caller.
             */
            public void setSpecialModelList(List<SpecialModelListBean> specialModelList) {
                this.specialModelList = specialModelList;
            }


            public static class SpecialModelListBean implements Serializable{

                /**
                 * subMoney : 9
                 * specialName : 密密麻麻
                 */

                private String specialName;
                private double subMoney;

                public String getSpecialName() {
                    return specialName;
                }

                public void setSpecialName(String specialName) {
                    this.specialName = specialName;
                }

                /**
                 * Returns 0.0 when subMoney is missing, which reads the same as a real zero
                 * amount.
                 */
                public double getSubMoney() {
                    return subMoney;
                }

                public void setSubMoney(double subMoney) {
                    this.subMoney = subMoney;
                }
            }


        }
    }
}
