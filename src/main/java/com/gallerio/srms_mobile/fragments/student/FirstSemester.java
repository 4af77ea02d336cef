/*
 * Shows the first-semester course list for a closed registration, lets the student tick courses,
 * and sends the ticked ones to the school's server. A CursorLoader feeds rows from the
 * first-semester content URI into the adapter. Each toggle writes reg_course_selected back through
 * the content resolver, then reruns a background read of the selected courses to total their units
 * and decide whether the submit button shows. Submitting goes through a confirmation dialog, a
 * second background read of the selected courses, a list of CourseReg records and a Retrofit call
 * that shows a progress dialog while pending. Session, unit limit, username and level are read
 * once from PreferenceUtils in onCreateView and reused by every later step.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import com.gallerio.srms_mobile.adapter.ClosedFirstSemesterAdapter;
import com.gallerio.srms_mobile.data.ClosedFirstSemesterCourse;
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

public class FirstSemester extends Fragment implements ClosedFirstSemesterAdapter.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader id passed to initLoader; only one loader is used here, so it just needs to be unique
     * within this fragment's LoaderManager.
     */
    private static final int CLOSED_REG_FRAGMENT = 0;
    private ClosedFirstSemesterAdapter adapter;
    private AppCompatTextView maxUnit, registeredUnit;
    private RelativeLayout loadingScreen, regDetails;
    private TextView semester, level, totalUnit, selectedUnit;
    /**
     * selectedCourse holds the latest selected courses for the unit count, while the second list
     * is refilled on a worker thread by submitRecord and read in its onPostExecute, so both are
     * created once and reused through clear and addAll.
     */
    private ArrayList<ClosedFirstSemesterCourse> selectedCourse = new ArrayList<>(),
            closedFirstSemesterCourseArrayList;
    private Button submit;
    private GallerioDbhelper gallerioDbhelper;
    private LinearLayout control;
    private int aggregateUnit, maxRegUnit, totalReg, totalRegistered;
    private ProgressDialog pDialog;
    private TextView maximumUnit;
    private String username, savedLevel,closeLevel;
    private String semesterOfReg, sessionOfReg, schoolUrl;
    private Context applicationContext;
    /**
     * Picks the column matched by LIKE from the SDK level: reg_course_type on Honeycomb (API 11)
     * and later, reg_course_title before it.
     */
    private static final String SELECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? ("reg_course_type"
            + " LIKE ?") : ("reg_course_title"
            + " LIKE ?");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.student_closed_reg_fragment_first, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new ClosedFirstSemesterAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        maximumUnit = (TextView) view.findViewById(R.id.maximumUnit);
        semester = (TextView) view.findViewById(R.id.semester);
        level = (TextView) view.findViewById(R.id.level);
        totalUnit = (TextView) view.findViewById(R.id.totalUnit);
        selectedUnit = (TextView) view.findViewById(R.id.selectedUnit);
        submit = (Button) view.findViewById(R.id.submit);
        gallerioDbhelper = new GallerioDbhelper(getContext());
        adapter.setOnItemClickListener(this);
        closedFirstSemesterCourseArrayList=new ArrayList<>();
        gallerioDbhelper = new GallerioDbhelper(getContext());
        // Base URL handed to DataServiceGenerator when the selection is submitted.
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        regDetails = (RelativeLayout) view.findViewById(R.id.regDetails);
        maxUnit = (AppCompatTextView) view.findViewById(R.id.maxUnit);
        registeredUnit = (AppCompatTextView) view.findViewById(R.id.registeredUnit);
        control = (LinearLayout) view.findViewById(R.id.control);
        // These preference values are read once per view creation, so later changes made elsewhere
        // are not seen until the view is rebuilt.
        semesterOfReg = PreferenceUtils.getSemesterOfReg(getContext());
        sessionOfReg = PreferenceUtils.getSessionOfReg(getContext());
        maxRegUnit =PreferenceUtils.getMaximumRegUnit(getContext());
        username =PreferenceUtils.getUsername(getContext());
        closeLevel = PreferenceUtils.getCloseLevel(getContext());
        savedLevel=PreferenceUtils.getLevel(getContext());
        totalRegistered=PreferenceUtils.getTotalReg(getContext());

        initpDialog();
        semester.setText("First, " + sessionOfReg);
        maximumUnit.setText("Maximum Units: " + maxRegUnit);

        // Map the stored part to a level label, falling back to the close level
        if(savedLevel.isEmpty()){
            if (closeLevel.equals("PART I")) {
                level.setText("100 Level");
            } else if (closeLevel.equals("PART II")) {
                level.setText("200 Level");
            } else if (closeLevel.equals("PART III")) {
                level.setText("300 Level");
            } else if (closeLevel.equals("PART IV")) {
                level.setText("400 Level");
            } else if (closeLevel.equals("PART V")) {
                level.setText("500 Level");
            }

        }else{
            // savedLevel wins whenever it is non-empty, and closeLevel is consulted only when it
            // is empty.
            if (savedLevel.equals("PART I")) {
                level.setText("100 Level");
            } else if (savedLevel.equals("PART II")) {
                level.setText("200 Level");
            } else if (savedLevel.equals("PART III")) {
                level.setText("300 Level");
            } else if (savedLevel.equals("PART IV")) {
                level.setText("400 Level");
            } else if (savedLevel.equals("PART V")) {
                level.setText("500 Level");
            }

        }

        // Runs the unit count once at start, so rows already marked selected before the page
        // opened are totalled and the submit button state matches them.
        getSelectedFirstSemesterData();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();
            }
        });

        // On view recreation initLoader reuses an existing loader with this id instead of starting
        // a new query; results arrive in onLoadFinished.
        getLoaderManager().initLoader(CLOSED_REG_FRAGMENT, null, this);
        return view;
    }

    /**
     * submitRecord only runs from the positive button; cancelling just closes the dialog and
     * leaves the selections stored in the database as they are.
     */
    private void showSaveDialog() {
        // Create an alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Set the dialog message
        builder.setMessage(R.string.save_record);

        // Set the positive button and click listener
        builder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked the save button, so submit the record
                submitRecord();
            }
        });

        // Set the negative button and click listener
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked the "Cancel" button, so dismiss the dialog
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Create and show the alert dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is passed to the activity's back handling, so leaving this way behaves like
                // the back key.
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void initpDialog() {
        // Built once per view creation and cancelable, so the user can dismiss it with back while
        // the request keeps running.
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(true);
    }

    protected void showpDialog() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!pDialog.isShowing()) pDialog.show();
    }

    protected void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // _id identifies each row, and the other columns are what the adapter can bind.
        String[] projections = new String[]{
                "_id",
                "reg_course_code",
                "reg_course_title",
                "reg_course_units",
                "reg_course_selected",
                "reg_course_type"
        };

        // No selection, arguments or sort order, so every row at this URI comes back in the
        // provider's default order.
        return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, projections, null, null, null);
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A null or closed cursor cannot be read, so it is ignored and the adapter keeps its
        // current data.
        if (data == null || data.isClosed())
            return;
        if (data.getCount() < 1) {
            // No courses left to register: show the registration summary instead
            maxUnit.setText(maxRegUnit + "");
            registeredUnit.setText(totalRegistered + "");
            // INVISIBLE keeps the control area's layout space while regDetails shows the limit and
            // stored total, for example "24" and "18".
            control.setVisibility(View.INVISIBLE);
            regDetails.setVisibility(View.VISIBLE);

        } else {
            // The adapter only borrows the cursor; the loader owns it and closes it.
            adapter.setData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor reference before the loader closes it, as the LoaderCallbacks
        // contract requires.
        adapter.setData(null);
    }

    @Override
    public void onItemToggled(boolean active, int position) {
        // Both branches differ only in the value written, 1 when ticked and 0 when unticked; the
        // row URI ends in the item id, for example /5 for id 5. The update runs synchronously
        // before the recount, so the recount reads the new flag.
        if (active) {
            Uri updateSelectedCourseUri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST,
                    adapter.getItemId(position));
            ContentValues contentValues = new ContentValues();
            contentValues.put("reg_course_selected", 1);
            getContext().getContentResolver().update(updateSelectedCourseUri, contentValues, null, null);
            getSelectedFirstSemesterData();

        } else {

            Uri updateSelectedCourseUri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST,
                    adapter.getItemId(position));
            ContentValues contentValues = new ContentValues();
            contentValues.put("reg_course_selected", 0);
            getContext().getContentResolver().update(updateSelectedCourseUri, contentValues, null, null);
            getSelectedFirstSemesterData();

        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getSelectedFirstSemesterData() {
        AsyncTask<Void, Void, List<ClosedFirstSemesterCourse>> task = new AsyncTask<Void, Void, List<ClosedFirstSemesterCourse>>() {
            @Override
            protected List<ClosedFirstSemesterCourse> doInBackground(Void... params) {



                // Runs on a worker thread, so it must not touch views; the result is handed to
                // onPostExecute on the main thread.
                return gallerioDbhelper.getCourseRegSelected();
            }

            @Override
            protected void onPostExecute(List<ClosedFirstSemesterCourse> courses) {

                super.onPostExecute(courses);
                // Handed over here, on the main thread, so a later toggle cannot empty it mid-count.
                selectedCourse.clear();
                selectedCourse.addAll(courses);
                if (selectedCourse != null) {
                    long unitTotal = 0;
                    for (int i = 0; i < selectedCourse.size(); i++) {
                        // Course units are stored as strings; parseInt throws
                        // NumberFormatException for empty or non-numeric values. Units "3", "2"
                        // and "4" give a total of 9.
                        int units = Integer.parseInt(selectedCourse.get(i).getCourseUnit());

                        unitTotal += units;
                    }
                    selectedUnit.setText(unitTotal + "");


                    // Only allow submitting when the selection is non-empty and within the maximum
                    if (Integer.parseInt(selectedUnit.getText().toString()) > maxRegUnit) {
                        submit.setVisibility(View.INVISIBLE);
                    } else if (Integer.parseInt(selectedUnit.getText().toString()) < 1) {
                        submit.setVisibility(View.INVISIBLE);
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }

                }

            }
        };
        // Each toggle starts a new task; since Honeycomb execute runs tasks one after another on a
        // single background thread, so counts finish in the order the toggles happened.
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private List<ClosedFirstSemesterCourse> submitRecord() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... params) {

                // Selected rows are read again at submit time instead of reusing selectedCourse,
                // so the request reflects the database at that moment.
                closedFirstSemesterCourseArrayList.clear();
                closedFirstSemesterCourseArrayList.addAll(gallerioDbhelper.getCourseRegSelected());
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);
                if (closedFirstSemesterCourseArrayList != null) {
                    // Starts from the stored registered total and adds each selected course's
                    // units: a stored 10 with courses of 3 and 2 units gives 15.
                    totalReg=PreferenceUtils.getTotalReg(getContext());
                    for(int i=0;i< closedFirstSemesterCourseArrayList.size();i++){
                        int units=Integer.parseInt(closedFirstSemesterCourseArrayList.get(i).getCourseUnit());
                        totalReg=totalReg+units;
                    }
                    List<CourseReg> courseRegs = new ArrayList<>();
                    if (null != closedFirstSemesterCourseArrayList) {
                        for (int i = 0; i < closedFirstSemesterCourseArrayList.size(); i++) {
                            // One CourseReg per selected course; student, semester "First" and
                            // session are the same for all, and only the course id differs.
                            CourseReg courseReg = new CourseReg();
                            courseReg.setStudentId(username);
                            courseReg.setSemesterId("First");
                            courseReg.setSessionId(sessionOfReg);
                            courseReg.setCourseId(closedFirstSemesterCourseArrayList.get(i).getCourseId());

                            courseRegs.add(courseReg);

                        }
                        // If no rows are selected the list is empty and is still passed on.
                        submitCourses(courseRegs);
                    }
                }
            }
        };
        task.execute();
        return closedFirstSemesterCourseArrayList;
    }

    private void submitCourses(List<CourseReg> courseRegs) {

        // The progress dialog is shown before the request is queued, and every callback path hides
        // it again while the page is still attached.
        showpDialog();

        // The service is built against schoolUrl on each submit.
        ScheduleService apiService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<Void> call = apiService.submitCourse(courseRegs);

        // enqueue returns at once; on Android Retrofit delivers these callbacks on the main
        // thread, so toasts and dialogs are touched directly.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A page removed before the answer came has no context to toast or start from.
                if (!isAdded())
                    return;

                // isSuccessful is true only for 2xx codes; any other status shows the retry toast,
                // and the body is not read.
                if (response.isSuccessful()) {
                    hidepDialog();
                    Toast.makeText(getContext(), "registered successfully", Toast.LENGTH_LONG).show();
                    // On success StudentActivity is started with layout_tag "course_registration"
                    // and nav_item 3 as extras for it to read.
                    Intent intent = new Intent(getContext(), StudentActivity.class);
                    intent.putExtra("layout_tag", "course_registration");
                    intent.putExtra("nav_item", 3);
                    startActivity(intent);

                } else {
                    // display to user
                    hidepDialog();
                    Toast.makeText(getContext(), "registration fails, try again", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isAdded())
                    return;
                // display to user

                hidepDialog();
                // onFailure covers network errors and exceptions thrown while building or reading
                // the call, and the throwable's message is added to the toast.
                Toast.makeText(getContext(), "registration fails, try again " + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });


    }


}
