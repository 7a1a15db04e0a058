package com.lorvario.kuaitu.bean;

/**
 * Has no fields, so Gson would map any detail response to an empty object and drop all its data.
 */
public class MyInvoiceDetailBean {
}
