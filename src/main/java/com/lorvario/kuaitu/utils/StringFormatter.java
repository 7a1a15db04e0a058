/*
 * Adds comma thousands separators to a decimal number string and leaves any minus sign and
 * fractional part unchanged.
 */
package com.lorvario.kuaitu.utils;

public class StringFormatter {

    /**
     * Puts thousands separators into the integer part: "1234567.89" becomes "1,234,567.89".
     */
    public static String formatNumber(String number) {
        int dot = number.indexOf('.');
        String integer = dot < 0 ? number : number.substring(0, dot);
        String rest = dot < 0 ? "" : number.substring(dot);
        StringBuilder builder = new StringBuilder();
        // The leading minus is kept out of the grouping, so "-1234" gives "-1,234" and not
        // "-,1,234".
        int start = integer.startsWith("-") ? 1 : 0;
        for (int i = start; i < integer.length(); i++) {
            // A comma goes before each digit whose count of remaining digits is a multiple of
            // three. For "1234567", i=1 has 6 left and i=4 has 3 left.
            if (i > start && (integer.length() - i) % 3 == 0) {
                builder.append(',');
            }
            builder.append(integer.charAt(i));
        }
        return integer.substring(0, start) + builder + rest;
    }
}
