/*
 * Collects the names the app's data layer shares: a content authority and base URI, one path
 * string per data set, the SQLite table and column names, and one content URI per path, built by
 * appending that path to the base. Cursor-reading classes such as the course and registration row
 * types look columns up by these constants. A changed value must therefore match the table schema
 * and every projection that feeds those cursors. The one method, getColumnString, is a small
 * lookup helper on top of these names.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract holding the content provider URIs, table names
 * and column names of the SQLite database holding app data.
 * <p/>
 *
 */
@SuppressWarnings("ALL")
public class GallerioDatabaseContract {

    /*
    *
    * URI Content Provider starts here
    *
    * */
    public static final String CONTENT_AUTHORITY = "com.gallerio.srms_mobile";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Path segments share no naming scheme with the table names: PATH_COURSE is course-path while
     * TABLE_COURSE is coursetable. Nothing here maps one to the other, so a path and its table
     * must be paired where they are used.
     */
    public static final String PATH_COURSE = "course-path";
    public static final String PATH_SCHOOL = "school-path";
    public static final String PATH_RESULT = "path-result";
    public static final String PATH_RESULT_ARREARS = "path-result-arrears";
    public static final String PATH_RESULT_AGGREGATE = "path-result-aggregate";
    public static final String PATH_OPEN_COURSE_REG_FIRST = "path-open-course-reg-first";
    public static final String PATH_OPEN_COURSE_REG_SECOND = "path-open-course-reg-second";
    public static final String PATH_SCHEDULE = "schedule-path";
    public static final String PATH_COMPULSORY_PAYMENT = "compulsory-paymentpath";
    public static final String PATH_ACCOMODATION_PAYMENT = "accomodation-paymentpath";
    public static final String PATH_OPTIONAL_PAYMENT = "optional-paymentpath";
    public static final String PATH_COURSE_REG_FIRST = "course-registration-first";
    public static final String PATH_COURSE_REG_SECOND = "course-registration-second";
    public static final String PATH_COURSE_REG_CURRENT = "course-registration-current";
    public static final String PATH_COURSE_REG_OPEN_CURRENT = "course-registration-open-current";
    public static final String PATH_ATTENDANCE_REG = "attendance-reg";
    public static final String PATH_PAYMENT_MADE = "payment-made";
    public static final String PATH_COURSE_SCHEDULE_HISTORY = "course-schedule-history";


    /**
     * Finds the column's index by name and reads the current row as a string, so the cursor must
     * already sit on a row and include columnName. For an absent column getColumnIndex returns -1,
     * which is not a valid index for the read that follows.
     */
    public static String getColumnString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * Implementing BaseColumns brings in the standard _ID and _COUNT names. _ID is declared again
     * below with the same value _id, which hides the inherited field without changing the column
     * name.
     */
    public static final class GallerioEntry implements BaseColumns {

        // Table names
        public static final String TABLE_COURSE = "coursetable";
        /**
         * Several table names differ in form from their path counterparts; for example,
         * TABLE_COURSE_SCHEDULE_HISTORY is courseschedule while its path is
         * course-schedule-history.
         */
        public static final String TABLE_SCHEDULE = "schedule";
        public static final String TABLE_SCHOOL = "schooltable";
        public static final String TABLE_RESULT = "result";
        public static final String TABLE_RESULT_ARREARS = "resultarrears";
        public static final String TABLE_RESULT_AGGREGATE = "resultaggregate";
        public static final String TABLE_COMPULSORY_PAYMENT = "compulsorypayment";
        public static final String TABLE_ACCOMODATION_PAYMENT = "accomodationpayment";
        public static final String TABLE_OPTIONAL_PAYMENT = "optionalpayment";
        public static final String TABLE_COURSE_REG_FIRST = "courseregistrationfirst";
        public static final String TABLE_COURSE_REG_SECOND = "courseregistrationsecond";
        public static final String TABLE_COURSE_REG_CURRENT = "courseregistrationcurrent";
        public static final String TABLE_COURSE_REG_OPEN_CURRENT = "courseregistrationopencurrent";
        public static final String TABLE_ATTENDANCE_REG = "attendanceregistration";
        public static final String TABLE_PAYMENT_MADE = "paymentmade";
        public static final String TABLE_COURSE_SCHEDULE_HISTORY = "courseschedule";
        public static final String TABLE_OPEN_COURSE_REG_FIRST = "opencourseregfirst";
        public static final String TABLE_OPEN_COURSE_REG_SECOND = "opencourseregsecond";



       /*
       *
       * Content Uri's
       *
       * */

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_SCHOOL);
        public static final Uri CONTENT_URI_COURSE = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COURSE);
        public static final Uri CONTENT_URI_SCHEDULE = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_SCHEDULE);
        public static final Uri CONTENT_URI_COMPULSORY_PAYMENT = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COMPULSORY_PAYMENT);
        public static final Uri CONTENT_URI_ACCOMODATION_PAYMENT = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_ACCOMODATION_PAYMENT);
        public static final Uri CONTENT_URI_OPTIONAL_PAYMENT = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_OPTIONAL_PAYMENT);
        public static final Uri CONTENT_URI_COURSE_REG_FIRST = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COURSE_REG_FIRST);
        public static final Uri CONTENT_URI_COURSE_REG_SECOND = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COURSE_REG_SECOND);
        public static final Uri CONTENT_URI_COURSE_REG_CURRENT = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COURSE_REG_CURRENT);
        public static final Uri CONTENT_URI_COURSE_REG_OPEN_CURRENT = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COURSE_REG_OPEN_CURRENT);
        public static final Uri CONTENT_URI_ATTENDANCE_REG = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_ATTENDANCE_REG);
        public static final Uri CONTENT_URI_PAYMENT_MADE = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_PAYMENT_MADE);
        public static final Uri CONTENT_URI_COURSE_SCHEDULE_HISTORY = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_COURSE_SCHEDULE_HISTORY);
        public static final Uri CONTENT_URI_OPEN_COURSE_REG_FIRST = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_OPEN_COURSE_REG_FIRST);
        public static final Uri CONTENT_URI_OPEN_COURSE_REG_SECOND = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_OPEN_COURSE_REG_SECOND);
        /**
         * path-result, path-result-arrears and path-result-aggregate are three distinct single
         * segments, not parent and child, so a match on path-result does not cover the other two
         * URIs.
         */
        public static final Uri CONTENT_URI_RESULT = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_RESULT);
        public static final Uri CONTENT_URI_RESULT_ARREARS = BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_RESULT_ARREARS);
        public static final Uri CONTENT_URI_RESULT_AGGREGATE= BASE_CONTENT_URI.withAppendedPath(BASE_CONTENT_URI, PATH_RESULT_AGGREGATE);

        /*
    Common SRMS-API Columns
     */
        public static final String _ID = "_id";
        /**
         * KEY_* values are not uniformly prefixed: KEY_COURSE_CODE is key_course_code, but
         * KEY_DATE is just date and KEY_TIME just time. A search for the key_ text will not find
         * those two columns.
         */
        public static final String KEY_COURSE_CODE = "key_course_code";
        public static final String KEY_COURSE_GROUP_ID = "key_course_group_id";
        public static final String KEY_DATE = "date";
        public static final String KEY_DATE_MILLI = "key_date_milli";
        public static final String KEY_TIME = "time";
        public static final String KEY_TITLE = "title";
        public static final String KEY_COURSE_NAME = "course_name";


        /*
      School Table Columns
     */
        public static final String COLUMN_SCHOOL_ID = "school_id";
        public static final String COLUMN_SCHOOL_NAME = "school_name";
        public static final String COLUMN_SCHOOL_SHORT_NAME = "school_short_name";
        public static final String COLUMN_SCHOOL_URL = "school_url";
        public static final String COLUMN_SCHOOL_ADDRESS = "school_address";
        public static final String COLUMN_PRODUCT_URL = "product_url";
        public static final String COLUMN_LOGO_URL = "logo_url";
        public static final String ATTENDANCE_CHECKED_STATUS = "attendance_checked_status";
        /**
         * ATTENDANCE_ID resolves to _id like the other id aliases, so it names the row id column,
         * not a separate attendance key.
         */
        public static final String ATTENDANCE_ID= "_id";
        /*
        *
        * Course Table Columns
        *
        * */

        public static final String KEY_COURSE_SESSION_ID = "course_session_id";
        /**
         * Section headings don't bound tables here: ATTENDANCE_*, COMPULSORY_PAYMENT_* and
         * LECTURE_ID names are declared among the course columns. When editing, group these
         * constants by prefix, not by the comment above them.
         */
        public static final String KEY_COURSE_SEMESTER_ID = "course_semester_id";
        public static final String COLUMN_COURSE_TITLE = "course_title";
        public static final String ATTENDANCE_PRESENT = "attendance_present";
        public static final String COLUMN_COURSE_SEMESTER = "course_semester";
        public static final String COLUMN_COURSE_CODE = "course_code";
        public static final String COLUMN_COURSE_SESSION = "course_session";
        public static final String COLUMN_COURSE_UNIT = "course_unit";
        public static final String ATTENDANCE_PICTURE_URL = "attendance_picture_url";
        public static final String COLUMN_COURSE_GROUP_ID = "course_group_id";
        public static final String LECTURE_ID = "lecture_id";
        /**
         * COURSE_ID is the row id column _id, which the Course cursor constructor reads with
         * getInt. Android's CursorAdapter also needs a column named exactly _id.
         */
        public static final String COURSE_ID = "_id";
        public static final String COURSE_LECTURE_ID = "course_lecture_id";
        /**
         * Compulsory payment columns share their text with the generic payment constants further
         * down: COMPULSORY_PAYMENT_DESCRIPTION equals DESCRIPTION and COMPULSORY_PAYMENT_AMOUNT
         * equals AMOUNT. COMPULSORY_PAYMENT_NAME, however, is payment_name while TITLE is
         * payment_title.
         */
        public static final String COMPULSORY_PAYMENT_NAME = "payment_name";
        public static final String ATTENDANCE_STUDENT_ID = "attendance_student_id";
        public static final String COMPULSORY_PAYMENT_DESCRIPTION= "payment_description";
        public static final String COMPULSORY_PAYMENT_AMOUNT = "payment_amount";
        public static final String COMPULSORY_PAYMENT_ID = "_id";
        public static final String ATTENDANCE_LECTURE_ID = "attendance_lecture_id";
        public static final String ATTENDANCE_SEMESTER = "attendance_semester";



           /*
        PaymentTable  Column
       */

        public static final String OPTIONAL_PAYMENT_ID = "_id";
        /**
         * OPTIONAL_PAYMENT_ID is the row id _id, while OPTIONAL_ID is a separate optional_id
         * column, so the two are not interchangeable in a projection or selection.
         */
        public static final String OPTIONAL_ID = "optional_id";
        public static final String OPTIONAL_PAYMENT_NAME = "optional_payment_name";
        public static final String OPTIONAL_PAYMENT_AMOUNT = "optional_payment_amount";
        public static final String OPTIONAL_PAYMENT_DESCRIPTION = "optional_payment_description";
        public static final String OPTIONAL_PAYMENT_SELECTED = "optional_payment_selected";
        public static final String ACCOMMODATION_TYPE = "accommodation_type";
        public static final String PAYMENT_ID="_id";
        public static final String COURSE_HISTORY_SCHEDULE_ID="schedule_id";
        /**
         * These generic names are only string values, and two of them equal compulsory payment
         * constants above. Editing one value without the other makes two constants that now agree
         * name different columns.
         */
        public static final String TITLE="payment_title";
        public static final String AMOUNT="payment_amount";
        public static final String DESCRIPTION="payment_description";
        public static final String TYPE = "optional_type";

                /*
        Course Registration Columns
     */

        public static final String REG_COURSE_ID = "_id";
        /**
         * First-semester registration columns use the reg_ prefix and are split across two
         * sections. Code, type and title are here; units, selected and category are under the
         * registration tables heading further down. ClosedFirstSemesterCourse reads from both
         * groups.
         */
        public static final String REG_COURSE_CODE = "reg_course_code";
        public static final String REG_COURSE_TYPE = "reg_course_type";
        public static final String REG_COURSE_TITLE = "reg_course_title";
        /**
         * Second-semester columns carry a second_reg_ prefix, so the same field names never
         * collide with the first-semester set. SECOND_REG_COURSE_ID still resolves to the shared
         * _id.
         */
        public static final String SECOND_REG_COURSE_ID = "_id";
        public static final String SECOND_REG_COURSE_TYPE = "second_reg_course_type";
        public static final String SECOND_REG_COURSE_CATEGORY = "second_reg_course_category";
        public static final String SECOND_REG_COURSE_CODE = "second_reg_course_code";
        public static final String SECOND_REG_COURSE_TITLE = "second_reg_course_title";
        public static final String SECOND_REG_COURSE_UNITS = "second_reg_course_units";
        public static final String SECOND_REG_COURSE_SELECTED = "second_reg_course_selected";
        //current course registration
        public static final String CURRENT_REG_COURSE_ID = "_id";
        /**
         * Current registration columns follow the same shape as the first and second sets, with a
         * current_reg_ prefix and _id as the row id.
         */
        public static final String CURRENT_REG_COURSE_CODE = "current_reg_course_code";
        public static final String CURRENT_REG_COURSE_CATEGORY = "current_reg_course_category";
        public static final String CURRENT_REG_COURSE_TITLE = "current_reg_course_title";
        public static final String CURRENT_REG_COURSE_UNITS = "current_reg_course_units";
        public static final String CURRENT_REG_COURSE_SELECTED = "current_reg_course_selected";
        public static final String CURRENT_REG_COURSE_TYPE = "current_reg_course_type";


        /*
        *
        * Course Registration Tables
        *
        * */
        public static final String REG_COURSE_UNITS = "reg_course_units";
        /**
         * ClosedFirstSemesterCourse reads REG_COURSE_SELECTED into its int courseSelected field,
         * not into its boolean isSelected, so the stored value arrives as a number.
         */
        public static final String REG_COURSE_SELECTED = "reg_course_selected";
        public static final String REG_COURSE_CATEGORY = "reg_course_category";
        public static final String ATTENDANCE_COURSE_OF_STUDY= "attendance_course_of_study";
        public static final String ATTENDANCE_STUDENT_NAME= "attendance_student_name";

        /*
        *
        * Attendance Payment Made
        *
        * */
        public static final String ATTENDANCE_EDITABLE = "attendance_editable";
        /**
         * SCHEDULE_ID and COURSE_SCHEDULE_ID both resolve to _id, while COURSE_HISTORY_SCHEDULE_ID
         * above is the distinct schedule_id column, so they do not refer to the same column.
         */
        public static final String SCHEDULE_ID = "_id";
        public static final String COURSE_SCHEDULE_ID = "_id";
        public static final String COURSE_SCHEDULE_SEMESTER = "course_schedule_semester";
        public static final String COURSE_SCHEDULE_DATE = "course_schedule_date";
        public static final String COURSE_SCHEDULE_LOCATION = "course_schedule_location";
        public static final String COURSE_SCHEDULE_STATUS = "course_schedule_status";
        public static final String KEY_ACTIVE = "active";
        public static final String KEY_BEFORE_SCHEDULE = "before_schedule";

        public static final String KEY_BEFORE_SCHEDULE_NO = "before_schedule_no";
        public static final String KEY_BEFORE_SCHEDULE_TYPE = "before_schedule_type";

        /**
         * The first and second open-registration sets mirror each other field for field, with
         * eight constants each under first_open_reg_ and second_open_reg_ prefixes. They add level
         * and category columns that the closed row types do not read.
         */
        public static final String FIRST_OPEN_REG_COURSE_ID = "_id";
        public static final String FIRST_OPEN_REG_COURSE_CODE = "first_open_reg_course_code";
        public static final String FIRST_OPEN_REG_COURSE_TYPE = "first_open_reg_course_type";
        public static final String FIRST_OPEN_REG_COURSE_TITLE = "first_open_reg_course_title";
        public static final String FIRST_OPEN_REG_COURSE_LEVEL = "first_open_reg_course_level";
        public static final String FIRST_OPEN_REG_COURSE_UNITS = "first_open_reg_course_units";
        public static final String FIRST_OPEN_REG_COURSE_SELECTED = "first_open_reg_course_selected";
        public static final String FIRST_OPEN_REG_COURSE_CATEGORY = "first_open_reg_course_category";

        public static final String SECOND_OPEN_REG_COURSE_ID = "_id";
        public static final String SECOND_OPEN_REG_COURSE_CODE = "second_open_reg_course_code";
        public static final String SECOND_OPEN_REG_COURSE_TYPE = "second_open_reg_course_type";
        public static final String SECOND_OPEN_REG_COURSE_TITLE = "second_open_reg_course_title";
        public static final String SECOND_OPEN_REG_COURSE_LEVEL = "second_open_reg_course_level";
        public static final String SECOND_OPEN_REG_COURSE_UNITS = "second_open_reg_course_units";
        public static final String SECOND_OPEN_REG_COURSE_SELECTED = "second_open_reg_course_selected";
        public static final String SECOND_OPEN_REG_COURSE_CATEGORY = "second_open_reg_course_category";


        /*
        * Open current course registration
        * */
        public static final String OPEN_CURRENT_REG_COURSE_ID = "_id";
        /**
         * Open current registration has the same eight fields under an open_current_reg_ prefix.
         */
        public static final String OPEN_CURRENT_REG_COURSE_CODE = "open_current_reg_course_code";
        public static final String OPEN_CURRENT_REG_COURSE_TYPE = "open_current_reg_course_type";
        public static final String OPEN_CURRENT_REG_COURSE_TITLE = "open_current_reg_course_title";
        public static final String OPEN_CURRENT_REG_COURSE_LEVEL = "open_current_reg_course_level";
        public static final String OPEN_CURRENT_REG_COURSE_UNITS = "open_current_reg_course_units";
        public static final String OPEN_CURRENT_REG_COURSE_SELECTED = "open_current_reg_course_selected";
        public static final String OPEN_CURRENT_REG_COURSE_CATEGORY = "open_current_reg_course_category";

        /*
        *
        * Result Table
        *
        * */
        public static final String RESULT_ID  = "_id";
        /**
         * Each result column is result_ plus the lower-case form of the constant's suffix; for
         * example, RESULT_CGPA is result_cgpa, so the text can be derived from the name.
         */
        public static final String  RESULT_SEMESTER = "result_semester";
        public static final String RESULT_SESSION = "result_session";
        public static final String  RESULT_COURSE_CODE = "result_course_code";
        public static final String  RESULT_COURSE_TITLE = "result_course_title";
        public static final String  RESULT_CREDIT_UNIT = "result_credit_unit";
        public static final String  RESULT_CUE = "result_cue";
        public static final String  RESULT_RCU = "result_rcu";
        public static final String  RESULT_GP = "result_gp";
        public static final String  RESULT_GRADE = "result_grade";
        public static final String  RESULT_GPA  = "result_gpa";
        public static final String  RESULT_TRCU = "result_trcu";
        public static final String  RESULT_TCUE = "result_tcue";
        public static final String  RESULT_WGP = "result_wgp";
        public static final String  RESULT_TWGP = "result_twgp";
        public static final String  RESULT_CGPA = "result_cgpa";


        //ResultArrears

        public static final String RESULT_ARREARS_ID  = "_id";
        /**
         * The arrears and aggregate tables use their own semester and session columns,
         * arrears_result_* and aggregate_result_*, rather than result_semester and result_session.
         * Filters written for the result table therefore do not carry over.
         */
        public static final String ARREARS_RESULT_SEMESTER = "arrears_result_semester";
        public static final String ARREARS_RESULT_SESSION = "arrears_result_session";
        public static final String  RESULT_ARREARS_CODE = "result_arrears_code";


        // Aggregate Result

        public static final String  AGGREGATE_ID = "_id";
        public static final String  AGGREGATE_RESULT_SEMESTER = "aggregate_result_semester";
        public static final String  AGGREGATE_RESULT_SESSION= "aggregate_result_session";
        /**
         * The RESULT_PREV_* columns sit under the aggregate heading but share the result_ prefix
         * with the result table columns, so the prefix alone does not identify the table.
         */
        public static final String  RESULT_PREV_TRCU = "result_prev_trcu";
        public static final String  RESULT_PREV_TCUE = "result_prev_tcue";
        public static final String  RESULT_PREV_TWGP = "result_prev_twgp";
        public static final String  RESULT_PREV_CGPA = "result_prev_cgpa";

    }
}
