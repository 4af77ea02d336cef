/*
 * Shows a teacher's lecture schedule as a list, loaded from the school server for the username and
 * server address kept in preferences. onCreateView sets up the list and pull-to-refresh. It then
 * calls fetchSchedules once if ConnectivityReceiver reports a connection, and otherwise shows a
 * snackbar. fetchSchedules sends an asynchronous Retrofit request; its callback sorts the reply,
 * splits it at the current time and installs a new adapter. In onResume the fragment registers as
 * the application's connectivity listener, so a reported connection change fetches again; onDetach
 * clears that registration only while this fragment still holds it.
 */
package com.gallerio.srms_mobile.fragments.teacher;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.ConnectivityReceiver;
import com.gallerio.srms_mobile.activities.SrmsApplication;
import com.gallerio.srms_mobile.adapter.ScheduleListAdapter;
import com.gallerio.srms_mobile.model.ScheduleList;
import com.gallerio.srms_mobile.model.ScheduleListResponse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchedulesFragment extends Fragment
        implements  ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back after the fragment is created or recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;
    private OnFragmentInteractionListener listener;
    /**
     * Read from preferences in onCreateView and passed to every service that fetchSchedules
     * creates, so it must be set before the first fetch.
     */
    private String schoolUrl;
    private String username;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ScheduleListAdapter scheduleListAdapter;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout relativeLayout;
    /**
     * Captured in onCreateView before any request is sent; the callbacks test it together with
     * isAdded before using resources or views.
     */
    Activity activity;


    public SchedulesFragment() {

    }

    public static SchedulesFragment newInstance(String param1, String param2) {
        SchedulesFragment fragment = new SchedulesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all, which is where this fragment empties
        // the menu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.teacher_schedules_fragment, container, false);
        // Both values are read once per view creation and reused by every later pull-to-refresh or
        // connectivity-triggered fetch.
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        username = PreferenceUtils.getUsername(getContext());
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        relativeLayout = view.findViewById(R.id.profileLoadingScreen);
        coordinatorLayout = view.findViewById(R.id.coordinator);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchSchedules();
            }
        });

        // Set before the first fetch so the callback guards see a non-null activity.
        activity = getActivity();
            if(!checkConnection()){
            Helper.makeSnackbar(coordinatorLayout,
                    "check your internet connection",
                    Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
        }else {
            fetchSchedules();
        }

        return view;
    }

    private void fetchSchedules(){
        // The username is passed through Helper.encodeUrl before it becomes a request parameter.
        String finalUsername = Helper.encodeUrl(username);
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<List<ScheduleList>> call = scheduleService.getSchedules(finalUsername);
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        call.enqueue(new Callback<List<ScheduleList>>() {
            @Override
            public void onResponse(Call<List<ScheduleList>> call, Response<List<ScheduleList>> response) {
                // The loading overlay and refresh spinner are cleared before the outcome is
                // checked, so they stop on success and on an error status alike.
                relativeLayout.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                if(response.isSuccessful()){
                    // A null body or a fragment no longer attached leaves the current list as it
                    // is; getContext and getResources are only used after the isAdded check.
                    if((response.body() != null) && (activity !=  null) && (isAdded()) ){
                        Date currentDate = Calendar.getInstance().getTime();
                        List<ScheduleList> schedule = response.body();
                        // Uses ScheduleList's own ordering, so that class must be Comparable; the
                        // split below keeps this order within each group.
                        Collections.sort(schedule);
                        // upcoming lectures first, past ones appended after
                        List<ScheduleListResponse>scheduleListResponses = new ArrayList<>();
                        List<ScheduleListResponse>responsesPast = new ArrayList<>();
                        for (int i =0; i < schedule.size(); i++){
                            ScheduleListResponse slr = new ScheduleListResponse();
                            // A lecture whose time equals the current time counts as upcoming. For
                            // example, if sorting gives times 500, 1500 and 2000 and now is 1000,
                            // the upcoming list is 1500, 2000 and the past list is 500.
                            if(currentDate.getTime() <= schedule.get(i).getLectureTime()){
                                slr.setCourseId(schedule.get(i).getCourseId());
                                slr.setLectureId(schedule.get(i).getLectureId());
                                slr.setSemesterId(schedule.get(i).getSemesterId());
                                slr.setSessionId(schedule.get(i).getSessionId());
                                slr.setLectureTime(schedule.get(i).getLectureTime());
                                slr.setVenue(schedule.get(i).getVenue());
                                scheduleListResponses.add(slr);
                            }else{
                                slr.setCourseId(schedule.get(i).getCourseId());
                                slr.setLectureId(schedule.get(i).getLectureId());
                                slr.setSemesterId(schedule.get(i).getSemesterId());
                                slr.setSessionId(schedule.get(i).getSessionId());
                                slr.setLectureTime(schedule.get(i).getLectureTime());
                                slr.setVenue(schedule.get(i).getVenue());
                                responsesPast.add(slr);
                            }
                        }
                        // Appending the past entries gives the final order 1500, 2000, 500 in the
                        // example above.
                        scheduleListResponses.addAll(responsesPast);
                        // A new adapter is built for each reply and replaces the previous one
                        // rather than updating it.
                        recyclerView.setAdapter(new ScheduleListAdapter(getContext(), scheduleListResponses));
                        recyclerView.smoothScrollToPosition(0);

                    }
                }else{
                    // A non-success HTTP status leaves the old list in place and only shows a
                    // snackbar.
                    if((activity !=  null) && (isAdded()) ) {
                        Helper.makeSnackbar(coordinatorLayout,
                                "unable to fetch schedule",
                                Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<ScheduleList>> call, Throwable t) {
                // Network or conversion failures end here; the overlay and spinner are cleared as
                // on a reply.
                relativeLayout.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                if((activity !=  null) && (isAdded()) ) {
                    Helper.makeSnackbar(coordinatorLayout,
                            "unable to fetch schedule",
                            Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                }

            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items the host activity added while this fragment is
        // shown.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        SrmsApplication.getInstance().setConnectivityListener(this);
    }

    private boolean checkConnection() {
        // Reads the receiver's static status rather than querying the system here.
        return ConnectivityReceiver.isConnected();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The passed flag is ignored, and the status is read again; a refetch happens only when
        // that status reports a connection.
        if(ConnectivityReceiver.isConnected()){
            fetchSchedules();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references so the detached activity and this fragment are not held, and a later
        // connectivity change fetches nothing for a screen that is gone.
        listener = null;
        // Comparing with the receiver's static listener field keeps this from removing a listener
        // that another screen registered after this one.
        if (ConnectivityReceiver.connectivityReceiverListener == this)
            SrmsApplication.getInstance().setConnectivityListener(null);
    }

    /**
     * Callback contract for the host activity; onButtonPressed forwards to it only while listener
     * is non-null.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
