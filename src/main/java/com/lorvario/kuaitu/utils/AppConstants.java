/*
 * Gathers app-wide string keys, integer codes and a few mutable static fields in one class. The
 * string and int constants are compile-time constants, so the compiler copies their values into
 * every class that reads them, and a changed value only takes effect in classes recompiled against
 * it. The non-final static fields are shared state: one screen sets a flag or value and another
 * reads it and later resets it. These fields are plain, neither volatile nor synchronized, and
 * nothing here saves them beyond the running process.
 */
package com.lorvario.kuaitu.utils;

/**
 * 常量类
 */
public class AppConstants {

    /**
     * The string value, not the field name, is what any consumer sees as the key. Renaming a field
     * is harmless, but editing a literal such as "near_car" changes the key itself.
     */
    public static final String NEAR_CAR = "near_car";

    public static final String PHONE_VERIFICATION = "phone_verification";

    public static final String PAY_DEPOSIT = "pay_deposit";

    public static final String REALNAME_AUTHENTICATION = "realname_authentication";

    public static final String LICENSE_VERIFICATION = "license_verification";

    /**
     * 选择服务类型 单车
     */
    public static final String SELECT_TYPE_BIKE = "select_type_bike";

    /**
     * 选择服务类型 汽车
     */
    public static final String SELECT_TYPE_CAR = "select_type_car";

    /**
     * 预约开锁
     */
    public static final String BOOKING_OPEN = "booking_open";

    /**
     * This value is camelCase while most neighbours use snake_case. The literals follow no single
     * casing rule, so copy each one exactly when matching it elsewhere.
     */
    public static final String IMMEDIATELY_PAY = "immediatelyPay";

    /**
     * 手动开锁
     */
    public static final String MANUAL_OPEN = "manual_open";

    /**
     * 还车
     */
    public static final String RETURN_BIKE = "returnBike";

    /**
     * 单车分享行为
     */
    public static final String SHARE_ACTION = "shareAction";


    /**
     * 汽车分享行为
     */
    public static final String SHARE_ACTION_CAR = "share_action_car";


    public static final String MAIN_ACTIVITY_CLICK = "main_activity_click";


    public static final String HELP_UNLOGIN = "help_unlogin";

    public static final String USERCENTER_PUBLIC = "usercenter_public";


    /**
     * 单车支付押金
     */
    public static final String BIKE_BAIL_CHARGE = "bikebail_charge";

    /**
     * 单车退押金
     */
    public static final String BIKE_BAIL_REFUND = "bikebail_refund";

    /**
     * 汽车支付押金
     */
    public static final String CAR_BAIL_CHARGE = "carbail_charge";

    /**
     * 汽车退押金
     */
    public static final String CAR_BAIL_REFUND = "carbail_refund";

    /**
     * 【首页】 “在线客服”
     */
    public static final String HOME_CUSTOMER_SERVICE = "home_customer_service";

    /**
     * 【支付与押金】押金退还显示200.99元
     */
    public static final String REFUND_200_99 = "refund_200_99";
    /**
     * 【支付与押金】押金充值显示200.99元
     */
    public static final String CHARGE_200_99 = "charge_200_99";

    /**
     *【支付与押金】押金退还显示299元
     */
    public static final String REFUND_299 = "refund_299";

    /**
     * 【行程结束】还车界面点击“好的”按钮
     */
    public static final String CLICK_RETURN_OK = "click_return_ok";

    /**
     * 【扫码骑车】骑行界面出现
     */
    public static final String RIDING_VC_APPEAR = "RidingVCAppear";

    /**
     * 【扫码骑车】支付界面出现
     */
    public static final String PAY_VC_APPEAR = "PayVCAppeare";

    /**
     * 【扫码骑车】扫码界面出现
     */
    public static final String SCAN_VC_APPEAR = "ScanVCAppear";

    public static final String RIDING_OPEN_LOCK = "RidingOpenLock";

    public static final String LOCK_IS_CLOSE = "LockIsClose";

    // 关于我们界面
    public static final String ABOUT = "about";

    // 活动与公告界面
    public static final String ACTIVITY_AND_OPINIONS = "activity_and_opinions";

    // 钱包界面
    public static final String PURSE = "purse";

    // 出行中心界面
    public static final String TRAVEL = "travel";

    // 客服中心
    public static final String CUSTOMER_SERVICE = "customer_service";

    // 用户中心
    public static final String USERCENTER = "usercenter";

    /**
     * 活动中心
     */
    public static final String ACTIVITY_CENTER = "activity_center";

    public static final String FEEDBACK = "feedback";

    public static final String CUSTOMER_PHONE = "customer_phone";

    /*
     * 单车
     */

    public static final String POSITION_BIKE = "position_bike";

    public static final String REFRESH_BIKE = "refresh_bike";

    public static final String SCANCODE_FOR_BIKE = "scancode_for_bike";

    public static final String SCANCODE_QR_BIKE = "scancode_qr_bike";

    public static final String SCANCODE_INPUT_BIKE = "scancode_input_bike";

    public static final String SCANCODE_FLASHLIGHT_BIKE = "scancode_flashlight_bike";

    public static final String SELECT_CARANDBIKE_BIKE = "select_carandbike_bike";

    public static final String SELECT_CARANDBIKE_CAR = "select_carandbike_car";

    public static final String IMMEDIATE_HIRE_BIKE = "immediate_hire_bike";

    public static final String IMMEDIATE_HIRE_CAR = "immediate_hire_car";

    public static final String ONEKEY_SELECTCAR_CAR = "onekey_selectcar_car";

    /**
     * Starts false and is changed only by code outside this class; every reader sees the same
     * single value for the whole process.
     */
    public static boolean isSigned = false;

    public static boolean isRealNameAuthenticated = false;

    public static final int CODE_1 = 1;

    public static final int CODE_3 = 3;
    /**
     * Each _ALIAS constant holds the same number as the code above it, so the two compare equal.
     * Java rejects duplicate case values, so both cannot appear as case labels in one switch.
     */
    public static final int CODE_3_ALIAS = 3;

    public static final int CODE_4 = 4;
    public static final int CODE_4_ALIAS = 4;

    public static final int CODE_5 = 5;
    public static final int CODE_5_ALIAS = 5;

    public static final int CODE_6 = 6;
    public static final int CODE_6_ALIAS = 6;

    public static final int CODE_7 = 7;
    public static final int CODE_7_ALIAS = 7;

    public static final int CODE_8 = 8;
    public static final int CODE_8_ALIAS = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_20 = 20;

    public static final int CODE_21 = 21;

    /**
     * 当前城市
     */
    public static String currentCity = "北京";

    /**
     * Starts null, unlike currentCity, which starts with a preset city, so readers must handle the
     * unset case until some code assigns it.
     */
    public static String defaultCity;

    /**
     * Starts false, and nothing in this class resets it, so whichever code sets it must also clear
     * it.
     */
    public static boolean isSaveClicked = false;

    public static final int CODE_22 = 22;

    public static final int CODE_30 = 30;

    public static final int CODE_31 = 31;

    /**
     * Amount of the last car settlement, shown by the setup-price dialog after payment.
     */
    public static String settlementPrice;

    /**
     * Set by ShakeActivity when the event has ended; MainActivity hides the shake entry and resets it.
     */
    public static boolean hideShakeEntry = false;

    /**
     * Set by CarNetSystemActivity when a reminder is set (remindChanged) or all are cancelled
     * (remindListChanged); MainActivity reloads the reminder state and resets both.
     */
    public static boolean remindChanged = false;

    /**
     * Starts false and is an independent field, so clearing remindChanged leaves this one
     * untouched.
     */
    public static boolean remindListChanged = false;

}
