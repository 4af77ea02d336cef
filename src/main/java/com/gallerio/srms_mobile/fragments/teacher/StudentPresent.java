/*
 * Lists the students recorded present for the lecture whose id is stored in preferences.
 * onCreateView binds the list, snackbar host and loading overlay, then calls getPresent.
 * getPresent shows the overlay and sends an asynchronous Retrofit request to the school server. On
 * a reply the callback hides the overlay and either shows the returned metrics through a
 * StudentPresentAdapter or shows a retry snackbar; on a failure it also logs the error message.
 */
package com.gallerio.srms_mobile.fragments.teacher;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.StudentPresentAdapter;
import com.gallerio.srms_mobile.model.PresentAbsent.AttendanceMetric;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentPresent extends Fragment {

    private String schoolUrl;
    /**
     * Read from preferences in onCreateView, so the lecture must be stored there before this
     * fragment's view is created.
     */
    private int lectureId;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    Activity activity;
    private RelativeLayout relativeLayout;
    /**
     * Log tag taken from the class name and used for the failure message in getPresent.
     */
    private static final String TAG = StudentPresent.class.getSimpleName();


    public StudentPresent() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on options-menu callbacks for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.student_present, container, false);
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        lectureId = PreferenceUtils.getLectureId(getContext());

        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        coordinatorLayout = view.findViewById(R.id.coordinator);
        relativeLayout = view.findViewById(R.id.profileLoadingScreen);
        // Set before the request so the callback guards see a non-null activity.
        activity = getActivity();

        getPresent();

        return view;
    }

    private void getPresent(){
        // Shown before the request is sent; a reply hides it, as does a failure that arrives while
        // the fragment is attached.
        relativeLayout.setVisibility(View.VISIBLE);
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<List<AttendanceMetric>> call = scheduleService.getPresent(lectureId);
        call.enqueue(new Callback<List<AttendanceMetric>>() {
            @Override
            public void onResponse(Call<List<AttendanceMetric>> call, Response<List<AttendanceMetric>> response) {
                relativeLayout.setVisibility(View.INVISIBLE);
                if(response.isSuccessful()){
                    // A null body or a detached fragment leaves the current list untouched and
                    // only clears the overlay.
                    if((response.body() != null) && (activity !=  null) && (isAdded()) ){
                        List<AttendanceMetric> metrics = response.body();
                        // A new adapter is built for each reply and replaces any earlier one.
                        recyclerView.setAdapter(new StudentPresentAdapter(getContext(), metrics));
                        recyclerView.smoothScrollToPosition(0);
                    }
                }else{
                    // A non-success HTTP status shows a long retry snackbar and changes no list
                    // data.
                    if((activity !=  null)&& (isAdded()) ){
                        Helper.makeSnackbar(coordinatorLayout,
                                "please try again",
                                Snackbar.LENGTH_LONG, getResources().getColor(R.color.black), Color.WHITE).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<AttendanceMetric>> call, Throwable t) {
                // Network or conversion failures arrive here; everything inside, including hiding
                // the overlay, happens only while the fragment is attached.
                if((activity !=  null)&& (isAdded()) ){
                    relativeLayout.setVisibility(View.INVISIBLE);
                    Helper.makeSnackbar(coordinatorLayout,
                            "please try again",
                            Snackbar.LENGTH_LONG, getResources().getColor(R.color.black), Color.WHITE).show();
                    // Writes the throwable's message to the debug log under the class tag, after
                    // the snackbar is shown.
                    Log.d(TAG, "this is the error " + t.getMessage());
                }



            }
        });
    }
}
