/*
 * Shows the signed-in student's registered courses for the semester and lets them drop a course by
 * swiping its row left. onCreate wires the list, adapter and swipe helper, then fetchCourse loads
 * the registration from the school's server, fills in the unit totals and replaces the list
 * contents. A swipe reaches onSwiped, which removes the row from the adapter straight away and
 * hands off to deleteCourse. deleteCourse puts the row back if the server call fails, and reloads
 * everything if it succeeds. closedRegStatus and semesterReg are set by fetchCourse and read by
 * onSwiped, so whether a course may be dropped depends on the most recent successful load.
 */
package com.gallerio.srms_mobile.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.RegisteredCourseAdapter;
import com.gallerio.srms_mobile.fragments.student.RecyclerItemTouchHelper;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CarryOverCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CoreCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseRegistration;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.SemesterRegisteredCourse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the touch-helper listener so that swipes on the list are delivered to onSwiped.
 */
public class StudentRegisteredCourses extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * Outstanding carry-over and core courses from the student's most recent result. It is rebuilt
     * on each successful load and is read only when registration is closed, to block dropping
     * those courses.
     */
    private List<SemesterRegisteredCourse> semesterReg;
    private Toolbar toolbar;
    private TextView maximumUnit, totalUnit;
    private ProgressDialog pDialog;
    private RegisteredCourseAdapter mAdapter;
    /**
     * The adapter holds this same list instance. fetchCourse therefore clears and refills it
     * rather than assigning a new list, and onSwiped reads rows from it by adapter position.
     */
    private List<SemesterRegisteredCourse> semesterRegisteredCourseList;
    private RecyclerView recyclerView;
    /**
     * Copied from the last successful response. It stays false until then, so swipes before the
     * first load go straight to deletion.
     */
    private boolean closedRegStatus;
    private String username;
    private String schoolUrl;
    private RelativeLayout profileLoadingScreen;
    private CoordinatorLayout coordinatorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_courses);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Registered Courses");
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        profileLoadingScreen = (RelativeLayout) findViewById(R.id.profileLoadingScreen);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        semesterRegisteredCourseList = new ArrayList<>();
        // The adapter keeps a reference to the list, so later changes to it show up after
        // notifyDataSetChanged.
        mAdapter = new RegisteredCourseAdapter(this, semesterRegisteredCourseList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        username = PreferenceUtils.getUsername(this);
        schoolUrl = PreferenceUtils.getProductUrl(this);
        maximumUnit = (TextView) findViewById(R.id.maximumUnit);
        totalUnit = (TextView) findViewById(R.id.totalUnit);
        // The dialog has to exist before deleteCourse calls showpDialog.
        initpDialog();

        // No drag directions and only left swipes are enabled. The helper reports each swipe back
        // to this activity.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
        fetchCourse();
    }

    private void fetchCourse() {
        // The loading overlay covers the list until the callback hides it, either on a successful
        // response or on an error.
        profileLoadingScreen.setVisibility(View.VISIBLE);
        // The username is encoded with Helper.encodeUrl before it is passed to the service call.
        String encodedUsername = Helper.encodeUrl(username);
        // A service is built for each request against the school URL saved in preferences.
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<CourseRegistration> call = service.fetchNRegisterCourse(encodedUsername);
        call.enqueue(new retrofit2.Callback<CourseRegistration>() {
            @Override
            public void onResponse(Call<CourseRegistration> call, Response<CourseRegistration> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        profileLoadingScreen.setVisibility(View.INVISIBLE);
                        CourseRegistration courseRegistration = response.body();
                        // Kept so that onSwiped can decide whether outstanding courses may be
                        // dropped.
                        closedRegStatus = courseRegistration.getClosedRegistration();
                        int totalRegisteredUnits = courseRegistration.getTotalSemesterRegisteredUnits();
                        int maximumUnits = courseRegistration.getMaxRegUnits();
                        maximumUnit.setText("Maximum units: " + String.valueOf(maximumUnits));
                        totalUnit.setText("Total registered units: " + String.valueOf(totalRegisteredUnits));
                        // Reset on every successful load so the outstanding set matches only the
                        // latest response.
                        semesterReg = new ArrayList<>();
                        if (courseRegistration.getMostRecentResult() != null) {
                            List<CarryOverCourse> carryOver = courseRegistration.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
                            List<CoreCourse> coreCourse = courseRegistration.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();

                            // Carry-over courses are added first, then core arrears. Only the
                            // course code and units are copied into each entry.
                            if (carryOver != null) {
                                for (int i = 0; i < carryOver.size(); i++) {
                                    SemesterRegisteredCourse semesterR = new SemesterRegisteredCourse();
                                    semesterR.setCourseId(carryOver.get(i).getCourseCode());
                                    semesterR.setUnits(carryOver.get(i).getUnits());
                                    semesterReg.add(semesterR);
                                }
                            }

                            if (coreCourse != null) {
                                for (int i = 0; i < coreCourse.size(); i++) {
                                    SemesterRegisteredCourse semesterR = new SemesterRegisteredCourse();
                                    semesterR.setCourseId(coreCourse.get(i).getCourseCode());
                                    semesterR.setUnits(coreCourse.get(i).getUnits());
                                    semesterReg.add(semesterR);
                                }
                            }

                        }
                        // When the server sends no course list, a toast is shown and the rows from
                        // the previous load are kept, because the clear happens only in the other
                        // branch.
                        if (courseRegistration.getSemesterRegisteredCourses() != null) {
                            List<SemesterRegisteredCourse> semesterCourse = courseRegistration.getSemesterRegisteredCourses();
                            semesterRegisteredCourseList.clear();
                            semesterRegisteredCourseList.addAll(semesterCourse);
                        } else
                            Toast.makeText(getApplicationContext(), "No registered course at the moment", Toast.LENGTH_SHORT).show();

                        // A full refresh is used because the whole list may have been replaced.
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    profileLoadingScreen.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<CourseRegistration> call, Throwable t) {
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only course rows are handled; swipes on any other view holder type are ignored.
        if (viewHolder instanceof RegisteredCourseAdapter.MyViewHolder) {
            // The adapter position is read before the row is removed. deletedIndex later lets
            // restoreItem return the row to the same place.
            final String removeCourseId = semesterRegisteredCourseList.get(viewHolder.getAdapterPosition()).getCourseId();

            // backup of removed item to restore it if the delete fails
            final SemesterRegisteredCourse deletedItem = semesterRegisteredCourseList.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // While registration is closed, a course may be dropped only if it is not outstanding.
            if (closedRegStatus) {

                // outstanding (carry-over / core) courses can't be dropped once registration is closed
                boolean outstanding = false;
                for (int i = 0; i < semesterReg.size(); i++) {
                    // The match uses substring containment, not equality. For example, a row with
                    // ID "CSC201L" counts as outstanding if "CSC201" is in semesterReg.
                    if (semesterRegisteredCourseList.get(viewHolder.getAdapterPosition()).getCourseId().contains(semesterReg.get(i).getCourseId())) {
                        outstanding = true;
                        break;
                    }
                }
                // Not outstanding: the row is removed now and the server deletion follows, with
                // the backup available for undo.
                if (!outstanding) {
                    // remove the item from recycler view
                    mAdapter.removeItem(viewHolder.getAdapterPosition());
                    deleteCourse(removeCourseId, deletedItem, deletedIndex);
                } else {
                    // remove the item from recycler view
                    mAdapter.removeItem(viewHolder.getAdapterPosition());
                    // The swiped row has already slid out of view. Removing it and restoring
                    // deletedItem at deletedIndex puts it back where it was.
                    mAdapter.restoreItem(deletedItem, deletedIndex);
                    Toast.makeText(getApplicationContext(), "this course can't be dropped", Toast.LENGTH_LONG).show();


                }
            } else {
                // remove the item from recycler view
                mAdapter.removeItem(viewHolder.getAdapterPosition());
                // With registration open, any course can be dropped, so no outstanding check is
                // made.
                deleteCourse(removeCourseId, deletedItem, deletedIndex);
            }
        }
    }

    /**
     * Sends the drop request for one course. deletedItem and deletedIndex are carried into the
     * callbacks so the optimistic removal in onSwiped can be undone.
     */
    private void deleteCourse(String removeCourseId, final SemesterRegisteredCourse deletedItem, final int deletedIndex) {
        // The progress dialog stays up for the whole request; it is cancelable, so the user can
        // dismiss it early.
        showpDialog();
        String encodedUsername = Helper.encodeUrl(username);
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<Void> deleteSemCourse = service.deleteCourse(removeCourseId, encodedUsername);
        deleteSemCourse.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before reloading, because fetchCourse shows its own
                    // loading overlay.
                    hidepDialog();
                    Toast.makeText(getApplicationContext(), "course successfully deleted", Toast.LENGTH_SHORT).show();
                    // Reloads the list and unit totals once the server has dropped the course.
                    fetchCourse();

                } else {
                    hidepDialog();
                    // A non-2xx reply means the course was not dropped, so the row goes back into
                    // the list.
                    mAdapter.restoreItem(deletedItem, deletedIndex);
                    Toast.makeText(getApplicationContext(), "error deleting course", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                hidepDialog();
                Toast.makeText(getApplicationContext(), "error deleting course", Toast.LENGTH_SHORT).show();
                // On a network or conversion failure the row is likewise put back at its old
                // index.
                mAdapter.restoreItem(deletedItem, deletedIndex);

            }
        });
    }

    protected void initpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.msg_loading));
        // Cancelable, so the back key can close the dialog while a request is still running.
        pDialog.setCancelable(true);
    }

    protected void showpDialog() {
        // The isShowing check stops show being called again when a second delete starts while the
        // first is still pending.
        if (!pDialog.isShowing()) pDialog.show();
    }

    protected void hidepDialog() {
        // Dismissing only when showing makes repeated hide calls from different callbacks
        // harmless.
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
