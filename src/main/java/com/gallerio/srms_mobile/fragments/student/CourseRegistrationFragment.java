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
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentCourseRegistration;
import com.gallerio.srms_mobile.adapter.CourseRegistrationAdapter;
import com.gallerio.srms_mobile.data.ClosedFirstSemesterCourse;
import com.gallerio.srms_mobile.data.CourseReg;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the first-semester registration rows from the content provider, writes each tick back to
 * its row, and sends the ticked courses to the school server. It serves as both the adapter's
 * toggle listener and the cursor loader callback.
 */
public class CourseRegistrationFragment extends Fragment implements CourseRegistrationAdapter.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private TextView semester, maximumUnit, level, totalUnit;
    private FloatingActionButton fab;
    private CourseRegistrationAdapter adapter;
    Context applicationContext;
    private ArrayList<ClosedFirstSemesterCourse> closedFirstSemesterCourseArrayList;
    private GallerioDbhelper gallerioDbhelper;
    private String semesterOfReg, sessionOfReg, username, schoolUrl;
    private ProgressDialog pDialog;
    private int aggregateUnit, maxRegUnit;
    private static final int COURSE_REG_FRAGMENT = 0;
    private int closedUnit;
    private boolean closedRegStatus;
    private RelativeLayout loadingScreen;
    private int totalReg;
    /**
     * Picked once when the class loads, from the running SDK level. On HONEYCOMB and later it
     * matches reg_course_type; on older versions it matches reg_course_title.
     */
    private static final String SELECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? "reg_course_type LIKE ?" : "reg_course_title LIKE ?";


    public CourseRegistrationFragment() {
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
        View v = inflater.inflate(R.layout.student_course_reg_fragment, container, false);

        RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.recyclerview);
        adapter = new CourseRegistrationAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        maximumUnit = (TextView) v.findViewById(R.id.maximumUnit); //set the Course Registration maximum unit
        semester = (TextView) v.findViewById(R.id.semester);
        level = (TextView) v.findViewById(R.id.level);
        totalUnit = (TextView) v.findViewById(R.id.totalUnit);

        fab = (FloatingActionButton) v.findViewById(R.id.fab);

        adapter.setOnItemClickListener(this);

        closedFirstSemesterCourseArrayList = new ArrayList<>();
        gallerioDbhelper = new GallerioDbhelper(getContext());
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        totalReg = PreferenceUtils.getTotalReg(getContext());

        // The fragment has to be created with arguments, because getArguments() is dereferenced
        // without a null check. getInt gives 0 when max_reg_unit is absent.
        semesterOfReg = getArguments().getString("semester_of_reg");
        sessionOfReg = getArguments().getString("session_of_reg");
        maxRegUnit = getArguments().getInt("max_reg_unit");
        username = PreferenceUtils.getUsername(getContext()); // Get the students username

        // Created here, before any branch below calls hidepDialog, which dereferences pDialog.
        initpDialog();
        //Set values to the session, semester and maximum unit
        semester.setText(semesterOfReg + ", " + sessionOfReg);
        maximumUnit.setText("Maximum units: " + maxRegUnit);

       applicationContext = StudentCourseRegistration.getContextApplication();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();
            }
        });


        //get the close registration status
        Boolean checkCloseRegStatus = PreferenceUtils.getCloseRegStatus(getContext());
        // check if registration has been closed or not
        if (checkCloseRegStatus) {
            //Loop through and add the data from the sqlite database
            List<ClosedFirstSemesterCourse> closedFirstSemesterCourseList = getDataFromSQLite();
            // avoid nullpointer exception
            if (closedFirstSemesterCourseList != null) {
                // loop through the size of the courses
                closedUnit = 0;
                // Each course unit must be an integer string, or Integer.parseInt throws
                // NumberFormatException.
                for (int i = 0; i < closedFirstSemesterCourseArrayList.size(); i++) {
                    // get the integer value of the course units and total
                    int units = Integer.parseInt(closedFirstSemesterCourseArrayList.get(i).getCourseUnit());
                    closedUnit = closedUnit + units;
                }
                // check if the total closed unit is greater than maximum unit
                if (closedUnit > maxRegUnit){
                    // if true only the filtered course types are loaded

                    closedRegStatus = false;
                    hidepDialog();
                    getLoaderManager().initLoader(COURSE_REG_FRAGMENT, null, CourseRegistrationFragment.this);

                } else {
                    // if false then  continue
                    hidepDialog();
                    closedRegStatus = true;
                    getLoaderManager().initLoader(COURSE_REG_FRAGMENT, null, CourseRegistrationFragment.this);
                }
            }

        } else {
            // closedRegStatus is never assigned on this path, so it keeps its default of false.
            // onCreateLoader then applies the course-type filter here as well.
            getLoaderManager().initLoader(COURSE_REG_FRAGMENT, null, CourseRegistrationFragment.this);
        }




        return v;










    }

    /**
     * Every branch above uses loader id 0. initLoader reuses an existing loader with that id
     * rather than building a new one.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {"_id",
                "reg_course_code",
                "reg_course_title",
                "reg_course_units",
                "reg_course_selected",
                "reg_course_type"};
        // if the closedRegistrationStatus is false
        if (!closedRegStatus){
            // filter the courses by their type
            String[] selectionArgs = new String[]{"%coreCourseArrears%",
                    "%carryover%"};
            return new CursorLoader(getContext(),
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST,
                    projection, SELECTION + " OR " + SELECTION, selectionArgs, null);
        } else {
            // else the selection will be null, meaning no filter
            return new CursorLoader(getContext(),
                    GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST,
                    projection, null, null, null);
        }

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Passes on only a cursor that is non-null and still open, so the adapter never gets one
        // it cannot read.
        if (data != null && !data.isClosed())
            adapter.setData(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Drops the adapter's reference before the loader closes the old cursor.
        adapter.setData(null);
    }

    /**
     * Writes the tick straight through the content provider. The row is addressed by the adapter's
     * item id appended to the table URI. Selected is stored as 1 and unselected as 0.
     */
    @Override
    public void onItemToggled(boolean active, int position) {
        // Check if a class/course has been choosen for registration
        if (active) {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("reg_course_selected", 1);
            getContext().getContentResolver().update(uri, values, null, null);
        }
        // update the student course registration  with the selected classes to run or not
        else {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("reg_course_selected", 0);
            getContext().getContentResolver().update(uri, values, null, null);
        }


    }


// get The course reg that is stored in the sqlite database
    @SuppressLint("StaticFieldLeak")
    private List<ClosedFirstSemesterCourse> getDataFromSQLite() {


        // Refills the shared list on a background thread and waits for it, because the caller
        // totals the list as soon as this returns.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                //get the selected first-semester courses from the sqlite database
                closedFirstSemesterCourseArrayList.clear();
                closedFirstSemesterCourseArrayList.addAll(gallerioDbhelper.getCourseRegSelected());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }

        }.execute();
        try {
            task.get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }


        return closedFirstSemesterCourseArrayList;
    }

    /**
     * Reloads the selected rows off the main thread. onPostExecute then runs on the main thread,
     * totals the units and either refuses or submits.
     */
    @SuppressLint("StaticFieldLeak")
    private List<ClosedFirstSemesterCourse> submitRecord() {


        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                //get the selected first-semester courses from the sqlite database
                closedFirstSemesterCourseArrayList.clear();
                closedFirstSemesterCourseArrayList.addAll(gallerioDbhelper.getCourseRegSelected());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (closedFirstSemesterCourseArrayList != null) {
                    // loop through the size of the courses
                    aggregateUnit = 0;
                    for (int i = 0; i < closedFirstSemesterCourseArrayList.size(); i++) {
                        // get the integer value of the course units and total
                        int units = Integer.parseInt(closedFirstSemesterCourseArrayList.get(i).getCourseUnit());
                        aggregateUnit = aggregateUnit + units;
                    }
                    // check if the total selected unit is greater than maximum unit
                    if (aggregateUnit > maxRegUnit){
                        Toast.makeText(getActivity(), "You've selected more courses than maximum units allowed", Toast.LENGTH_LONG).show();
                    } else {
                        List<CourseReg> courseRegs = new ArrayList<>() ;
                        if (closedFirstSemesterCourseArrayList != null) {
                            // loop through the size of the course Registration
                            for (int i = 0; i < closedFirstSemesterCourseArrayList.size(); i++) {
                                // One entry per selected course. Each pairs the logged-in username
                                // with the semester and session from the fragment arguments.
                                CourseReg courseReg = new CourseReg();
                                courseReg.setStudentId(username);
                                courseReg.setSemesterId(semesterOfReg);
                                courseReg.setSessionId(sessionOfReg);
                                courseReg.setCourseId(closedFirstSemesterCourseArrayList.get(i).getCourseId());

                                courseRegs.add(courseReg);
                            }

// Submit the course registration to the server
                            submitCourses(courseRegs);
                        }

                    }

                }

            }

        }.execute();


        return closedFirstSemesterCourseArrayList;
    }


   /**
    * Sends the whole list in a single request. The progress dialog stays up until one of the two
    * callbacks hides it while the fragment is still attached.
    */
   private void submitCourses(List<CourseReg> courseRegs) {
       showpDialog();

       ScheduleService mainService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);

       Call<Void> regCall = mainService.submitCourse(courseRegs);

       regCall.enqueue(new Callback<Void>() {
           @Override
           public void onResponse(Call<Void> call, Response<Void> response) {
               // A page removed before the answer came has no context to toast or start from.
               if (!isAdded())
                   return;
               // isSuccessful covers HTTP 200 to 299. On success the extras tell StudentActivity
               // which layout and navigation item to open.
               if (response.isSuccessful()){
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
               Toast.makeText(getContext(), "registration fails, try again ", Toast.LENGTH_LONG).show();

           }
       });
   }


    //Handle the toolbar's up button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true once the up button is handled; any other item is left to the superclass.
        if (item.getItemId()==android.R.id.home) {
            // calling onBackPressed() will be the equivalent of clicking
            // the back button on the device
            getActivity().onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;

    }




    private void showSaveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        // Set the alert dialog message
        alertDialog.setMessage(R.string.save_record);

        // Set the alert dialog positive/yes button
        alertDialog.setPositiveButton(R.string.save_msg_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Submission starts only after the student confirms in this dialog.
                        submitRecord();
                    }
                });

        // Set the alert dialog negative/cancel button
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //if the dialog is not null then dismiss the dialog
                if (dialog != null){
                    dialog.dismiss();
                }

            }
        });

        // Get the AlertDialog from create()
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * init progress dialog
     */
    protected void initpDialog() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        // Cancelable, so the user can dismiss it while a request is still running. The later
        // hidepDialog call then does nothing, because it checks isShowing first.
        pDialog.setCancelable(true);
    }

    /**
     * shows progress dialog
     */
    protected void showpDialog() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * hide progress dialog
     */
    protected void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
