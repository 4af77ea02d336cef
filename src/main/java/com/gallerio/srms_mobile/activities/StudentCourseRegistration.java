/*
 * Fetches a student's course-registration data for the saved username and school URL, turns it
 * into rows in local content-provider tables, and shows those tables through semester fragments in
 * a tabbed pager. The single network callback first empties six registration tables and stores the
 * session, semester, level and unit limits in preferences. It then picks one of eight fill paths
 * from three values: whether registration is closed, whether it runs per session or per semester,
 * and whether units are already registered. Access and fee flags gate all of this and show a
 * status or payment screen instead. The options menu and level dialog later rebuild the pager from
 * the state that callback left in the fields.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.fragments.student.CurrentSemester;
import com.gallerio.srms_mobile.fragments.student.FirstSemester;
import com.gallerio.srms_mobile.fragments.student.OpenCurrentSemester;
import com.gallerio.srms_mobile.fragments.student.OpenFirstSemester;
import com.gallerio.srms_mobile.fragments.student.OpenSecondSemester;
import com.gallerio.srms_mobile.fragments.student.RegisteredCoursesFragment;
import com.gallerio.srms_mobile.fragments.student.SecondSemester;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CarryOverCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CoreCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseConfiguration;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseRegistration;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.SemesterRegisteredCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.SessionRegisteredCourse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that owns the pager, the status overlays and the options menu. Every list and flag
 * field below is written by the callback in fetchCourse and read afterwards by onCreateOptionsMenu
 * and replaceLayout, so those readers see defaults (false, empty lists, null strings) until the
 * first successful response has arrived.
 */
public class StudentCourseRegistration extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Application context kept in a static field so it can be read through getContextApplication
     * without an activity reference. It is assigned in onCreate, so it is null until the first
     * instance of this activity has been created in the process. It holds the application context,
     * not the activity, so the static does not keep this screen alive after it is destroyed.
     */
    public static Context contextApplication;
    private Button paymentButton, goBack;
    private RegisteredCoursesFragment registeredCoursesFragment;
    private FrameLayout frameLayout;
    public static final String SEMESTER_OF_REG = "semester_of_reg";
    public static final String MAX_REG_UNIT = "max_reg_unit";
    public static final String TOTAL_REG_UNIT = "total_reg_unit";
    public static final String SESSION_OF_REG = "session_of_reg";
    private String username;
    /**
     * Three overlays: profileLoadingScreen covers the screen while the request runs, statusLayout
     * is shown with the payment button's listener when access is open but fees are not verified,
     * and courseRegStatus is shown when normal registration access is closed. All three start
     * invisible in onCreate.
     */
    private RelativeLayout profileLoadingScreen, statusLayout, courseRegStatus;
    private String schoolUrl;
    private String[] items, levels;
    /**
     * Semester description and session string copied from the response. Besides being saved to
     * preferences, semesterOfReg is the value that the single-semester paths compare each
     * configuration's semester description against, and it is the title of the single tab in
     * semester mode.
     */
    private String semesterOfReg, sessionOfReg;
    private TextView statusText;
    private static final String TAG = "StudentCourseRegistration";

    /**
     * Courses collected for the first-semester tab, the second-semester tab and the single
     * current-semester tab before being written to the provider. They start empty and the code
     * shown only ever appends to them; each path fills them and immediately inserts their contents
     * row by row.
     */
    private List<SemesterRegisteredCourse> semesterRegFirst = new ArrayList<>();
    private List<SemesterRegisteredCourse> semesterRegSecond = new ArrayList<>();
    private List<SemesterRegisteredCourse> currentSemester = new ArrayList<>();
    /**
     * Outstanding courses from the most recent result, carry-overs first and then core arrears,
     * copied into SemesterRegisteredCourse objects holding code, units and title. Paths with
     * registered units first remove any entry whose code appears in the session-registered list,
     * then use the rest to mark matching configured courses as arrears and to remove them from the
     * configuration list.
     */
    private List<SemesterRegisteredCourse> totalCarrOverOutstandings = new ArrayList<>();
    /**
     * Whether the server reports registration as closed; false until the first successful
     * response. It selects between the regular tables and fragments and the Open ones, hides the
     * first menu item when true, and makes replaceLayout do nothing when true.
     */
    private boolean closedRegStatus = false;
    /**
     * True when registration covers the whole session (two tabs, First and Second Semester); false
     * when it covers one semester (a single tab titled with semesterOfReg). replaceLayout reads it
     * to rebuild the matching pager.
     */
    private boolean sessionRegMode;
    /**
     * Numeric order of the level being registered. Orders 1 to 5 map to saved PART labels. Every
     * closed-registration path and the open single-semester path with registered units keep only
     * configured courses whose level order equals this value.
     */
    private int levelOfRegistration;

    /**
     * Binds the views, reads the saved username and school URL, hides all three overlays and
     * starts the fetch. The pager and tab layout are left without an adapter here; they are only
     * populated once the network callback has chosen a path, so until then the screen shows only
     * the toolbar and the loader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_course_registration);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.course);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        // Assigned on every onCreate, so getContextApplication returns a non-null value for the
        // rest of the process once any instance of this activity has started.
        contextApplication = getApplicationContext();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        paymentButton = findViewById(R.id.paymentButton);
        goBack = findViewById(R.id.goBack);
        frameLayout = findViewById(R.id.frame_container);
        // Both values are read from preferences once per activity instance. fetchCourse builds its
        // service from schoolUrl and sends the username, so they must be read before the fetch
        // that ends onCreate; a value changed elsewhere is only picked up by a new instance, for
        // example through the refresh item.
        username = PreferenceUtils.getUsername(this);
        schoolUrl = PreferenceUtils.getProductUrl(this);
        profileLoadingScreen = findViewById(R.id.profileLoadingScreen);
        statusLayout = findViewById(R.id.statusLayout);
        courseRegStatus = findViewById(R.id.courseRegStatus);
        statusText = findViewById(R.id.statusText);
        // All overlays start hidden; fetchCourse immediately shows the loader, and each callback
        // branch decides which overlay, if any, stays visible afterwards.
        profileLoadingScreen.setVisibility(View.INVISIBLE);
        statusLayout.setVisibility(View.INVISIBLE);
        courseRegStatus.setVisibility(View.INVISIBLE);
        // The in-layout back button behaves exactly like the system back key.
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Started last so every view the callback touches has already been bound.
        fetchCourse();
    }

    /* creating a method to fetch the course*/
    private void fetchCourse() {
        // The loader is shown before the request and hidden again by each fill path, by the gating
        // branches, by the unsuccessful-response branch and by onFailure. A successful response
        // whose body is null hides nothing, so in that case the loader stays visible.
        profileLoadingScreen.setVisibility(View.VISIBLE);
        // The username is passed through Helper.encodeUrl before being placed in the request.
        final String encodedUsername = Helper.encodeUrl(username);
        // The service is built against the school URL read in onCreate; the request itself only
        // carries the encoded username.
        ScheduleService scheduleService = DataServiceGenerator.createService
                (ScheduleService.class, this, schoolUrl);
        Call<CourseRegistration> call = scheduleService.fetchNRegisterCourse(encodedUsername);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why both callbacks can change view
        // visibility, show toasts and set the pager adapter directly.
        call.enqueue(new Callback<CourseRegistration>() {
            // Handles every server reply. An unsuccessful HTTP status only shows a toast. A
            // successful reply with a body empties the local tables, saves preferences, collects
            // outstanding courses and then walks the access, fees, closed, mode and units checks
            // to fill tables and build the pager. The menu is invalidated at the end in every case
            // so it reflects the new flags.
            @Override
            public void onResponse(Call<CourseRegistration> call, Response<CourseRegistration> response) {
                if (response.isSuccessful()) {
                    // Local data is only touched for a successful reply with a body. All six
                    // registration tables, regular and Open, are emptied first because every path
                    // below only inserts rows; without this a second fetch would list each course
                    // twice. Failed or empty replies leave the previous rows in place.
                    if (response.body() != null) {
                        //Delete the courses from the database
                        StudentCourseRegistration.this.getContentResolver().delete
                                (GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST,
                                        null, null);

                        StudentCourseRegistration.this.getContentResolver().delete
                                (GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND,
                                        null, null);

                        StudentCourseRegistration.this.getContentResolver().delete
                                (GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT,
                                        null, null);

                        StudentCourseRegistration.this.getContentResolver().delete
                                (GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST,
                                        null, null);

                        StudentCourseRegistration.this.getContentResolver().delete
                                (GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND,
                                        null, null);

                        StudentCourseRegistration.this.getContentResolver().delete
                                (GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT,
                                        null, null);

                        /*get the course registration*/
                        CourseRegistration courseRegistration = response.body();

                        // The semester description is later compared with equals against each
                        // configuration's semester description, so the two strings must match
                        // exactly, including case, for a configured course to be kept in the
                        // single-semester paths.
                        semesterOfReg = courseRegistration.getSemesterOfRegistration().getSemesterDefinition().getDescription();
                        sessionOfReg = courseRegistration.getSemesterOfRegistration().getSession();
                        int maxRegUnits = courseRegistration.getMaxRegUnits();
                        // The flags read here drive all branching below: normalRegAccess and
                        // feesVerified gate the whole screen, closedRegStatus chooses the regular
                        // or the Open tables and fragments, and sessionRegMode chooses two tabs or
                        // one.
                        sessionRegMode = courseRegistration.getSessionRegMode();
                        closedRegStatus = courseRegistration.getClosedRegistration();
                        boolean normalRegAccess = courseRegistration.getRegistrationAccess().getNormalRegAccessOpen();
                        boolean feesVerified = courseRegistration.getRegistrationAccess().getNormalFeesVerified();
                        // Two unit totals. Session mode tests totalSessionRegisteredUnits and
                        // semester mode tests totalSemesterRegisteredUnits, each only against 0,
                        // to decide whether the student already has registered courses and
                        // therefore which of the two fill paths of that mode runs.
                        int totalSemesterRegisteredUnits = courseRegistration.getTotalSemesterRegisteredUnits();
                        int totalSessionRegisteredUnits = courseRegistration.getTotalSessionRegisteredUnits();
                        // getOrder gives the level's numeric position; it is compared later with
                        // each configuration's level order and mapped to a PART label just below.
                        levelOfRegistration = courseRegistration.getLevelOfRegistration().getOrder();

                        // Maps the order to a PART label saved as the close level; for example
                        // order 3 saves "PART III". An order outside 1 to 5 saves nothing, so the
                        // preference keeps whatever label an earlier fetch stored.
                        if (levelOfRegistration == 1) {
                            PreferenceUtils.saveCloseLevel("PART I", getApplicationContext());
                        } else if (levelOfRegistration == 2) {
                            PreferenceUtils.saveCloseLevel("PART II", getApplicationContext());
                        } else if (levelOfRegistration == 3) {
                            PreferenceUtils.saveCloseLevel("PART III", getApplicationContext());
                        } else if (levelOfRegistration == 4) {
                            PreferenceUtils.saveCloseLevel("PART IV", getApplicationContext());
                        } else if (levelOfRegistration == 5) {
                            PreferenceUtils.saveCloseLevel("PART V", getApplicationContext());
                        }

                        // Persists the closed flag, semester, session, registered total and
                        // maximum units. The total saved is always the session figure, in semester
                        // mode as well as in session mode.
                        PreferenceUtils.closeRegStatus(closedRegStatus, getApplicationContext());

                        PreferenceUtils.saveSemesterOfReg(semesterOfReg, getApplicationContext());

                        PreferenceUtils.saveSessionOfReg(sessionOfReg, getApplicationContext());

                        PreferenceUtils.saveTotalReg(totalSessionRegisteredUnits, getApplicationContext());

                        PreferenceUtils.saveMaximumRegUnit(maxRegUnits, getApplicationContext());

                        // The full configured-course list from the response. Several paths remove
                        // entries from this same list in place before filtering it by semester, so
                        // the later filtering loops only see what those removals have left.
                        List<CourseConfiguration> coursesConfiguration = courseRegistration.getCourseConfigurations();

                        // Outstanding courses are collected only when a most recent result exists.
                        // Without one, totalCarrOverOutstandings stays empty on a first fetch, and
                        // every later match against it finds nothing to mark or remove.
                        if (courseRegistration.getMostRecentResult() != null) {
                            //add carry over

                            if (courseRegistration.getMostRecentResult().getOutstandingCourses().getCarryOverCourses() != null) {
                                // Each carry-over course is copied with its course code stored as
                                // the course id, so the later contains checks compare
                                // configuration ids against these codes.
                                List<CarryOverCourse> carryOverCourseList = courseRegistration.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
                                for (int co = 0; co < carryOverCourseList.size(); co++) {
                                    SemesterRegisteredCourse course = new SemesterRegisteredCourse();
                                    course.setCourseId(carryOverCourseList.get(co).getCourseCode());
                                    course.setUnits(carryOverCourseList.get(co).getUnits());
                                    course.setCourseTitle(carryOverCourseList.get(co).getTitle());
                                    totalCarrOverOutstandings.add(course);
                                }
                            }

                            //add core Area

                            if (courseRegistration.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses() != null) {
                                // Core arrears are appended to the same list in the same form as
                                // carry-overs, so every later loop treats both kinds identically.
                                List<CoreCourse> coreCourseList = courseRegistration.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();
                                for (int cc = 0; cc < coreCourseList.size(); cc++) {
                                    SemesterRegisteredCourse cCourse = new SemesterRegisteredCourse();
                                    cCourse.setCourseId(coreCourseList.get(cc).getCourseCode());
                                    cCourse.setUnits(coreCourseList.get(cc).getUnits());
                                    cCourse.setCourseTitle(coreCourseList.get(cc).getTitle());
                                    totalCarrOverOutstandings.add(cCourse);
                                }
                            }
                        }

                        // Gatekeeping: without normal registration access only courseRegStatus is
                        // shown; with access but unverified fees the payment overlay is shown;
                        // only with both does one of the fill paths run and the pager get an
                        // adapter.
                        if (normalRegAccess) {
                            if (feesVerified) {
                                // Registration closed: rows go to the regular tables (first,
                                // second and current) and the regular semester fragments are
                                // shown.
                                if (closedRegStatus) {
                                    if (sessionRegMode) {
                                        // Session mode with units already registered. Outstanding
                                        // courses the student has registered this session are
                                        // dropped, the remaining outstanding configured courses
                                        // are written as preselected arrears, and the rest of this
                                        // level's configured courses are written unselected.
                                        if (totalSessionRegisteredUnits > 0) {
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            if (sessionRegisteredCourseList != null) {
                                                // Removes every outstanding course whose code is
                                                // contained in a session-registered course id.
                                                // Stepping y back after remove keeps the next
                                                // element from being skipped: with [A, B, C] and B
                                                // matched at y = 1, B is removed, y becomes 0, the
                                                // loop increments it to 1 and checks C, which now
                                                // sits there.
                                                for (SessionRegisteredCourse src : sessionRegisteredCourseList) {
                                                    for (int y = 0; y < totalCarrOverOutstandings.size(); y++) {
                                                        if (src.getCourseId().contains(totalCarrOverOutstandings.get(y).getCourseId())) {
                                                            totalCarrOverOutstandings.remove(y);
                                                            y--;
                                                        }
                                                    }
                                                }
                                            }

                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    // For each remaining outstanding course, every
                                                    // configuration whose course id is contained in that
                                                    // course's code is written with selected 1, type
                                                    // coreCourseArrears and the configuration's title,
                                                    // units and category. Because contains is used, an
                                                    // outstanding code "MTH101A" matches a configured id
                                                    // "MTH101". A "First" description goes to the first
                                                    // table; any other description, not only "Second",
                                                    // goes to the second.
                                                    for (SemesterRegisteredCourse srcc : totalCarrOverOutstandings) {
                                                        for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                            if (srcc.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                                if (coursesConfiguration.get(k).getSemester().getDescription().equals("First")) {
                                                                    ContentValues content = new ContentValues();
                                                                    content.put("reg_course_code", coursesConfiguration.get(k).getCourseId());
                                                                    content.put("reg_course_title", coursesConfiguration.get(k).getCourse().getTitle());
                                                                    content.put("reg_course_units", coursesConfiguration.get(k).getUnits());
                                                                    content.put("reg_course_type", "coreCourseArrears");
                                                                    content.put("reg_course_selected", 1);
                                                                    content.put("reg_course_category", coursesConfiguration.get(k).getCourse().getCourseCategory());

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, content);
                                                                } else {
                                                                    ContentValues content = new ContentValues();
                                                                    content.put("second_reg_course_code", coursesConfiguration.get(k).getCourseId());
                                                                    content.put("second_reg_course_title", coursesConfiguration.get(k).getCourse().getTitle());
                                                                    content.put("second_reg_course_units", coursesConfiguration.get(k).getUnits());
                                                                    content.put("second_reg_course_type", "coreCourseArrears");
                                                                    content.put("second_reg_course_selected", 1);
                                                                    content.put("second_reg_course_category", coursesConfiguration.get(k).getCourse().getCourseCategory());

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, content);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    // Outstanding courses are then removed from the
                                                    // configuration list so they are not written a
                                                    // second time as ordinary courses below; k and y are
                                                    // stepped back after each removal for the same
                                                    // reason as in the loop above.
                                                    for (SemesterRegisteredCourse srcc : totalCarrOverOutstandings) {
                                                        for (int y = 0; y < coursesConfiguration.size(); y++) {
                                                            if (srcc.getCourseId().contains(coursesConfiguration.get(y).getCourseId())) {
                                                                coursesConfiguration.remove(y);
                                                                y--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (sessionRegisteredCourseList != null) {
                                                if (coursesConfiguration != null) {
                                                    // Courses already registered for the session are
                                                    // also removed from the configuration list, leaving
                                                    // only configured courses that are neither
                                                    // outstanding nor registered.
                                                    for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                        for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                            if (srcc.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                                coursesConfiguration.remove(k);
                                                                k--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            //get course specific to this semester and level
                                            if (coursesConfiguration != null) {
                                                // Keeps configurations in semester "First" whose
                                                // level order equals levelOfRegistration. With
                                                // levelOfRegistration 2, a First-semester course of
                                                // order 2 is kept and one of order 3 is skipped.
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("First") &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());

                                                        semesterRegFirst.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                // Filtered first-semester courses are written
                                                // unselected with type unregistered_course and an
                                                // empty category, so only the arrears rows inserted
                                                // above start selected.
                                                for (int j = 0; j < semesterRegFirst.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("reg_course_code", semesterRegFirst.get(j).getCourseId());
                                                    content.put("reg_course_title", semesterRegFirst.get(j).getCourseTitle());
                                                    content.put("reg_course_units", semesterRegFirst.get(j).getUnits());
                                                    content.put("reg_course_type", "unregistered_course");
                                                    content.put("reg_course_selected", 0);
                                                    content.put("reg_course_category", "");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, content);
                                                }

                                                // Same filter for semester "Second"; a configuration
                                                // whose description is neither "First" nor "Second"
                                                // reaches neither list.
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("Second") &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());

                                                        semesterRegSecond.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                // Second-semester rows, written to the second table
                                                // with the second_ column prefix that table uses.
                                                for (int j = 0; j < semesterRegSecond.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("second_reg_course_code", semesterRegSecond.get(j).getCourseId());
                                                    content.put("second_reg_course_title", semesterRegSecond.get(j).getCourseTitle());
                                                    content.put("second_reg_course_units", semesterRegSecond.get(j).getUnits());
                                                    content.put("second_reg_course_type", "unregistered_course");
                                                    content.put("second_reg_course_selected", 0);
                                                    content.put("second_reg_course_category", "");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, content);
                                                }
                                            }

                                            // Two tabs, FirstSemester and SecondSemester, over the
                                            // regular tables. A new adapter replaces any existing
                                            // one, and the loader is hidden only after the pager
                                            // and tabs are set.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new FirstSemester(), "First Semester");
                                            adapter.addFrag(new SecondSemester(), "Second Semester");
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        } else {
                                            // Session mode with nothing registered yet.
                                            // Session-registered courses are not removed from
                                            // anything here; outstanding configured courses are
                                            // written as preselected arrears, removed from the
                                            // configuration list, and the rest of the level's
                                            // courses follow as unselected registered_course rows.
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    // Here the semester check is explicit in both
                                                    // directions: "Second" goes to the second table,
                                                    // "First" to the first, and a configuration with any
                                                    // other description is not written at all, unlike
                                                    // the units-registered path where everything that is
                                                    // not "First" goes to the second table.
                                                    for (SemesterRegisteredCourse outstandingCourse : totalCarrOverOutstandings) {
                                                        for (int m = 0; m < coursesConfiguration.size(); m++) {
                                                            if (outstandingCourse.getCourseId().contains(coursesConfiguration.get(m).getCourseId())) {
                                                                if (coursesConfiguration.get(m).getSemester().getDescription().equals("Second")) {
                                                                    ContentValues content = new ContentValues();
                                                                    content.put("second_reg_course_code", coursesConfiguration.get(m).getCourseId());
                                                                    content.put("second_reg_course_title", coursesConfiguration.get(m).getCourse().getTitle());
                                                                    content.put("second_reg_course_units", coursesConfiguration.get(m).getUnits());
                                                                    content.put("second_reg_course_type", "coreCourseArrears");
                                                                    content.put("second_reg_course_selected", 1);
                                                                    content.put("second_reg_course_category", coursesConfiguration.get(m).getCourse().getCourseCategory());

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, content);
                                                                } else {
                                                                    if (coursesConfiguration.get(m).getSemester().getDescription().equals("First")) {
                                                                        ContentValues content = new ContentValues();
                                                                        content.put("reg_course_code", coursesConfiguration.get(m).getCourseId());
                                                                        content.put("reg_course_title", coursesConfiguration.get(m).getCourse().getTitle());
                                                                        content.put("reg_course_units", coursesConfiguration.get(m).getUnits());
                                                                        content.put("reg_course_type", "coreCourseArrears");
                                                                        content.put("reg_course_selected", 1);
                                                                        content.put("reg_course_category", coursesConfiguration.get(m).getCourse().getCourseCategory());

                                                                        StudentCourseRegistration.this.getContentResolver().insert(
                                                                                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, content);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Removes the outstanding courses from the
                                            // configuration list so the level filter below does
                                            // not list them again as ordinary courses.
                                            if (totalCarrOverOutstandings != null && coursesConfiguration != null) {
                                                for (SemesterRegisteredCourse sr : totalCarrOverOutstandings) {
                                                    for (int y = 0; y < coursesConfiguration.size(); y++) {
                                                        if (sr.getCourseId().contains(coursesConfiguration.get(y).getCourseId())) {
                                                            coursesConfiguration.remove(y);
                                                            y--;
                                                        }
                                                    }
                                                }
                                            }

                                            //get course specific to this semester and level
                                            if (coursesConfiguration != null) {
                                                // Same semester and level filter as the
                                                // units-registered path; the rows differ only in
                                                // type registered_course and a single-space category
                                                // instead of an empty one.
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("First") &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());

                                                        semesterRegFirst.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                for (int j = 0; j < semesterRegFirst.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("reg_course_code", semesterRegFirst.get(j).getCourseId());
                                                    content.put("reg_course_title", semesterRegFirst.get(j).getCourseTitle());
                                                    content.put("reg_course_units", semesterRegFirst.get(j).getUnits());
                                                    content.put("reg_course_type", "registered_course");
                                                    content.put("reg_course_selected", 0);
                                                    content.put("reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, content);
                                                }

                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("Second") &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());

                                                        semesterRegSecond.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                for (int j = 0; j < semesterRegSecond.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("second_reg_course_code", semesterRegSecond.get(j).getCourseId());
                                                    content.put("second_reg_course_title", semesterRegSecond.get(j).getCourseTitle());
                                                    content.put("second_reg_course_units", semesterRegSecond.get(j).getUnits());
                                                    content.put("second_reg_course_type", "registered_course");
                                                    content.put("second_reg_course_selected", 0);
                                                    content.put("second_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, content);
                                                }
                                            }

                                            // Same two-tab pager over the regular tables as the
                                            // units-registered session path.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new FirstSemester(), "First Semester");
                                            adapter.addFrag(new SecondSemester(), "Second Semester");
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        }
                                    } else if (!sessionRegMode) {
                                        if (totalSemesterRegisteredUnits > 0) {
                                            // Semester mode with units registered. Outstanding
                                            // courses found in the session-registered list are
                                            // dropped, outstanding configured courses of this
                                            // semester are written as preselected arrears, and the
                                            // level's remaining courses of this semester follow
                                            // unselected.
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            if (sessionRegisteredCourseList != null) {
                                                if (totalCarrOverOutstandings != null) {
                                                    for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                        for (int y = 0; y < totalCarrOverOutstandings.size(); y++) {
                                                            if (srcc.getCourseId().contains(totalCarrOverOutstandings.get(y).getCourseId())) {
                                                                totalCarrOverOutstandings.remove(y);
                                                                y--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    // Only configurations whose semester description
                                                    // equals semesterOfReg are written; an outstanding
                                                    // course configured for another semester is not
                                                    // written here, though the next loop still removes
                                                    // it from the configuration list.
                                                    for (SemesterRegisteredCourse outstandingCourse : totalCarrOverOutstandings) {
                                                        for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                            if (outstandingCourse.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                                if (coursesConfiguration.get(k).getSemester().getDescription().equals(semesterOfReg)) {
                                                                    ContentValues content = new ContentValues();
                                                                    content.put("current_reg_course_code", coursesConfiguration.get(k).getCourseId());
                                                                    content.put("current_reg_course_title", coursesConfiguration.get(k).getCourse().getTitle());
                                                                    content.put("current_reg_course_units", coursesConfiguration.get(k).getUnits());
                                                                    content.put("current_reg_course_type", "coreCourseArrears");
                                                                    content.put("current_reg_course_selected", 1);
                                                                    content.put("current_reg_course_category", " ");

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, content);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Outstanding courses and then session-registered
                                            // courses are removed from the configuration list,
                                            // exactly as in the session path, before the semester
                                            // filter runs.
                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    for (SemesterRegisteredCourse sr : totalCarrOverOutstandings) {
                                                        for (int y = 0; y < coursesConfiguration.size(); y++) {
                                                            if (sr.getCourseId().contains(coursesConfiguration.get(y).getCourseId())) {
                                                                coursesConfiguration.remove(y);
                                                                y--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (sessionRegisteredCourseList != null) {
                                                if (coursesConfiguration != null) {
                                                    for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                        for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                            if (srcc.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                                coursesConfiguration.remove(k);
                                                                k--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            //get course specific to this semester and level
                                            if (coursesConfiguration != null) {
                                                // Keeps this semester's courses at the registration
                                                // level; with semesterOfReg "Second" and level order
                                                // 4, only Second-semester configurations of order 4
                                                // remain.
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals(semesterOfReg) &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());

                                                        currentSemester.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                // Written unselected as registered_course with a
                                                // single-space category, after the arrears rows
                                                // inserted above.
                                                for (int j = 0; j < currentSemester.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("current_reg_course_code", currentSemester.get(j).getCourseId());
                                                    content.put("current_reg_course_title", currentSemester.get(j).getCourseTitle());
                                                    content.put("current_reg_course_units", currentSemester.get(j).getUnits());
                                                    content.put("current_reg_course_type", "registered_course");
                                                    content.put("current_reg_course_selected", 0);
                                                    content.put("current_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, content);
                                                }
                                            }

                                            // One tab whose title is the semester description
                                            // itself, over the current table.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new CurrentSemester(), semesterOfReg);
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        } else {
                                            // Semester mode with nothing registered. No
                                            // outstanding course is matched against or removed
                                            // from the configurations; the filter collects courses
                                            // together with their Course objects, outstanding
                                            // courses are inserted straight from the result, and
                                            // the collected courses follow as courseConfigure
                                            // rows.
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            if (coursesConfiguration != null) {
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    // As in the branch with registered units, only
                                                    // this semester's courses of the registration
                                                    // level are collected.
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals(semesterOfReg) &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        // The Course object is kept because the insert loop
                                                        // below reads code, title, units and category from
                                                        // it rather than from the configuration.
                                                        semesterRegisteredCourse.setCourse(coursesConfiguration.get(i).getCourse());

                                                        currentSemester.add(semesterRegisteredCourse);
                                                    }
                                                }
                                            }

                                            // Carry-overs and core arrears are read again directly
                                            // from the result rather than from
                                            // totalCarrOverOutstandings. Each is inserted
                                            // preselected with type coreCourseArrears and no
                                            // category value.
                                            if (courseRegistration.getMostRecentResult() != null) {
                                                //add carry over
                                                List<CarryOverCourse> carryOverCourseList = courseRegistration.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
                                                if (carryOverCourseList != null) {
                                                    for (int co = 0; co < carryOverCourseList.size(); co++) {
                                                        ContentValues content = new ContentValues();
                                                        content.put("current_reg_course_code", carryOverCourseList.get(co).getCourseCode());
                                                        content.put("current_reg_course_title", carryOverCourseList.get(co).getTitle());
                                                        content.put("current_reg_course_units", carryOverCourseList.get(co).getUnits());
                                                        content.put("current_reg_course_selected", 1);
                                                        content.put("current_reg_course_type", "coreCourseArrears");

                                                        StudentCourseRegistration.this.getContentResolver().insert(
                                                                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, content);
                                                    }
                                                }

                                                //add core Area
                                                List<CoreCourse> coreCourseList = courseRegistration.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();
                                                if (coreCourseList != null) {
                                                    for (int cc = 0; cc < coreCourseList.size(); cc++) {
                                                        ContentValues cContent = new ContentValues();
                                                        cContent.put("current_reg_course_code", coreCourseList.get(cc).getCourseCode());
                                                        cContent.put("current_reg_course_title", coreCourseList.get(cc).getTitle());
                                                        cContent.put("current_reg_course_units", coreCourseList.get(cc).getUnits());
                                                        cContent.put("current_reg_course_selected", 1);
                                                        cContent.put("current_reg_course_type", "coreCourseArrears");

                                                        StudentCourseRegistration.this.getContentResolver().insert(
                                                                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, cContent);
                                                    }
                                                }
                                            }
                                                // This loop sits outside the result check, so
                                                // configured courses are written even when there is
                                                // no recent result. These rows take type
                                                // courseConfigure and the course's own category, and
                                                // no selected value is put for them.
                                                for (int j = 0; j < currentSemester.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("current_reg_course_code", currentSemester.get(j).getCourse().getCourseCode());
                                                    content.put("current_reg_course_title", currentSemester.get(j).getCourse().getTitle());
                                                    content.put("current_reg_course_units", currentSemester.get(j).getCourse().getUnits());
                                                    content.put("current_reg_course_type", "courseConfigure");
                                                    content.put("current_reg_course_category", currentSemester.get(j).getCourse().getCourseCategory());

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, content);
                                                }

                                            // Single CurrentSemester tab, the same as in the
                                            // units-registered semester path.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new CurrentSemester(), semesterOfReg);
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    // Registration open: the same four cases write to the Open
                                    // tables instead, most rows also carry the course's level
                                    // description, the Open fragments are shown, and no row is
                                    // inserted with selected 1.
                                    if (sessionRegMode) {
                                        if (totalSessionRegisteredUnits > 0) {
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();
                                            // Drops outstanding courses already registered this
                                            // session, with the same substring match and index
                                            // step-back as the closed path.
                                            if (sessionRegisteredCourseList != null) {
                                                if (totalCarrOverOutstandings != null) {
                                                    for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                        for (int y = 0; y < totalCarrOverOutstandings.size(); y++) {
                                                            if (srcc.getCourseId().contains(totalCarrOverOutstandings.get(y).getCourseId())) {
                                                                totalCarrOverOutstandings.remove(y);
                                                                y--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    // Outstanding configured courses go to the open
                                                    // first table when their semester is "First" and to
                                                    // the open second table otherwise, with their level
                                                    // description and selected 0, so in open
                                                    // registration arrears are listed but not ticked.
                                                    for (SemesterRegisteredCourse outstandingCourse : totalCarrOverOutstandings) {
                                                        for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                            if (outstandingCourse.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                                if (coursesConfiguration.get(k).getSemester().getDescription().equals("First")) {
                                                                    ContentValues content = new ContentValues();
                                                                    content.put("first_open_reg_course_code", coursesConfiguration.get(k).getCourseId());
                                                                    content.put("first_open_reg_course_title", coursesConfiguration.get(k).getCourse().getTitle());
                                                                    content.put("first_open_reg_course_units", coursesConfiguration.get(k).getUnits());
                                                                    content.put("first_open_reg_course_type", "coreCourseArrears");
                                                                    content.put("first_open_reg_course_level", coursesConfiguration.get(k).getLevel().getDescription());
                                                                    content.put("first_open_reg_course_selected", 0);
                                                                    content.put("first_open_reg_course_category", " ");

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, content);
                                                                } else {
                                                                    ContentValues content = new ContentValues();

                                                                    content.put("second_open_reg_course_code", coursesConfiguration.get(k).getCourseId());
                                                                    content.put("second_open_reg_course_title", coursesConfiguration.get(k).getCourse().getTitle());
                                                                    content.put("second_open_reg_course_units", coursesConfiguration.get(k).getUnits());
                                                                    content.put("second_open_reg_course_type", "coreCourseArrears");
                                                                    content.put("second_open_reg_course_level", coursesConfiguration.get(k).getLevel().getDescription());
                                                                    content.put("second_open_reg_course_selected", 0);
                                                                    content.put("second_open_reg_course_category", " ");

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, content);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Outstanding and then session-registered courses are
                                            // removed from the configuration list before listing,
                                            // so neither appears twice.
                                            if (totalCarrOverOutstandings != null) {
                                                if (coursesConfiguration != null) {
                                                    for (SemesterRegisteredCourse sr : totalCarrOverOutstandings) {
                                                        for (int y = 0; y < coursesConfiguration.size(); y++) {
                                                            if (sr.getCourseId().contains(coursesConfiguration.get(y).getCourseId())) {
                                                                coursesConfiguration.remove(y);
                                                                y--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (sessionRegisteredCourseList != null) {
                                                if (coursesConfiguration != null) {
                                                    for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                        for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                            if (srcc.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                                coursesConfiguration.remove(k);
                                                                k--;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // No level filter here: every First-semester
                                            // configuration left after the removals is listed, so
                                            // courses of every level appear, each tagged with its
                                            // level description.
                                            if (coursesConfiguration != null) {
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("First")) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        semesterRegisteredCourse.setCourseLevel(coursesConfiguration.get(i).getLevel().getDescription());

                                                        semesterRegFirst.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                // Written as unselected registered_course rows
                                                // carrying the level description.
                                                for (int j = 0; j < semesterRegFirst.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("first_open_reg_course_code", semesterRegFirst.get(j).getCourseId());
                                                    content.put("first_open_reg_course_title", semesterRegFirst.get(j).getCourseTitle());
                                                    content.put("first_open_reg_course_units", semesterRegFirst.get(j).getUnits());
                                                    content.put("first_open_reg_course_type", "registered_course");
                                                    content.put("first_open_reg_course_level", semesterRegFirst.get(j).getCourseLevel());
                                                    content.put("first_open_reg_course_selected", 0);
                                                    content.put("first_open_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, content);
                                                }

                                                // Second-semester counterpart, also across all
                                                // levels.
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("Second")) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        semesterRegisteredCourse.setCourseLevel(coursesConfiguration.get(i).getLevel().getDescription());

                                                        semesterRegSecond.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                for (int j = 0; j < semesterRegSecond.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("second_open_reg_course_code", semesterRegSecond.get(j).getCourseId());
                                                    content.put("second_open_reg_course_title", semesterRegSecond.get(j).getCourseTitle());
                                                    content.put("second_open_reg_course_units", semesterRegSecond.get(j).getUnits());
                                                    content.put("second_open_reg_course_type", "registered_course");
                                                    content.put("second_open_reg_course_level", semesterRegSecond.get(j).getCourseLevel());
                                                    content.put("second_open_reg_course_selected", 0);
                                                    content.put("second_open_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, content);
                                                }
                                            }

                                            // Open two-tab pager; replaceLayout rebuilds this same
                                            // pair when a level is picked in session mode.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new OpenFirstSemester(), "First Semester");
                                            adapter.addFrag(new OpenSecondSemester(), "Second Semester");
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        } else {
                                            // Open session mode with nothing registered.
                                            // Outstanding configured courses go to the Open tables
                                            // split by explicit First and Second checks and are
                                            // removed from the configuration list; all remaining
                                            // courses of both semesters are listed regardless of
                                            // level. The session-registered list is not consulted.
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            if (totalCarrOverOutstandings != null && coursesConfiguration != null) {
                                                for (SemesterRegisteredCourse outstandingCourse : totalCarrOverOutstandings) {
                                                    for (int m = 0; m < coursesConfiguration.size(); m++) {
                                                        if (outstandingCourse.getCourseId().contains(coursesConfiguration.get(m).getCourseId())) {
                                                            if (coursesConfiguration.get(m).getSemester().getDescription().equals("Second")) {
                                                                ContentValues content = new ContentValues();
                                                                content.put("second_open_reg_course_code", coursesConfiguration.get(m).getCourseId());
                                                                content.put("second_open_reg_course_title", coursesConfiguration.get(m).getCourse().getTitle());
                                                                content.put("second_open_reg_course_units", coursesConfiguration.get(m).getUnits());
                                                                content.put("second_open_reg_course_type", "coreCourseArrears");
                                                                content.put("second_open_reg_course_level", coursesConfiguration.get(m).getLevel().getDescription());
                                                                content.put("second_open_reg_course_selected", 0);
                                                                content.put("second_open_reg_course_category", " ");

                                                                StudentCourseRegistration.this.getContentResolver().insert(
                                                                        GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, content);
                                                            } else {
                                                                if (coursesConfiguration.get(m).getSemester().getDescription().equals("First")) {
                                                                    ContentValues content = new ContentValues();
                                                                    content.put("first_open_reg_course_code", coursesConfiguration.get(m).getCourseId());
                                                                    content.put("first_open_reg_course_title", coursesConfiguration.get(m).getCourse().getTitle());
                                                                    content.put("first_open_reg_course_units", coursesConfiguration.get(m).getUnits());
                                                                    content.put("first_open_reg_course_type", "coreCourseArrears");
                                                                    content.put("first_open_reg_course_level", coursesConfiguration.get(m).getLevel().getDescription());
                                                                    content.put("first_open_reg_course_selected", 0);
                                                                    content.put("first_open_reg_course_category", " ");

                                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, content);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Removal keeps outstanding courses from also being
                                            // listed as ordinary registered_course rows below.
                                            if (totalCarrOverOutstandings != null && coursesConfiguration != null) {
                                                for (SemesterRegisteredCourse sr : totalCarrOverOutstandings) {
                                                    for (int y = 0; y < coursesConfiguration.size(); y++) {
                                                        if (sr.getCourseId().contains(coursesConfiguration.get(y).getCourseId())) {
                                                            coursesConfiguration.remove(y);
                                                            y--;
                                                        }
                                                    }
                                                }
                                            }

                                            // Same all-level listing, with level descriptions, as
                                            // the units-registered open session path.
                                            if (coursesConfiguration != null) {
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("First")) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        semesterRegisteredCourse.setCourseLevel(coursesConfiguration.get(i).getLevel().getDescription());

                                                        semesterRegFirst.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                for (int j = 0; j < semesterRegFirst.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("first_open_reg_course_code", semesterRegFirst.get(j).getCourseId());
                                                    content.put("first_open_reg_course_title", semesterRegFirst.get(j).getCourseTitle());
                                                    content.put("first_open_reg_course_units", semesterRegFirst.get(j).getUnits());
                                                    content.put("first_open_reg_course_type", "registered_course");
                                                    content.put("first_open_reg_course_level", semesterRegFirst.get(j).getCourseLevel());
                                                    content.put("first_open_reg_course_selected", 0);
                                                    content.put("first_open_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, content);
                                                }

                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals("Second")) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        semesterRegisteredCourse.setCourseLevel(coursesConfiguration.get(i).getLevel().getDescription());

                                                        semesterRegSecond.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                for (int j = 0; j < semesterRegSecond.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("second_open_reg_course_code", semesterRegSecond.get(j).getCourseId());
                                                    content.put("second_open_reg_course_title", semesterRegSecond.get(j).getCourseTitle());
                                                    content.put("second_open_reg_course_units", semesterRegSecond.get(j).getUnits());
                                                    content.put("second_open_reg_course_type", "registered_course");
                                                    content.put("second_open_reg_course_level", semesterRegSecond.get(j).getCourseLevel());
                                                    content.put("second_open_reg_course_selected", 0);
                                                    content.put("second_open_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, content);
                                                }
                                            }

                                            // Same open two-tab pager as the units-registered open
                                            // session path.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new OpenFirstSemester(), "First Semester");
                                            adapter.addFrag(new OpenSecondSemester(), "Second Semester");
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        }
                                    } else if (!sessionRegMode) {
                                        if (totalSemesterRegisteredUnits > 0) {
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            // Drops outstanding courses whose codes are contained
                                            // in session-registered course ids, stepping y back
                                            // after each removal.
                                            if (sessionRegisteredCourseList != null) {
                                                for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                    for (int y = 0; y < totalCarrOverOutstandings.size(); y++) {
                                                        if (srcc.getCourseId().contains(totalCarrOverOutstandings.get(y).getCourseId())) {
                                                            totalCarrOverOutstandings.remove(y);
                                                            y--;
                                                        }
                                                    }
                                                }
                                            }

                                            // Outstanding configured courses of semesterOfReg are
                                            // written unselected as coreCourseArrears with their
                                            // level description; those configured for other
                                            // semesters are not written.
                                            if (totalCarrOverOutstandings != null && coursesConfiguration != null) {
                                                for (SemesterRegisteredCourse outstandingCourse : totalCarrOverOutstandings) {
                                                    for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                        if (outstandingCourse.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                            if (coursesConfiguration.get(k).getSemester().getDescription().equals(semesterOfReg)) {
                                                                ContentValues content = new ContentValues();
                                                                content.put("open_current_reg_course_code", coursesConfiguration.get(k).getCourseId());
                                                                content.put("open_current_reg_course_title", coursesConfiguration.get(k).getCourse().getTitle());
                                                                content.put("open_current_reg_course_units", coursesConfiguration.get(k).getUnits());
                                                                content.put("open_current_reg_course_type", "coreCourseArrears");
                                                                content.put("open_current_reg_course_selected", 0);
                                                                content.put("open_current_reg_course_level", coursesConfiguration.get(k).getLevel().getDescription());
                                                                content.put("open_current_reg_course_category", " ");

                                                                StudentCourseRegistration.this.getContentResolver().insert(
                                                                        GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, content);

                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Outstanding and then session-registered courses are
                                            // removed from the configuration list, as in the
                                            // closed semester path, before the filter runs.
                                            if (totalCarrOverOutstandings != null && coursesConfiguration != null) {
                                                for (SemesterRegisteredCourse sr : totalCarrOverOutstandings) {
                                                    for (int y = 0; y < coursesConfiguration.size(); y++) {
                                                        if (sr.getCourseId().contains(coursesConfiguration.get(y).getCourseId())) {
                                                            coursesConfiguration.remove(y);
                                                            y--;
                                                        }
                                                    }
                                                }
                                            }

                                            if (sessionRegisteredCourseList != null && coursesConfiguration != null) {
                                                for (SessionRegisteredCourse srcc : sessionRegisteredCourseList) {
                                                    for (int k = 0; k < coursesConfiguration.size(); k++) {
                                                        if (srcc.getCourseId().contains(coursesConfiguration.get(k).getCourseId())) {
                                                            coursesConfiguration.remove(k);
                                                            k--;
                                                        }
                                                    }
                                                }
                                            }

                                            //get course specific to this semester and level
                                            if (coursesConfiguration != null) {
                                                // This open path does filter by level, unlike the
                                                // open session paths; with level order 1, only
                                                // order-1 configurations of semesterOfReg are
                                                // listed.
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals(semesterOfReg) &&
                                                            coursesConfiguration.get(i).getLevel().getOrder() == levelOfRegistration) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        semesterRegisteredCourse.setCourseLevel(coursesConfiguration.get(i).getLevel().getDescription());

                                                        currentSemester.add(semesterRegisteredCourse);
                                                    }
                                                }

                                                // Unselected registered_course rows with the level
                                                // description and a single-space category.
                                                for (int j = 0; j < currentSemester.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("open_current_reg_course_code", currentSemester.get(j).getCourseId());
                                                    content.put("open_current_reg_course_title", currentSemester.get(j).getCourseTitle());
                                                    content.put("open_current_reg_course_units", currentSemester.get(j).getUnits());
                                                    content.put("open_current_reg_course_type", "registered_course");
                                                    content.put("open_current_reg_course_selected", 0);
                                                    content.put("open_current_reg_course_level", currentSemester.get(j).getCourseLevel());
                                                    content.put("open_current_reg_course_category", " ");

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, content);
                                                }
                                            }

                                            // Single OpenCurrentSemester tab titled with
                                            // semesterOfReg; replaceLayout rebuilds the same
                                            // single tab in semester mode.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new OpenCurrentSemester(), semesterOfReg);
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        } else {
                                            // Open semester mode with nothing registered: this
                                            // semester's courses are collected across all levels,
                                            // outstanding courses are inserted from the result,
                                            // then the collected courses follow.
                                            List<SessionRegisteredCourse> sessionRegisteredCourseList = courseRegistration.getSessionRegisteredCourses();

                                            if (coursesConfiguration != null) {
                                                for (int i = 0; i < coursesConfiguration.size(); i++) {
                                                    SemesterRegisteredCourse semesterRegisteredCourse = new SemesterRegisteredCourse();
                                                    if (coursesConfiguration.get(i).getSemester().getDescription().equals(semesterOfReg)) {
                                                        semesterRegisteredCourse.setCourseId(coursesConfiguration.get(i).getCourseId());
                                                        semesterRegisteredCourse.setUnits(coursesConfiguration.get(i).getUnits());
                                                        semesterRegisteredCourse.setCourseTitle(coursesConfiguration.get(i).getCourse().getTitle());
                                                        semesterRegisteredCourse.setCourseLevel(coursesConfiguration.get(i).getLevel().getDescription());
                                                        semesterRegisteredCourse.setCourse(coursesConfiguration.get(i).getCourse());

                                                        currentSemester.add(semesterRegisteredCourse);
                                                    }
                                                }
                                            }

                                            // Carry-overs here get type carryover rather than
                                            // coreCourseArrears as in the closed counterpart; all
                                            // outstanding rows are unselected and carry no level
                                            // value.
                                            if (courseRegistration.getMostRecentResult() != null) {
                                                //add carry over
                                                List<CarryOverCourse> carryOverCourseList = courseRegistration.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
                                                if (carryOverCourseList != null) {
                                                    for (int co = 0; co < carryOverCourseList.size(); co++) {
                                                        ContentValues content = new ContentValues();
                                                        content.put("open_current_reg_course_code", carryOverCourseList.get(co).getCourseCode());
                                                        content.put("open_current_reg_course_title", carryOverCourseList.get(co).getTitle());
                                                        content.put("open_current_reg_course_units", carryOverCourseList.get(co).getUnits());
                                                        content.put("open_current_reg_course_selected", 0);
                                                        content.put("open_current_reg_course_type", "carryover");

                                                        StudentCourseRegistration.this.getContentResolver().insert(
                                                                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, content);
                                                    }
                                                }

                                                //add core Area
                                                List<CoreCourse> coreCourseList = courseRegistration.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();
                                                if (coreCourseList != null) {
                                                    for (int cc = 0; cc < coreCourseList.size(); cc++) {
                                                        ContentValues cContent = new ContentValues();
                                                        cContent.put("open_current_reg_course_code", coreCourseList.get(cc).getCourseCode());
                                                        cContent.put("open_current_reg_course_title", coreCourseList.get(cc).getTitle());
                                                        cContent.put("open_current_reg_course_units", coreCourseList.get(cc).getUnits());
                                                        cContent.put("open_current_reg_course_selected", 0);
                                                        cContent.put("open_current_reg_course_type", "coreCourseArrears");

                                                        StudentCourseRegistration.this.getContentResolver().insert(
                                                                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, cContent);
                                                    }
                                                }
                                            }
                                                // As in the closed counterpart, written whether or
                                                // not a recent result exists, with values from the
                                                // Course object, type courseConfigure and the
                                                // configuration's level description.
                                                for (int j = 0; j < currentSemester.size(); j++) {
                                                    ContentValues content = new ContentValues();
                                                    content.put("open_current_reg_course_code", currentSemester.get(j).getCourse().getCourseCode());
                                                    content.put("open_current_reg_course_title", currentSemester.get(j).getCourse().getTitle());
                                                    content.put("open_current_reg_course_units", currentSemester.get(j).getCourse().getUnits());
                                                    content.put("open_current_reg_course_type", "courseConfigure");
                                                    content.put("open_current_reg_course_level", currentSemester.get(j).getCourseLevel());
                                                    content.put("open_current_reg_course_category", currentSemester.get(j).getCourse().getCourseCategory());

                                                    StudentCourseRegistration.this.getContentResolver().insert(
                                                            GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, content);
                                                }

                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                                            adapter.addFrag(new OpenCurrentSemester(), semesterOfReg);
                                            viewPager.setAdapter(adapter);
                                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                                            tabLayout.setupWithViewPager(viewPager);
                                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } else {
                                // Access open but fees unverified: statusLayout is shown and the
                                // payment button starts StudentPaymentActivity and finishes this
                                // screen, so going back from payment does not return here.
                                profileLoadingScreen.setVisibility(View.INVISIBLE);
                                statusLayout.setVisibility(View.VISIBLE);
                                courseRegStatus.setVisibility(View.INVISIBLE);
                                paymentButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent toStartPayment = new Intent(StudentCourseRegistration.this, StudentPaymentActivity.class);
                                        StudentCourseRegistration.this.startActivity(toStartPayment);
                                        StudentCourseRegistration.this.finish();
                                    }
                                });
                                invalidateOptionsMenu();
                            }
                        } else {
                            // No normal registration access: only courseRegStatus is shown, and
                            // the tables stay empty after the wipe above.
                            profileLoadingScreen.setVisibility(View.INVISIBLE);
                            statusLayout.setVisibility(View.INVISIBLE);
                            courseRegStatus.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // HTTP error status: the loader is hidden and a toast shown; local tables keep
                    // their previous rows because the wipe only runs for a successful reply.
                    profileLoadingScreen.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "unable to fetch data ", Toast.LENGTH_LONG).show();
                }
                // Runs after every reply, successful or not, so onCreateOptionsMenu re-evaluates
                // item visibility against the new closedRegStatus and loader state.
                invalidateOptionsMenu();
            }

            @Override
            public void onFailure(Call<CourseRegistration> call, Throwable t) {
                // Network or conversion failure: same handling as an error status, except the menu
                // is not invalidated and keeps the state it had before the fetch.
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "unable to fetch data ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the first item of the course_reg menu whenever registration is closed, and also while
     * the loader is visible; it is shown only when registration is open and loading has finished.
     * Because closedRegStatus starts false, a menu built during the fetch is hidden by the loader
     * test, and the callback's invalidateOptionsMenu shows it again once loading ends.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.course_reg, menu);
        if (profileLoadingScreen.getVisibility() == View.VISIBLE && !closedRegStatus) {
            menu.getItem(0).setVisible(false);
        } else if (closedRegStatus) {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

        /**
         * Three items are handled here: the level dialog, refresh, and the registered-courses
         * screen; any other item is passed to the superclass.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.levelFilter:
                // Lists the level names from R.array.part. Picking one of the first five shows it
                // in a toast, saves it as the selected level and rebuilds the pager; a pick at
                // index 5 or beyond matches no case and does nothing.
                new MaterialDialog.Builder(this)
                        .title(R.string.select_level)
                        .items(R.array.part)
                        .itemsIds(R.array.itemIds)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // All five cases run the same three steps; the switch only limits
                                // them to indexes 0 to 4.
                                switch (which) {
                                    case 0: {
                                        Toast.makeText(StudentCourseRegistration.this, text, Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.saveLevel(text.toString(), getApplicationContext());
                                        replaceLayout();
                                    }
                                    break;
                                    case 1: {
                                        Toast.makeText(StudentCourseRegistration.this, text, Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.saveLevel(text.toString(), getApplicationContext());
                                        replaceLayout();
                                    }
                                    break;
                                    case 2: {
                                        Toast.makeText(StudentCourseRegistration.this, text, Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.saveLevel(text.toString(), getApplicationContext());
                                        replaceLayout();
                                    }
                                    break;
                                    case 3: {
                                        Toast.makeText(StudentCourseRegistration.this, text, Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.saveLevel(text.toString(), getApplicationContext());
                                        replaceLayout();
                                    }
                                    break;
                                    case 4: {
                                        Toast.makeText(StudentCourseRegistration.this, text, Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.saveLevel(text.toString(), getApplicationContext());
                                        replaceLayout();
                                    }
                                    break;
                                }
                            }
                        })
                        .show();
                return true;
            // Starts a new instance of this activity, whose onCreate fetches everything again;
            // this instance is not finished, so it stays beneath the new one in the back stack.
            case R.id.menu_refresh:
                //do an intent to refresh the page
                startActivity(new Intent(StudentCourseRegistration.this, StudentCourseRegistration.class));
                return true;
            // Hides the payment overlay before opening the registered-courses screen, so it is not
            // showing on return.
            case R.id.regCourses:
                statusLayout.setVisibility(View.INVISIBLE);
                startActivity(new Intent(StudentCourseRegistration.this, StudentRegisteredCourses.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //going to change the Layout fragment when the list changes
    private void replaceLayout(){

        // Only open registration is rebuilt: two Open tabs in session mode, or one
        // OpenCurrentSemester tab in semester mode. With registration closed nothing changes. New
        // fragment instances are created each time, so any state held by the previous fragments is
        // discarded.
        if ( !closedRegStatus && sessionRegMode){
            // Showing and hiding the loader within one main-thread call leaves it hidden by the
            // next redraw.
            profileLoadingScreen.setVisibility(View.VISIBLE);
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            adapter.addFrag(new OpenFirstSemester(), "First Semester");
            adapter.addFrag(new OpenSecondSemester(), "Second Semester");
            viewPager.setAdapter(adapter);
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            profileLoadingScreen.setVisibility(View.INVISIBLE);
        }else if (!closedRegStatus && !sessionRegMode){
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            adapter.addFrag(new OpenCurrentSemester(), semesterOfReg);
            viewPager.setAdapter(adapter);
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            profileLoadingScreen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the static application context; null before this activity's first onCreate in the
     * process.
     */
    public static Context getContextApplication() {
        return contextApplication;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Pager adapter backed by two parallel lists: the fragment at index i is titled by the title
     * at index i, which addFrag keeps in step. Fragments are added before the adapter is handed to
     * the pager, and the page count is simply the list size.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Returns the stored instance rather than creating one, so each time the pager asks again
         * for a page it receives the same fragment object.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so titles stay aligned with fragments; every caller adds all
         * pages before calling setAdapter.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * POSITION_NONE marks every page as stale whenever notifyDataSetChanged runs, so the pager
         * recreates all pages instead of reusing them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
