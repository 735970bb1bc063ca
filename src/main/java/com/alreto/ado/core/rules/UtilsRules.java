package com.alreto.ado.core.rules;

import android.util.Patterns;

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
}
