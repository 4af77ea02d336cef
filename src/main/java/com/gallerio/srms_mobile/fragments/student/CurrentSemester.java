/*
 * Lets a student pick current-semester courses from a local content provider, keep a running unit
 * total against a maximum read from preferences, and send the chosen courses to a remote service.
 * A CursorLoader fills the adapter. Each toggle writes the row's selected flag back through the
 * content resolver, then re-reads the selected rows on a background task to recompute the total
 * and show or hide submit. When the table has no rows, a summary of maximum and registered units
 * replaces the controls. Submit asks for confirmation, re-reads the selected rows, builds
 * registration records and posts them with Retrofit.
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
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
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
import com.gallerio.srms_mobile.activities.StudentCourseRegistration;
import com.gallerio.srms_mobile.adapter.ClosedCurrentSemesterAdapter;
import com.gallerio.srms_mobile.data.ClosedCurrentSemester;
import com.gallerio.srms_mobile.data.CourseReg;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentSemester extends Fragment implements
    ClosedCurrentSemesterAdapter.OnItemClickListener,LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader id passed to initLoader; onCreateLoader ignores its id argument, so this is the only
     * loader the callbacks serve.
     */
    private final static int CURRENT_REG_FRAGMENT = 0;
    private static final String SELECTION = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? ("reg_course_type LIKE ?") : ("reg_course_title LIKE ?");
    Context applicationContext;
    private ClosedCurrentSemesterAdapter adapter;
    /**
     * Rebuilt on the main thread after each background read of selected rows; its units make up
     * the total shown in selectedUnit.
     */
    private ArrayList<ClosedCurrentSemester> selectedCourse = new ArrayList<>();
    /**
     * Filled on the background thread in submitRecord and read in that task's onPostExecute, which
     * runs after doInBackground returns.
     */
    private ArrayList<ClosedCurrentSemester> currentSemesterCourseArrayList;
    private GallerioDbhelper gallerioDbhelper;
    private TextView maximumUnit;
    private TextView semester;
    private TextView level;
    private TextView totalUnit;
    private TextView selectedUnit;
    private Button submit;
    /**
     * Upper bound for the selected total: submit is hidden above it, and it is shown in the
     * empty-table summary.
     */
    private int maxRegUnit;
    private String semesterOfReg;
    private String sessionOfReg;
    private String username;
    private String closeLevel;
    private String schoolUrl;
    /**
     * Units already registered according to preferences; shown only in the empty-table summary.
     */
    private int totalRegistered;
    private AppCompatTextView maxUnit;
    private AppCompatTextView registeredUnit;
    private RelativeLayout regDetails;
    private LinearLayout control;
    private ProgressDialog pDialog;
    private RelativeLayout loadingScreen;
    private int aggregateUnit;
    /**
     * Set in submitRecord to the stored registered total plus the units of every currently
     * selected course.
     */
    private int totalReg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views are looked up before the loader starts at the end of this method, because a
        // loader with cached data can call onLoadFinished at once and write into them.
        View rootView = inflater.inflate(R.layout.student_closed_current_semester, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        adapter = new ClosedCurrentSemesterAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        maximumUnit = (TextView) rootView.findViewById(R.id.maximumUnit);
        semester = (TextView) rootView.findViewById(R.id.semester);
        level = (TextView) rootView.findViewById(R.id.level);
        totalUnit = (TextView) rootView.findViewById(R.id.totalUnit);
        selectedUnit = (TextView) rootView.findViewById(R.id.selectedUnit);
        submit = (Button) rootView.findViewById(R.id.submit);
        gallerioDbhelper = new GallerioDbhelper(getContext());
        adapter.setOnItemClickListener(this);
        currentSemesterCourseArrayList = new ArrayList<>();
        gallerioDbhelper = new GallerioDbhelper(getContext());
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        regDetails = (RelativeLayout) rootView.findViewById(R.id.regDetails);
        maxUnit = (AppCompatTextView) rootView.findViewById(R.id.maxUnit);
        registeredUnit = (AppCompatTextView) rootView.findViewById(R.id.registeredUnit);
        control = (LinearLayout) rootView.findViewById(R.id.control);

        // The registration context is read once per view creation, so preference changes show only
        // after the view is rebuilt.
        semesterOfReg = PreferenceUtils.getSemesterOfReg(getContext());
        sessionOfReg = PreferenceUtils.getSessionOfReg(getContext());
        maxRegUnit = PreferenceUtils.getMaximumRegUnit(getContext());
        username = PreferenceUtils.getUsername(getContext());
        closeLevel = PreferenceUtils.getCloseLevel(getContext());
        totalRegistered = PreferenceUtils.getTotalReg(getContext());

        initpDialog();
        semester.setText(semesterOfReg + ", " + sessionOfReg);
        maximumUnit.setText("Maximum Units: " + maxRegUnit);
        level.setText(closeLevel);

        applicationContext = StudentCourseRegistration.getContextApplication();
        // Computes the starting total so submit visibility matches rows already flagged as
        // selected in the database.
        getSelectedCurrentSemesterData();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
        getLoaderManager().initLoader(CURRENT_REG_FRAGMENT,null,this);
        return rootView;
    }

    /**
     * Only the positive button starts submission; cancel just dismisses the dialog and leaves the
     * selection unchanged.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.save_record);
        builder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
            @Override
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
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void initpDialog() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        // Cancelable, so the user can close the wait dialog; the queued network call keeps
        // running, and its callbacks still try to hide the dialog.
        pDialog.setCancelable(true);
    }

    protected void showpDialog() {
        // The isShowing guards make show and hide safe to call repeatedly without stacking
        // dialogs.
        if (!pDialog.isShowing()) pDialog.show();
    }

    protected void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With no selection, arguments or sort order, every row of the current-registration table
        // loads in the provider's default order.
        String[] projection = {
            "_id",
            "current_reg_course_code",
            "current_reg_course_title",
            "current_reg_course_units",
            "current_reg_course_type",
            "current_reg_course_selected",
            "current_reg_course_category"
        };

        return new CursorLoader(
            getContext(),
            GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT,
            projection,
            null,
            null,
            null

        );
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        // A null or closed cursor is ignored, so the adapter keeps whatever it showed before.
        if(data == null || data.isClosed()){
            return;
        }
        // An empty table means nothing is open for registration: the controls are hidden and the
        // summary is shown, e.g. maxRegUnit 24 and totalRegistered 18 display "24" and "18".
        if( data.getCount() < 1 )
        {
            maxUnit.setText(""+maxRegUnit);
            registeredUnit.setText(""+totalRegistered);
            control.setVisibility(View.INVISIBLE);
            regDetails.setVisibility(View.VISIBLE);

        }else {
            adapter.setData(data);
        }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
        // Drops the adapter's cursor so it stops using one the loader is about to release.
        adapter.setData(null);

    }

    @Override
    public void onItemToggled(boolean active,int position)
    {
        // Both branches differ only in the flag written (1 or 0); the adapter's item id for the
        // position is appended to the URI, so each update targets one row, and the total is then
        // recomputed from the database.
        if(active)
        {
            Uri mCurrentSelectedCourseUri = ContentUris.withAppendedId(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("current_reg_course_selected", 1);
            getContext().getContentResolver().update(mCurrentSelectedCourseUri, values, null, null);
            getSelectedCurrentSemesterData();

        }else
        {
            Uri mCurrentSelectedCourseUri = ContentUris.withAppendedId(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("current_reg_course_selected", 0);
            getContext().getContentResolver().update(mCurrentSelectedCourseUri, values, null, null);
            getSelectedCurrentSemesterData();
        }

    }
    @SuppressLint("StaticFieldLeak")
    private void getSelectedCurrentSemesterData(){
        new AsyncTask<Void,Void,List<ClosedCurrentSemester>>() {
            @Override
            protected List<ClosedCurrentSemester> doInBackground(Void... params) {
                // The query runs off the main thread; the result is copied into selectedCourse on
                // the main thread in onPostExecute.
                return gallerioDbhelper.getCurrentSemesterSelected();
            }
            @Override
            protected void onPostExecute(List<ClosedCurrentSemester> courses) {
                super.onPostExecute(courses);
                // Handed over here, on the main thread, so a later toggle cannot empty it mid-count.
                selectedCourse.clear();
                selectedCourse.addAll(courses);
                if(selectedCourse != null){
                    long currentUnitTotal = 0;
                    int courseUnit;
                    for(int x = 0; x < selectedCourse.size(); x++) {
                        // Units are stored as text; a value that is not a whole number makes
                        // parseInt throw NumberFormatException on the main thread.
                        courseUnit = Integer.parseInt(selectedCourse.get(x).getCourseUnit());
                        currentUnitTotal +=courseUnit;
                    }
                    // The visibility checks below re-parse this text. Units "3", "2" and "4" give
                    // 9, so with a maximum of 24 submit shows; 0 or anything above 24 hides it.
                    selectedUnit.setText(""+currentUnitTotal);
                    // the submit button is only shown while the selection is within the allowed units
                    if(Integer.parseInt(selectedUnit.getText().toString()) > maxRegUnit)
                    {
                        submit.setVisibility(View.INVISIBLE);
                    }else if(Integer.parseInt(selectedUnit.getText().toString()) < 1)
                    {
                        submit.setVisibility(View.INVISIBLE);
                    }else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }

            }
        }.execute();
    }
    @SuppressLint("StaticFieldLeak")
    private List<ClosedCurrentSemester> submitRecord() {

        new AsyncTask<Void,Void,Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected Void doInBackground(Void... params) {
                // Cleared and refilled in the background so the main thread sees the latest
                // selected rows once onPostExecute runs.
                currentSemesterCourseArrayList.clear();
                currentSemesterCourseArrayList.addAll(gallerioDbhelper.getCurrentSemesterSelected());
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                int currentReg = 0;
                if(currentSemesterCourseArrayList != null){
                    // Starts from the stored registered total and adds each selected course's
                    // units, e.g. 18 + 3 + 4 = 25.
                    totalReg = PreferenceUtils.getTotalReg(getContext());
                    for(int x = 0; x < currentSemesterCourseArrayList.size(); x++) {
                        currentReg = Integer.parseInt(currentSemesterCourseArrayList.get(x).getCourseUnit());
                        totalReg += currentReg;
                    }
                    // One record per selected course, tagging each course id with the username,
                    // semester and session read from preferences.
                    List<CourseReg> regArrayList = new ArrayList<CourseReg>();

                    if(currentSemesterCourseArrayList != null){
                        for(int x = 0; x < currentSemesterCourseArrayList.size(); x++) {
                            CourseReg closedCourseReg = new CourseReg();
                            closedCourseReg.setStudentId(username);
                            closedCourseReg.setSemesterId(semesterOfReg);
                            closedCourseReg.setSessionId(sessionOfReg);
                            closedCourseReg.setCourseId(currentSemesterCourseArrayList.get(x).getCourseId());
                            regArrayList.add(closedCourseReg);
                            }
                            // All records go in a single request.
                            submitCourses(regArrayList);
                        }
                    }
                }
        }.execute();
        return currentSemesterCourseArrayList;
    }
    private void submitCourses(final List<CourseReg> regArrayList) {

        // The dialog is shown before the call is queued; every callback path hides it again while
        // the page is still attached.
        showpDialog();
        // A new service is built for each submission, against the school URL read from
        // preferences.
        ScheduleService dataService = DataServiceGenerator.createService(ScheduleService.class, getContext(),schoolUrl);
        Call<Void> sessionCall = dataService.submitCourse(regArrayList);
        sessionCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A page removed before the answer came has no context to toast or start from.
                if (!isAdded())
                    return;
                // Only a successful HTTP status counts; it hides the dialog and restarts
                // StudentActivity on the course-registration layout with nav item 3.
                if(response.isSuccessful())
                {
                    hidepDialog();
                    Toast.makeText(getContext(), "registered successfully", Toast.LENGTH_LONG).show();
                    Intent studentIntent = new Intent(getContext(), StudentActivity.class);
                    studentIntent.putExtra("layout_tag", "course_registration");
                    studentIntent.putExtra("nav_item", 3);
                    startActivity(studentIntent);

                }
                else
                {
                    hidepDialog();
                    Toast.makeText(getContext(), "registration fails, try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isAdded())
                    return;
                hidepDialog();
                // The throwable's message is appended so the user sees why the call failed.
                Toast.makeText(getContext(), "registration fails, try again "+t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
