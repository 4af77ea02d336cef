/*
 * Fetches the logged-in student's course list from the school's server and shows it in a scrolling
 * list that can be pulled down to fetch again. When the view is created it reads the username and
 * server address from preferences and sets the username as the screen title. It then either shows
 * a snackbar if there is no connection or calls getCourses straight away. getCourses shows a
 * loading screen and queues an asynchronous request. Its callbacks clear the loading state and, on
 * a successful non-empty reply while the fragment is still attached, put a new adapter built from
 * the result on the list; failures are reported with a toast.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.AttendanceActivity;
import com.gallerio.srms_mobile.activities.ConnectivityReceiver;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.adapter.CourseListAdapter;
import com.gallerio.srms_mobile.data.GallerioProvider;
import com.gallerio.srms_mobile.model.StudentCourse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment showing the student's courses.
 */
public class CoursesFragment extends Fragment  {
    /**
     * The tag takes its name from AttendanceActivity, so log lines written under it carry that
     * class name rather than this fragment's.
     */
    private static final String TAG = AttendanceActivity.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
   private RelativeLayout relativeLayout;
    Context applicationContext ;
    Activity activity;
    private String username, schoolUrl;
    private  List<StudentCourse> student;
    private CourseListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Toolbar toolbar;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CoursesFragment() {
    }

    @SuppressWarnings("unused")
    public static CoursesFragment newInstance(String param1, String param2) {
        // Both strings travel in the arguments bundle, so they survive the fragment manager
        // recreating the fragment through the empty constructor.
        CoursesFragment fragment = new CoursesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor and no arguments has a null bundle, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.student_home_fragment, container, false);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.profileLoadingScreen);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        applicationContext = StudentActivity.getContextOfApplication();
        activity = getActivity();
        username = PreferenceUtils.getUsername(getContext());
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
       //set the username on the toolbar
        getActivity().setTitle(username);

        // A refresh calls getCourses without the connection check, so a pull while offline still
        // sends a request, and the result is handled by the failure callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(GallerioProvider.LOG_TAG, "onRefresh called from SwipeRefreshLayout");
                getCourses();

            }
        });


        // Offline, no request is sent and the list stays empty until the user pulls to refresh.
        if (!checkConnection()) {


            int color = getResources().getColor(R.color.black);
            Helper.makeSnackbar(coordinatorLayout, "check your internet connection", Snackbar.LENGTH_SHORT, color, Color.WHITE).show();


        } else {

           getCourses();

        }



        return view;
    }
    /**
     * Each call builds a fresh service against the stored school address and queues one request;
     * the UI is updated only from the callbacks.
     */
    private void getCourses() {
        // show the loading screen
        relativeLayout.setVisibility(View.VISIBLE);
        // encode the username for the request
        String encodedUsername = Helper.encodeUrl(username);

        // The service is created anew on every fetch, so a changed school address in preferences
        // takes effect on the next refresh.
        ScheduleService mainService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);

        Call<List<StudentCourse>> coursesCall = mainService.getCourses(encodedUsername);



        coursesCall.enqueue(new Callback<List<StudentCourse>>() {
            @Override
            public void onResponse(Call<List<StudentCourse>> call, Response<List<StudentCourse>> response) {
                //hide the loading screen
                relativeLayout.setVisibility(View.INVISIBLE);
                //stop the refreshing display
                swipeRefreshLayout.setRefreshing(false);
                // The loading screen and spinner are already cleared here for every response,
                // successful or not, before the result is checked.
                if (response.isSuccessful()) {


                    // A null body or a fragment that has left its activity drops the reply with no
                    // message, because there is no context left to build an adapter or toast from.
                    if (response.body() == null || activity == null || !isAdded()) {
                        return;
                    }

                    student = response.body();

                    // A new adapter replaces the old one on each fetch instead of updating it, and
                    // the list then scrolls back to the top.
                    recyclerView.setAdapter(new CourseListAdapter(getActivity(), student ));
                    recyclerView.smoothScrollToPosition(0);




                }  else {

                    if (activity != null && isAdded()) {

                        Toast.makeText(getContext(), "unable to fetch courses try again", Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onFailure(Call<List<StudentCourse>> call, Throwable t) {

                // Unlike onResponse, the failure path clears the loading screen and spinner only
                // while the fragment is still attached.
                if (activity != null && isAdded()) {
                    //hide the loading screen
                    relativeLayout.setVisibility(View.INVISIBLE);

                    //stop the refreshing display
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(), "unable to fetch courses try again", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "this is the problem " + t.getMessage());

                }


            }
        });
    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it, so after detaching this
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * The result reflects the connection at the moment of the call only.
     */
    private boolean checkConnection() {
        return ConnectivityReceiver.isConnected();
    }
}
