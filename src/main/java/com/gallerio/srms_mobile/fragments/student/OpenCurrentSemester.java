/*
 * Shows the courses open for registration this semester at the student's level and lets the
 * student tick courses, keeping the ticked total within a unit limit before sending them to the
 * school's server. A CursorLoader fills the adapter from the content provider, filtered by the
 * saved level or, if that is empty, the close level. Each toggle writes the selected flag back
 * through the provider and then re-sums units from the database helper on a background task.
 * Submitting asks for confirmation, re-reads the list, adds the already-registered units and, if
 * still within the limit, posts one CourseReg per row through Retrofit.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.adapter.OpenCurrentSemesterAdapter;
import com.gallerio.srms_mobile.data.CourseReg;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.data.OpenCurrentSemesterData;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own list-click listener and as the loader callbacks, so toggles and cursor loads
 * both come back to this fragment.
 */
public class OpenCurrentSemester extends Fragment implements OpenCurrentSemesterAdapter.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    private OpenCurrentSemesterAdapter adapter;
    Context applicationContext;
    /**
     * Rows last read from the database helper; refilled only on the main thread in
     * getSelectedCurrentSemesterData and used only for the unit sum.
     */
    private ArrayList<OpenCurrentSemesterData> selectedCourse = new ArrayList<>();
    private TextView selectedUnit;
    private TextView totalUnit;
    private TextView level;
    private TextView semester;
    private TextView maximumUnit;
    /**
     * Running total for a submit attempt: the stored registered units plus every unit in the
     * re-read list, compared against maxRegUnit.
     */
    private int totalReg;
    /**
     * Unit ceiling read from preferences when the view is created; it gates both the submit button
     * and the final submit check.
     */
    private int maxRegUnit;
    private Button submit;
    private int aggregateUnit;
    private GallerioDbhelper gallerioDbhelper;
    private ProgressDialog pDialog;
    private int closedUnit;
    private String closeLevel;
    /**
     * Filled by submitRecord's background step and read back in its onPostExecute to build the
     * request.
     */
    private ArrayList<OpenCurrentSemesterData> currentSemesterCourseArrayList;
    private String sessionOfReg;
    private String semesterOfReg;
    private String username;
    private String schoolUrl;
    private RelativeLayout regDetails;
    private AppCompatTextView maxUnit;
    private AppCompatTextView registeredUnit;
    private int totalRegistered;
    private LinearLayout control;
    private RelativeLayout loadingScreen;
    private boolean closedRegStatus;
    private String savedLevel;

    /**
     * A single-element array whose only slot is overwritten with the level each time
     * onCreateLoader runs.
     */
    private String[] mSelectionArgs = {""};
    private String mSelectionClause = null;



    /**
     * Loader id passed to initLoader; it only needs to be unique within this fragment's
     * LoaderManager.
     */
    private static final int CURRENT_REG_FRAGMENT = 0;


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change.
     */
    public OpenCurrentSemester() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the toolbar's home item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.student_open_current_semester, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        // Create an adapter that knows which data to use to display a list of items.
        adapter = new OpenCurrentSemesterAdapter(getActivity());

        // Attach the adapter to the recyclerview to populate items.
        recyclerView.setAdapter(adapter);
        // Set the layout manager to position the items.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        maximumUnit = rootView.findViewById(R.id.maximumUnit);
        semester = rootView.findViewById(R.id.semester);
        level = rootView.findViewById(R.id.level);
        totalUnit = rootView.findViewById(R.id.totalUnit);
        selectedUnit = rootView.findViewById(R.id.selectedUnit);
        submit = rootView.findViewById(R.id.submit);
        // The helper supplies the course lists that both the unit sum and submitRecord read.
        gallerioDbhelper = new GallerioDbhelper(getContext());
        adapter.setOnItemClickListener(this);

        currentSemesterCourseArrayList = new ArrayList<>();

        gallerioDbhelper = new GallerioDbhelper(getContext());
        // Base address handed to DataServiceGenerator when the submit request is built.
        schoolUrl = PreferenceUtils.getProductUrl(getContext());

        regDetails = rootView.findViewById(R.id.regDetails);
        maxUnit = rootView.findViewById(R.id.maxUnit);
        registeredUnit = rootView.findViewById(R.id.registeredUnit);
        control = rootView.findViewById(R.id.control);

        // These preferences are read once per view creation, so later changes are seen only after
        // the view is rebuilt.
        semesterOfReg = PreferenceUtils.getSemesterOfReg(getContext());
        sessionOfReg = PreferenceUtils.getSessionOfReg(getContext());
        maxRegUnit = PreferenceUtils.getMaximumRegUnit(getContext());
        username = PreferenceUtils.getUsername(getContext());
        closeLevel = PreferenceUtils.getCloseLevel(getContext());
        savedLevel = PreferenceUtils.getLevel(getContext());
        totalRegistered = PreferenceUtils.getTotalReg(getContext());

        initpDialog();


        // Joins semester and session with a comma, for example "First Semester" and "2019/2020"
        // give "First Semester, 2019/2020".
        semester.setText(semesterOfReg + ", " + sessionOfReg);
        maximumUnit.setText("Maximum Units: " + maxRegUnit);



        if (savedLevel.isEmpty()) {
            if (closeLevel.equals("PART I"))
            {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("100 Level");
            } else if (closeLevel.equals("PART II")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("200 Level");
            } else if (closeLevel.equals("PART III")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("300 Level");
            } else if (closeLevel.equals("PART IV")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("400 Level");
            } else if (closeLevel.equals("PART V")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("500 Level");
            }
        } else {
            if (savedLevel.equals("PART I"))
            {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("100 Level");
            } else if (savedLevel.equals("PART II")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("200 Level");
            } else if (savedLevel.equals("PART III")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("300 Level");
            } else if (savedLevel.equals("PART IV")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("400 Level");
            } else if (savedLevel.equals("PART V")) {
                level = (TextView) rootView.findViewById(R.id.level);
                level.setText("500 Level");
            }
        }



        // Computes the starting unit total so the submit button's visibility matches the rows
        // already marked before any toggle.
        getSelectedCurrentSemesterData();


            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSaveDialog();
                }
            });

        // initLoader reuses an existing loader with this id if one survived, otherwise it calls
        // onCreateLoader.
        getLoaderManager().initLoader(CURRENT_REG_FRAGMENT, null, this);

        return rootView;
    }

    /**
     * Submission only starts from the positive button, so one tap on submit never sends anything
     * by itself.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.save_record);
        builder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                submitRecord();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the back button; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initpDialog() {
        // Created once per view and reused by showpDialog and hidepDialog; being cancelable, the
        // user can dismiss it while a request is still running.
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(true);

    }

    protected void showpDialog() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    protected void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Columns the adapter reads; "_id" is included so adapter.getItemId can return the row id
        // used in onItemToggled.
        String[] projection = {
                "_id",
                "open_current_reg_course_code",
                "open_current_reg_course_title",
                "open_current_reg_course_units",
                "open_current_reg_course_type",
                "open_current_reg_course_level",
                "open_current_reg_course_selected",
                "open_current_reg_course_category"
        };

        // Both branches build the same query and differ only in which level fills the single "?"
        // placeholder.
        if (savedLevel.isEmpty()) {
            mSelectionClause = "open_current_reg_course_level = ?";
            mSelectionArgs[0] = closeLevel;

            return new CursorLoader(
                    getContext(),
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT,
                    projection,
                    mSelectionClause,
                    mSelectionArgs,
                    null
            );
        } else {
            mSelectionClause = "open_current_reg_course_level = ?";
            mSelectionArgs[0] = savedLevel;

            return new CursorLoader(
                    getContext(),
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT,
                    projection,
                    mSelectionClause,
                    mSelectionArgs,
                    null
            );
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or already-closed cursor is ignored, leaving whatever the adapter already shows.
        if (data == null || data.isClosed()) {
            return;
        }

        // No courses at this level: the list controls are hidden and a summary of the unit limit
        // and already-registered units is shown instead.
        if (data.getCount() < 1) {
            maxUnit.setText("" + maxRegUnit);
            registeredUnit.setText("" + totalRegistered);

            control.setVisibility(View.INVISIBLE);

            regDetails.setVisibility(View.VISIBLE);
        } else {
            // The adapter takes the cursor as is; onLoaderReset later hands it null so it stops
            // using the loader's cursor.
            adapter.setData(data);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.setData(null);
    }

    /**
     * Both branches update one row addressed by the adapter's item id appended to the provider
     * URI, setting the selected column to 1 when ticked and 0 when unticked.
     */
    @Override
    public void onItemToggled(boolean active, int position) {
        if (active) {

            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("open_current_reg_course_selected", 1);

            getContext().getContentResolver().update(uri, values, null, null);

            // The total is recomputed after each write so that it reads the value just stored.
            getSelectedCurrentSemesterData();
        } else {

            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("open_current_reg_course_selected", 0);

            getContext().getContentResolver().update(uri, values, null, null);

            getSelectedCurrentSemesterData();

        }

    }


    /**
     * Posting the result in onPostExecute keeps all view updates on the main thread while the
     * database read runs off it.
     */
    @SuppressLint("StaticFieldLeak")
    private void getSelectedCurrentSemesterData() {


        //ASYNC TASK TO GET DATA FROM DATABASE ON A BACKGROUND THREAD.

        new AsyncTask<Void, Void, List<OpenCurrentSemesterData>>() {


            @Override
            protected List<OpenCurrentSemesterData> doInBackground(Void... voids) {



                // Runs on a worker thread; nothing here touches views.
                return gallerioDbhelper.getOpenCurrentSemesterCourse();
            }

            @Override
            protected void onPostExecute(List<OpenCurrentSemesterData> courses) {
                super.onPostExecute(courses);
                // Handed over here, on the main thread, so a later toggle cannot empty it mid-count.
                selectedCourse.clear();
                selectedCourse.addAll(courses);
                if (selectedCourse != null) {
                    // Units are summed from the course strings; Integer.parseInt throws
                    // NumberFormatException if any unit is not a plain integer.
                    long unit = 0;
                    for (int i = 0; i < selectedCourse.size(); i++) {
                        unit += Integer.parseInt(selectedCourse.get(i).getCourseUnit());

                    }

                    selectedUnit.setText("" + unit);

                    // The button shows only for a total from 1 up to maxRegUnit. With a limit of
                    // 24: 3+2+4 = 9 shows it, 0 hides it, 26 hides it.
                    if (Integer.parseInt(selectedUnit.getText().toString()) > maxRegUnit) {
                        submit.setVisibility(View.INVISIBLE);
                    }  else if (Integer.parseInt(selectedUnit.getText().toString()) < 1) {
                        submit.setVisibility(View.INVISIBLE);
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute();
    }

    /**
     * Re-reads the course list fresh rather than using selectedCourse, then checks the limit and
     * sends the request from onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private List<OpenCurrentSemesterData> submitRecord() {


        //ASYNC TASK TO GET DATA FROM DATABASE ON A BACKGROUND THREAD.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {

                // Clearing first means a repeated submit does not stack rows from an earlier read.
                currentSemesterCourseArrayList.clear();
                currentSemesterCourseArrayList.addAll(gallerioDbhelper.getOpenCurrentSemesterCourse());

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Unlike the button check, this sum includes units already registered. With 10
                // stored, 6+4 selected and a limit of 24, the total is 20 and the courses are
                // sent; with a limit of 18 the toast reports 20 instead.
                if (currentSemesterCourseArrayList != null) {

                    //start from the units already registered
                    totalReg = PreferenceUtils.getTotalReg(getContext());

                    //total reg unit is added with selected unit to see if it exceeds the  maximum unit that can be registered
                    for (int i = 0; i < currentSemesterCourseArrayList.size(); i++) {
                        int units = Integer.parseInt(currentSemesterCourseArrayList.get(i).getCourseUnit());

                        totalReg += units;
                    }

                    //If the list of selected course exceeds the max units that can be registered prompt them
                    //or else submit the selected courses.

                    if (totalReg > maxRegUnit) {

                        Toast.makeText(getActivity(), "You've selected more courses than maximum units allowed " + totalReg, Toast.LENGTH_LONG).show();
                    } else {

                        // Builds one request entry per row, each carrying the same student,
                        // semester and session and its own course id.
                        List<CourseReg> courseRegListToSend = new ArrayList<>();

                        if (currentSemesterCourseArrayList != null) {
                            for (int i = 0; i < currentSemesterCourseArrayList.size(); i++) {
                                CourseReg courseReg = new CourseReg();

                                courseReg.setStudentId(username);
                                courseReg.setSemesterId(semesterOfReg);
                                courseReg.setSessionId(sessionOfReg);
                                courseReg.setCourseId(currentSemesterCourseArrayList.get(i).getCourseId());

                                courseRegListToSend.add(courseReg);
                            }
                            // Sent even if the list is empty, as long as the total stays within
                            // the limit.
                            submitCourses(courseRegListToSend);
                        }
                    }
                }
            }
        } .execute();
        // Returns the shared list object immediately; its contents are refilled only when the
        // background step runs.
        return currentSemesterCourseArrayList;
    }



    private void submitCourses(List<CourseReg> courseRegListToSend) {
        // The progress dialog is shown before the request starts, and every outcome below hides it
        // again while the page is still attached.
        showpDialog();

        // The service is built against the school's own base address read in onCreateView.
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<Void> call = scheduleService.submitCourse(courseRegListToSend);
        // enqueue runs the call asynchronously and delivers the callbacks on the main thread, so
        // views and toasts can be touched there.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A page removed before the answer came has no context to toast or start from.
                if (!isAdded())
                    return;
                // Only a 2xx response counts as success; any other status is reported as a failed
                // registration.
                if (response.isSuccessful()) {
                    hidepDialog();

                    Toast.makeText(getContext(), "registered successfully" , Toast.LENGTH_LONG).show();
                    // Opens StudentActivity with extras telling it which layout and navigation
                    // item to show after registering.
                    Intent intent = new Intent(getContext(), StudentActivity.class);
                    intent.putExtra("layout_tag", "course_registration");
                    intent.putExtra("nav_item", 3);
                    startActivity(intent);

                } else {
                    hidepDialog();
                    Toast.makeText(getContext(), "registration fails, try again" , Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isAdded())
                    return;
                // Network or conversion errors end here, and the exception message is added to the
                // toast.
                hidepDialog();
                Toast.makeText(getContext(), "registration fails, try again " + t.getMessage() , Toast.LENGTH_LONG).show();
            }
        });

    }
}
