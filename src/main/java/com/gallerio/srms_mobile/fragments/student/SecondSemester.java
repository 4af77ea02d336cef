/*
 * Lists the second-semester courses from the content provider through a CursorLoader and lets the
 * student tick courses, writing each tick back as a selected flag. After each tick the selected
 * courses are read again through the database helper on a background thread, and their units are
 * totalled to decide whether the submit button shows. Submitting asks for confirmation, reads the
 * selected courses again, turns them into CourseReg records and posts them with Retrofit. Views,
 * the adapter, the progress dialog and the preference values are all set in onCreateView, so the
 * loader callbacks and the toggle handler depend on it having run first.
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
import com.gallerio.srms_mobile.activities.StudentCourseRegistration;
import com.gallerio.srms_mobile.adapter.ClosedSecondSemesterAdapter;
import com.gallerio.srms_mobile.data.ClosedSecondSemesterCourse;
import com.gallerio.srms_mobile.data.CourseReg;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SecondSemester extends Fragment implements ClosedSecondSemesterAdapter.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader ID given to initLoader; it tells the fragment's LoaderManager which cursor loader to
     * create or reconnect to.
     */
    private static final int CLOSED_SECOND_REG_FRAGMENT = 0;
    private static final String SELECTION = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ?
            "reg_course_type LIKE ?" : "reg_course_title LIKE ?";


    /**
     * Filled only on the main thread by getSelectedSecondSemester and used to total the units
     * currently ticked.
     */
    private ArrayList<ClosedSecondSemesterCourse> selectedSecondSemesterCourse = new ArrayList<>();
    /**
     * Refilled in the background by submitRecord and then read in its onPostExecute to build the
     * request list.
     */
    private ArrayList<ClosedSecondSemesterCourse> closedSecondSemesterCourseArrayList;
    private GallerioDbhelper gallerioDbhelper;
    private Context applicationContext;
    private ClosedSecondSemesterAdapter adapter;
    private Button submit;
    private TextView semester, totalUnit, maximumUnit, levelSecond, selectedUnit;
    private AppCompatTextView maxUnit, registeredUnit;
    private String savedLevel, closeLevel, level, sessionOfReg, semesterOfReg, username, schoolUrl;
    /**
     * maxRegUnit is the upper limit checked against the ticked total; totalRegistered is the
     * stored total shown when the course table has no rows.
     */
    private int maxRegUnit, closedUnit, aggregateUnit, totalReg, totalRegistered;
    private boolean closedRegStatus;
    private LinearLayout control;
    private ProgressDialog pDialog;
    private RelativeLayout regDetails;
    private RelativeLayout loadingScreen;

    public SecondSemester() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.student_closed_reg_fragment_second, container, false);
        // The adapter is built and attached before the loader starts, so onLoadFinished always has
        // an adapter to hand the cursor to.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new ClosedSecondSemesterAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        maximumUnit = (TextView) view.findViewById(R.id.maximumUnit);
        semester = (TextView) view.findViewById(R.id.semester);
        levelSecond = (TextView) view.findViewById(R.id.levelSecond);
        totalUnit = (TextView) view.findViewById(R.id.totalUnit);
        selectedUnit = (TextView) view.findViewById(R.id.selectedUnit);


        submit = (Button) view.findViewById(R.id.submit);
        // Registering the fragment makes every checkbox change in the list arrive at
        // onItemToggled.
        adapter.setOnItemClickListener(this);


        closedSecondSemesterCourseArrayList = new ArrayList<>();
        gallerioDbhelper = new GallerioDbhelper(getContext());

        // Base URL that submitCourses passes to DataServiceGenerator when it builds the service.
        schoolUrl = PreferenceUtils.getProductUrl(getContext());

        // Read once here; it fills the registered-units box in onLoadFinished when no course rows
        // come back.
        totalRegistered = PreferenceUtils.getTotalReg(getContext());

        //views and values of the box displaying registration details
        regDetails = (RelativeLayout) view.findViewById(R.id.regDetails);
        maxUnit = (AppCompatTextView) view.findViewById(R.id.maxUnit);
        registeredUnit = (AppCompatTextView) view.findViewById(R.id.registeredUnit);
        control = (LinearLayout) view.findViewById(R.id.control);

        //obtain semester, level, registration session and maximum reg unit
        semesterOfReg = PreferenceUtils.getSemesterOfReg(getContext());
        sessionOfReg = PreferenceUtils.getSessionOfReg(getContext());
        maxRegUnit = PreferenceUtils.getMaximumRegUnit(getContext());
        level = PreferenceUtils.getCloseLevel(getContext());
        savedLevel = PreferenceUtils.getLevel(getContext());
        closeLevel = PreferenceUtils.getCloseLevel(getContext());
        username = PreferenceUtils.getUsername(getContext());
        savedLevel = PreferenceUtils.getLevel(getContext());

        //initialize progress dialog
        initpDialog();

        //set values of the Recycleview toolbar
        semester.setText("Second, " + sessionOfReg);
        maximumUnit.setText("Maximum Units: " + maxRegUnit);


        // The saved level wins when it is not empty, otherwise the closed level is used; "PART I"
        // to "PART V" map to "100 Level" to "500 Level", so "PART III" gives "300 Level", and any
        // other value leaves the label as inflated.
        if (savedLevel.isEmpty()) {
            if (closeLevel.equals("PART I")) {
                levelSecond.setText("100 Level");
            } else if (closeLevel.equals("PART II")) {
                levelSecond.setText("200 Level");
            } else if (closeLevel.equals("PART III")) {
                levelSecond.setText("300 Level");
            } else if (closeLevel.equals("PART IV")) {
                levelSecond.setText("400 Level");
            } else if (closeLevel.equals("PART V")) {
                levelSecond.setText("500 Level");
            }
        } else {
            if (savedLevel.equals("PART I")) {
                levelSecond.setText("100 Level");
            } else if (savedLevel.equals("PART II")) {
                levelSecond.setText("200 Level");
            } else if (savedLevel.equals("PART III")) {
                levelSecond.setText("300 Level");
            } else if (savedLevel.equals("PART IV")) {
                levelSecond.setText("400 Level");
            } else if (savedLevel.equals("PART V")) {
                levelSecond.setText("500 Level");
            }
        }


        applicationContext = StudentCourseRegistration.getContextApplication();

        // The button only opens the confirmation dialog; nothing is sent until its positive button
        // is pressed.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });

        // Starts the loader with no arguments, then computes the ticked total straight away, so
        // the submit button matches selections already stored in the database.
        getLoaderManager().initLoader(CLOSED_SECOND_REG_FRAGMENT, null, this);
        getSelectedSecondSemester();
        return view;
    }


    /**
     * The positive button runs submitRecord and the negative one only dismisses the dialog,
     * leaving the selections as they are.
     */
    private void showSaveDialog() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getContext());
        dialogBuilder.setMessage(R.string.save_record);
        dialogBuilder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submitRecord();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        android.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Handles the up arrow by delegating to the activity's back handling; setHasOptionsMenu in
     * onCreate is what lets this callback run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            /* Back-arrow button */
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Built once per view creation and reused by every request. Because it is cancelable, the user
     * can dismiss it while a request is still pending.
     */
    protected void initpDialog() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(true);
    }

    /**
     * The isShowing checks let showpDialog and hidepDialog be called repeatedly without showing or
     * dismissing twice.
     */
    protected void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    protected void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The selected column is the flag written by onItemToggled; with no selection or sort
        // arguments, every row comes back in the provider's default order.
        String[] projection = {"_id", "second_reg_course_code",
                "second_reg_course_title", "second_reg_course_units",
                "second_reg_course_type", "second_reg_course_selected",
                "second_reg_course_category"};

        return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // With zero rows the fragment shows the maximum and stored totals in the details box and
        // hides the control area; when rows exist, only the adapter is updated and those
        // visibilities are left unchanged.
        if (cursor != null && !cursor.isClosed()) {
            if(cursor.getCount() < 1){
                maxUnit.setText(maxRegUnit + "");
                registeredUnit.setText(totalRegistered + "");
                control.setVisibility(View.INVISIBLE);
                regDetails.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(cursor);
            }

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing the adapter here lets it drop the cursor the loader is about to close.
        adapter.setData(null);
    }

    /**
     * The row is addressed by appending the adapter's item ID at that position to the
     * second-semester URI; 1 marks it selected and 0 clears it, and the total is then recounted
     * from the database.
     */
    @Override
    public void onItemToggled(boolean active, int position) {
        if (active) {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("second_reg_course_selected", 1);
            getContext().getContentResolver().update(uri, values, null, null);
            getSelectedSecondSemester();


        } else {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("second_reg_course_selected", 0);
            getContext().getContentResolver().update(uri, values, null, null);
            getSelectedSecondSemester();

        }
    }

    /**
     * The background step reads the selected courses; onPostExecute runs on the main thread and
     * builds one CourseReg per course from the username, the fixed semester "Second", the session
     * and the course ID. The method returns the field itself right after the task is queued, so
     * its contents are filled in later.
     */
    @SuppressLint("StaticFieldLeak")
    private List<ClosedSecondSemesterCourse> submitRecord() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                closedSecondSemesterCourseArrayList.clear();
                closedSecondSemesterCourseArrayList.addAll(gallerioDbhelper.getCourseCloseSelectedSecond());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);


                //get total reg
                if (closedSecondSemesterCourseArrayList != null) {
                    // Starts from the stored total and adds each selected unit; with a stored 18
                    // and courses of 3 and 2 units, totalReg becomes 23.
                    totalReg = PreferenceUtils.getTotalReg(getContext());
                    for (int i = 0; i < closedSecondSemesterCourseArrayList.size(); i++) {
                        ClosedSecondSemesterCourse secondSemesterCourse = closedSecondSemesterCourseArrayList.get(i);
                        // Integer.parseInt throws NumberFormatException if a unit string is not a
                        // plain integer.
                        int unit = Integer.parseInt(secondSemesterCourse.getCourseUnit());
                        totalReg += unit;
                    }


                    List<CourseReg> registrations = new ArrayList<>();
                    if (closedSecondSemesterCourseArrayList != null) {
                        for (int i = 0; i < closedSecondSemesterCourseArrayList.size(); i++) {
                            CourseReg course = new CourseReg();
                            course.setStudentId(username);
                            course.setSemesterId("Second");
                            course.setSessionId(sessionOfReg);
                            course.setCourseId(closedSecondSemesterCourseArrayList.get(i).getCourseId());
                            registrations.add(course);

                        }
                        // All selected courses go out in a single request.
                        submitCourses(registrations);
                    }


                }
            }

        }.execute();
        return closedSecondSemesterCourseArrayList;
    }

    /**
     * Reads the ticked courses off the main thread and shows their unit total. Submit is visible
     * only for totals from 1 to maxRegUnit: with a maximum of 24, totals of 0 and 25 hide it, and
     * 24 shows it.
     */
    @SuppressLint("StaticFieldLeak")
    private void getSelectedSecondSemester() {
        new AsyncTask<Void, Void, List<ClosedSecondSemesterCourse>>() {
            @Override
            protected List<ClosedSecondSemesterCourse> doInBackground(Void... voids) {
                return gallerioDbhelper.getCourseCloseSelectedSecond();
            }

            @Override
            protected void onPostExecute(List<ClosedSecondSemesterCourse> courses) {
                super.onPostExecute(courses);
                // Handed over here, on the main thread, so a later toggle cannot empty it mid-count.
                selectedSecondSemesterCourse.clear();
                selectedSecondSemesterCourse.addAll(courses);
                if (selectedSecondSemesterCourse != null) {
                    // The total is kept as a long, written to the label, and then parsed back as
                    // an int for the range checks below.
                    long aggregate = 0;
                    for (int i = 0; i < selectedSecondSemesterCourse.size(); i++) {
                        ClosedSecondSemesterCourse secondSemesterCourse = selectedSecondSemesterCourse.get(i);
                        int unit = Integer.parseInt(secondSemesterCourse.getCourseUnit());
                        aggregate += unit;
                    }

                    selectedUnit.setText(aggregate + "");
                    if (Integer.parseInt(selectedUnit.getText().toString()) > maxRegUnit) {
                        submit.setVisibility(View.INVISIBLE);
                    } else if (Integer.parseInt(selectedUnit.getText().toString()) < 1) {
                        submit.setVisibility(View.INVISIBLE);
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute();
    }

    private void submitCourses(List<CourseReg> courseReg) {
        // The dialog is shown before the request starts and hidden on every callback path while
        // the page is still attached: success, error response and failure.
        showpDialog();//show progress indicate
        // A service is built for each submission from the current context and the school URL.
        final ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        // The whole list is the request body; the response type is Void, so only the HTTP status
        // decides the outcome.
        Call<Void> call = service.submitCourse(courseReg);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A page removed before the answer came has no context to toast or start from.
                if (!isAdded())
                    return;
                // On success the fragment starts StudentActivity with the extras layout_tag
                // "course_registration" and nav_item 3; any non-2xx status takes the error branch
                // instead.
                if (response.isSuccessful()) {
                    hidepDialog();
                    Toast.makeText(getContext(), "registered successfully", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getContext(), StudentActivity.class);
                    intent.putExtra("layout_tag", "course_registration");
                    intent.putExtra("nav_item", 3);
                    startActivity(intent);
                } else {
                    hidepDialog();
                    Toast.makeText(getContext(), "registration fails, try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isAdded())
                    return;
                hidepDialog();
                // Network or conversion failures land here, and the toast adds the throwable's
                // message to the fixed text.
                Toast.makeText(getContext(), "registration fails, try again " + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }
}
