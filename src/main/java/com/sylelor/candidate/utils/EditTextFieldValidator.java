/*
 * Checks the text typed into form fields: names and other free text, e-mail addresses, phone
 * numbers and passwords.
 */
package com.sylelor.candidate.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class EditTextFieldValidator {

    public static final int PASSWORD_MIN_LENGTH = 8;

    /** Any text that holds more than white space. */
    public static boolean isValidName(String name) {
        return name != null && !name.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber.trim()).matches();
    }

    /** At least eight characters. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH;
    }
}
