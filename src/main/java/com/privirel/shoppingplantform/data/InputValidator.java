/*
 * Checks form input for the address, login, registration and full registration screens. Each
 * validate method shows a short Toast for the first rule that fails and returns false, or returns
 * true when every rule passes. The checks form an else-if chain, so their order decides which
 * single message the user sees, and later fields are not examined once one fails. The chains reuse
 * the static predicates isInvalidPhone, isPasswordLengthInvalid, isAlphanumeric and
 * isInvalidIdCard. isValidPhone and isBlank stand alone and are not called by the validators in
 * this class. Nothing is stored between calls; the Context is used only to show the Toast.
 */
package com.privirel.shoppingplantform.data;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility for validating user input fields.
 */
public class InputValidator {
    /**
     * Rejects only null or empty input. TextUtils.isEmpty does not trim, so an address of only
     * spaces passes here, while isBlank would report it blank.
     */
    public static boolean validateAddress(Context context,String address){
        boolean success=false;
        if(TextUtils.isEmpty(address)){
            Toast.makeText(context,"地址不能为空",Toast.LENGTH_SHORT).show();
        }else success=true;
        return success;
    }

    /**
     * Validates phone and password input from the login screen.
     */
    public static boolean validatePhoneAndPassword(Context context, String phone, String password) {
        boolean success = false;

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (isInvalidPhone(phone)) {
            Toast.makeText(context, "手机号输入有误，请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (isPasswordLengthInvalid(password)) {
            Toast.makeText(context, "密码为6-18位", Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("[0-9]+")) {
            Toast.makeText(context, "用户名不能有特殊字符", Toast.LENGTH_SHORT).show();
        } else if (!isAlphanumeric(password)) {
            Toast.makeText(context, "密码不能有特殊字符", Toast.LENGTH_SHORT).show();
        } else {
            success = true;
        }

        return success;
    }

    /**
     * Validates registration step-1 input (phone, verify code, password).
     */
    public static boolean validateRegistration(Context context, String phone, String verifyCode, String password) {
        boolean success = false;

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (isInvalidPhone(phone)) {
            Toast.makeText(context, "手机号输入有误，请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("[0-9]+")) {
            Toast.makeText(context, "用户名不能有特殊字符", Toast.LENGTH_SHORT).show();
        } else if (verifyCode.isEmpty() || verifyCode.length() < 6) {
            Toast.makeText(context, "验证码为6位数字且不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (isPasswordLengthInvalid(password)) {
            Toast.makeText(context, "密码为6-18位", Toast.LENGTH_SHORT).show();
        } else if (!isAlphanumeric(password)) {
            Toast.makeText(context, "密码不能有特殊字符", Toast.LENGTH_SHORT).show();
        } else {
            success = true;
        }

        return success;
    }

    /**
     * Validates full registration input (name, phone, verify code, password,
     * ID card, address, alipay account).
     */
    public static boolean validateFullRegistration(Context context, String name, String phone,
                                                    String verifyCode, String password,
                                                    String idCard, String address, String alipayAccount) {
        boolean success = false;

        // name, verifyCode, idCard, address and alipayAccount are tested with String.isEmpty and
        // not TextUtils, so each must be non-null when passed in.
        if (name.isEmpty()) {
            Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (isInvalidPhone(phone)) {
            Toast.makeText(context, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("[0-9]+")) {
            Toast.makeText(context, "手机号不能有特殊字符", Toast.LENGTH_SHORT).show();
        } else if (verifyCode.isEmpty() || verifyCode.length() < 6) {
            Toast.makeText(context, "验证码为6位数字且不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (isPasswordLengthInvalid(password)) {
            Toast.makeText(context, "密码为6-18位", Toast.LENGTH_SHORT).show();
        } else if (!isAlphanumeric(password)) {
            Toast.makeText(context, "密码不能有特殊字符", Toast.LENGTH_SHORT).show();
        } else if (idCard.isEmpty()) {
            Toast.makeText(context, "身份证号不能为空", Toast.LENGTH_SHORT).show();
        } else if (isInvalidIdCard(idCard)) {
            Toast.makeText(context, "身份证号码不正确，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (address.isEmpty()) {
            Toast.makeText(context, "地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (alipayAccount.isEmpty()) {
            Toast.makeText(context, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            success = true;
        }

        return success;
    }

    /**
     * Returns true if the input is not a valid 18-digit Chinese national ID card number.
     */
    public static boolean isInvalidIdCard(String idCard) {
        boolean invalid;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1,
                         6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        // Starts as invalid, so every path that does not complete the checksum returns true. That
        // covers lengths other than 18 and a non-digit among the first 17 characters.
        invalid = true;

        // Only length 18 has a case. Any other length, including 0, skips the switch entirely.
        switch (idCard.length()) {
            case 18: {
                char[] chars = idCard.toCharArray();
                int sum = 0;
                if (!idCard.substring(0, 17).matches("[0-9]+")) {
                    // This break leaves the whole switch and not just the if, so invalid stays
                    // true.
                    break;
                }
                // Here chars.length - 1 is 17, so the loop weights only the first 17 digits and
                // leaves out the check character. (chars[i] - '0') turns each ASCII digit into its
                // numeric value.
                for (int i = 0; i < chars.length - 1; i++) {
                    sum += (chars[i] - '0') * weights[i];
                }
                // The weighted sum modulo 11, a value from 0 to 10, indexes the 11 check
                // characters. For example, a remainder of 0 expects '1' and a remainder of 2
                // expects 'X'.
                char expectedCheckCode = checkCodes[sum % 11];
                char actualCheckCode = idCard.charAt(17);

                // Lowercase x is accepted by converting it to the uppercase form stored in
                // checkCodes before the comparison.
                if (actualCheckCode == 'x') {
                    actualCheckCode = 'X';
                }

                if (expectedCheckCode != actualCheckCode) {
                    invalid = true;
                } else {
                    invalid = false;
                }
            }
            break;
        }

        return invalid;
    }

    /**
     * Returns true if password length is less than 6 or greater than 18.
     */
    public static boolean isPasswordLengthInvalid(String password) {
        // Both bounds are inclusive: lengths 6 and 18 are valid, while 5 and 19 are not. A null
        // password throws instead of returning.
        return password.length() < 6 || password.length() > 18;
    }

    /**
     * Returns true if the phone number is not an 11-digit number starting with 1.
     */
    public static boolean isInvalidPhone(String phone) {
        // Checks only length 11 and a leading '1'. Non-digit characters are rejected separately by
        // the validators.
        return !(phone.length() == 11 && phone.subSequence(0, 1).equals("1"));
    }

    /**
     * Validates that input is a valid Chinese mobile phone number (11 digits starting with 1).
     */
    public static boolean isValidPhone(String phone) {
        if (phone == null || phone.equals("")) {
            return false;
        } else if (phone.length() != 11 || !phone.subSequence(0, 1).equals("1") || !phone.matches("[0-9]+")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAlphanumeric(String str) {
        // The pattern is compiled again on each call. matches() requires the whole string to fit,
        // and the + makes an empty string return false.
        Pattern p1 = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher m = p1.matcher(str);
        return m.matches();
    }

    public static boolean isBlank(String input) {
        // trim() removes leading and trailing characters up to U+0020, so "   " counts as blank,
        // and so does null.
        return input == null || input.trim().length() == 0;
    }
}
