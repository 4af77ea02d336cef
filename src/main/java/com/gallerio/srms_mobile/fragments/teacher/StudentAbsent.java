/*
 * Lists the students recorded absent for one lecture, whose id comes from preferences rather than
 * from fragment arguments. onCreateView binds the list, the loading overlay and the snackbar host,
 * then calls getAbsentees right away. getAbsentees shows the overlay and sends an asynchronous
 * Retrofit request to the school server. On a reply the callback hides the overlay and either
 * installs a StudentAbsentAdapter over the returned metrics or shows a retry snackbar.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.StudentAbsentAdapter;
import com.gallerio.srms_mobile.model.PresentAbsent.AttendanceMetric;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAbsent extends Fragment {

    private String schoolUrl;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout relativeLayout;
    Activity activity;
    /**
     * Read in onCreateView, so the lecture must be stored in preferences before this fragment's
     * view is created.
     */
    private int lectureId;

    public StudentAbsent() {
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
        final View view = inflater.inflate(R.layout.student_absent, container, false);
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        lectureId = PreferenceUtils.getLectureId(getContext());
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        relativeLayout = view.findViewById(R.id.profileLoadingScreen);
        coordinatorLayout = view.findViewById(R.id.coordinator);
        // Set before the request so the callback guards see a non-null activity.
        activity = getActivity();
            getAbsentees();
        return view;
    }

    private void getAbsentees(){
        // Shown before the request is sent; a reply hides it, as does a failure that arrives while
        // the fragment is attached.
        relativeLayout.setVisibility(View.VISIBLE);
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<List<AttendanceMetric>> getAbsenteesCall = scheduleService.getAbsentees(lectureId);
        getAbsenteesCall.enqueue(new Callback<List<AttendanceMetric>>() {
            @Override
            public void onResponse(Call<List<AttendanceMetric>> call, Response<List<AttendanceMetric>> response) {
                relativeLayout.setVisibility(View.INVISIBLE);
                if(response.isSuccessful()){
                    // A null body or a detached fragment leaves the list empty or as it was.
                    if((response.body() != null) && (activity !=  null) && (isAdded()) ){
                        List<AttendanceMetric> metrics = response.body();
                        // A new adapter is built for each reply and replaces any earlier one.
                        recyclerView.setAdapter(new StudentAbsentAdapter(getContext(), metrics));
                        recyclerView.smoothScrollToPosition(0);
                    }
                }else{
                    // A non-success status such as 404 or 500 shows a long retry snackbar and
                    // changes no list data.
                    if((activity !=  null)&& (isAdded()) ){
                        Helper.makeSnackbar(coordinatorLayout,
                                "please try again",
                                Snackbar.LENGTH_LONG, getResources().getColor(R.color.black), Color.WHITE).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<AttendanceMetric>> call, Throwable t) {
                // Here the overlay is hidden only when the fragment is still attached; a failure
                // after detaching changes nothing.
                if((activity !=  null)&& (isAdded()) ){
                    relativeLayout.setVisibility(View.INVISIBLE);
                    Helper.makeSnackbar(coordinatorLayout,
                            "please try again",
                            Snackbar.LENGTH_LONG, getResources().getColor(R.color.black), Color.WHITE).show();
                }

            }
        });
    }

}
