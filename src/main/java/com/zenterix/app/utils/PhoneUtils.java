package com.zenterix.app.utils;

public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 gives 138****5678. Other
     * input is returned unchanged.
     */
    public static String phoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
