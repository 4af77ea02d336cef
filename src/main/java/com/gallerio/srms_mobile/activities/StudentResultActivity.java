/*
 * Loads a student's results from the school's server, stores them through the content resolver and
 * shows them in a StudentResultFragment. onCreate reads the username and product URL from
 * preferences and calls fetchResult. Its Retrofit callback clears the three result tables, then
 * writes one arrears row and one aggregate row per semester and one row per course. The semester
 * labels gathered along the way feed both the first fragment, which opens on the last label, and
 * the selectResult dialog, which swaps in a fragment for the chosen label. The loading screen's
 * visibility, set by the callback, later decides in onCreateOptionsMenu whether search is shown.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.fragments.student.StudentResultFragment;
import com.gallerio.srms_mobile.model.StudentResult.CarryOverCourse;
import com.gallerio.srms_mobile.model.StudentResult.CoreCourse;
import com.gallerio.srms_mobile.model.StudentResult.CourseResult;
import com.gallerio.srms_mobile.model.StudentResult.CumulativeCourseResult;
import com.gallerio.srms_mobile.model.StudentResult.OutstandingCourses;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
/**
 * Shown while the request runs; onCreateOptionsMenu reads its visibility to decide whether search
 * is shown.
 */
@BindView(R.id.profileLoadingScreen)
RelativeLayout profileLoadingScreen;
    @BindView(R.id.selectResult)Button selectResult;
    @BindView(R.id.search)RelativeLayout search;
    /**
     * Made visible, with search hidden, when the server returns a null body or an empty list.
     */
    @BindView(R.id.resultStatus)RelativeLayout resultStatus;
    /**
     * Both are read from PreferenceUtils in onCreate: username is the argument passed to
     * getResult, and schoolUrl is the URL the service is built for.
     */
    private String username;
    private String schoolUrl;


    private String remarks;
    /**
     * Running values while the response is walked: each is overwritten only when the server sends
     * a non-null number. A semester with a missing field therefore reuses the value from the entry
     * before it in the list, or 0 for the first entry, since int and double fields start at zero.
     */
    private int rcu,cue,wgp,prevTrcu,prevTcue,prevTwgp,trcu,tcue,twgp;
    private double prevCgpa, gpa, cgpa;

    /**
     * Semester labels in server order, one per result entry; the last one is shown first, and the
     * whole list fills the selection dialog.
     */
    private List<String> listOfSemesters = new ArrayList<String>();
    private List<CoreCourse> coreCourses;
    private List<CarryOverCourse> carryOverCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_result);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(R.string.result);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        username= PreferenceUtils.getUsername(this);
        schoolUrl=PreferenceUtils.getProductUrl(this);

        // Only selectResult goes through onClick(View). goBack is wired separately through
        // @OnClick.
        selectResult.setOnClickListener(this);
        // The fetch runs on every creation, so a recreated activity, for example after rotation,
        // requests the result again and rewrites the stored rows.
        fetchResult();
    }
    private void fetchResult(){
        // Shown before the call and hidden again in both callbacks.
        profileLoadingScreen.setVisibility(View.VISIBLE);
     ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class,this, schoolUrl);
        Call<List<CourseResult>> call = scheduleService.getResult(username);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which is why they can change views directly.
        call.enqueue(new Callback<List<CourseResult>>() {
            @Override
            public void onResponse(Call<List<CourseResult>> call, Response<List<CourseResult>> response) {
                // Hidden first, so the later invalidateOptionsMenu finds it invisible and makes
                // search visible.
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    if (response.body()!=null) {
                       //delete old result
                        getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT_AGGREGATE,null,null);
                        // All three tables are cleared before the list size is checked, so an
                        // empty reply still removes the previously stored result.
                        getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT,null,null);
                        getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT_ARREARS,null,null);

                        List<CourseResult> res = response.body();
                    if (res.size()==0){
                        resultStatus.setVisibility(View.VISIBLE);
                        search.setVisibility(View.INVISIBLE);
                    }else {
                        for (int x = 0; x < res.size(); x++) {
                        List<CumulativeCourseResult> courseResult = res.get(x).getCumulativeCourseResults();
                        String sessionSemester = res.get(x).getSemester();
                        String session = res.get(x).getSession();
                            // Only the text before the first comma goes into the per-course rows,
                            // while the arrears and aggregate rows keep the full label: for a
                            // label "X,Y" the course rows get "X". A label with no comma is kept
                            // whole.
                            String semester = sessionSemester.split(",")[0];

                            // Appended in response order, so the last entry of the response
                            // becomes the default label below.
                            listOfSemesters.add(sessionSemester);

                            //set remarks
                            remarks = res.get(x).getRemarks();

                            //insert remarks in to db
                            ContentValues arrearValues = new ContentValues();

                            arrearValues.put("arrears_result_session",session);
                            arrearValues.put("arrears_result_semester",sessionSemester);
                            arrearValues.put("result_arrears_code",remarks);

                            // One arrears row per semester, keyed by session and full label,
                            // holding that entry's remarks.
                            getContentResolver().insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT_ARREARS,arrearValues);

                        //set the values we need to print
                            if (res.get(x).getRcu() != null) {
                                rcu = res.get(x).getRcu();
                            }
                            if (res.get(x).getCue() != null) {
                                cue = res.get(x).getCue();
                            }
                            if (res.get(x).getWgp() != null) {
                                wgp = res.get(x).getWgp();
                            }
                            if (res.get(x).getGpa() != null) {
                                gpa = res.get(x).getGpa();
                            }

                            if (res.get(x).getPrevTrcu() != null) {
                                prevTrcu = res.get(x).getPrevTrcu();
                            }
                            if (res.get(x).getPrevTcue() != null) {
                                prevTcue = res.get(x).getPrevTcue();
                            }
                            if (res.get(x).getPrevTwgp() != null) {
                                prevTwgp = res.get(x).getPrevTwgp();
                            }
                            if (res.get(x).getPrevCgpa() != null) {
                                prevCgpa = res.get(x).getPrevCgpa();
                            }

                            if (res.get(x).getTrcu() != null) {
                                trcu = res.get(x).getTrcu();
                            }
                            if (res.get(x).getTcue() != null) {
                                tcue = res.get(x).getTcue();
                            }
                            if (res.get(x).getTwgp() != null) {
                                twgp = res.get(x).getTwgp();
                            }
                            if (res.get(x).getCgpa() != null) {
                                cgpa = res.get(x).getCgpa();
                            }

                            // One aggregate row per semester, keyed by session and full label,
                            // holding the twelve running values as they stand after the null
                            // checks above.
                            ContentValues values = new ContentValues();
                            values.put("result_rcu", rcu);
                            values.put("result_cue", cue);
                            values.put("result_wgp", wgp);
                            values.put("result_gpa", gpa);
                            values.put("result_prev_trcu", prevTrcu);
                            values.put("result_prev_tcue", prevTcue);
                            values.put("result_prev_twgp", prevTwgp);
                            values.put("result_prev_cgpa", prevCgpa);
                            values.put("result_trcu", trcu);
                            values.put("result_tcue", tcue);
                            values.put("result_twgp", twgp);
                            values.put("result_cgpa", cgpa);
                            values.put("aggregate_result_session",session);
                            values.put("aggregate_result_semester",sessionSemester);

                             getContentResolver().insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT_AGGREGATE,values);

                            //set outstanding courses
                            OutstandingCourses courses = res.get(x).getOutstandingCourses();

                            // Each outstanding list is kept only when present; a null list leaves
                            // the previous semester's list in the field.
                            if (courses.getCarryOverCourses() !=null){
                                carryOverCourses = courses.getCarryOverCourses();
                            }

                            if (courses.getCourseArears().getCoreCourses() !=null){
                                coreCourses = courses.getCourseArears().getCoreCourses();
                            }


                        // A semester with no course rows still gets its arrears and aggregate rows
                        // written above.
                        if (courseResult !=null && courseResult.size()>0){

                            for (int y = 0; y < courseResult.size(); y++) {
                                ContentValues courseValues = new ContentValues();
                                courseValues.put("result_course_code", courseResult.get(y).getCourseCode());
                                courseValues.put("result_course_title", courseResult.get(y).getCourseTitle());
                                courseValues.put("result_credit_unit", courseResult.get(y).getUnits());
                                courseValues.put("result_grade", courseResult.get(y).getGrade());
                                courseValues.put("result_gp", courseResult.get(y).getGp());
                                courseValues.put("result_session",session);
                                // Uses the short semester text cut from the label, not the full
                                // label stored in the other two tables.
                                courseValues.put("result_semester",semester);

                                getContentResolver().insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT, courseValues);
                                }

                            }
                        }
                        // Rebuilds the options menu; onCreateOptionsMenu then finds the loading
                        // screen hidden and makes search visible.
                        invalidateOptionsMenu();

                        //put the new instance in the view here
                        // Check that the activity is using the layout version with
                        // the frame_container layout
                        if (findViewById(R.id.frame_container) != null) {
                            String currentResult = "";

                            if (listOfSemesters != null && !listOfSemesters.isEmpty()) {
                                // This branch runs only after a non-empty response, so the list
                                // has entries and the label of the last semester in server order
                                // is taken.
                                currentResult = listOfSemesters.get(listOfSemesters.size() - 1);
                            }
                            // Create a new Fragment to be placed in the activity layout
                            StudentResultFragment resultFragment = new StudentResultFragment();
                            Bundle bundle = new Bundle();
                            // current_result carries the label and changed_result is left empty;
                            // replaceFragment fills the two keys the other way round.
                            bundle.putString("current_result", currentResult);
                            bundle.putString("changed_result", "");
                            resultFragment.setArguments(bundle);

                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            // commitAllowingStateLoss avoids the IllegalStateException that commit
                            // throws if the callback arrives after the activity saved its state;
                            // the transaction may then be lost on restore. The fragment is added
                            // here, and later choices replace it.
                            ft.add(R.id.frame_container, resultFragment).commitAllowingStateLoss();
                        }
                        profileLoadingScreen.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        resultStatus.setVisibility(View.VISIBLE);
                        search.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Reached for a non-2xx reply; the stored rows are left untouched in this
                    // case.
                    Toast.makeText(StudentResultActivity.this,"unable to fetch result",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<CourseResult>> call, Throwable t) {
                // Network or parsing failure: the loading screen is hidden, and the previously
                // stored result stays in the tables.
                profileLoadingScreen.setVisibility(View.INVISIBLE);

                Toast.makeText(StudentResultActivity.this,"unable to fetch result",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens StudentActivity on its dashboard layout with navigation item 0 selected; this activity
     * is not finished, so it stays on the back stack.
     */
    @OnClick(R.id.goBack)
    public void goBack(Button button) {
        Intent intent = new Intent(this, StudentActivity.class);
        intent.putExtra("layout_tag", "dashboard");
        intent.putExtra("nav_item", 0);

        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.result, menu);
            // Menu item 0 is hidden in every branch; only the search visibility differs.
            if (profileLoadingScreen.getVisibility() == View.VISIBLE){
                menu.getItem(0).setVisible(false);
                search.setVisibility(View.INVISIBLE);
            }else {
                menu.getItem(0).setVisible(false);
                search.setVisibility(View.VISIBLE);
            }

        // The list is created with the field, so this branch always runs and its decision is the
        // final one. Search stays hidden only while the loading screen is shown and no label has
        // been stored; otherwise it becomes visible.
        if (listOfSemesters != null) {
                if (profileLoadingScreen.getVisibility() == View.VISIBLE && (listOfSemesters.size() == 0 || listOfSemesters.size() < 0)) {
                    menu.getItem(0).setVisible(false);
                    search.setVisibility(View.INVISIBLE);
                } else {
                    menu.getItem(0).setVisible(false);
                    search.setVisibility(View.VISIBLE);
                }

            } else {
                menu.getItem(0).setVisible(false);
            }

            return true;
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fragment for the label the user picked, with current_result empty and the label
     * under changed_result.
     */
    private void replaceFragment(String result) {
            // Create a new Fragment to be placed in the activity layout
            StudentResultFragment resultFragment = new StudentResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("current_result", "");
            bundle.putString("changed_result", result);
            resultFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();

                FragmentTransaction ft = fm.beginTransaction();
            // The fragment replaces the one shown, so only the chosen semester stays in the
            // container.
            ft.replace(R.id.frame_container, resultFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectResult){
            // Lists the stored labels in server order; if the button is tapped before any result
            // arrives, the list is empty.
            new MaterialDialog.Builder(this)
                    .title(R.string.select_result)
                    .items(listOfSemesters)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Every position loads the tapped text.
                            switch (position) {
                                case 0:
                                    replaceFragment(text.toString());
                                    break;
                                case 1:
                                    replaceFragment(text.toString());
                                    break;
                                case 2:
                                    replaceFragment(text.toString());
                                    break;
                                case 3:
                                    replaceFragment(text.toString());
                                    break;
                                case 4:
                                    replaceFragment(text.toString());
                                    break;
                                case 5:
                                    replaceFragment(text.toString());
                                    break;
                                case 6:
                                    replaceFragment(text.toString());
                                    break;
                                case 7:
                                    replaceFragment(text.toString());
                                    break;
                                case 8:
                                    replaceFragment(text.toString());
                                    break;
                                case 9:
                                    replaceFragment(text.toString());
                                    break;
                                case 10:
                                    replaceFragment(text.toString());
                                    break;
                                case 11:
                                    replaceFragment(text.toString());
                                    break;
                                case 12:
                                    replaceFragment(text.toString());
                                    break;
                                case 13:
                                    replaceFragment(text.toString());
                                    break;
                                case 14:
                                    replaceFragment(text.toString());
                                    break;
                                default:
                                    replaceFragment(text.toString());
                                    break;
                            }                    }
            })
                    .show();
        }
    }
    }
