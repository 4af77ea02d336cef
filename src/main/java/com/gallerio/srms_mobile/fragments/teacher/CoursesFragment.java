/*
 * Downloads the signed-in teacher's course list and shows it from a local content-provider course
 * table. onCreateView reads the username and product URL from preferences, starts the Retrofit
 * request, and sets up a CursorLoader on the activity's loader manager, so rows already stored
 * show at once. A successful reply clears the table, inserts one row per returned course, and
 * restarts the loader so the adapter gets the new rows. A loading overlay is shown during the
 * request and hidden on every outcome except a successful reply whose body is handled after the
 * fragment has left its activity.
 */
package com.gallerio.srms_mobile.fragments.teacher;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.TeacherActivity;
import com.gallerio.srms_mobile.adapter.CoursesAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.model.Course;
import com.gallerio.srms_mobile.model.Courses;
import com.gallerio.srms_mobile.networking.api.services.CoursesService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>{
    /**
     * Not assigned in this class; onButtonPressed forwards only when it is set, and onDetach sets
     * it back to null.
     */
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private CoursesAdapter coursesAdapter;
    /**
     * This id is registered on the activity's loader manager, not the fragment's, so it shares its
     * id space with any other loaders that activity holds.
     */
    private static final int COURSES_LOADER = 0;
    private RelativeLayout relativeLayout;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Saved in onCreateView so the network callbacks can check that the fragment was created
     * inside an activity.
     */
    Activity activity;
    Context applicationContext;
    private String username;
    private String productUrl;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public CoursesFragment() {
        // Required empty public constructor
    }

    public static CoursesFragment newInstance(String param1, String param2) {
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
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.teacher_courses_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        coursesAdapter = new CoursesAdapter(getActivity());
        recyclerView.setAdapter(coursesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        username = PreferenceUtils.getUsername(getContext());
        // Base URL used to build the courses service.
        productUrl = PreferenceUtils.getProductUrl(getContext());
        relativeLayout = (RelativeLayout) view.findViewById(R.id.profileLoadingScreen);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        applicationContext = TeacherActivity.getContextOfApplication();
        activity = getActivity();
        // The request starts before the loader is set up; until the reply arrives, the list shows
        // whatever rows the table already holds.
        getCourses();
        if (this.isAdded()){
            getActivity().getSupportLoaderManager().initLoader(COURSES_LOADER, null, this);
        }
        return view;

    }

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

    public void getCourses(){
        relativeLayout.setVisibility(View.VISIBLE);
        // The username is URL-encoded by Helper before it is passed to getAllCourses.
        String encodedUsername = Helper.encodeUrl(username);
        CoursesService coursesService =
                DataServiceGenerator.createService
                        (CoursesService.class, getContext(), productUrl);
        Call<Courses> coursesCall = coursesService.getAllCourses(encodedUsername);
        coursesCall.enqueue(new Callback<Courses>() {
            @Override
            public void onResponse(Call<Courses> call, Response<Courses> response) {
                if (response.isSuccessful()){
                    // Any 2xx reply first empties the course table, so a reply with a null course
                    // list leaves the table empty.
                    applicationContext.getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE,null,null);
                    relativeLayout.setVisibility(View.INVISIBLE);
                    if (response.body().getCourses() != null){
                        relativeLayout.setVisibility(View.INVISIBLE);
                        // The rows are stored through the application context even after the
                        // fragment has left, so the cleared table is refilled; restartLoader checks
                        // that the fragment is still attached.
                        if (activity != null){
                            List<Course> courses = response.body().getCourses();
                            applicationContext.getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE,null,null);
                            // Each course becomes one row. Title, code, units and course id come
                            // from the nested course object, and the semester column stores the
                            // semester definition's id while the session comes from the semester
                            // itself.
                            for (int i = 0; i<courses.size(); i++){
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("course_title",courses.get(i).getCourse().getTitle());
                                contentValues.put("course_code", courses.get(i).getCourse().getCourseCode());
                                contentValues.put("course_unit",courses.get(i).getCourse().getUnits());
                                contentValues.put("course_semester",courses.get(i).getSemester().getSemesterDefinition().getId());
                                contentValues.put("course_session",courses.get(i).getSemester().getSession());
                                contentValues.put("course_group_id",courses.get(i).getCourse().getCourseId());
                                applicationContext.getContentResolver().insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE,contentValues);
                            }
                            // Restarts the query only if the fragment is still attached; otherwise
                            // the rows stay stored for the next time the screen loads.
                            restartLoader();
                        }

                    }

                }else {
                    // Views and toasts are only touched while the fragment is attached, because
                    // the reply can arrive after it has left.
                    if (activity !=null && isAdded()) {
                        relativeLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(getContext(), "error fetching courses", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Courses> call, Throwable t) {
                if (activity !=null && isAdded()){
                    relativeLayout.setVisibility(View.INVISIBLE);
                    // Shows the error in the coordinator layout, passing the black colour resource
                    // and white to Helper.makeSnackbar.
                    Helper.makeSnackbar(
                            coordinatorLayout,
                            "error fetching courses",
                            Snackbar.LENGTH_SHORT,
                            getResources().getColor(R.color.black),
                            Color.WHITE)
                            .show();
                }
            }
        });
    }

    /**
     * Callback contract for onButtonPressed, which passes a Uri to the listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects every row of the course table, with no filter or sort order.
        String projection[] = {"_id",
                "course_title",
                "course_code",
                "course_unit",
                "course_session",
                "course_semester",
                "course_group_id"
        };
        return new CursorLoader(getActivity(),
                GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE,
                projection,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Null or closed cursors are skipped, so the adapter keeps its last valid data.
        if (data == null || data.isClosed()) {
            return;
        } else {
            coursesAdapter.setData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the adapter's cursor when the loader is reset.
        coursesAdapter.setData(null);
    }
    /**
     * Runs the course query again on the activity's loader manager and hides the overlay, but only
     * while the fragment is attached, since getActivity() is null after it has left.
     */
    private void restartLoader(){
        if (this.isAdded()){
            getActivity().getSupportLoaderManager().restartLoader(COURSES_LOADER, null, this);
            relativeLayout.setVisibility(View.INVISIBLE);
        }
    }
}
