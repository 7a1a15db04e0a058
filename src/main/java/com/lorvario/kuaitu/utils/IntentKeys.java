package com.lorvario.kuaitu.utils;

/**
 * Extra keys of the settlement detail screens.
 */
public class IntentKeys {
    /**
     * Sender and detail screens must both use these constants for the extras to match.
     */
    public static final String COUPON_MONEY = "couponMoney";
    public static final String COUPON_NAME = "couponName";
    public static final String SETTLEMENT_DETAIL = "settlementDetail";
}
