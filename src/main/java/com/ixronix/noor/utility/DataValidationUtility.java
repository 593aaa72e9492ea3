package com.ixronix.noor.utility;

import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public class DataValidationUtility {

    // Bangladeshi mobile number: 01[3-9] and 8 more digits, optionally led by 88 or +88.
    private static final String BD_PHONE = "^(\\+?88)?01[3-9]\\d{8}$";

    private static final String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
            + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Checks a mobile number for the given country. For "BD" both 01XXXXXXXXX and
     * 8801XXXXXXXXX are valid; other countries use the general phone pattern. Null is invalid.
     */
    public boolean phoneNoValidation(String countryCode, String phoneNo) {
        if (phoneNo == null) {
            return false;
        }
        String number = phoneNo.trim();
        if ("BD".equalsIgnoreCase(countryCode)) {
            return Pattern.compile(BD_PHONE).matcher(number).matches();
        }
        return Patterns.PHONE.matcher(number).matches();
    }

    /**
     * Null is invalid.
     */
    public boolean emailValidation(String email) {
        if (email == null) {
            return false;
        }
        return Pattern.compile(EMAIL_STRING).matcher(email.trim()).matches();
    }

    /**
     * An amount for display with at most two decimals and no exponent, e.g. 1.0E7 gives
     * "10000000" and 12.345 gives "12.35".
     */
    public String double2String(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(value);
    }
}
