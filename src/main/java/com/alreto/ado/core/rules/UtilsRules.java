package com.alreto.ado.core.rules;

import android.util.Patterns;

import com.alreto.ado.core.utils.enums.ECardType;

/**
 * Format rules: an e-mail address; the affiliate's fields: the user is 2 to 20 letters or digits; the password
 * is 8 to 16 characters with at least one letter and one digit.
 */
public class UtilsRules {

    public static boolean isUserValidAfilied(String user) {
        return user.matches("[A-Za-z0-9]{2,20}");
    }

    public static boolean isPassworAfilieddValid(String password) {
        return password.matches("(?=.*[A-Za-z])(?=.*[0-9])\\S{8,16}");
    }

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The brand by the first digits: 4 Visa, 51-55 or 2221-2720 Mastercard, 34 or 37 American Express. */
    public static ECardType validationCard(String number) {
        if (number.startsWith("4")) {
            return ECardType.VISA;
        }
        if (number.matches("5[1-5].*") || number.matches("2(22[1-9]|2[3-9]\\d|[3-6]\\d\\d|7[01]\\d|720).*")) {
            return ECardType.MASTERCARD;
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return ECardType.AMERICAN_EXPRESS;
        }
        return ECardType.UNKNOWN;
    }

    /** The Luhn check digit of a card number holds. */
    public static boolean isLuhnValid(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
