/*
 * Holds a response shape made of three nested mutable holders. The outer object carries a status
 * code, a message, an untyped debug value and an attachment; the attachment holds one order
 * record, and that record stores trip, location, billing and timing values. No method computes,
 * validates or converts anything: each getter returns the field as last set, and each setter
 * overwrites it. Order data is reached through the chain getAttachment().getOrders(), and both
 * links start out null, so callers must check each step before reading deeper.
 */
package com.lorvario.kuaitu.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves status at 0 and message,
 * debug and attachment at null until their setters run.
 */
public class CancelOrder {

    /**
     * This status is separate from OrdersBean.status, and setting one never changes the other, so
     * code reading a status must pick the level it means.
     */
    private int status;
    private String message;
    /**
     * Typed as Object, so any value can be stored here; a reader must test the runtime type with
     * instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object debug;
    /**
     * Null on a fresh instance; because getAttachment() returns it unchanged, a chained call such
     * as getAttachment().getOrders() throws NullPointerException when nothing was set.
     */
    private AttachmentBean attachment;

    /**
     * Getter and setter pairs follow the JavaBeans naming pattern, so tools that discover
     * properties by method name see one property per pair; renaming a method changes the property
     * name such tools report.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stores the argument as given, with no null check or trimming, so null or an empty string
     * reads back exactly as passed.
     */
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

    /**
     * Keeps the passed reference itself rather than a copy, so later changes made through that
     * same AttachmentBean object are visible through getAttachment().
     */
    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    /**
     * Declared static, so it can be built without an outer CancelOrder, as new
     * CancelOrder.AttachmentBean(), and it holds no hidden link to any CancelOrder instance.
     */
    public static class AttachmentBean {

        /**
         * One order per attachment; it is null until setOrders runs, so getOrders() must be
         * checked before reading fields from it.
         */
        private OrdersBean orders;

        public OrdersBean getOrders() {
            return orders;
        }

        public void setOrders(OrdersBean orders) {
            this.orders = orders;
        }

        /**
         * Also static, created as new CancelOrder.AttachmentBean.OrdersBean(); its fields start at
         * Java defaults, so a fresh instance reports getStatus() == 0, getOnLatitude() == 0.0,
         * getOrderTime() == 0L and getRemarks() == null.
         */
        public static class OrdersBean {

            /**
             * The String identifiers here compare by content only through equals; using == on them
             * tests reference identity instead and can fail for equal text.
             */
            private String id;
            private String userId;
            /**
             * The int fields cannot hold null, so a value that was never set reads as 0 and cannot
             * be told apart from a real 0.
             */
            private int operator;
            private int operatorType;
            private String operatorInfo;
            private String carId;
            private String orderNum;
            private int status;
            private String onParkId;
            private String onLocationName;
            /**
             * Coordinates default to 0.0, which is itself a valid latitude and longitude, so an
             * unset pickup point reads as the point (0.0, 0.0) rather than as missing.
             */
            private double onLatitude;
            private double onLongitude;
            /**
             * onMileage, downMileage and mileage are three independent fields; nothing here
             * derives mileage from downMileage minus onMileage, so each has to be set on its own.
             */
            private int onMileage;
            /**
             * The is-prefixed fields are plain ints, not booleans, and their setters accept any
             * int, so nothing in this class limits them to 0 and 1.
             */
            private int isAbatement;
            private int abatement;
            private int isCompanyByRisk;
            private int companyByRisk;
            /**
             * downParkId is an int while onParkId is a String, so comparing the two park ids needs
             * a conversion such as String.valueOf(downParkId) on one side.
             */
            private int downParkId;
            private String downLocationName;
            private double downLatitude;
            private double downLongitude;
            private int downMileage;
            private int payType;
            private int mileage;
            /**
             * Prices and money amounts are ints, so a sum of them wraps past Integer.MAX_VALUE
             * (2,147,483,647); for example, adding 2,000,000,000 and 200,000,000 in int arithmetic
             * gives -2,094,967,296 unless the sum is done in long.
             */
            private int realPrice;
            /**
             * The time fields are longs, so they hold values beyond the int range; 2,147,483,648
             * fits here, but narrowing it to int keeps only the low 32 bits and yields a negative
             * number.
             */
            private long orderTime;
            private long startBillingTime;
            private long endBillingTime;
            private long finishTime;
            private long modifyTime;
            private long createTime;
            private String remarks;
            /**
             * version is only stored and returned; no code in this class compares or increments
             * it.
             */
            private int version;
            private int orderBusinessType;
            private int orderPrice;
            /**
             * couponId is a String and is null when unset, whereas the neighbouring promoteMoney
             * is an int that defaults to 0.
             */
            private String couponId;
            private int promoteMoney;
            private int platform;
            /**
             * Day, night and timeout minutes and money are kept as separate fields; nothing here
             * checks that minutes and money agree, or totals them.
             */
            private int dayMinutes;
            private int dayMoney;
            private int nightMinutes;
            private int nightMoney;
            private int timeoutMinutes;
            private int timeoutMoney;
            /**
             * Each SpecialAmount and SpecialSub pair is two independent ints, and the setters do
             * not relate one value to the other.
             */
            private int daySpecialAmount;
            private int daySpecialSub;
            private int businessWeekSpecialAmount;
            private int businessWeekSpecialSub;
            private int weekendSpecialAmount;
            private int weekendSpecialSub;
            private int fullWeekSpecialAmount;
            private int fullWeekSpecialSub;
            private int isInvoice;
            private int carbonEmission;
            private int numerical;
            private int display;
            private int isException;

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

            public int getOperator() {
                return operator;
            }

            public void setOperator(int operator) {
                this.operator = operator;
            }

            public int getOperatorType() {
                return operatorType;
            }

            public void setOperatorType(int operatorType) {
                this.operatorType = operatorType;
            }

            public String getOperatorInfo() {
                return operatorInfo;
            }

            public void setOperatorInfo(String operatorInfo) {
                this.operatorInfo = operatorInfo;
            }

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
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

            public String getOnParkId() {
                return onParkId;
            }

            public void setOnParkId(String onParkId) {
                this.onParkId = onParkId;
            }

            public String getOnLocationName() {
                return onLocationName;
            }

            public void setOnLocationName(String onLocationName) {
                this.onLocationName = onLocationName;
            }

            public double getOnLatitude() {
                return onLatitude;
            }

            /**
             * Accepts any double, including NaN or values outside -90 to 90, since no range check
             * is made before the assignment.
             */
            public void setOnLatitude(double onLatitude) {
                this.onLatitude = onLatitude;
            }

            public double getOnLongitude() {
                return onLongitude;
            }

            public void setOnLongitude(double onLongitude) {
                this.onLongitude = onLongitude;
            }

            public int getOnMileage() {
                return onMileage;
            }

            public void setOnMileage(int onMileage) {
                this.onMileage = onMileage;
            }

            public int getIsAbatement() {
                return isAbatement;
            }

            public void setIsAbatement(int isAbatement) {
                this.isAbatement = isAbatement;
            }

            public int getAbatement() {
                return abatement;
            }

            public void setAbatement(int abatement) {
                this.abatement = abatement;
            }

            public int getIsCompanyByRisk() {
                return isCompanyByRisk;
            }

            public void setIsCompanyByRisk(int isCompanyByRisk) {
                this.isCompanyByRisk = isCompanyByRisk;
            }

            public int getCompanyByRisk() {
                return companyByRisk;
            }

            public void setCompanyByRisk(int companyByRisk) {
                this.companyByRisk = companyByRisk;
            }

            public int getDownParkId() {
                return downParkId;
            }

            public void setDownParkId(int downParkId) {
                this.downParkId = downParkId;
            }

            public String getDownLocationName() {
                return downLocationName;
            }

            public void setDownLocationName(String downLocationName) {
                this.downLocationName = downLocationName;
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

            public int getDownMileage() {
                return downMileage;
            }

            public void setDownMileage(int downMileage) {
                this.downMileage = downMileage;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getMileage() {
                return mileage;
            }

            public void setMileage(int mileage) {
                this.mileage = mileage;
            }

            public int getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(int realPrice) {
                this.realPrice = realPrice;
            }

            /**
             * Returns the primitive long by value, so changing the returned number in a caller
             * never alters the stored field.
             */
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

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getOrderBusinessType() {
                return orderBusinessType;
            }

            public void setOrderBusinessType(int orderBusinessType) {
                this.orderBusinessType = orderBusinessType;
            }

            public int getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(int orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public int getPromoteMoney() {
                return promoteMoney;
            }

            public void setPromoteMoney(int promoteMoney) {
                this.promoteMoney = promoteMoney;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public int getDayMinutes() {
                return dayMinutes;
            }

            public void setDayMinutes(int dayMinutes) {
                this.dayMinutes = dayMinutes;
            }

            public int getDayMoney() {
                return dayMoney;
            }

            public void setDayMoney(int dayMoney) {
                this.dayMoney = dayMoney;
            }

            public int getNightMinutes() {
                return nightMinutes;
            }

            public void setNightMinutes(int nightMinutes) {
                this.nightMinutes = nightMinutes;
            }

            public int getNightMoney() {
                return nightMoney;
            }

            public void setNightMoney(int nightMoney) {
                this.nightMoney = nightMoney;
            }

            public int getTimeoutMinutes() {
                return timeoutMinutes;
            }

            public void setTimeoutMinutes(int timeoutMinutes) {
                this.timeoutMinutes = timeoutMinutes;
            }

            public int getTimeoutMoney() {
                return timeoutMoney;
            }

            public void setTimeoutMoney(int timeoutMoney) {
                this.timeoutMoney = timeoutMoney;
            }

            public int getDaySpecialAmount() {
                return daySpecialAmount;
            }

            public void setDaySpecialAmount(int daySpecialAmount) {
                this.daySpecialAmount = daySpecialAmount;
            }

            public int getDaySpecialSub() {
                return daySpecialSub;
            }

            public void setDaySpecialSub(int daySpecialSub) {
                this.daySpecialSub = daySpecialSub;
            }

            public int getBusinessWeekSpecialAmount() {
                return businessWeekSpecialAmount;
            }

            public void setBusinessWeekSpecialAmount(int businessWeekSpecialAmount) {
                this.businessWeekSpecialAmount = businessWeekSpecialAmount;
            }

            public int getBusinessWeekSpecialSub() {
                return businessWeekSpecialSub;
            }

            public void setBusinessWeekSpecialSub(int businessWeekSpecialSub) {
                this.businessWeekSpecialSub = businessWeekSpecialSub;
            }

            public int getWeekendSpecialAmount() {
                return weekendSpecialAmount;
            }

            public void setWeekendSpecialAmount(int weekendSpecialAmount) {
                this.weekendSpecialAmount = weekendSpecialAmount;
            }

            public int getWeekendSpecialSub() {
                return weekendSpecialSub;
            }

            public void setWeekendSpecialSub(int weekendSpecialSub) {
                this.weekendSpecialSub = weekendSpecialSub;
            }

            public int getFullWeekSpecialAmount() {
                return fullWeekSpecialAmount;
            }

            public void setFullWeekSpecialAmount(int fullWeekSpecialAmount) {
                this.fullWeekSpecialAmount = fullWeekSpecialAmount;
            }

            public int getFullWeekSpecialSub() {
                return fullWeekSpecialSub;
            }

            public void setFullWeekSpecialSub(int fullWeekSpecialSub) {
                this.fullWeekSpecialSub = fullWeekSpecialSub;
            }

            /**
             * Because the field name already starts with "is", the getter is named getIsInvoice,
             * and JavaBeans introspection reports the property as isInvoice rather than invoice.
             */
            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public int getCarbonEmission() {
                return carbonEmission;
            }

            public void setCarbonEmission(int carbonEmission) {
                this.carbonEmission = carbonEmission;
            }

            public int getNumerical() {
                return numerical;
            }

            public void setNumerical(int numerical) {
                this.numerical = numerical;
            }

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public int getIsException() {
                return isException;
            }

            /**
             * Like every setter in this class, it assigns directly and returns void, so calls
             * cannot be chained in builder style and each one needs its own statement.
             */
            public void setIsException(int isException) {
                this.isException = isException;
            }
        }
    }
}
