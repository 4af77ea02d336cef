/*
 * Keeps a local SQLite copy of school, payment, course-registration, attendance and result data
 * and reads it back as model objects. The helper builds every table in onCreate; when the version
 * number rises, onUpgrade drops them all and rebuilds, so an upgrade discards every stored row.
 * Each read method follows the same path: get the readable database, query one table with a fixed
 * projection, build one fresh model object per cursor row, then close the cursor and the database.
 * Most reads keep only rows whose selected or checked flag equals 1, and the two result reads
 * match a "semester, session" string with LIKE. No method here inserts, updates or deletes rows.
 */
package com.gallerio.srms_mobile.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallerio.srms_mobile.model.Client;
import com.gallerio.srms_mobile.model.CustomObject;
import com.gallerio.srms_mobile.model.School;
import com.gallerio.srms_mobile.model.StudentPaymentModel.AccommodationItems;
import com.gallerio.srms_mobile.model.StudentPaymentModel.CompulsoryPayment;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Optional;
import com.gallerio.srms_mobile.model.StudentPaymentModel.OptionalItem;
import com.gallerio.srms_mobile.model.StudentResult.CarryOverCourse;
import com.gallerio.srms_mobile.model.StudentResult.CourseResult;

import java.util.ArrayList;
import java.util.List;

public class GallerioDbhelper extends SQLiteOpenHelper{

    private static final String TAG = "GallerioDbhelper";
    private static final String DATABASE_NAME = "school.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * and recreates every table below.
     */
    private static final int DATABASE_VERSION = 1;

    Context context;

    /**
     * Opened once in the constructor; the read methods declare a local of the same name, so inside
     * them "db" means the local, not this field.
     */
    SQLiteDatabase db;

    SQLiteDatabase rdb;

    ContentResolver mContentResolver;



    /**
     * Opening the databases here means onCreate or onUpgrade runs as soon as the helper is
     * constructed, not on the first query, so that disk work happens on whichever thread builds
     * the helper.
     */
    public GallerioDbhelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContentResolver = context.getContentResolver();
        db = getWritableDatabase();
        rdb = getReadableDatabase();
    }



    /**
     * SQLiteOpenHelper calls this only when school.db does not exist yet, and runs it inside a
     * transaction, so if any CREATE TABLE fails, none of the tables is kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // school_id is UNIQUE, so SQLite rejects a plain insert of a second row with the same
        // school_id; _id is only the local autoincrement key.
        final String SCHOOL_TABLE_SQL = "CREATE TABLE schooltable (_id INTEGER PRIMARY KEY AUTOINCREMENT,logo_url TEXT , product_url TEXT , school_id INTEGER UNIQUE, school_name TEXT , school_short_name TEXT, school_address TEXT, school_url TEXT );";

        // course_code is UNIQUE, so each course code can appear in at most one row of this table.
        final String COURSE_TABLE_SQL = "CREATE TABLE coursetable (_id INTEGER PRIMARY KEY AUTOINCREMENT,course_title TEXT , course_code TEXT UNIQUE, course_unit INTEGER, course_semester TEXT, course_session TEXT, course_group_id TEXT );";

        // key_date_milli is an INTEGER, while date and time are stored separately as TEXT.
        final String SCHEDULE_TABLE_SQL = "CREATE TABLE schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT,lecture_id INTEGER , title TEXT , key_date_milli INTEGER , date TEXT , time TEXT, before_schedule TEXT , before_schedule_no TEXT, before_schedule_type TEXT, active TEXT, key_course_code TEXT, course_name TEXT, course_semester_id TEXT, course_session_id TEXT, key_course_group_id TEXT );";

        // payment_amount is TEXT here, and getAllCompulsory reads it back as a string, unlike the
        // INTEGER amounts in optionalpayment.
        final String COMPULSORY_TABLE_SQL = "CREATE TABLE compulsorypayment (_id INTEGER PRIMARY KEY AUTOINCREMENT,payment_name TEXT , payment_amount TEXT , payment_description TEXT );";

        // Holds both kinds of optional charge. optional_type separates them:
        // getAllSelectedAccommodation filters on "accommodation" and getAllSelectedOptional on
        // "optional". optional_payment_selected is the 0/1 flag the reads compare with 1.
        final String OPTIONAL_TABLE_SQL = "CREATE TABLE optionalpayment (_id INTEGER PRIMARY KEY AUTOINCREMENT,optional_id INTEGER, optional_payment_name TEXT , optional_payment_amount INTEGER , optional_payment_description TEXT , optional_payment_selected INTEGER , optional_type TEXT , accommodation_type TEXT );";

        // The selected flag is INTEGER, but the units are TEXT, so course units come back as
        // strings.
        final String COURSEREG_FIRST_TABLE_SQL = "CREATE TABLE courseregistrationfirst (_id INTEGER PRIMARY KEY AUTOINCREMENT,reg_course_code TEXT, reg_course_title TEXT , reg_course_units TEXT , reg_course_selected INTEGER , reg_course_type TEXT , reg_course_category TEXT );";

        // attendance_checked_status is the flag getSelectedAttendee filters on; attendance_present
        // is a separate column and is not consulted by that read.
        final String ATTENDANCE_TABLE_SQL = "CREATE TABLE attendanceregistration (_id INTEGER PRIMARY KEY AUTOINCREMENT,attendance_student_name TEXT, attendance_student_id TEXT , attendance_course_of_study TEXT , attendance_semester TEXT , attendance_picture_url TEXT, attendance_present INTEGER, attendance_editable INTEGER, attendance_checked_status INTEGER, attendance_lecture_id INTEGER );";

        final String PAYMENT_MADE_TABLE_SQL = "CREATE TABLE paymentmade (_id INTEGER PRIMARY KEY AUTOINCREMENT,payment_title TEXT, payment_description TEXT , payment_amount TEXT );";

        final String COURSE_SCHEDULE_TABLE_SQL = "CREATE TABLE courseschedule (_id INTEGER PRIMARY KEY AUTOINCREMENT,schedule_id TEXT, course_schedule_date TEXT , course_schedule_semester TEXT , course_schedule_location TEXT , course_lecture_id TEXT , course_schedule_status TEXT );";

        final String COURSE_REG_SECOND_TABLE_SQL = "CREATE TABLE courseregistrationsecond (_id INTEGER PRIMARY KEY AUTOINCREMENT,second_reg_course_code TEXT, second_reg_course_title TEXT , second_reg_course_units TEXT , second_reg_course_selected INTEGER , second_reg_course_type TEXT , second_reg_course_category TEXT );";

        final String COURSE_REG_CURRENT_TABLE_SQL = "CREATE TABLE courseregistrationcurrent (_id INTEGER PRIMARY KEY AUTOINCREMENT,current_reg_course_code TEXT, current_reg_course_title TEXT , current_reg_course_units TEXT , current_reg_course_selected INTEGER , current_reg_course_type TEXT , current_reg_course_category TEXT );";

        // The "open" registration tables have the same shape as the closed ones plus a course
        // level column.
        final String OPEN_COURSEREG_FIRST_TABLE_SQL = "CREATE TABLE opencourseregfirst (_id INTEGER PRIMARY KEY AUTOINCREMENT,first_open_reg_course_code TEXT, first_open_reg_course_title TEXT , first_open_reg_course_units TEXT , first_open_reg_course_selected INTEGER , first_open_reg_course_type TEXT , first_open_reg_course_level TEXT , first_open_reg_course_category TEXT );";

        final String OPEN_COURSEREG_SECOND_TABLE_SQL = "CREATE TABLE opencourseregsecond (_id INTEGER PRIMARY KEY AUTOINCREMENT,second_open_reg_course_code TEXT, second_open_reg_course_title TEXT , second_open_reg_course_units TEXT , second_open_reg_course_selected INTEGER , second_open_reg_course_type TEXT , second_open_reg_course_level TEXT , second_open_reg_course_category TEXT );";

        final String OPEN_COURSEREG_CURRENT_TABLE_SQL = "CREATE TABLE courseregistrationopencurrent (_id INTEGER PRIMARY KEY AUTOINCREMENT,open_current_reg_course_code TEXT, open_current_reg_course_title TEXT , open_current_reg_course_units TEXT , open_current_reg_course_selected INTEGER , open_current_reg_course_type TEXT , open_current_reg_course_level TEXT , open_current_reg_course_category TEXT );";

        // result_credit_unit and result_gp are INTEGER columns, while the grade is TEXT.
        final String RESULT_TABLE_SQL = "CREATE TABLE result (_id INTEGER PRIMARY KEY AUTOINCREMENT,result_course_code TEXT, result_course_title TEXT , result_credit_unit INTEGER , result_grade TEXT , result_gp INTEGER , result_session TEXT , result_semester TEXT );";

        final String ARREARS_TABLE_SQL = "CREATE TABLE resultarrears (_id INTEGER PRIMARY KEY AUTOINCREMENT,arrears_result_session TEXT , result_arrears_code TEXT , arrears_result_semester TEXT );";

        // Stores one row of totals per semester and session: the current figures, the "prev"
        // totals, and the overall totals. The GPA-style columns are REAL so they keep fractions;
        // the rest are INTEGER.
        final String AGGREGATE_TABLE_SQL = "CREATE TABLE resultaggregate (_id INTEGER PRIMARY KEY AUTOINCREMENT,result_rcu INTEGER, result_cue INTEGER , result_wgp INTEGER , result_gpa REAL , result_prev_trcu INTEGER , result_prev_tcue INTEGER , result_prev_twgp INTEGER , result_prev_cgpa REAL , result_trcu INTEGER , result_tcue INTEGER , result_twgp INTEGER , result_cgpa REAL , aggregate_result_session TEXT , aggregate_result_semester TEXT );";

        // The tables have no foreign keys between them, so the creation order does not matter.
        db.execSQL(SCHOOL_TABLE_SQL);
        db.execSQL(COURSE_TABLE_SQL);
        db.execSQL(SCHEDULE_TABLE_SQL);
        db.execSQL(COMPULSORY_TABLE_SQL);
        db.execSQL(OPTIONAL_TABLE_SQL);
        db.execSQL(COURSEREG_FIRST_TABLE_SQL);
        db.execSQL(ATTENDANCE_TABLE_SQL);
        db.execSQL(PAYMENT_MADE_TABLE_SQL);
        db.execSQL(COURSE_SCHEDULE_TABLE_SQL);

        db.execSQL(COURSE_REG_SECOND_TABLE_SQL);
        db.execSQL(COURSE_REG_CURRENT_TABLE_SQL);
        db.execSQL(OPEN_COURSEREG_FIRST_TABLE_SQL);
        db.execSQL(OPEN_COURSEREG_SECOND_TABLE_SQL);

        db.execSQL(OPEN_COURSEREG_CURRENT_TABLE_SQL);
        db.execSQL(RESULT_TABLE_SQL);
        db.execSQL(ARREARS_TABLE_SQL);
        db.execSQL(AGGREGATE_TABLE_SQL);
    }

    /**
     * Every table is dropped and rebuilt, whatever oldVersion and newVersion are, so no data
     * survives an upgrade. IF EXISTS lets the drop succeed even if a table was never created. A
     * table added to onCreate also needs a DROP line here; otherwise its CREATE TABLE, which has
     * no IF NOT EXISTS, fails on the old copy during the rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS schooltable");
        db.execSQL("DROP TABLE IF EXISTS coursetable");
        db.execSQL("DROP TABLE IF EXISTS schedule");
        db.execSQL("DROP TABLE IF EXISTS compulsorypayment");
        db.execSQL("DROP TABLE IF EXISTS optionalpayment");
        db.execSQL("DROP TABLE IF EXISTS optionalpayment");
        db.execSQL("DROP TABLE IF EXISTS courseregistrationfirst");
        db.execSQL("DROP TABLE IF EXISTS attendanceregistration");
        db.execSQL("DROP TABLE IF EXISTS paymentmade");
        db.execSQL("DROP TABLE IF EXISTS courseschedule");

        db.execSQL("DROP TABLE IF EXISTS courseregistrationsecond");
        db.execSQL("DROP TABLE IF EXISTS courseregistrationcurrent");
        db.execSQL("DROP TABLE IF EXISTS opencourseregfirst");
        db.execSQL("DROP TABLE IF EXISTS opencourseregsecond");
        db.execSQL("DROP TABLE IF EXISTS courseregistrationopencurrent");
        db.execSQL("DROP TABLE IF EXISTS result");
        db.execSQL("DROP TABLE IF EXISTS resultarrears");
        db.execSQL("DROP TABLE IF EXISTS resultaggregate");
        // This must come after the drops, because onCreate's plain CREATE TABLE statements fail if
        // the tables are still present.
        onCreate(db);
    }

    /**
     * Returns every school row sorted by name. The name, product URL and address go into a new
     * Client attached to each School, and the logo URL is set on the School itself.
     */
    public ArrayList<School> getAllSchools(){

        String [] projection = {
                "_id",
                "school_name",
                "school_address",
                "logo_url",
                "product_url"
        };

        // Uses SQLite's default BINARY collation, so the sort is case-sensitive by byte value:
        // "Zenith" sorts before "abc".
        String order = "school_name ASC";

        ArrayList<School> returnList = new ArrayList<>();

        // getReadableDatabase returns the helper's open database, or reopens it if an earlier read
        // closed it.
        SQLiteDatabase db = this.getReadableDatabase();

        // No selection is given, so every row in the table is returned.
        Cursor cursor = db.query("schooltable", projection, null, null, null, null, order);

        // On an empty table, moveToFirst returns false, the loop is skipped, and an empty list is
        // returned rather than null.
        if (cursor.moveToFirst()) {

            do{

                School school = new School();
                // The Client is attached first because the next three lines fill it through
                // getClient().
                school.setClient(new Client());
                // getColumnIndex returns -1 for a column missing from the projection, and
                // getString(-1) then throws, so every column read here must be listed in the
                // projection.
                school.getClient().setName(cursor.getString(cursor.getColumnIndex("school_name")));
                school.setLogoUrl(cursor.getString(cursor.getColumnIndex("logo_url")));
                school.getClient().setUrl(cursor.getString(cursor.getColumnIndex("product_url")));
                school.getClient().setAddress(cursor.getString(cursor.getColumnIndex("school_address")));
                returnList.add(school);

            } while(cursor.moveToNext());

        }

        // The cursor is closed before the database so it is not left pointing at a closed
        // connection.
        cursor.close();

        // Closing here releases the connection after each read; the next call to a read method
        // reopens it through getReadableDatabase.
        db.close();

        return returnList;
    }

    /**
     * Returns every optional-payment row flagged as selected, of either type, with all of the
     * columns copied into an Optional.
     */
    public List<Optional> getAllSelected(){

        String [] projection = {
                "_id",
                "optional_id",
                "optional_payment_name",
                "optional_payment_amount",
                "optional_payment_description",
                "optional_payment_selected",
                "optional_type"
        };

        String selection1 = "optional_payment_selected = ?";

        // Query arguments are passed as text. Because the column has INTEGER affinity, SQLite
        // converts "1" to the integer 1 before comparing, so rows stored as 1 match.
        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<Optional> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("optionalpayment", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                Optional option = new Optional();
                // setId receives the local _id, and setOptional_id receives the separate
                // optional_id column.
                option.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                option.setOptional_id(cursor.getInt(cursor.getColumnIndex("optional_id")));
                option.setName(cursor.getString(cursor.getColumnIndex("optional_payment_name")));
                // The amount column is INTEGER, and getLong keeps values beyond the int range.
                option.setAmount(cursor.getLong(cursor.getColumnIndex("optional_payment_amount")));
                option.setDescription(cursor.getString(cursor.getColumnIndex("optional_payment_description")));
                option.setSelected(cursor.getInt(cursor.getColumnIndex("optional_payment_selected")));
                option.setType(cursor.getString(cursor.getColumnIndex("optional_type")));

                returnList.add(option);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Keeps only rows that are both selected and of type "accommodation"; each result carries just
     * the item id, amount and type.
     */
    public List<AccommodationItems> getAllSelectedAccommodation(){

        String [] projection = {
                "optional_id",
                "optional_payment_amount",
                "optional_payment_description",
                "optional_payment_selected",
                "accommodation_type",
                "optional_type"
        };

        String selection1 = "optional_payment_selected = ? AND optional_type = ?";

        String clause1 = "1";

        // The equality test is exact and case-sensitive, so a row stored as "Accommodation" would
        // not match.
        String clause2 = "accommodation";

        String [] selectionClause = {clause1, clause2};

        List<AccommodationItems> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("optionalpayment", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                AccommodationItems accommodationItems = new AccommodationItems();
                // The item id comes from optional_id, not the local _id.
                accommodationItems.setItemId(cursor.getInt(cursor.getColumnIndex("optional_id")));
                accommodationItems.setAmount(cursor.getLong(cursor.getColumnIndex("optional_payment_amount")));
                accommodationItems.setType(cursor.getString(cursor.getColumnIndex("optional_type")));

                returnList.add(accommodationItems);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns every compulsory-payment row with no filter. The item id is the local _id, because
     * this table has no separate id column.
     */
    public List<CompulsoryPayment> getAllCompulsory(){

        String [] projection = {
                "_id",
                "payment_name",
                "payment_amount",
                "payment_description"
        };

        List<CompulsoryPayment> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("compulsorypayment", projection, null, null, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                CompulsoryPayment compulsoryPayment = new CompulsoryPayment();
                compulsoryPayment.setItemId(cursor.getInt(cursor.getColumnIndex("_id")));
                // The amount is copied as the stored text, with no numeric conversion.
                compulsoryPayment.setAmount(cursor.getString(cursor.getColumnIndex("payment_amount")));
                compulsoryPayment.setName(cursor.getString(cursor.getColumnIndex("payment_name")));
                compulsoryPayment.setDescription(cursor.getString(cursor.getColumnIndex("payment_description")));

                returnList.add(compulsoryPayment);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Keeps only rows that are both selected and of type "optional", copying just optional_id and
     * the amount; the name and description are not read.
     */
    public List<OptionalItem> getAllSelectedOptional(){

        String [] projection = {
                "optional_id",
                "optional_payment_amount",
                "optional_payment_selected",
                "optional_type"
        };

        String selection1 = "optional_payment_selected = ? AND optional_type = ?";

        String clause1 = "1";

        String clause2 = "optional";

        String [] selectionClause = {clause1, clause2};

        List<OptionalItem> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("optionalpayment", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                OptionalItem optionalItem = new OptionalItem();
                optionalItem.setItemId(cursor.getInt(cursor.getColumnIndex("optional_id")));
                optionalItem.setAmount(cursor.getLong(cursor.getColumnIndex("optional_payment_amount")));
                returnList.add(optionalItem);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns the selected rows of courseregistrationfirst. The course code goes into setCourseId,
     * and units stay as text because that column is TEXT.
     */
    public List<ClosedFirstSemesterCourse> getCourseRegSelected(){

        String [] projection = {
                "_id",
                "reg_course_code",
                "reg_course_title",
                "reg_course_units",
                "reg_course_selected",
                "reg_course_type"
        };

        String selection1 = "reg_course_selected = ?";

        // Compared as described for getAllSelected: the text "1" matches the integer flag 1.
        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<ClosedFirstSemesterCourse> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The category column is not in the projection, so it is not set on these objects.
        Cursor cursor = db.query("courseregistrationfirst", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                ClosedFirstSemesterCourse closedFirstSemesterCourse = new ClosedFirstSemesterCourse();
                closedFirstSemesterCourse.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                closedFirstSemesterCourse.setCourseId(cursor.getString(cursor.getColumnIndex("reg_course_code")));
                closedFirstSemesterCourse.setCourseName(cursor.getString(cursor.getColumnIndex("reg_course_title")));
                closedFirstSemesterCourse.setCourseUnit(cursor.getString(cursor.getColumnIndex("reg_course_units")));
                closedFirstSemesterCourse.setCourseSelected(cursor.getInt(cursor.getColumnIndex("reg_course_selected")));
                closedFirstSemesterCourse.setCourseType(cursor.getString(cursor.getColumnIndex("reg_course_type")));

                returnList.add(closedFirstSemesterCourse);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Same mapping as getCourseRegSelected, applied to the selected rows of
     * courseregistrationsecond.
     */
    public List<ClosedSecondSemesterCourse> getCourseCloseSelectedSecond(){

        String [] projection = {
                "_id",
                "second_reg_course_code",
                "second_reg_course_title",
                "second_reg_course_units",
                "second_reg_course_selected",
                "second_reg_course_type"
        };

        String selection1 = "second_reg_course_selected = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<ClosedSecondSemesterCourse> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("courseregistrationsecond", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                ClosedSecondSemesterCourse closedSecondSemesterCourse = new ClosedSecondSemesterCourse();
                closedSecondSemesterCourse.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                closedSecondSemesterCourse.setCourseId(cursor.getString(cursor.getColumnIndex("second_reg_course_code")));
                closedSecondSemesterCourse.setCourseName(cursor.getString(cursor.getColumnIndex("second_reg_course_title")));
                closedSecondSemesterCourse.setCourseUnit(cursor.getString(cursor.getColumnIndex("second_reg_course_units")));
                closedSecondSemesterCourse.setCourseSelected(cursor.getInt(cursor.getColumnIndex("second_reg_course_selected")));
                closedSecondSemesterCourse.setCourseType(cursor.getString(cursor.getColumnIndex("second_reg_course_type")));

                returnList.add(closedSecondSemesterCourse);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns the selected rows of opencourseregfirst and copies id, code, title, units, selected
     * flag and type. The course level is fetched in the projection but not copied into the object.
     */
    public List<OpenFirstSemesterCourse> getOpenFirstSemesterCourse(){

        String [] projection = {
                "_id",
                "first_open_reg_course_title",
                "first_open_reg_course_units",
                "first_open_reg_course_code",
                "first_open_reg_course_level",
                "first_open_reg_course_selected",
                "first_open_reg_course_type",
        };

        String selection1 = "first_open_reg_course_selected = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<OpenFirstSemesterCourse> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("opencourseregfirst", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                OpenFirstSemesterCourse openFirstSemesterCourse = new OpenFirstSemesterCourse();
                openFirstSemesterCourse.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                openFirstSemesterCourse.setCourseId(cursor.getString(cursor.getColumnIndex("first_open_reg_course_code")));
                openFirstSemesterCourse.setCourseName(cursor.getString(cursor.getColumnIndex("first_open_reg_course_title")));
                openFirstSemesterCourse.setCourseUnit(cursor.getString(cursor.getColumnIndex("first_open_reg_course_units")));
                openFirstSemesterCourse.setCourseSelected(cursor.getInt(cursor.getColumnIndex("first_open_reg_course_selected")));
                openFirstSemesterCourse.setCourseType(cursor.getString(cursor.getColumnIndex("first_open_reg_course_type")));

                returnList.add(openFirstSemesterCourse);
            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns the selected rows of courseregistrationopencurrent and copies the same six fields as
     * the other open-registration reads.
     */
    public List<OpenCurrentSemesterData> getOpenCurrentSemesterCourse(){

        String [] projection = {
                "_id",
                "open_current_reg_course_code",
                "open_current_reg_course_title",
                "open_current_reg_course_units",
                "open_current_reg_course_selected",
                "open_current_reg_course_type",
                "open_current_reg_course_level",
                "open_current_reg_course_category"
        };

        String selection1 = "open_current_reg_course_selected = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<OpenCurrentSemesterData> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("courseregistrationopencurrent", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                OpenCurrentSemesterData openCurrentSemesterData = new OpenCurrentSemesterData();
                openCurrentSemesterData.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                openCurrentSemesterData.setCourseId(cursor.getString(cursor.getColumnIndex("open_current_reg_course_code")));
                openCurrentSemesterData.setCourseName(cursor.getString(cursor.getColumnIndex("open_current_reg_course_title")));
                openCurrentSemesterData.setCourseUnit(cursor.getString(cursor.getColumnIndex("open_current_reg_course_units")));
                openCurrentSemesterData.setCourseSelected(cursor.getInt(cursor.getColumnIndex("open_current_reg_course_selected")));
                openCurrentSemesterData.setCourseType(cursor.getString(cursor.getColumnIndex("open_current_reg_course_type")));

                returnList.add(openCurrentSemesterData);
            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns the selected rows of opencourseregsecond, using the same field mapping as
     * getOpenFirstSemesterCourse.
     */
    public List<OpenSecondSemesterCourse> getOpenSecondSemesterCourse(){

        String [] projection = {
                "_id",
                "second_open_reg_course_title",
                "second_open_reg_course_units",
                "second_open_reg_course_code",
                "second_open_reg_course_level",
                "second_open_reg_course_selected",
                "second_open_reg_course_type",
        };

        String selection1 = "second_open_reg_course_selected = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<OpenSecondSemesterCourse> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("opencourseregsecond", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                OpenSecondSemesterCourse openSecondSemesterCourse = new OpenSecondSemesterCourse();
                openSecondSemesterCourse.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                openSecondSemesterCourse.setCourseId(cursor.getString(cursor.getColumnIndex("second_open_reg_course_code")));
                openSecondSemesterCourse.setCourseName(cursor.getString(cursor.getColumnIndex("second_open_reg_course_title")));
                openSecondSemesterCourse.setCourseUnit(cursor.getString(cursor.getColumnIndex("second_open_reg_course_units")));
                openSecondSemesterCourse.setCourseSelected(cursor.getInt(cursor.getColumnIndex("second_open_reg_course_selected")));
                openSecondSemesterCourse.setCourseType(cursor.getString(cursor.getColumnIndex("second_open_reg_course_type")));

                returnList.add(openSecondSemesterCourse);
            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Reads the same table, with the same selected-equals-1 filter, as
     * getCourseCloseSelectedSecond and fills the same fields. The category column is fetched but
     * not copied.
     */
    public List<ClosedSecondSemesterCourse> getCourseRegSelectedSecond(){

        String [] projection = {
                "_id",
                "second_reg_course_code",
                "second_reg_course_title",
                "second_reg_course_units",
                "second_reg_course_type",
                "second_reg_course_selected",
                "second_reg_course_category"
        };

        String selection1 = "second_reg_course_selected = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<ClosedSecondSemesterCourse> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("courseregistrationsecond", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                ClosedSecondSemesterCourse closedSecondSemesterCourse = new ClosedSecondSemesterCourse();
                closedSecondSemesterCourse.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                closedSecondSemesterCourse.setCourseId(cursor.getString(cursor.getColumnIndex("second_reg_course_code")));
                closedSecondSemesterCourse.setCourseName(cursor.getString(cursor.getColumnIndex("second_reg_course_title")));
                closedSecondSemesterCourse.setCourseUnit(cursor.getString(cursor.getColumnIndex("second_reg_course_units")));
                closedSecondSemesterCourse.setCourseSelected(cursor.getInt(cursor.getColumnIndex("second_reg_course_selected")));
                closedSecondSemesterCourse.setCourseType(cursor.getString(cursor.getColumnIndex("second_reg_course_type")));

                returnList.add(closedSecondSemesterCourse);
            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns the selected rows of courseregistrationcurrent. This is the only registration read
     * that also copies the course category.
     */
    public List<ClosedCurrentSemester> getCurrentSemesterSelected(){

        String [] projection = {
                "_id",
                "current_reg_course_code",
                "current_reg_course_title",
                "current_reg_course_units",
                "current_reg_course_selected",
                "current_reg_course_type",
                "current_reg_course_category"
        };

        String selection1 = "current_reg_course_selected = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<ClosedCurrentSemester> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("courseregistrationcurrent", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                ClosedCurrentSemester closedCurrentSemester = new ClosedCurrentSemester();
                closedCurrentSemester.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                closedCurrentSemester.setCourseId(cursor.getString(cursor.getColumnIndex("current_reg_course_code")));
                closedCurrentSemester.setCourseName(cursor.getString(cursor.getColumnIndex("current_reg_course_title")));
                closedCurrentSemester.setCourseUnit(cursor.getString(cursor.getColumnIndex("current_reg_course_units")));
                closedCurrentSemester.setCourseSelected(cursor.getInt(cursor.getColumnIndex("current_reg_course_selected")));
                closedCurrentSemester.setCourseType(cursor.getString(cursor.getColumnIndex("current_reg_course_type")));
                closedCurrentSemester.setCourseCategory(cursor.getString(cursor.getColumnIndex("current_reg_course_category")));
                returnList.add(closedCurrentSemester);
            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    /**
     * Returns one CustomObject for each attendance row whose checked status is 1, carrying the
     * student id and the lecture id.
     */
    public List<CustomObject> getSelectedAttendee(){

        String [] projection = {
                "_id",
                "attendance_student_id",
                "attendance_checked_status",
                "attendance_lecture_id"
        };

        String selection1 = "attendance_checked_status = ?";

        String clause1 = "1";

        String [] selectionClause = {clause1};

        List<CustomObject> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("attendanceregistration", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                CustomObject customObject = new CustomObject();
                customObject.setStudentId(cursor.getString(cursor.getColumnIndex("attendance_student_id")));
                // The lecture id is read as an int from the INTEGER column attendance_lecture_id.
                customObject.setLectureId(cursor.getInt(cursor.getColumnIndex("attendance_lecture_id")));
                // Always true, because the query above admits only checked rows; the
                // attendance_present column does not affect this value.
                customObject.setAttended(true);
                returnList.add(customObject);
            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    // request has the form "semester, session"
    public List<CourseResult> getResultAggregate(String request){

        // Splits at every comma, so "First, Y" gives "First" and " Y". A request with no comma has
        // only one piece, and reading index 1 below throws ArrayIndexOutOfBoundsException. Any
        // pieces after the second are ignored.
        String[] sessionSemester = request.split(",");

        // Only the session piece is trimmed. " First, Y" gives the semester " First", so the
        // pattern below requires a space before "First" in the stored value.
        String semester = sessionSemester[0];

        String session = sessionSemester[1].trim();

        // Wrapping the value in % turns LIKE into a substring match: "1" also matches "11", and a
        // % or _ inside the request acts as a wildcard. SQLite's LIKE ignores case for ASCII
        // letters, so "first" matches "First Semester".
        String newSemester = "%" + semester + "%";

        String newSession = "%" + session + "%";

        String [] projection = {
                "_id",
                "result_rcu",
                "result_cue",
                "result_wgp",
                "result_gpa",
                "result_prev_trcu",
                "result_prev_tcue",
                "result_prev_twgp",
                "result_prev_cgpa",
                "result_trcu",
                "result_tcue",
                "result_twgp",
                "result_cgpa",
                "aggregate_result_session",
                "aggregate_result_semester"
        };

        // Both conditions must hold. Because the matching is by substring, several aggregate rows
        // can match, and each becomes its own CourseResult.
        String selection1 = "aggregate_result_semester LIKE ? AND " +
                "aggregate_result_session LIKE ?";

        String clause1 = newSemester;

        String clause2 = newSession;

        String [] selectionClause = {clause1, clause2};

        List<CourseResult> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // If nothing matches, the cursor is empty and the method returns an empty list.
        Cursor cursor = db.query("resultaggregate", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                CourseResult courseResult = new CourseResult();
                courseResult.setRcu(cursor.getInt(cursor.getColumnIndex("result_rcu")));
                courseResult.setCue(cursor.getInt(cursor.getColumnIndex("result_cue")));
                courseResult.setWgp(cursor.getInt(cursor.getColumnIndex("result_wgp")));
                // The REAL columns are read with getDouble so their fractional values are kept;
                // the count columns are read as ints.
                courseResult.setGpa(cursor.getDouble(cursor.getColumnIndex("result_gpa")));
                courseResult.setPrevTrcu(cursor.getInt(cursor.getColumnIndex("result_prev_trcu")));
                courseResult.setPrevTcue(cursor.getInt(cursor.getColumnIndex("result_prev_tcue")));
                courseResult.setPrevTwgp(cursor.getInt(cursor.getColumnIndex("result_prev_twgp")));
                courseResult.setPrevCgpa(cursor.getDouble(cursor.getColumnIndex("result_prev_cgpa")));
                courseResult.setTrcu(cursor.getInt(cursor.getColumnIndex("result_trcu")));
                courseResult.setTcue(cursor.getInt(cursor.getColumnIndex("result_tcue")));
                courseResult.setTwgp(cursor.getInt(cursor.getColumnIndex("result_twgp")));
                courseResult.setCgpa(cursor.getDouble(cursor.getColumnIndex("result_cgpa")));
                // The stored session and semester are copied as they are, so callers see the full
                // stored text, not the fragment they asked for.
                courseResult.setSession(cursor.getString(cursor.getColumnIndex("aggregate_result_session")));
                courseResult.setSemester(cursor.getString(cursor.getColumnIndex("aggregate_result_semester")));
                returnList.add(courseResult);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

    // request has the form "semester, session"
    public List<CarryOverCourse> getCarryOvers(String request){

        // Parses the request the same way as getResultAggregate: there must be at least one comma,
        // and only the session piece is trimmed.
        String[] sessionSemester = request.split(",");

        String semester = sessionSemester[0];

        String session = sessionSemester[1].trim();

        // The same substring LIKE matching applies here, so one request can return carry-overs
        // from several stored semesters or sessions that contain the given text.
        String newSemester = "%" + semester + "%";

        String newSession = "%" + session + "%";

        String [] projection = {
                "_id",
                "arrears_result_session",
                "result_arrears_code",
                "arrears_result_semester"
        };

        // The semester and session columns in resultarrears have different prefixes from the code
        // column (arrears_result_… versus result_arrears_code), so each name must be spelled
        // exactly as in ARREARS_TABLE_SQL.
        String selection1 = "arrears_result_semester LIKE ? AND " +
                "arrears_result_session LIKE ?";

        String clause1 = newSemester;

        String clause2 = newSession;

        String [] selectionClause = {clause1, clause2};

        List<CarryOverCourse> returnList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("resultarrears", projection, selection1, selectionClause, null, null, null);

        if (cursor.moveToFirst()) {

            do{

                // Each matching row yields one CarryOverCourse holding its session, course code
                // and semester; the _id is fetched but not copied.
                CarryOverCourse carryOverCourse = new CarryOverCourse();
                carryOverCourse.setSession(cursor.getString(cursor.getColumnIndex("arrears_result_session")));
                carryOverCourse.setCourseCode(cursor.getString(cursor.getColumnIndex("result_arrears_code")));
                carryOverCourse.setSemester(cursor.getString(cursor.getColumnIndex("arrears_result_semester")));
                returnList.add(carryOverCourse);

            } while(cursor.moveToNext());

        }

        cursor.close();

        db.close();

        return returnList;
    }

}
