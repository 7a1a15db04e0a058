package com.lorvario.kuaitu.utils;

/**
 * Format checks of user input.
 */
public class BikeLicenseUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * A bike code: 8 letters or digits.
     */
    public static boolean isValidLicense(String license) {
        // matches() needs the whole string to match, so 7 or 9 characters fail.
        return license != null && license.matches("[0-9A-Za-z]{8}");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * An 18-character resident ID number whose last character is its check code.
     */
    public static boolean isValidIdCard(String number) {
        // After this check the first 17 characters are digits, so each charAt - '0' is 0 to 9. A
        // lowercase x is accepted.
        if (number == null || !number.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 indexes the codes, e.g. remainder 0 expects '1' and remainder 2 expects 'X'.
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
