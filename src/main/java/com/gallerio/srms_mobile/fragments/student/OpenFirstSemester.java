/*
 * Lists the first-semester courses open to the student's level and lets the student pick some and
 * submit them. Rows come from the open-course content URI through a CursorLoader, filtered by the
 * saved level or, if that is empty, the close level. Toggling a row writes its selected flag back
 * through the content resolver and then re-sums units on a background task from the list returned
 * by `gallerioDbhelper.getOpenFirstSemesterCourse()`, which sets whether the submit button shows.
 * Submitting asks for confirmation, re-reads that list, checks it against the unit limit, and
 * posts it as `CourseReg` objects through the Retrofit `ScheduleService`.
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
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.gallerio.srms_mobile.adapter.OpenFirstSemesterAdapter;
import com.gallerio.srms_mobile.data.CourseReg;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.data.OpenFirstSemesterCourse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is both the adapter's click listener, for row toggles, and the loader's callback,
 * for the course cursor.
 */
public class OpenFirstSemester extends Fragment implements OpenFirstSemesterAdapter.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private OpenFirstSemesterAdapter adapter;
    private GallerioDbhelper gallerioDbhelper;
    /**
     * The selection has one placeholder, so this one-element array is reused, and `onCreateLoader`
     * overwrites index 0 with the level to match.
     */
    private String[] mSelectionArgs = {""};
    private String mSearchString;
    private String mSelectionClause = null;
    /**
     * Loader id 0, passed to `initLoader`; using the same id reconnects to an existing loader
     * instead of creating a second one.
     */
    private static final int OPEN_FIRST_REG_FRAGMENT = 0;
    private ArrayList<OpenFirstSemesterCourse> openFirstSemesterCourseArrayList;
    Context applicationContext;
    private TextView semester, selectedUnit, level, maximumUnit;
    private TextView totalUnit;
    private Button submit;
    /**
     * Replaced in full on the main thread after each recount, never changed in place in the
     * background.
     */
    private ArrayList<OpenFirstSemesterCourse> selectedCourse = new ArrayList<>();
    private ProgressDialog pDialog;
    private String schoolUrl, username, sessionOfReg, semesterOfReg;
    private String levelValue, closeLevel, savedLevel;
    /**
     * `maxRegUnit` is the upper bound that both the live unit count and the submit check compare
     * against.
     */
    private int maxRegUnit, aggregateUnit, closedUnit;
    /**
     * Previously registered units from preferences, shown only when the level has no open courses.
     */
    private int totalRegistered;
    private AppCompatTextView maxUnit;
    private AppCompatTextView registeredUnit;
    private RelativeLayout regDetails, loadingScreen;
    private LinearLayout control;
    private boolean closedRegStatus;
    /**
     * Running total built in `submitRecord`: the stored registered units plus every unit in the
     * re-read list.
     */
    private int totalReg;
    private static final String SELECTION = "first_open_reg_course_level LIKE ?";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without this, `onOptionsItemSelected` would not get the home button press handled below.
        setHasOptionsMenu(true);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_open_first_semester, container, false);
        //get recyclerview from layout
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        //set custom adapter to recyclerview
        adapter = new OpenFirstSemesterAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        //use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        maximumUnit = (TextView) view.findViewById(R.id.maximumUnit);
        semester = (TextView) view.findViewById(R.id.semester);
        level = (TextView) view.findViewById(R.id.level);
        totalUnit = (TextView) view.findViewById(R.id.totalUnit);
        selectedUnit = (TextView) view.findViewById(R.id.selectedUnit);
        submit = (Button) view.findViewById(R.id.submit);

        gallerioDbhelper = new GallerioDbhelper(getContext());
        //set on click listener to this class
        adapter.setOnItemClickListener(this);
        openFirstSemesterCourseArrayList = new ArrayList<>();

        gallerioDbhelper = new GallerioDbhelper(getContext());
        // Preference values are read once per view creation, so later changes made elsewhere show
        // only after the view is rebuilt.
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        levelValue = PreferenceUtils.getLevel(getContext());
        closeLevel = PreferenceUtils.getCloseLevel(getContext());
        savedLevel = PreferenceUtils.getLevel(getContext());

        regDetails = (RelativeLayout) view.findViewById(R.id.regDetails);
        maxUnit = (AppCompatTextView) view.findViewById(R.id.maxUnit);
        registeredUnit = (AppCompatTextView) view.findViewById(R.id.registeredUnit);
        control = (LinearLayout) view.findViewById(R.id.control);

        semesterOfReg = PreferenceUtils.getSemesterOfReg(getContext());
        sessionOfReg = PreferenceUtils.getSessionOfReg(getContext());
        maxRegUnit = PreferenceUtils.getMaximumRegUnit(getContext());
        username = PreferenceUtils.getUsername(getContext());
        closeLevel = PreferenceUtils.getCloseLevel(getContext());
        savedLevel = PreferenceUtils.getLevel(getContext());
        totalRegistered = PreferenceUtils.getTotalReg(getContext());

        // Must run before any submit, because `showpDialog` and `hidepDialog` use `pDialog`
        // without a null check.
        initpDialog();

        // The semester label is fixed as "First", followed by the session read from preferences.
        semester.setText("First, " + sessionOfReg);
        maximumUnit.setText("Maximum Units: " + maxRegUnit);

        // A non-empty `savedLevel` wins over `closeLevel`, the same rule `onCreateLoader` uses.
        // "PART I" to "PART V" map to 100 to 500 Level, e.g. "PART III" gives "300 Level"; any
        // other value leaves the label as the layout set it.
        if (savedLevel.isEmpty()) {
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
        } else {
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
        // Counts the stored selections at start, so the submit button already reflects rows
        // selected in an earlier visit.
        getSelectedFirstSemesterData();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();

            }
        });
        // Started last, after the adapter and the level fields it reads in `onCreateLoader` are
        // ready.
        getLoaderManager().initLoader(OPEN_FIRST_REG_FRAGMENT, null, this);

        return view;

    }

    /**
     * Only the positive button leads to `submitRecord`; cancelling just closes the dialog.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.save_record);
        builder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitRecord();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    protected void initpDialog() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        // Being cancelable lets the user dismiss the dialog by going back, but the network call
        // keeps running.
        pDialog.setCancelable(true);
    }

    protected void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    protected void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // `_id` is needed so `adapter.getItemId` can supply the row id used in `onItemToggled`.
        String[] columns = new String[]{
                "_id",
                "first_open_reg_course_title",
                "first_open_reg_course_units",
                "first_open_reg_course_code",
                "first_open_reg_course_level",
                "first_open_reg_course_selected",
                "first_open_reg_course_type"
        };
        // Both branches build the same equality query and differ only in the level value. E.g. an
        // empty `savedLevel` with `closeLevel` "PART II" matches rows whose level column equals
        // "PART II".
        if (savedLevel.isEmpty()) {
            mSelectionClause = "first_open_reg_course_level" +  " = ?";
            mSelectionArgs[0] = closeLevel;
            return new CursorLoader(
                    getContext(),
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST,
                    columns,
                    mSelectionClause,
                    mSelectionArgs,
                    null
            );
        } else {
            mSelectionClause = "first_open_reg_course_level" +  " = ?";
            mSelectionArgs[0] = savedLevel;
            return new CursorLoader(
                    getContext(),
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST,
                    columns,
                    mSelectionClause,
                    mSelectionArgs,
                    null
            );
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Avoid NPEs
        if (data == null || data.isClosed()) {
            return;
        }

        // No open courses for the level: the selection controls hide and a summary shows the
        // maximum and already registered units, e.g. "24" and "18".
        if (data.getCount() < 1) {
            maxUnit.setText("" + maxRegUnit);
            registeredUnit.setText("" + totalRegistered);
            control.setVisibility(View.INVISIBLE);
            regDetails.setVisibility(View.VISIBLE);
        } else {
            adapter.setData(data);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor, since the loader is about to close it.
        adapter.setData(null);

    }

    @Override
    public void onItemToggled(boolean active, int position) {
        if (active) {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST,
                    adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("first_open_reg_course_selected", 1);
            getContext().getContentResolver().update(uri, values, null, null);
            getSelectedFirstSemesterData();
        } else {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST,
                    adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("first_open_reg_course_selected", 0);
            getContext().getContentResolver().update(uri, values, null, null);
            getSelectedFirstSemesterData();
        }
    }

    /**
     * The database read runs off the main thread; the unit sum and the view updates run in
     * `onPostExecute` on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void getSelectedFirstSemesterData() {
        new AsyncTask<Void, Void, List<OpenFirstSemesterCourse>>() {
            @Override
            protected List<OpenFirstSemesterCourse> doInBackground(Void... params) {
                return gallerioDbhelper.getOpenFirstSemesterCourse();
            }

            @Override
            protected void onPostExecute(List<OpenFirstSemesterCourse> courses) {
                super.onPostExecute(courses);
                // Handed over here, on the main thread, so a later toggle cannot empty it mid-count.
                selectedCourse.clear();
                selectedCourse.addAll(courses);
                if (selectedCourse != null) {
                    // Each unit string goes through `Integer.parseInt`, so a non-numeric unit
                    // throws `NumberFormatException`.
                    long totalUnit = 0;
                    for (int i = 0; i < selectedCourse.size(); i++) {
                        totalUnit += Integer.parseInt(selectedCourse.get(i).getCourseUnit());
                    }
                    selectedUnit.setText("" + totalUnit);
                    // Submit shows only when 1 ≤ total ≤ `maxRegUnit`. E.g. with a maximum of 24:
                    // a total of 26 hides it, 0 hides it, and 18 shows it. The total is read back
                    // by parsing the label text just set.
                    if (Integer.parseInt(selectedUnit.getText().toString()) > maxRegUnit) {
                        submit.setVisibility(View.INVISIBLE);
                    } else {
                        if (Integer.parseInt(selectedUnit.getText().toString()) < 1) {
                            submit.setVisibility(View.INVISIBLE);
                        } else {
                            submit.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private List<OpenFirstSemesterCourse> submitRecord() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                openFirstSemesterCourseArrayList.clear();
                openFirstSemesterCourseArrayList.addAll(gallerioDbhelper.getOpenFirstSemesterCourse());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (openFirstSemesterCourseArrayList != null) {
                    // Starts from units already registered. E.g. 12 stored plus units 3, 3 and 2
                    // gives 20, which passes a maximum of 24 but is rejected at 18.
                    totalReg = PreferenceUtils.getTotalReg(getContext());
                    for (int i = 0; i < openFirstSemesterCourseArrayList.size(); i++) {
                        int courseUnit = Integer.parseInt(openFirstSemesterCourseArrayList.get(i).getCourseUnit());
                        totalReg = totalReg + courseUnit;
                    }
                    // Over the limit, nothing is sent; the toast reports the combined total.
                    if (totalReg > maxRegUnit) {
                        Toast.makeText(getActivity(), "You've selected more courses than maximum units allowed " + totalReg, Toast.LENGTH_LONG).show();
                    } else {
                        List<CourseReg> courseRegList = new ArrayList<CourseReg>();
                        if (openFirstSemesterCourseArrayList != null) {
                            for (int i = 0; i < openFirstSemesterCourseArrayList.size(); i++) {

                                CourseReg openFirstSemCourse = new CourseReg();


                                // Every record carries the username, the fixed semester "First",
                                // the session of registration and that course's id.
                                openFirstSemCourse.setStudentId(username);
                                openFirstSemCourse.setSemesterId("First");
                                openFirstSemCourse.setSessionId(sessionOfReg);
                                openFirstSemCourse.setCourseId(openFirstSemesterCourseArrayList.get(i).getCourseId());
                                courseRegList.add(openFirstSemCourse);

                            }
                            submitCourses(courseRegList);
                        }
                    }
                }

            }
        }.execute();

        // The task has only been queued at this point, so the list returned here holds whatever
        // the last completed read left in it.
        return openFirstSemesterCourseArrayList;
    }

    /**
     * Shows the progress dialog before the request; the callbacks below hide it.
     */
    private void submitCourses(List<CourseReg> courseRegList) {
        showpDialog();
        // A service is built for each submission against the school URL read from preferences.
        ScheduleService scheduleService =
                DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);

        // All chosen courses go in one request. While the page is still attached, the progress
        // dialog is hidden on success, on error response and on failure alike.
        Call<Void> call = scheduleService.submitCourse(courseRegList);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A page removed before the answer came has no context to toast or start from.
                if (!isAdded())
                    return;
                if (response.isSuccessful()) {
                    hidepDialog();
                    Toast.makeText(getContext(), "registered successfully", Toast.LENGTH_LONG).show();
                    // On success the student activity is opened with extras `layout_tag`
                    // "course_registration" and `nav_item` 3.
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
                // The failure toast adds the throwable's message to the generic text.
                hidepDialog();
                Toast.makeText(getContext(), "registration fails, try again " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
