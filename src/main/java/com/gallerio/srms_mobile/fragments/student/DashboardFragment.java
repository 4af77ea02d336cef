/*
 * Builds a student dashboard with a horizontal list of upcoming lectures and three status tiles
 * for course registration, payment and results. Each part is filled from its own Retrofit request
 * against the school URL stored in preferences. onCreateView wires the views and then starts the
 * schedule, course-registration and result requests. The payment request runs only after the
 * schedule request answers or fails, and its callback is what lifts the loading screen. The course
 * and result requests update their tiles whenever they return. The payment callback also stores
 * session, semester, course of study and fee figures through PreferenceUtils, and tapping a tile
 * opens the matching activity.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentResultActivity;
import com.gallerio.srms_mobile.adapter.StudentDashboardAdapter;
import com.gallerio.srms_mobile.data.UpcomingCourses;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseRegistration;
import com.gallerio.srms_mobile.model.StudentLectureSchedule;
import com.gallerio.srms_mobile.model.StudentPaymentModel.StudentPayment;
import com.gallerio.srms_mobile.model.StudentResult.CourseResult;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener for the three tiles, and onClick picks the action by view
 * id, so one handler serves all of them.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {


    private RecyclerView recyclerView;
    private ProgressDialog pDialog;
    private RelativeLayout viewRelativeLayout3, viewRelativeLayout6;
    private TextView paymentStatusText, courseRegStatusText;
    private String username;
    /**
     * Gains one entry for each result row in every result response and is never cleared here, so
     * its last element is always the semester of the most recently appended row.
     */
    private List<String> listOfSemesters = new ArrayList<>();
    private TextView resultStatusText, resultAvailable;
    private FrameLayout frameLayout;
    private DashedCircularProgress courseReg, result, payment;
    private LinearLayout layoutView;
    private RelativeLayout profileLoadingScreen, courseRegLayout, paymentLayout, resultLayout;
    /**
     * Set from the payment response and written to preferences in the same callback; it holds the
     * optional-fee total as the server reported it.
     */
    private long optionalFeesPaid;
    private String schoolUrl;
    /**
     * Filled by the course-registration response and compared with each other to choose the
     * registration tile's state and the percentage it shows.
     */
    private int totalRegUnit, maxRegUnit;
    private boolean paymentStatus;
    private ImageView courseRegImage, paymentImage, resultImage;
    private TextView amountPaid, percentCompleted;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ///inflating the dashboard layout
        View view = inflater.inflate(R.layout.student_dashboard, container, false);
        // This base URL is read once per view creation and passed to every service built below, so
        // all four requests go to the same school.
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        ///implementig the linear layout to  use to arrange the recycler view horizontally
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);


        //implemennting the recyclerview
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The list scrolls horizontally, not reversed, so the first upcoming lecture in sorted
        // order appears at the start.
        recyclerView.setLayoutManager(layoutManager);

        //getting the username
        username = PreferenceUtils.getUsername(getContext());

        frameLayout = (FrameLayout) view.findViewById(R.id.dashboardFrame);

        //implementing graph features
        courseReg = (DashedCircularProgress) view.findViewById(R.id.courseReg);
        resultStatusText = (TextView) view.findViewById(R.id.resultStatusText);
        resultAvailable = (TextView) view.findViewById(R.id.resultAvailable);
        result = (DashedCircularProgress) view.findViewById(R.id.result);

        // implementingAll the Views
        layoutView = (LinearLayout) view.findViewById(R.id.layoutView);
        // Covers the content until the payment callback hides it; the other callbacks never change
        // its visibility.
        profileLoadingScreen = (RelativeLayout) view.findViewById(R.id.profileLoadingScreen);
        courseRegLayout = (RelativeLayout) view.findViewById(R.id.courseRegLayout);
        courseRegStatusText = (TextView) view.findViewById(R.id.courseRegStatusText);
        courseRegImage = (ImageView) view.findViewById(R.id.courseRegImage);
        paymentLayout = (RelativeLayout) view.findViewById(R.id.paymentLayout);
        payment = (DashedCircularProgress) view.findViewById(R.id.payment);
        resultImage = (ImageView)view.findViewById(R.id.resultImage);
        paymentImage = (ImageView)view.findViewById(R.id.paymentImage);
        paymentStatusText = (TextView)view.findViewById(R.id.paymentStatusText);
        amountPaid = (TextView)view.findViewById(R.id.amountPaid);
        percentCompleted = (TextView)view.findViewById(R.id.percentCompleted);
        resultLayout = (RelativeLayout)view.findViewById(R.id.resultLayout);

        //setting a click listener
        courseRegLayout.setOnClickListener(this);
        paymentLayout.setOnClickListener(this);
        resultLayout.setOnClickListener(this);

        // The content stays hidden behind the loading screen until the payment request gets a
        // response or fails. That request only starts after the schedule request is answered or fails.
        layoutView.setVisibility(View.INVISIBLE);

        //calling methods
        fetchSchedules();
        // The course and result requests wait on nothing, so their tiles may fill before or after
        // the loading screen is dismissed.
        fetchCourse();
        fetchResult();


        return view;
    }


    /**
     * Loads the student's lecture schedule and shows only lectures that have not started yet.
     */
    private void fetchSchedules() {

        // The username is URL-encoded by Helper before it becomes part of the request.
        String encodedUsername = Helper.encodeUrl(username);

        ////creating the retrofit service
        ScheduleService service = DataServiceGenerator.createService(
                ScheduleService.class, getContext(), schoolUrl);
        //implementing the student schedule
        Call<List<StudentLectureSchedule>> result = service.getStudentSchedule(encodedUsername);
        // enqueue runs the call asynchronously and the view is returned before any answer, which
        // is why each callback checks isAdded before it uses the context or resources.
        result.enqueue(new Callback<List<StudentLectureSchedule>>() {
            @Override
            public void onResponse(Call<List<StudentLectureSchedule>> call, Response<List<StudentLectureSchedule>> response) {
                // A non-successful status skips the list update but still falls through to the
                // payment request at the end of this method.
                if (response.isSuccessful()) {
                    if (isAdded()) {
                        if (response.body() != null) {
                            Date dDate = Calendar.getInstance().getTime();

                            // The current time is taken as epoch milliseconds, and lecture times
                            // are compared with it directly, so they must use the same unit.
                            long currentDate = dDate.getTime();

                            List<StudentLectureSchedule> list = response.body();
                            List<UpcomingCourses> upcomingCoursesList = new ArrayList<>();

                            // Sorts the response list in place by the model's natural ordering,
                            // which sets the order of the filtered lectures in the adapter.
                            Collections.sort(list);

                            // only lectures that have not started yet are shown
                            for (int i = 0; i < list.size(); i++) {

                                // A new holder is created on each pass, but it is only added when
                                // the lecture qualifies.
                                UpcomingCourses upcomingCourses = new UpcomingCourses();
                                long finalDate = list.get(i).getLectureTime();

                                // The test is inclusive, so a lecture timed exactly now is still
                                // shown. For example, with now at 1000, lectures at 999, 1000 and
                                // 1500 keep the last two.
                                if (currentDate <= finalDate) {

                                    upcomingCourses.setCourseId(list.get(i).getCourseId());
                                    upcomingCourses.lectureId = list.get(i).getLectureId();
                                    upcomingCourses.setLectureTime(list.get(i).getLectureTime());
                                    upcomingCourses.setVenue(list.get(i).getVenue());

                                    upcomingCoursesList.add(upcomingCourses);
                                }
                            }

                            // The adapter is set even when nothing qualifies, so the list shows as
                            // empty rather than keeping earlier entries.
                            StudentDashboardAdapter studentDashboardAdapter
                                    = new StudentDashboardAdapter(getContext(), upcomingCoursesList);
                            recyclerView.setAdapter(studentDashboardAdapter);
                        }
                    }
                }

                ///calling the payment method
                fetchPaymentDetails();
            }

            // A network failure still goes on to the payment request, which drops the loading screen.
            @Override
            public void onFailure(Call<List<StudentLectureSchedule>> call, Throwable t) {

                // Unlike onResponse, the failure path only goes on to the payment request while
                // the fragment is still attached.
                if (isAdded()) {
                  fetchPaymentDetails();
                }
            }
        });
    }


    /////method to fetch the payment details
    private void fetchPaymentDetails() {

        // Encoded the same way as in the schedule request.
        String encodedUsername = Helper.encodeUrl(username);

        ////creating the retrofit service
        ScheduleService service = DataServiceGenerator.createService(
                ScheduleService.class, getContext(), schoolUrl);
        //implementing the payment details
        Call<StudentPayment> result = service.getPaymentDetails(encodedUsername);
        result.enqueue(new Callback<StudentPayment>() {
            @Override
            public void onResponse(Call<StudentPayment> call,
                                   Response<StudentPayment> response) {

                // The loading screen is dismissed on any HTTP response, before the status and
                // attachment checks, so the content appears even if the payment tile keeps its
                // layout defaults.
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                layoutView.setVisibility(View.VISIBLE);

                if (response.isSuccessful()) {
                    if (isAdded()) {
                        if (response.body() != null) {
                            StudentPayment studentPayment = response.body();

                            String session;
                            String semester;
                            // Groups thousands with commas and shows no decimals; for example,
                            // 1234567 is formatted as 1,234,567.
                            DecimalFormat formatter = new DecimalFormat("#,###,###");

                            if(isAdded()) {

                                // Session and semester description both come from the nested
                                // semester object of the payment record.
                                session = studentPayment.getSemester().getSession();
                                semester = studentPayment.getSemester().getSemesterDefinition().getDescription();
                                paymentStatus = studentPayment.getHasPaid();
                                optionalFeesPaid = studentPayment.getTotalOptionalFeesPaid();

                                // All five values are stored before the tile is drawn, so they are
                                // saved whether or not the student has paid.
                                PreferenceUtils.saveCourseOfStudy(studentPayment.getStudentr()
                                        .getSubProgram().getSubProgramName(), getContext());
                                PreferenceUtils.savePaymentStatus(paymentStatus, getContext());
                                PreferenceUtils.optionalFeesPaid(optionalFeesPaid, getContext());
                                PreferenceUtils.saveCurrentSession(session, getContext());
                                PreferenceUtils .saveCurrentSemester(semester, getContext());


                                if (studentPayment.getHasPaid()) {
                                    paymentStatusText.setText("Paid");
                                    paymentStatusText.setTextColor(getResources().getColor(R.color.srmsGreen));
                                    // Every tile state in this class sets the same ring value,
                                    // 999, so the states differ only by color, text and icon.
                                    payment.setValue(999);
                                    payment.setProgressColor(getResources().getColor(R.color.srmsGreen));
                                    payment.setExternalColor(getResources().getColor(R.color.WHITE));
                                    paymentImage.setImageDrawable
                                            (getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));

                                    Long totalAmount = studentPayment.getTotalAmountPaid();

                                    Long amount = studentPayment.getTotalOptionalFeesPaid();

                                    String finalAmount = formatter.format(totalAmount + amount);
                                    amountPaid.setText("\u20a6" + finalAmount);

                                }
                                else {
                                    // The unpaid branch does not touch amountPaid, so that label
                                    // keeps whatever text the layout gave it.
                                    paymentStatusText.setText("Not Paid");
                                    paymentStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
                                    payment.setValue(999);
                                    payment.setProgressColor(getResources().getColor(R.color.colorAccent));
                                    payment.setExternalColor(getResources().getColor(R.color.WHITE));
                                    paymentImage.setImageDrawable
                                            (getResources().getDrawable(R.drawable.ic_info_black_24dp));
                                }
                            }
                        }
                    }
                }
                else {
                    // The loading screen is already hidden above, and here the content layout is
                    // not made visible.
                    profileLoadingScreen.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<StudentPayment> call, Throwable t) {
                // A network failure still reveals the content and leaves the payment tile at its
                // layout defaults.
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                layoutView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the result tile from the student's list of course results and runs independently of
     * the other requests.
     */
    private void fetchResult() {
        ScheduleService service = DataServiceGenerator.createService(
                ScheduleService.class, getContext(), schoolUrl);
        // Unlike the other requests, this one passes the username without Helper.encodeUrl.
        Call<List<CourseResult>> resultCall = service.getResult(username);
        resultCall.enqueue(new Callback<List<CourseResult>>() {
            @Override
            public void onResponse(Call<List<CourseResult>> call,
                                   Response<List<CourseResult>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (isAdded()) {
                            List<CourseResult> courseResultList = response.body();

                            // An empty list means there are no results at all, so the tile shows
                            // Not Available and the semester label is hidden.
                            if (courseResultList.size() == 0) {
                                resultStatusText.setText("Not Available");
                                resultStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
                                result.setValue(999);
                                resultAvailable.setVisibility(View.INVISIBLE);
                                result.setProgressColor(getResources().getColor(R.color.colorAccent));
                                result.setExternalColor(getResources().getColor(R.color.WHITE));
                                resultImage.setImageDrawable
                                        (getResources().getDrawable(R.drawable.ic_assignment_late_black_24dp));
                            }
                            else {
                                // Each row appends its semester and redraws the tile as Available
                                // with the last appended entry. After the loop the label therefore
                                // shows the final row's semester in response order. For example,
                                // rows for A, B, C end on C.
                                for (int i = 0; i<courseResultList.size(); i++) {

                                    String mSemester  = courseResultList.get(i).
                                            getSemester();

                                    String semester = mSemester.split(",")[0];

                                    listOfSemesters.add(mSemester);

                                    if (listOfSemesters != null) {

                                        if (!listOfSemesters.isEmpty()) {
                                            // the latest semester with a result is shown
                                            String latestSemester = listOfSemesters.get(listOfSemesters.size() - 1);
                                            resultStatusText.setText("Available");
                                            resultStatusText.setTextColor(getResources().getColor(R.color.srmsGreen));
                                            result.setValue(999);
                                            resultAvailable.setText(latestSemester);
                                            result.setProgressColor(getResources().getColor(R.color.srmsGreen));
                                            result.setExternalColor(getResources().getColor(R.color.WHITE));
                                            resultImage.setImageDrawable
                                                    (getResources().getDrawable(R.drawable.ic_library_book));
                                        }
                                        else {
                                            resultStatusText.setText("Not Available");
                                            resultStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
                                            result.setValue(999);
                                            resultAvailable.setVisibility(View.INVISIBLE);
                                            result.setProgressColor(getResources().getColor(R.color.colorAccent));
                                            result.setExternalColor(getResources().getColor(R.color.WHITE));
                                            resultImage.setImageDrawable
                                                    (getResources().getDrawable(R.drawable.ic_assignment_late_black_24dp));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if (isAdded()) {
                        // A successful response with a null body is drawn the same way as an empty
                        // result list.
                        resultStatusText.setText("Not Available");
                        resultStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
                        result.setValue(999);
                        resultAvailable.setVisibility(View.INVISIBLE);
                        result.setProgressColor(getResources().getColor(R.color.colorAccent));
                        result.setExternalColor(getResources().getColor(R.color.WHITE));
                        resultImage.setImageDrawable
                                (getResources().getDrawable(R.drawable.ic_assignment_late_black_24dp));
                    }
                }
            }

            // On failure the result tile is left unchanged and no retry is made.
            @Override
            public void onFailure(Call<List<CourseResult>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; any id other than the three tiles does nothing.
        switch (v.getId()) {
            case R.id.courseRegLayout:
                Intent intent = new Intent(getContext(), StudentActivity.class);
                // The registration and payment tiles both open StudentActivity and differ only in
                // the layout_tag and nav_item extras: course_registration with 3 here, and payment
                // with 2 below.
                intent.putExtra("layout_tag", "course_registration");
                intent.putExtra("nav_item", 3);
                startActivity(intent);
                break;

            case R.id.paymentLayout:
                Intent newintent = new Intent(getContext(), StudentActivity.class);
                newintent.putExtra("layout_tag", "payment");
                newintent.putExtra("nav_item", 2);
                startActivity(newintent);
                break;

            case R.id.resultLayout:
                // Results open a separate activity with no extras.
                Intent resultIntent = new Intent(getContext(), StudentResultActivity.class);
                startActivity(resultIntent);
        }

    }


    /*
    *
    *
    * Fetch the course and set progress
    * */
    private void fetchCourse(){

        // Encoded the same way as in the schedule and payment requests.
        String encodedUsername = Helper.encodeUrl(username);

        //////creating the retrofit service
        ScheduleService service = DataServiceGenerator.createService(
                ScheduleService.class, getContext(), schoolUrl);
        //implementing course registration features
        Call<CourseRegistration> courseRegistrationCall
                = service.fetchNRegisterCourse(encodedUsername);

        courseRegistrationCall.enqueue(new Callback<CourseRegistration>() {
            @Override
            public void onResponse(Call<CourseRegistration> call,
                                   Response<CourseRegistration> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Checked before the model is read and any resource is used, because
                        // getResources throws once the fragment is detached.
                        if (isAdded()) {
                            CourseRegistration item = response.body();

                            ///getting the total registered units
                            totalRegUnit = item.getTotalSemesterRegisteredUnits();
                            ///getting the maximum registration units
                            maxRegUnit = item.getMaxRegUnits();

                            if (isAdded()) {

                                // The state comes from comparing registered units with the
                                // maximum: 0 is Pending, from 1 up to one below the maximum is In
                                // Progress, exactly the maximum is Completed, and anything else
                                // falls to the last branch.
                                if (totalRegUnit == 0) {
                                    courseRegStatusText.setText("Pending");
                                    courseRegStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
                                    courseReg.setValue(999);
                                    courseReg.setProgressColor(getResources().getColor(R.color.colorAccent));
                                    courseReg.setExternalColor(getResources().getColor(R.color.WHITE));
                                    courseRegImage.setImageDrawable
                                            (getResources().getDrawable(R.drawable.ic_info_black_24dp));

                                    // Only this branch hides the percentage label; the other
                                    // branches write to it without changing its visibility.
                                    percentCompleted.setVisibility(View.INVISIBLE);

                                } else if ((totalRegUnit > 0) && (totalRegUnit < maxRegUnit)) {
                                    // A partial registration shows the registered share of the
                                    // maximum in whole percent. For example, 3 of 24 units display
                                    // 12% and 20 of 24 units 83%.
                                    courseRegStatusText.setText("In Progress");
                                    courseRegStatusText.setTextColor(getResources().getColor(R.color.yellow));
                                    courseReg.setValue(999);
                                    courseReg.setProgressColor(getResources().getColor(R.color.yellow));
                                    courseReg.setExternalColor(getResources().getColor(R.color.WHITE));
                                    percentCompleted.setTextColor(getResources().getColor(R.color.yellow));
                                    // Multiplying before dividing keeps integer precision.
                                    // Dividing first would always give 0 here, because
                                    // totalRegUnit is below maxRegUnit in this branch.
                                    percentCompleted.setText(totalRegUnit * 100 / maxRegUnit + "%");
                                    courseRegImage.setImageDrawable
                                            (getResources().getDrawable(R.drawable.ic_av_timer_black_24dp));

                                } else if (totalRegUnit == maxRegUnit) {
                                    // Completion is shown as a fixed 100% rather than being
                                    // computed.
                                    courseRegStatusText.setText("Completed");
                                    courseRegStatusText.setTextColor(getResources().getColor(R.color.srmsGreen));
                                    courseReg.setValue(999);
                                    courseReg.setProgressColor(getResources().getColor(R.color.srmsGreen));
                                    percentCompleted.setText("100%");
                                    percentCompleted.setTextColor(getResources().getColor(R.color.srmsGreen));
                                    courseReg.setExternalColor(getResources().getColor(R.color.WHITE));
                                    courseRegImage.setImageDrawable
                                            (getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));

                                }else {
                                    // Reached when the registered units exceed the maximum or are
                                    // negative. It shows Pending and leaves the percentage label
                                    // with its previous text and visibility.
                                    courseRegStatusText.setText("Pending");
                                    courseRegStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
                                    courseReg.setValue(999);
                                    courseReg.setProgressColor(getResources().getColor(R.color.colorAccent));
                                    courseReg.setExternalColor(getResources().getColor(R.color.WHITE));
                                    courseRegImage.setImageDrawable
                                            (getResources().getDrawable(R.drawable.ic_info_black_24dp));

                                }
                            }
                        }
                    }
                }
            }

            // On failure the registration tile is left unchanged.
            @Override
            public void onFailure(Call<CourseRegistration> call, Throwable t) {
            }
        });
    }
}
