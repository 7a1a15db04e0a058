/*
 * Declares an empty class with no fields or methods beyond Object's.
 */
package com.lorvario.kuaitu.bean;

public class MemberCardBuyBean {
}
