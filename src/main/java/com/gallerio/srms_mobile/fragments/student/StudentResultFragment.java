/*
 * Shows one semester's results for a student: a course table filled from a cursor loader over the
 * result content URI, plus an aggregate table and a carry-over remark, both read from the database
 * helper on background tasks. The fragment arguments pick the semester string, and onCreateView
 * starts the loader. When it finishes, onLoadFinished builds the course table and then launches
 * the two background reads. A non-empty changed string is used, matched partially; otherwise the
 * current string is used, with no wildcards added. Whichever is chosen drives every query and the
 * heading.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.StudentResult.CarryOverCourse;
import com.gallerio.srms_mobile.model.StudentResult.CourseResult;
import com.levitnudi.legacytableview.LegacyTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the loader callbacks for its own result query, so the loader manager calls
 * onCreateLoader and onLoadFinished on this instance.
 */
public class StudentResultFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in onCreateView and used by both background reads, so it must exist before
     * onLoadFinished starts them.
     */
    public GallerioDbhelper gallerioDbhelper;
    /**
     * Loader id on the activity's loader manager; reusing the same id lets restartLoader replace
     * the earlier query instead of adding a second loader.
     */
    private static final int RESULT_LOADER = 0;
    /**
     * Refilled on the UI thread each time carry-overs load; only onPostExecute touches it.
     */
    private List<CarryOverCourse> carryOverCourses = new ArrayList<>();
    private static final String SEPARATOR = ", ";

    @BindView(R.id.legacy_table_view)
    LegacyTableView legacy_table_view;

    @BindView(R.id.aggregate)
    LegacyTableView aggregate;

    @BindView(R.id.profileLoadingScreen)
    RelativeLayout profileLoadingScreen;

    @BindView(R.id.semester)
    TextView semester;

    @BindView(R.id.resultTable)
    LinearLayout resultTable;

    @BindView(R.id.secondTable)
    LinearLayout secondTable;

    @BindView(R.id.remarksValue)
    TextView remarksValue;

    /**
     * Both strings have the form semester, comma, session, and a non-empty sortingString takes
     * precedence over currentString in every branch below.
     */
    private String sortingString = "";
    private String currentString = "";

    /**
     * Holds the last aggregate rows read; only the first row is ever displayed.
     */
    private List<CourseResult> courseResult = new ArrayList<>();
    private String remarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.student_result_fragment, container, false);

        Bundle bundle = this.getArguments();
        // Both keys must hold non-null strings, since sortingString is compared with equals below
        // and the chosen string is split on a comma in onCreateLoader.
        currentString = bundle.getString("current_result");
        sortingString = bundle.getString("changed_result");
        remarks = bundle.getString("remarks");

        gallerioDbhelper = new GallerioDbhelper(getContext());

        // Binding comes before the loader starts because onLoadFinished writes to the bound views
        // and may be delivered as soon as a loader already holds data.
        ButterKnife.bind(this, v);

        // With no changed selection, initLoader reuses an existing loader with this id and its
        // cursor; a changed selection needs restartLoader so onCreateLoader runs again with the
        // new filter.
        if (sortingString.equals("")) {
            getActivity().getSupportLoaderManager().initLoader(RESULT_LOADER, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(RESULT_LOADER, null, this);
        }


        return v;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String[] projection = {"_id",
                "result_course_code",
                "result_course_title",
                "result_credit_unit",
                "result_grade",
                "result_gp",
                "result_session",
                "result_semester"};

        if (sortingString.equals("")) {
            // Example: "First, 2017/2018" splits into "First" and " 2017/2018"; only the session
            // part is trimmed, giving "2017/2018".
            String[] currentSplit = currentString.split(",");
            String currentSemester = currentSplit[0];
            String currentSession = currentSplit[1].trim();

            return new CursorLoader(
                    getContext(),//Parent context
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT,
                    projection,
                    "result_semester LIKE ? AND result_session LIKE ?",
                    new String[]{currentSemester, currentSession},
                    null
            );
        } else {
            String[] returnSplit = sortingString.split(",");
            String currentSemester = returnSplit[0];
            String currentSession = returnSplit[1].trim();

            // A changed selection matches semester and session partially
            currentSemester = "%" + currentSemester + "%";
            // Example: "First" becomes "%First%", which matches any semester value containing
            // First.
            currentSession = "%" + currentSession + "%";

            return new CursorLoader(
                    getContext(),//Parent context
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_RESULT,
                    projection,
                    "result_semester LIKE ? AND result_session LIKE ?",
                    new String[]{currentSemester, currentSession},
                    null
            );
        }

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The title row is added only when rows exist, so an empty semester adds no header.
        if(data.getCount() > 0){
            LegacyTableView.insertLegacyTitle("Course Code", "Course Title", "Credit Unit(s)","Grade", "GP");
        }

        // The loader hands the same cursor again when the screen comes back: read it from the start.
        data.moveToPosition(-1);
        while (data.moveToNext()){
            // Indexes follow the projection: 1 code, 2 title, 3 credit unit, 4 grade, 5 GP; credit
            // unit and GP are read as ints and turned into strings.
            LegacyTableView.insertLegacyContent(data.getString(1), data.getString(2), String.valueOf(data.getInt(3)), data.getString(4), String.valueOf(data.getInt(5)));
        }

        // The aggregate and carry-over reads start here, after the cursor is drained, and finish
        // later on their own background tasks; the heading shows the same string used for the
        // query.
        if (sortingString.equals("")) {
            getCourseAggregate(currentString);
            semester.setText(currentString);
            getCarryOvers(currentString);
        } else {
            semester.setText(sortingString);
            getCourseAggregate(sortingString);
            getCarryOvers(sortingString);

        }

        // The course table takes whatever the static title and content stores of LegacyTableView
        // hold, and build renders it.
        legacy_table_view.setTitle(LegacyTableView.readLegacyTitle());
        legacy_table_view.setContent(LegacyTableView.readLegacyContent());
        legacy_table_view.setTablePadding(17);
        legacy_table_view.setInitialScale(52);
        legacy_table_view.setContentTextSize(32);
        legacy_table_view.setTitleTextSize(38);
        legacy_table_view.build();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @SuppressLint("StaticFieldLeak")
    private void getCourseAggregate(final String sem) {
        // Queries the helper in doInBackground and fills the aggregate table in onPostExecute on
        // the UI thread.
        new AsyncTask<Void, Void, List<CourseResult>>() {

            @Override
            protected List<CourseResult> doInBackground(Void... voids) {
                // Read off the UI thread. The shared list is replaced in onPostExecute, on the
                // UI thread that reads it, so two runs never share one.
                return gallerioDbhelper.getResultAggregate(sem);
            }

            @Override
            protected void onPostExecute(List<CourseResult> found) {
                super.onPostExecute(found);
                courseResult.clear();
                courseResult.addAll(found);

                 // With no aggregate row for the semester the table stays empty.
                 if (courseResult.isEmpty()) {
                     return;
                 }
                 String[] titles = new String[]{"CURRENT", "PREVIOUS", "CUMULATIVE"};
                 // Reads index 0 only. The twelve cells fill four rows of three, each cell
                 // under CURRENT, PREVIOUS or CUMULATIVE in that order.
                 String[] contents = new String[]{"CUR: " + courseResult.get(0).getRcu(),
                        "TCUR: " + courseResult.get(0).getPrevTrcu(),
                        "TCUR: " + courseResult.get(0).getTrcu(),
                        "CUE: " + courseResult.get(0).getCue(),
                        "TCUE: " + courseResult.get(0).getPrevTcue(),
                        "TCUE: " + courseResult.get(0).getTcue(),
                        "WGP: " + courseResult.get(0).getWgp(),
                        "TWGP: " + courseResult.get(0).getPrevTwgp(),
                        "TWGP: " + courseResult.get(0).getTwgp(),
                        "GPA: " + courseResult.get(0).getGpa(),
                        "CGPA: " + courseResult.get(0).getPrevCgpa(),
                        "CGPA: " + courseResult.get(0).getCgpa()};

                // Padding, scale and text sizes match the course table so both tables render
                // alike.
                aggregate.setTitle(titles);
                aggregate.setContent(contents);
                aggregate.setTablePadding(17);
                aggregate.setInitialScale(52);
                aggregate.setContentTextSize(32);
                aggregate.setTitleTextSize(38);
                aggregate.build();

            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void getCarryOvers(final String sem){

        // Local to this call, so each run collects its own codes even though carryOverCourses is
        // shared.
        final List<String> course = new ArrayList<>();

        new AsyncTask<Void, Void, List<CarryOverCourse>>() {
            @Override
            protected List<CarryOverCourse> doInBackground(Void... voids) {
                return gallerioDbhelper.getCarryOvers(sem);
            }

            @Override
            protected void onPostExecute(List<CarryOverCourse> found) {
                super.onPostExecute(found);
                carryOverCourses.clear();
                carryOverCourses.addAll(found);
                if (carryOverCourses != null) {
                    // Gathers the course codes in the order the helper returned them.
                    for (CarryOverCourse carryOver : carryOverCourses) {
                        String courseName = carryOver.getCourseCode();
                        course.add(courseName);
                    }

                    // Only the first carry-over code is shown; with none, the remark keeps
                    // whatever text it already had.
                    if (!course.isEmpty()) {
                        remarksValue.setText(course.get(0).toString());
                    }
                }
            }
        }.execute();
    }

}
