/*
 * Shows a course's attendance register, kept in a local content-provider table, as a list where
 * the teacher marks students one by one or all at once, then sends the marked rows to the server.
 * The header checkbox writes attendance_checked_status on every row and restarts the loader, and a
 * row toggle from the adapter writes that status on one row by its _id. A CursorLoader on the same
 * table feeds each new cursor to the adapter. The submit icon opens a confirm dialog, fills the
 * shared customObjects list from the helper's getSelectedAttendee query on a background thread,
 * and posts the list through a Retrofit ScheduleService aimed at the school URL, with a loading
 * overlay shown while the request runs.
 */
package com.gallerio.srms_mobile.fragments.teacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.AttendanceActivity;
import com.gallerio.srms_mobile.adapter.StudentAttendanceAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.CustomObject;
import com.gallerio.srms_mobile.model.DetailsResponse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,

        StudentAttendanceAdapter.OnItemClickListener {


    /**
     * Loader id used by both initLoader and restartLoader, so a restart replaces the one register
     * loader and does not add a second.
     */
    private static final int ATTENDANCE_FRAGMENT = 0;

    private RecyclerView recyclerView;
    private GallerioDbhelper gallerioDbhelper;
    private RelativeLayout profileLoadingScreen;
    private String schoolUrl;
    private String courseCode;

    private CheckBox checkBox;
    private StudentAttendanceAdapter studentAttendanceAdapter;
    /**
     * Shared list that getDataFromSQLite hands out and later clears and refills, so every holder
     * of it sees the latest selection.
     */
    private ArrayList<CustomObject> customObjects;
    private ImageView imageView;
    /**
     * Taken from a static getter on AttendanceActivity, and used for content-resolver updates and
     * toasts instead of the fragment's own context.
     */
    Context applicationContext;

    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public AttendanceFragment() {

    }

    /**
     * Only param1 and param2 are put here, but onCreateView also reads "school_url" and
     * "course_code" from the same arguments bundle, so a caller must add those keys as well.
     */
    public static AttendanceFragment newInstance(String param1, String param2) {
        AttendanceFragment fragment = new AttendanceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewAttend = inflater.inflate(R.layout.attendance_fragment, container, false);
        recyclerView = (RecyclerView) viewAttend.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        studentAttendanceAdapter = new StudentAttendanceAdapter(getContext());
        studentAttendanceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(studentAttendanceAdapter);
        // Must be set before any checkbox change or row toggle, because both write through this
        // context's content resolver.
        applicationContext = AttendanceActivity.getContextApplication();
        checkBox = (CheckBox) viewAttend.findViewById(R.id.checkbox);
        imageView = (ImageView) viewAttend.findViewById(R.id.submit);
        customObjects = new ArrayList<>();
        gallerioDbhelper = new GallerioDbhelper(getContext());
        profileLoadingScreen = (RelativeLayout) viewAttend.findViewById(R.id.profileLoadingScreen);
        // Base URL for the service built in submitAttendance.
        schoolUrl = getArguments().getString("school_url");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // An update with null selection and args applies to every row of the register
                // table, so checking the box sets status 1 on all students and unchecking sets 0
                // on all. The loader is then restarted so the list redraws with the new values.
                if (isChecked) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("attendance_checked_status", 1);
                    applicationContext.getContentResolver().update(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_ATTENDANCE_REG, contentValues, null, null);
                    restartTheLoader();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("attendance_checked_status", 0);
                    applicationContext.getContentResolver().update(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_ATTENDANCE_REG, contentValues, null, null);
                    restartTheLoader();
                }
            }
        });
        courseCode = getArguments().getString("course_code");
        // For example, a course_code of "CSC201" gives the title "CSC201 Attendance".
        getActivity().setTitle(courseCode + " Attendance");

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showsaveDialog();

            }
        });
        // The first call builds the loader through onCreateLoader; the cursor reaches the adapter
        // in onLoadFinished.
        getLoaderManager().initLoader(ATTENDANCE_FRAGMENT, null, this);
        // The overlay stays hidden while the local list loads and only appears during a network
        // submit.
        profileLoadingScreen.setVisibility(View.INVISIBLE);
        return viewAttend;
    }

    private void showsaveDialog() {

        // Each dialog opening starts a fresh background query that refills this same list
        // instance, which the positive button reads when pressed.
        final List<CustomObject> customObjectsList = getDataFromSQLite();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.save_msg);
        builder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A non-empty selection is submitted; an empty one only shows a toast asking the
                // teacher to mark attendance.
                if (customObjectsList != null && customObjectsList.size() > 0) {
                    submitAttendance(customObjectsList);
                } else if (customObjectsList.size() == 0) {
                    Toast.makeText(applicationContext, "select student attendance", Toast.LENGTH_SHORT).show();

                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * restartLoader drops the old loader and runs the query again, which is how the bulk checkbox
     * update becomes visible.
     */
    private void restartTheLoader() {
        getLoaderManager().restartLoader(ATTENDANCE_FRAGMENT, null, this);
    }

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection or sort order is passed, so the cursor holds every register row in the
        // provider's default order.
        String projection[] = {"_id",
                "attendance_student_name",
                "attendance_student_id",
                "attendance_course_of_study",
                "attendance_semester",
                "attendance_picture_url",
                "attendance_present", "attendance_editable",
                "attendance_checked_status"};

        return new CursorLoader(getContext(),
                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_ATTENDANCE_REG, projection, null, null, null
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Null or closed cursors are ignored, so the adapter is never given a cursor it cannot
        // read.
        if (data == null || data.isClosed()) {
            return;
        } else {
            studentAttendanceAdapter.setData(data);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor when the loader resets, so it no longer reads the old data.
        studentAttendanceAdapter.setData(null);
    }

    @Override
    public void onItemToggled(boolean active, int position) {

        if (active) {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_ATTENDANCE_REG, studentAttendanceAdapter.getItemId(position));
            ContentValues contentValues = new ContentValues();
            contentValues.put("attendance_checked_status", 1);
            applicationContext.getContentResolver().update(uri, contentValues, null, null);
        } else {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_ATTENDANCE_REG, studentAttendanceAdapter.getItemId(position));
            ContentValues contentValues = new ContentValues();
            contentValues.put("attendance_checked_status", 0);
            applicationContext.getContentResolver().update(uri, contentValues, null, null);
        }

    }

    @SuppressLint("StaticFieldLeak")
    private List<CustomObject> getDataFromSQLite() {

        // The database query runs in doInBackground off the main thread, and the list is only
        // changed in onPostExecute on the main thread.
        new AsyncTask<Void, Void, List<CustomObject>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected List<CustomObject> doInBackground(Void... params) {
                return gallerioDbhelper.getSelectedAttendee();
            }

            @Override
            protected void onPostExecute(List<CustomObject> selected) {
                super.onPostExecute(selected);
                // The field list is cleared and refilled in place on the main thread, where it is
                // read and sent, so callers holding this same instance see the new contents.
                customObjects.clear();
                customObjects.addAll(selected);
            }
        }.execute();

        // Returns the shared field at once, before the background query has finished; its contents
        // are replaced when onPostExecute runs.
        return customObjects;
    }

    /**
     * Shows the overlay, builds the service for schoolUrl and enqueues the call, so the request
     * runs off the main thread and Retrofit delivers the result to the callbacks below.
     */
    private void submitAttendance(List<CustomObject> objects) {
        profileLoadingScreen.setVisibility(View.VISIBLE);
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<DetailsResponse> call = service.submitAttendance(objects);
        call.enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                // The answer can come after the user has left the screen, with no context to
                // show a message in.
                if (!isAdded())
                    return;
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                // A 2xx reply with a body shows the server's detail text; a 2xx reply without a
                // body only hides the overlay, and any other status shows a fixed error message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DetailsResponse details = response.body();
                        Toast.makeText(getContext(), details.getDetail(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Attendance could not be submitted at " +
                            "this time", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                if (!isAdded())
                    return;
                // Network or conversion failures hide the overlay and show the same message as a
                // non-2xx reply.
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                Toast.makeText(getContext(), "Attendance could not be submitted at this time",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }
}
