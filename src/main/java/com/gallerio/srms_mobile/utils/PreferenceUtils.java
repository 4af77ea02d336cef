/*
 * Each value is kept under a key from Constants. A method that stores writes its key with apply(),
 * and the matching getter reads it back with a fixed default, so a getter called before any save
 * returns that default instead of failing. Most strings default to null, but getUserType,
 * getCloseLevel and getLevel return the empty string; ints and longs default to 0, and booleans to
 * false. Each Long amount passed as null is stored as 0, so reading it back cannot tell a null
 * from a real zero. Nothing here removes or clears a key, so values remain until overwritten.
 */
package com.gallerio.srms_mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Saves and reads the signed-in user's values in the default shared preferences, keyed by the
 * names in {@link Constants}.
 */
public class PreferenceUtils {

    /**
     * Every method goes through this, so all values share the app's one default preferences file.
     * The platform caches the instance, so repeated calls do not reload the file.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveUsername(String value, Context context) {
        // apply() updates the in-memory values at once and writes to disk in the background. A get
        // right after a save therefore sees the new value, but a process crash before the write
        // finishes can lose it.
        prefs(context).edit().putString(Constants.KEY_USERNAME, value).apply();
    }

    public static String getUsername(Context context) {
        return prefs(context).getString(Constants.KEY_USERNAME, null);
    }

    public static void saveToken(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_TOKEN, value).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString(Constants.KEY_TOKEN, null);
    }

    public static void saveUserId(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_USER_ID, value).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(Constants.KEY_USER_ID, null);
    }

    public static void saveUserType(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_USER_TYPE, value).apply();
    }

    public static String getUserType(Context context) {
        // Because the default is non-null, callers can call equals on the result before any save
        // without a null check.
        return prefs(context).getString(Constants.KEY_USER_TYPE, "");
    }

    public static void saveProductUrl(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_PRODUCT_URL, value).apply();
    }

    public static String getProductUrl(Context context) {
        return prefs(context).getString(Constants.KEY_PRODUCT_URL, null);
    }

    public static void saveFullName(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_FULLNAME, value).apply();
    }

    public static void saveLogoUrl(String value, Context context) {
        prefs(context).edit().putString(Constants.LOGO_URL, value).apply();
    }

    public static void saveEmail(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_EMAIL, value).apply();
    }

    public static String getEmail(Context context) {
        return prefs(context).getString(Constants.KEY_EMAIL, null);
    }

    public static void saveCourseCode(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_COURSE_CODE, value).apply();
    }

    public static String getCourseCode(Context context) {
        // Course code and course name are separate keys, so saving one leaves the other as it was.
        return prefs(context).getString(Constants.KEY_COURSE_CODE, null);
    }

    public static void saveCourseName(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_COURSE_NAME, value).apply();
    }

    public static String getCourseName(Context context) {
        return prefs(context).getString(Constants.KEY_COURSE_NAME, null);
    }

    public static void saveSemesterId(String value, Context context) {
        // These session and semester ids use separate keys from the current session and semester
        // and from those of registration; each pair is saved and read independently.
        prefs(context).edit().putString(Constants.KEY_SEMESTER_ID, value).apply();
    }

    public static String getSemesterId(Context context) {
        return prefs(context).getString(Constants.KEY_SEMESTER_ID, null);
    }

    public static void saveSessionId(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_SESSION_ID, value).apply();
    }

    public static String getSessionId(Context context) {
        return prefs(context).getString(Constants.KEY_SESSION_ID, null);
    }

    public static void saveGroupId(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_GROUP_ID, value).apply();
    }

    public static String getGroupId(Context context) {
        return prefs(context).getString(Constants.KEY_GROUP_ID, null);
    }

    public static void saveLectureId(int value, Context context) {
        // putInt stores an int, so saving any other type under this key would make getInt throw a
        // ClassCastException.
        prefs(context).edit().putInt(Constants.KEY_LECTURE_ID, value).apply();
    }

    public static int getLectureId(Context context) {
        // A stored 0 and a key that was never saved read back the same.
        return prefs(context).getInt(Constants.KEY_LECTURE_ID, 0);
    }

    public static void freshAttendance(boolean value, Context context) {
        // Stores the flag that getFreshAttendance reads back; that getter returns false until this
        // has run.
        prefs(context).edit().putBoolean(Constants.FRESH_ATTENDANCE_STATUS, value).apply();
    }

    public static boolean getFreshAttendance(Context context) {
        return prefs(context).getBoolean(Constants.FRESH_ATTENDANCE_STATUS, false);
    }

    public static void saveTotal(Long value, Context context) {
        // The ternary maps a null Long to 0; without it, unboxing null for putLong would throw a
        // NullPointerException. So saveTotal(null) followed by getTotalAmount returns 0.
        prefs(context).edit().putLong(Constants.KEY_TOTAL_PAYMENT, value == null ? 0 : value).apply();
    }

    public static long getTotalAmount(Context context) {
        // Returns a primitive long, so an unset total reads as 0.
        return prefs(context).getLong(Constants.KEY_TOTAL_PAYMENT, 0);
    }

    public static void savePaymentStatus(boolean value, Context context) {
        prefs(context).edit().putBoolean(Constants.KEY_PAYMENT_STATUS, value).apply();
    }

    public static boolean getPaymentStatus(Context context) {
        return prefs(context).getBoolean(Constants.KEY_PAYMENT_STATUS, false);
    }

    public static void saveStudentType(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_STUDENT_TYPE, value).apply();
    }

    public static String getStudentType(Context context) {
        return prefs(context).getString(Constants.KEY_STUDENT_TYPE, null);
    }

    public static void saveMinimumAmount(Long value, Context context) {
        // The minimum has its own key; nothing here compares it with the total or the amount paid.
        prefs(context).edit().putLong(Constants.KEY_MINIMUM_AMOUNT, value == null ? 0 : value).apply();
    }

    public static long getMinimumAmount(Context context) {
        return prefs(context).getLong(Constants.KEY_MINIMUM_AMOUNT, 0);
    }

    public static void saveBalance(Long value, Context context) {
        // The balance is stored on its own; nothing here computes it from the total or the amount
        // paid.
        prefs(context).edit().putLong(Constants.KEY_BALANCE, value == null ? 0 : value).apply();
    }

    public static long getBalance(Context context) {
        return prefs(context).getLong(Constants.KEY_BALANCE, 0);
    }

    public static void saveAmountPaid(Long value, Context context) {
        // Stored under AMOUNT_PAID and read back by getAmountPaid; a null value becomes 0.
        prefs(context).edit().putLong(Constants.AMOUNT_PAID, value == null ? 0 : value).apply();
    }

    public static long getAmountPaid(Context context) {
        return prefs(context).getLong(Constants.AMOUNT_PAID, 0);
    }

    public static void makePartPayment(boolean value, Context context) {
        // Sets the part-payment flag that getPartPayment reads; that getter returns false until
        // this is set.
        prefs(context).edit().putBoolean(Constants.KEY_PARTPAYMENT, value).apply();
    }

    public static boolean getPartPayment(Context context) {
        return prefs(context).getBoolean(Constants.KEY_PARTPAYMENT, false);
    }

    public static void saveCurrentSession(String value, Context context) {
        // The current session and semester read as null until saved, unlike getLevel.
        prefs(context).edit().putString(Constants.KEY_CURRENT_SESSION, value).apply();
    }

    public static String getCurrentSession(Context context) {
        return prefs(context).getString(Constants.KEY_CURRENT_SESSION, null);
    }

    public static void saveCurrentSemester(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_CURRENT_SEMESTER, value).apply();
    }

    public static String getCurrentSemester(Context context) {
        return prefs(context).getString(Constants.KEY_CURRENT_SEMESTER, null);
    }

    public static void optionalFeesPaid(Long value, Context context) {
        // Stores the amount under KEY_OPTIONAL_FEES, with null saved as 0, for getOptionalFees to
        // read back.
        prefs(context).edit().putLong(Constants.KEY_OPTIONAL_FEES, value == null ? 0 : value).apply();
    }

    public static long getOptionalFees(Context context) {
        return prefs(context).getLong(Constants.KEY_OPTIONAL_FEES, 0);
    }

    public static void saveCourseOfStudy(String value, Context context) {
        prefs(context).edit().putString(Constants.COURSE_OF_STUDY, value).apply();
    }

    public static void saveCloseLevel(String value, Context context) {
        prefs(context).edit().putString(Constants.CLOSE_LEVEL, value).apply();
    }

    public static String getCloseLevel(Context context) {
        return prefs(context).getString(Constants.CLOSE_LEVEL, "");
    }

    public static void closeRegStatus(boolean value, Context context) {
        // Stores the flag that getCloseRegStatus reads; that getter returns false until this is
        // set.
        prefs(context).edit().putBoolean(Constants.CLOSE_REG_STATUS, value).apply();
    }

    public static boolean getCloseRegStatus(Context context) {
        return prefs(context).getBoolean(Constants.CLOSE_REG_STATUS, false);
    }

    public static void saveSemesterOfReg(String value, Context context) {
        prefs(context).edit().putString(Constants.SEMESTER_OF_REG, value).apply();
    }

    public static String getSemesterOfReg(Context context) {
        return prefs(context).getString(Constants.SEMESTER_OF_REG, null);
    }

    public static void saveSessionOfReg(String value, Context context) {
        prefs(context).edit().putString(Constants.SESSION_OF_REG, value).apply();
    }

    public static String getSessionOfReg(Context context) {
        return prefs(context).getString(Constants.SESSION_OF_REG, null);
    }

    public static void saveTotalReg(int value, Context context) {
        // The total and the maximum are separate keys. Nothing here checks the total against the
        // maximum, and both read 0 before any save.
        prefs(context).edit().putInt(Constants.TOTAL_REG_UNIT, value).apply();
    }

    public static int getTotalReg(Context context) {
        return prefs(context).getInt(Constants.TOTAL_REG_UNIT, 0);
    }

    public static void saveMaximumRegUnit(int value, Context context) {
        prefs(context).edit().putInt(Constants.MAX_REG_UNIT, value).apply();
    }

    public static int getMaximumRegUnit(Context context) {
        return prefs(context).getInt(Constants.MAX_REG_UNIT, 0);
    }

    public static void saveLevel(String value, Context context) {
        prefs(context).edit().putString(Constants.KEY_LEVEL, value).apply();
    }

    public static String getLevel(Context context) {
        // The empty-string default lets callers append or compare the result without a null check.
        return prefs(context).getString(Constants.KEY_LEVEL, "");
    }
}
