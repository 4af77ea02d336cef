package com.gallerio.srms_mobile.utils;

public interface Constants {

    String BASE_UR = "http://service.example/api/";

    // name of the JSON object
    String TOKEN = "token";
    String KEY_TOKEN = "token";
    String REMARKS = "remarks";
    //Response status (either successful or invalid credentials)
    String KEY_STATUS = "status";
    //username
    String KEY_USERNAME = "username";
    //user_type (either student or staff, there may be more types)
    String KEY_USER_TYPE = "user_type";
    //user_id (either adm or staff no)
    String KEY_USER_ID = "user_id";
    //the student's level
    String KEY_LEVEL = "level";
    //course code
    String KEY_COURSE_CODE = "course_code";
    String KEY_COURSE_NAME = "course_name";
    //current semester status
    String KEY_SEMESTER_ID = "semester_id";
    //current session status
    String KEY_SESSION_ID = "session_id";
    //lecturer's unique id
    String KEY_LECTURE_ID = "lecturer_id";
    //group ID
    String KEY_GROUP_ID = "group_id";
    //fullname
    String KEY_FULLNAME = "key_fullname";
    String KEY_EMAIL = "key_email";
    //student_type
    String KEY_STUDENT_TYPE = "student_type";
    //present state
    String KEY_PRESENT_STATE = "present_state";
    //payment status
    String KEY_PAYMENT_STATUS = "payment_status";
    //minimum amount to pay before registration
    String KEY_MINIMUM_AMOUNT = "minimum_amount";
    //balance left to pay
    String KEY_BALANCE = "key_balance";
    //total payment
    String KEY_TOTAL_PAYMENT = "total_payment";
    //amount paid
    String AMOUNT_PAID = "amount_paid";
    //student's course of study
    String COURSE_OF_STUDY = "course_of_study";
    //students accommodation status
    String ACCOMMODATION = "accommodation";
    //URL of product needed for payment
    String KEY_PRODUCT_URL = "product";
    //key partial payment status
    String KEY_PARTPAYMENT = "key_partpayment";
    //hash code for exam results payment
    String SURVEY_HASH_CODE = "RVRDBST";
    //HTTP constants
    String AUTHORIZATION = "AUTHORIZATION";
    //Key to access current semester in preferences
    String KEY_CURRENT_SEMESTER = "key_current_semester";
    //Key to access current session in preferences
    String KEY_CURRENT_SESSION = "key_current_session";
    //for mandatory/optional fees, course arrears and prior registered courses configuration
    String COURSE_CONFIGURE = "courseConfigure";
    String OPTIONAL = "optional";
    String CARRYOVER = "carryover";
    String REGISTERED_COURSE = "registered_course";
    String UNREGISTERED_COURSE = "unregistered_course";
    //course arrears
    String COURSE_ARREARS = "coreCourseArrears";
    //maximum unit a student can register for
    String MAX_REG_UNIT = "maxRegUnit";
    //closing registration status
    String CLOSE_REG_STATUS = "closeRegStatus";
    int REQUEST_CODE = 0;
    String UTF_8_ENCODING = "UTF-8";
    //fresh attendance
    String FRESH_ATTENDANCE_STATUS = "freshattendance";
    //close attendance status
    String CLOSE_LEVEL = "close-level";
    String SEMESTER_OF_REG = "semesterOfReg";
    String SESSION_OF_REG = "sessionOfReg";
    //course code
    String courseCode = "Course Code";
    //course title
    String courseTitle = "Course Title";
    //credit unit
    String creditUnit = "Credit Unit(s)";
    //grade
    String grade = "Grade";
    //grade point
    String gP = "GP";
    String TOTAL_REG_UNIT = "total_reg_unit";
    String CURRENT_RESULT = "current_result";
    String CHANGED_RESULT = "changed_result";
    String KEY_OPTIONAL_FEES = "key_optional_paid";
    String FIRST_SEMESTER = "First";
    String SECOND_SEMESTER = "Second";
    String PART_1 = "100 Level";
    String PART_2 = "200 Level";
    String PART_3 = "300 Level";
    String PART_4 = "400 Level";
    String PART_5 = "500 Level";
    String PART_6 = "600 Level";
    String PART_7 = "700 Level";
    String PART1 = "PART I";
    String PART2 = "PART II";
    String PART3 = "PART III";
    String PART4 = "PART IV";
    String PART5 = "PART V";
    String PART6 = "PART VI";
    String PART7 = "PART VII";
    String LOGO_URL = "logo_url";

}
