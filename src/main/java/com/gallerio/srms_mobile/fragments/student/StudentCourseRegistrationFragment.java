/*
 * Fetches the student's course registration data each time the view is created, stores the
 * registration settings in preferences, and rebuilds six content provider tables from the response
 * so that page fragments can list the courses. The response's access, fee, closed-registration and
 * session-mode flags, together with the registered unit totals, select one of ten outcomes: two
 * status screens, or eight paths that write table rows and fill the pager. Each of the eight paths
 * follows the same order: drop outstanding courses that are already session-registered, write the
 * rest as arrears rows, remove matched courses from the configuration list, then write what
 * remains as ordinary rows. The fields closedRegStatus, sessionRegMode and semesterOfReg are set
 * from the response and are read later by the options menu and by replaceLayout.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentRegisteredCourses;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CarryOverCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CoreCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseConfiguration;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseRegistration;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.MostRecentResult;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.SemesterRegisteredCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.SessionRegisteredCourse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts a ViewPager whose pages are child fragments, plus overlay layouts for loading, unpaid fees
 * and closed access. The fields below carry state from the network callback to the menu and
 * level-filter code, so they only hold meaningful values after a successful response.
 */
public class StudentCourseRegistrationFragment extends Fragment {
	/**
	 * Holds the first-semester configured courses gathered from one response before they are
	 * written as rows. It is cleared at the start of each response, so a view that is created
	 * again does not add its courses a second time.
	 */
	private List<SemesterRegisteredCourse> semesterRegFirst = new ArrayList<>();
	private List<SemesterRegisteredCourse> semesterRegSecond = new ArrayList<>();
	/**
	 * Holds the courses of the single registration semester, used by the two non-session-mode
	 * paths in place of the first and second lists.
	 */
	private List<SemesterRegisteredCourse> currentSemester = new ArrayList<>();
	/**
	 * Holds the carry-over courses followed by the core arrears from the most recent result,
	 * reduced to code, units and title. Courses already found in the session registration are
	 * removed from it, and the codes that remain decide which configurations become arrears rows.
	 */
	private List<SemesterRegisteredCourse> totalCarrOverOutstandings = new ArrayList<>();
	/**
	 * Set from each response. semesterOfReg is the semester description that configurations are
	 * compared against in non-session mode, and it also serves as the tab title of the single
	 * page.
	 */
	private String sessionOfReg, semesterOfReg;
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private TextView statusText;
	private Button paymentButton, goBack;
	private RelativeLayout profileLoadingScreen, statusLayout, courseRegStatus;
	private FrameLayout frameLayout, coordinator;
	/**
	 * Starts as false, so before any response arrives onCreateOptionsMenu treats registration as
	 * open.
	 */
	private boolean closedRegStatus = false;
	private String username;
	private String schoolUrl;
	private String[] items;
	public static Context contextApplication;
	/**
	 * True when registration covers both semesters at once (first and second pages); false when
	 * only semesterOfReg is shown on a single page.
	 */
	private boolean sessionRegMode;
	public static final String TOTAL_REG_UNIT = "total_reg_unit";
	public static final String MAX_REG_UNIT = "max_reg_unit";
	private RegisteredCoursesFragment registeredCoursesFragment;
	private String[] levels;
	/**
	 * Order number of the registration level from the response. The closed-registration paths keep
	 * only configurations at this level.
	 */
	private int levelOfRegistration;

	public StudentCourseRegistrationFragment() {
		//empty constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected below would not be
		// invoked for this fragment.
		setHasOptionsMenu(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All view lookups have to finish before fetchCourse runs, because its callback and the
		// menu code use these fields directly.
		View v = inflater.inflate(R.layout.student_course_registration_fragment, container, false);
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		paymentButton = (Button) v.findViewById(R.id.paymentButton);
		goBack = (Button) v.findViewById(R.id.goBack);
		frameLayout = (FrameLayout) v.findViewById(R.id.frame_container);
		username = PreferenceUtils.getUsername(getContext());
		schoolUrl = PreferenceUtils.getProductUrl(getContext());
		profileLoadingScreen = (RelativeLayout) v.findViewById(R.id.profileLoadingScreen);
		statusLayout = (RelativeLayout) v.findViewById(R.id.statusLayout);
		courseRegStatus = (RelativeLayout) v.findViewById(R.id.courseRegStatus);
		statusText = (TextView) v.findViewById(R.id.statusText);
		tabLayout = (TabLayout) v.findViewById(R.id.tabs);
		coordinator = (FrameLayout) v.findViewById(R.id.coordinator);
		// All three overlays start hidden; fetchCourse then shows the loading screen, and the
		// response decides which overlay, if any, stays visible.
		profileLoadingScreen.setVisibility(View.INVISIBLE);
		statusLayout.setVisibility(View.INVISIBLE);
		courseRegStatus.setVisibility(View.INVISIBLE);
		// Returns to StudentActivity with the dashboard tag and navigation index 0. The listener
		// is set here because the button must work whichever outcome the response leads to.
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), StudentActivity.class);
				intent.putExtra("layout_tag", "dashboard");
				intent.putExtra("nav_item", 0);
				startActivity(intent);
			}
		});

		// The fetch runs on every onCreateView, so returning to this fragment's view reloads the
		// data from the server and rewrites the tables.
		fetchCourse();
		return v;
	}

	/**
	 * Shows the loading screen, requests the registration data for the saved username from the
	 * saved school URL, and hands the result to a callback that does all the table writing and
	 * page setup. Nothing is returned; every outcome is expressed through the views, the
	 * preferences and the content provider.
	 */
	private void fetchCourse() {
		// Becomes visible before the request starts. Each branch of the callback hides it again,
		// and while it is visible onCreateOptionsMenu hides the level filter.
		profileLoadingScreen.setVisibility(View.VISIBLE);
		// The saved username is passed through Helper.encodeUrl before it is given to the service
		// call.
		String encodedUsername = Helper.encodeUrl(username);
		// The service is built on each fetch with the school URL read in onCreateView, so a
		// changed URL preference takes effect on the next view creation.
		ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
		Call<CourseRegistration> registrationCall = scheduleService.fetchNRegisterCourse(encodedUsername);
		// Retrofit's enqueue runs the request off the main thread. On Android its callbacks are
		// delivered on the main thread, which is why the methods below can change views directly.
		registrationCall.enqueue(new Callback<CourseRegistration>() {
			@Override
			public void onResponse(Call<CourseRegistration> call, Response<CourseRegistration> response) {
				if (response.isSuccessful()) {
					if (response.body() != null) {
						// The response can arrive after the fragment has been detached, and
						// getActivity would then return null. In that case no tables or
						// preferences are touched, and only the menu invalidation at the end is
						// attempted, which is guarded again.
						if (isAdded()) {
							// All six tables are emptied before any insert, so each response fully
							// replaces the rows written by the previous one. This covers the
							// tables of paths the current response does not take.
							getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, null, null);
							getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, null, null);
							getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, null, null);
							getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, null, null);
							getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, null, null);
							getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, null, null);
							// A view made again on this instance fetches again: the lists of the
							// last fetch go too, so no row is written twice.
							semesterRegFirst.clear();
							semesterRegSecond.clear();
							currentSemester.clear();
							totalCarrOverOutstandings.clear();
							CourseRegistration course = response.body();
							// The semester description becomes the key matched against
							// configuration semester descriptions in the non-session paths. For
							// example, with a value of "Second", only configurations whose
							// semester description equals "Second" go into currentSemester.
							semesterOfReg = course.getSemesterOfRegistration().getSemesterDefinition().getDescription();
							sessionOfReg = course.getSemesterOfRegistration().getSession();
							// Read from the response so it can be saved below. The only field kept
							// in this class is sessionRegMode.
							int maxRegUnit = course.getMaxRegUnits();
							sessionRegMode = course.getSessionRegMode();
							closedRegStatus = course.getClosedRegistration();
							boolean normalRegAccessOpen = course.getRegistrationAccess().getNormalRegAccessOpen();
							boolean normalFeesVerified = course.getRegistrationAccess().getNormalFeesVerified();
							int totalSemesterUnits = course.getTotalSemesterRegisteredUnits();
							int totalSessionUnits = course.getTotalSessionRegisteredUnits();
							// The order number is stored both as an int field and, below, as a
							// roman-numeral label in preferences.
							levelOfRegistration = course.getLevelOfRegistration().getOrder();
							// Maps orders 1 to 7 onto the labels "PART I" to "PART VII". For
							// example, order 3 saves "PART III". For an order of 0, 8 or any other
							// value, saveCloseLevel is not called in this response.
							if (levelOfRegistration == 1) {
								PreferenceUtils.saveCloseLevel("PART I", getContext());
							} else if (levelOfRegistration == 2) {
								PreferenceUtils.saveCloseLevel("PART II", getContext());
							} else if (levelOfRegistration == 3) {
								PreferenceUtils.saveCloseLevel("PART III", getContext());
							} else if (levelOfRegistration == 4) {
								PreferenceUtils.saveCloseLevel("PART IV", getContext());
							} else if (levelOfRegistration == 5) {
								PreferenceUtils.saveCloseLevel("PART V", getContext());
							} else if (levelOfRegistration == 6) {
								PreferenceUtils.saveCloseLevel("PART VI", getContext());
							} else if (levelOfRegistration == 7) {
								PreferenceUtils.saveCloseLevel("PART VII", getContext());
							}
							// These preference writes happen for every successful response, before
							// any branch is chosen, so the saved settings are updated even when
							// only a status screen is shown.
							PreferenceUtils.closeRegStatus(closedRegStatus, getContext());
							PreferenceUtils.saveSemesterOfReg(semesterOfReg, getContext());
							PreferenceUtils.saveSessionOfReg(sessionOfReg, getContext());
							// The saved total comes from the session-registered units in every
							// mode, including non-session mode.
							PreferenceUtils.saveTotalReg(totalSessionUnits, getContext());
							PreferenceUtils.saveMaximumRegUnit(maxRegUnit, getContext());
							// This list comes straight from the response body and is pruned in
							// place by the removal loops below. Each later step therefore sees
							// only the configurations that earlier steps left behind.
							List<CourseConfiguration> configurations = course.getCourseConfigurations();
							MostRecentResult recentResult = course.getMostRecentResult();
							// With no recent result there are no outstanding courses, so the
							// arrears steps in every path find nothing to write.
							if (recentResult != null) {
								List<CarryOverCourse> carryOverCourses = course.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
								if (carryOverCourses != null) {
									// Only code, units and title are copied. Carry-overs are added
									// first, then core arrears, into the same list.
									for (int i = 0; i < carryOverCourses.size(); i++) {
										SemesterRegisteredCourse outstanding = new SemesterRegisteredCourse();
										outstanding.setCourseId(carryOverCourses.get(i).getCourseCode());
										outstanding.setUnits(carryOverCourses.get(i).getUnits());
										outstanding.setCourseTitle(carryOverCourses.get(i).getTitle());
										totalCarrOverOutstandings.add(outstanding);
									}
								}
								// Core arrears are appended after the carry-overs. A code that
								// appears in both lists is held twice and can therefore match
								// configurations twice.
								List<CoreCourse> coreCourses = course.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();
								if (coreCourses != null) {
									int coreCoursesSize = coreCourses.size();
									for (int i = 0; i < coreCoursesSize; i++) {
										SemesterRegisteredCourse outstanding = new SemesterRegisteredCourse();
										outstanding.setCourseId(coreCourses.get(i).getCourseCode());
										outstanding.setUnits(coreCourses.get(i).getUnits());
										outstanding.setCourseTitle(coreCourses.get(i).getTitle());
										totalCarrOverOutstandings.add(outstanding);
									}
								}
							}

							// Branch order: closed access shows courseRegStatus; open access with
							// unverified fees shows the payment screen; otherwise closedRegStatus
							// and then sessionRegMode pick a table set, and the registered unit
							// total picks the variant. For example, open access, verified fees,
							// closed=false, sessionRegMode=false and 0 semester units lead to the
							// last path, which writes the open current table.
							if (normalRegAccessOpen) {
								if (normalFeesVerified) {
									// Closed registration writes the CONTENT_URI_COURSE_REG_FIRST,
									// _SECOND and _CURRENT tables and keeps only configurations at
									// levelOfRegistration as ordinary rows. Open registration uses
									// the OPEN tables and keeps configurations at every level.
									if (closedRegStatus) {
										if (sessionRegMode) {
											// A positive session total means courses are already
											// registered, so these courses are subtracted from the
											// outstanding list and the configuration list below.
											// When the total is 0 or below, the else path writes
											// configurations without that subtraction.
											if (totalSessionUnits > 0) {
												// Fetched only in this path and its counterparts,
												// because the courses already registered are needed
												// only when the unit total is positive.
												List<SessionRegisteredCourse> sessionRegisteredCourses = course.getSessionRegisteredCourses();
												if (sessionRegisteredCourses != null) {
													for (SessionRegisteredCourse registeredCourse : sessionRegisteredCourses) {
														// Removing at index i shifts the next element into
														// i, so i-- makes the loop check that slot again.
														// For the list [A, B], if A is removed at i=0, B
														// moves to index 0; i becomes -1 and the increment
														// brings it back to 0, so B is still checked.
														for (int i = 0; i < totalCarrOverOutstandings.size(); i++) {
															// This is a substring test: the registered course id
															// only has to contain the outstanding code. For
															// example, an id of MTH101A would also remove the
															// outstanding code MTH101.
															if (registeredCourse.getCourseId().contains(totalCarrOverOutstandings.get(i).getCourseId())) {
																totalCarrOverOutstandings.remove(i);
																i--;
															}
														}
													}
												}
												// Writes each outstanding course as an arrears row,
												// taking title, units and category from every
												// configuration whose id is contained in the
												// outstanding code. An outstanding code that matches
												// two configurations produces two rows.
												if (totalCarrOverOutstandings != null && configurations != null) {
													for (SemesterRegisteredCourse mergeCourse : totalCarrOverOutstandings) {
														for (int j = 0; j < configurations.size(); j++) {
															if (mergeCourse.getCourseId().contains(configurations.get(j).getCourseId())) {
																// The description "First" sends the row to the
																// first-semester table with reg_ columns. Every
																// other description, not only "Second", goes to the
																// second-semester table with second_reg_ columns.
																if (configurations.get(j).getSemester().getDescription().equals("First")) {
																	ContentValues contentValues = new ContentValues();
																	contentValues.put("reg_course_code", configurations.get(j).getCourseId());
																	contentValues.put("reg_course_title", configurations.get(j).getCourse().getTitle());
																	contentValues.put("reg_course_units", configurations.get(j).getUnits());
																	contentValues.put("reg_course_type", "coreCourseArrears");
																	// Arrears rows in the closed session paths are
																	// written with selected 1, while the configured
																	// courses written further down carry 0.
																	contentValues.put("reg_course_selected", 1);
																	contentValues.put("reg_course_category", configurations.get(j).getCourse().getCourseCategory());
																	getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, contentValues);
																} else {
																	ContentValues contentValues = new ContentValues();
																	contentValues.put("second_reg_course_code", configurations.get(j).getCourseId());
																	contentValues.put("second_reg_course_title", configurations.get(j).getCourse().getTitle());
																	contentValues.put("second_reg_course_units", configurations.get(j).getUnits());
																	contentValues.put("second_reg_course_type", "coreCourseArrears");
																	contentValues.put("second_reg_course_selected", 1);
																	contentValues.put("second_reg_course_category", configurations.get(j).getCourse().getCourseCategory());
																	getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, contentValues);
																}

															}
														}
													}

												}

												// This removal must come after the arrears write
												// above, because it deletes the very configurations
												// that write looks up. Example: outstanding
												// {MTH101}, configurations {MTH101, PHY101, CHM102}
												// and registered {PHY101}. MTH101 is written as an
												// arrear here and removed, PHY101 is removed at the
												// next step, and CHM102 is left to become an
												// ordinary row.
												if (totalCarrOverOutstandings != null && configurations != null) {
													for (SemesterRegisteredCourse merge : totalCarrOverOutstandings) {
														for (int j = 0; j < configurations.size(); j++) {
															if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
																configurations.remove(j);
																j--;
															}
														}
													}
												}
												// Removes configurations the student is already
												// registered for, so they are not offered again as
												// ordinary courses. The same substring test and
												// index step-back are used as above.
												if (sessionRegisteredCourses != null && configurations != null) {
													for (SessionRegisteredCourse merge : sessionRegisteredCourses) {
														for (int j = 0; j < configurations.size(); j++) {
															if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
																configurations.remove(j);
																j--;
															}
														}
													}
												}

												// Two passes over the pruned configurations, one per
												// semester. Each pass first collects matching
												// configurations into a field list and then writes
												// that list as rows.
												if (configurations != null) {

													for (int k = 0; k < configurations.size(); k++) {
														SemesterRegisteredCourse object = new SemesterRegisteredCourse();
														// getOrder() is compared with equals, so
														// levelOfRegistration is boxed to an Integer. The
														// check holds only when the configuration's level
														// order has the same value, and configurations at
														// any other level are left out.
														if (configurations.get(k).getSemester().getDescription().equals("First") &&
																configurations.get(k).getLevel().getOrder().equals(levelOfRegistration)) {
															object.setCourseId(configurations.get(k).getCourseId());
															object.setUnits(configurations.get(k).getUnits());
															object.setCourseTitle(configurations.get(k).getCourse().getTitle());
															semesterRegFirst.add(object);
														}
													}

													// Ordinary rows in this path carry the type
													// "unregistered_course" with selected 0, which is
													// how they differ from the arrears rows above.
													for (int x = 0; x < semesterRegFirst.size(); x++) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("reg_course_code", semesterRegFirst.get(x).getCourseId());
														contentValues.put("reg_course_title", semesterRegFirst.get(x).getCourseTitle());
														contentValues.put("reg_course_units", semesterRegFirst.get(x).getUnits());
														contentValues.put("reg_course_type", "unregistered_course");
														contentValues.put("reg_course_selected", 0);
														contentValues.put("reg_course_category", "");
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, contentValues);
													}

													for (int l = 0; l < configurations.size(); l++) {
														SemesterRegisteredCourse object = new SemesterRegisteredCourse();
														if (configurations.get(l).getSemester().getDescription().equals("Second")
																&& configurations.get(l).getLevel().getOrder().equals(levelOfRegistration)) {
															object.setCourseId(configurations.get(l).getCourseId());
															object.setUnits(configurations.get(l).getUnits());
															object.setCourseTitle(configurations.get(l).getCourse().getTitle());
															semesterRegSecond.add(object);
														}
													}
													for (int m = 0; m < semesterRegSecond.size(); m++) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("second_reg_course_code", semesterRegSecond.get(m).getCourseId());
														contentValues.put("second_reg_course_title", semesterRegSecond.get(m).getCourseTitle());
														contentValues.put("second_reg_course_units", semesterRegSecond.get(m).getUnits());
														contentValues.put("second_reg_course_type", "unregistered_course");
														contentValues.put("second_reg_course_selected", 0);
														contentValues.put("second_reg_course_category", "");
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, contentValues);
													}
												}
												// A new adapter holding new FirstSemester and
												// SecondSemester instances replaces any earlier
												// adapter. getChildFragmentManager ties the page
												// fragments to this fragment's lifecycle.
												ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
												adapter.addFrag(new FirstSemester(), "First Semester");
												adapter.addFrag(new SecondSemester(), "Second Semester");
												viewPager.setAdapter(adapter);
												tabLayout.setupWithViewPager(viewPager);
												// The loading screen is hidden only after every
												// insert for this path has been issued.
												profileLoadingScreen.setVisibility(View.INVISIBLE);
											} else {
												// Without positive session units, the
												// session-registered courses are neither fetched nor
												// subtracted. The outstanding list keeps every
												// carry-over and arrear. Configurations whose
												// semester description is neither "Second" nor
												// "First" produce no arrears row here.
												if (totalCarrOverOutstandings != null && configurations != null) {
													for (SemesterRegisteredCourse mergeCourse : totalCarrOverOutstandings) {
														for (int k = 0; k < configurations.size(); k++) {
															if (mergeCourse.getCourseId().contains(configurations.get(k).getCourseId())) {
																if (configurations.get(k).getSemester().getDescription().equals("Second")) {
																	ContentValues contentValues = new ContentValues();
																	contentValues.put("second_reg_course_code", configurations.get(k).getCourseId());
																	contentValues.put("second_reg_course_title", configurations.get(k).getCourse().getTitle());
																	contentValues.put("second_reg_course_units", configurations.get(k).getUnits());
																	contentValues.put("second_reg_course_type", "coreCourseArrears");
																	contentValues.put("second_reg_course_selected", 1);
																	contentValues.put("second_reg_course_category", configurations.get(k).getCourse().getCourseCategory());
																	getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, contentValues);
																} else if (configurations.get(k).getSemester().getDescription().equals("First")) {
																	ContentValues contentValues = new ContentValues();
																	contentValues.put("reg_course_code", configurations.get(k).getCourseId());
																	contentValues.put("reg_course_title", configurations.get(k).getCourse().getTitle());
																	contentValues.put("reg_course_units", configurations.get(k).getUnits());
																	contentValues.put("reg_course_type", "coreCourseArrears");
																	contentValues.put("reg_course_selected", 1);
																	contentValues.put("reg_course_category", configurations.get(k).getCourse().getCourseCategory());
																	getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, contentValues);
																}
															}
														}
													}
												}
												// Matched configurations are removed so that a
												// course written as an arrear above does not appear
												// again among the ordinary rows.
												if (totalCarrOverOutstandings != null && configurations != null) {
													for (SemesterRegisteredCourse merge : totalCarrOverOutstandings) {
														for (int j = 0; j < configurations.size(); j++) {
															if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
																configurations.remove(j);
																j--;
															}
														}
													}
												}
												// As in the path above, only configurations at
												// levelOfRegistration are collected, one semester
												// per pass.
												if (configurations != null) {
													for (int k = 0; k < configurations.size(); k++) {
														SemesterRegisteredCourse object = new SemesterRegisteredCourse();
														if (configurations.get(k).getSemester().getDescription().equals("First") &&
																configurations.get(k).getLevel().getOrder().equals(levelOfRegistration)) {
															object.setCourseId(configurations.get(k).getCourseId());
															object.setUnits(configurations.get(k).getUnits());
															object.setCourseTitle(configurations.get(k).getCourse().getTitle());
															semesterRegFirst.add(object);
														}
													}

													for (int x = 0; x < semesterRegFirst.size(); x++) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("reg_course_code", semesterRegFirst.get(x).getCourseId());
														contentValues.put("reg_course_title", semesterRegFirst.get(x).getCourseTitle());
														contentValues.put("reg_course_units", semesterRegFirst.get(x).getUnits());
														// Ordinary rows in this variant carry the type
														// "registered_course" instead of
														// "unregistered_course", with selected 0.
														contentValues.put("reg_course_type", "registered_course");
														contentValues.put("reg_course_selected", 0);
														contentValues.put("reg_course_category", " ");
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_FIRST, contentValues);
													}

													for (int k = 0; k < configurations.size(); k++) {
														SemesterRegisteredCourse object = new SemesterRegisteredCourse();
														if (configurations.get(k).getSemester().getDescription().equals("Second")
																&& configurations.get(k).getLevel().getOrder().equals(levelOfRegistration)) {
															object.setCourseId(configurations.get(k).getCourseId());
															object.setUnits(configurations.get(k).getUnits());
															object.setCourseTitle(configurations.get(k).getCourse().getTitle());
															semesterRegSecond.add(object);
														}
													}
													for (int m = 0; m < semesterRegSecond.size(); m++) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("second_reg_course_code", semesterRegSecond.get(m).getCourseId());
														contentValues.put("second_reg_course_title", semesterRegSecond.get(m).getCourseTitle());
														contentValues.put("second_reg_course_units", semesterRegSecond.get(m).getUnits());
														contentValues.put("second_reg_course_type", "registered_course");
														contentValues.put("second_reg_course_selected", 0);
														contentValues.put("second_reg_course_category", " ");
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_SECOND, contentValues);
													}
												}
												ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
												adapter.addFrag(new FirstSemester(), "First Semester");
												adapter.addFrag(new SecondSemester(), "Second Semester");
												viewPager.setAdapter(adapter);
												tabLayout.setupWithViewPager(viewPager);
												profileLoadingScreen.setVisibility(View.INVISIBLE);
											}

										} else if (!sessionRegMode) {
											// Uses the semester unit total rather than the session
											// total, because a single semester is being
											// registered.
											if (totalSemesterUnits > 0) {
												List<SessionRegisteredCourse> sessionRegisteredCourses = course.getSessionRegisteredCourses();
												// check semester registration
												if (sessionRegisteredCourses != null && totalCarrOverOutstandings != null) {
													for (SessionRegisteredCourse registeredCourse : sessionRegisteredCourses) {
														for (int i = 0; i < totalCarrOverOutstandings.size(); i++) {
															if (registeredCourse.getCourseId().contains(totalCarrOverOutstandings.get(i).getCourseId())) {
																totalCarrOverOutstandings.remove(i);
																i--;
															}
														}
													}
												}

												// An arrears row is written only when the matched
												// configuration belongs to semesterOfReg.
												// Outstanding courses from the other semester are
												// skipped here, but they are still removed from the
												// configurations below.
												if (totalCarrOverOutstandings != null && configurations != null) {
													for (SemesterRegisteredCourse mergeCourse : totalCarrOverOutstandings) {
														for (int j = 0; j < configurations.size(); j++) {
															if (mergeCourse.getCourseId().contains(configurations.get(j).getCourseId())
																	&& configurations.get(j).getSemester().getDescription().equals(semesterOfReg)) {
																ContentValues contentValues = new ContentValues();
																contentValues.put("current_reg_course_code", configurations.get(j).getCourseId());
																contentValues.put("current_reg_course_title", configurations.get(j).getCourse().getTitle());
																contentValues.put("current_reg_course_units", configurations.get(j).getUnits());
																contentValues.put("current_reg_course_type", "coreCourseArrears");
																contentValues.put("current_reg_course_selected", 1);
																contentValues.put("current_reg_course_category", " ");
																getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, contentValues);
															}
														}
													}
												}
												// The removal ignores the semester, so any
												// configuration matched by an outstanding code is
												// dropped, in whichever semester it falls.
												if (totalCarrOverOutstandings != null && configurations != null) {
													for (SemesterRegisteredCourse merge : totalCarrOverOutstandings) {
														for (int j = 0; j < configurations.size(); j++) {
															if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
																configurations.remove(j);
																j--;
															}
														}
													}
												}

												// Courses already registered leave the configuration
												// list, so only courses not yet taken remain for the
												// current-semester rows.
												if (sessionRegisteredCourses != null && configurations != null) {
													for (SessionRegisteredCourse merge : sessionRegisteredCourses) {
														for (int j = 0; j < configurations.size(); j++) {
															if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
																configurations.remove(j);
																j--;
															}
														}
													}
												}
												// Keeps configurations of the registration semester
												// at levelOfRegistration. Both conditions must hold
												// for a configuration to enter currentSemester.
												if (configurations != null) {
													for (int m = 0; m < configurations.size(); m++) {
														SemesterRegisteredCourse object = new SemesterRegisteredCourse();
														if (configurations.get(m).getSemester().getDescription().equals(semesterOfReg)
																&& configurations.get(m).getLevel().getOrder().equals(levelOfRegistration)) {
															object.setCourseId(configurations.get(m).getCourseId());
															object.setUnits(configurations.get(m).getUnits());
															object.setCourseTitle(configurations.get(m).getCourse().getTitle());
															currentSemester.add(object);
														}
													}
													for (int k = 0; k < currentSemester.size(); k++) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("current_reg_course_code", currentSemester.get(k).getCourseId());
														contentValues.put("current_reg_course_title", currentSemester.get(k).getCourseTitle());
														contentValues.put("current_reg_course_units", currentSemester.get(k).getUnits());
														// Ordinary rows here have the type
														// "registered_course" and selected 0. Arrears rows
														// in the same table have "coreCourseArrears" and
														// selected 1.
														contentValues.put("current_reg_course_type", "registered_course");
														contentValues.put("current_reg_course_selected", 0);
														contentValues.put("current_reg_course_category", " ");
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, contentValues);
													}
												}

												// One page titled with semesterOfReg. For example, a
												// description of "First" gives a single tab labelled
												// "First".
												ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
												adapter.addFrag(new CurrentSemester(), semesterOfReg);
												viewPager.setAdapter(adapter);
												tabLayout.setupWithViewPager(viewPager);
												profileLoadingScreen.setVisibility(View.INVISIBLE);

											} else {
												// With no semester units registered, configurations
												// for the registration semester are collected at
												// levelOfRegistration, as in the branch above.
												// Outstanding courses are written straight from the
												// most recent result rather than through a
												// configuration match.
												if (configurations != null) {
													for (int m = 0; m < configurations.size(); m++) {
														SemesterRegisteredCourse object = new SemesterRegisteredCourse();
														if (configurations.get(m).getSemester().getDescription().equals(semesterOfReg)
																&& configurations.get(m).getLevel().getOrder().equals(levelOfRegistration)) {
															object.setCourseId(configurations.get(m).getCourseId());
															object.setUnits(configurations.get(m).getUnits());
															object.setCourseTitle(configurations.get(m).getCourse().getTitle());
															// The course object is kept because the insert loop
															// below reads code, title, units and category from
															// it, not from the configuration.
															object.setCourse(configurations.get(m).getCourse());
															currentSemester.add(object);
														}
													}
												}
												// Carry-overs and core arrears are both written with
												// selected 1 and type "coreCourseArrears".
												if (course.getMostRecentResult() != null) {
													// These rows come straight from the most recent
													// result, without subtracting registered courses and
													// without checking the semester, so outstanding
													// courses from either semester are written to the
													// current table.
													List<CarryOverCourse> carryOverCourses = course.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
													if (carryOverCourses != null) {
														for (int i = 0; i < carryOverCourses.size(); i++) {
															ContentValues contentValues = new ContentValues();
															contentValues.put("current_reg_course_code", carryOverCourses.get(i).getCourseCode());
															contentValues.put("current_reg_course_title", carryOverCourses.get(i).getTitle());
															contentValues.put("current_reg_course_units", carryOverCourses.get(i).getUnits());
															contentValues.put("current_reg_course_selected", 1);
															contentValues.put("current_reg_course_type", "coreCourseArrears");
															getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, contentValues);
														}
													}
													List<CoreCourse> coreCourses = course.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();
													if (coreCourses != null) {
														int coreCoursesSize = coreCourses.size();
														for (int l = 0; l < coreCoursesSize; l++) {
															ContentValues contentValues = new ContentValues();
															contentValues.put("current_reg_course_code", coreCourses.get(l).getCourseCode());
															contentValues.put("current_reg_course_title", coreCourses.get(l).getTitle());
															contentValues.put("current_reg_course_units", coreCourses.get(l).getUnits());
															contentValues.put("current_reg_course_selected", 1);
															contentValues.put("current_reg_course_type", "coreCourseArrears");
															getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, contentValues);
														}
													}
												}

													// Rows here take their code, units and category from
													// the attached course. No selected value is put into
													// these rows, unlike the arrears rows above.
													for (int i = 0; i < currentSemester.size(); i++) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("current_reg_course_code", currentSemester.get(i).getCourse().getCourseCode());
														contentValues.put("current_reg_course_title", currentSemester.get(i).getCourse().getTitle());
														contentValues.put("current_reg_course_units", currentSemester.get(i).getCourse().getUnits());
														contentValues.put("current_reg_course_type", "courseConfigure");
														contentValues.put("current_reg_course_category", currentSemester.get(i).getCourse().getCourseCategory());
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_CURRENT, contentValues);
													}

												// The same single-page layout as the branch above,
												// but backed by rows typed "courseConfigure" and
												// "coreCourseArrears".
												ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
												adapter.addFrag(new CurrentSemester(), semesterOfReg);
												viewPager.setAdapter(adapter);
												tabLayout.setupWithViewPager(viewPager);
												profileLoadingScreen.setVisibility(View.INVISIBLE);
											}
										}


										// Invalidating the menu makes onCreateOptionsMenu run
										// again now that closedRegStatus is known, so the level
										// filter is hidden for closed registration.
										if (isAdded()) {
											getActivity().invalidateOptionsMenu();
										}

									} else if (sessionRegMode) {
										// Mirrors the closed session path above, but against
										// CONTENT_URI_OPEN_COURSE_REG_FIRST and _SECOND.
										// Configurations are not filtered by level, so courses
										// from every level are offered.
										if (totalSessionUnits > 0) {
											List<SessionRegisteredCourse> sessionRegisteredCourses = course.getSessionRegisteredCourses();
											if (sessionRegisteredCourses != null && totalCarrOverOutstandings != null) {
												for (SessionRegisteredCourse registeredCourse : sessionRegisteredCourses) {
													for (int i = 0; i < totalCarrOverOutstandings.size(); i++) {
														if (registeredCourse.getCourseId().contains(totalCarrOverOutstandings.get(i).getCourseId())) {
															totalCarrOverOutstandings.remove(i);
															i--;
														}
													}
												}
											}

											// Unlike the closed paths, the check uses else-if, so
											// a configuration whose semester description is
											// neither "First" nor "Second" produces no arrears
											// row.
											if (totalCarrOverOutstandings != null && configurations != null) {
												for (SemesterRegisteredCourse mergeCourse : totalCarrOverOutstandings) {
													for (int j = 0; j < configurations.size(); j++) {
														if (mergeCourse.getCourseId().contains(configurations.get(j).getCourseId())) {
															if (configurations.get(j).getSemester().getDescription().equals("First")) {
																ContentValues contentValues = new ContentValues();
																contentValues.put("first_open_reg_course_code", configurations.get(j).getCourseId());
																contentValues.put("first_open_reg_course_title", configurations.get(j).getCourse().getTitle());
																contentValues.put("first_open_reg_course_units", configurations.get(j).getUnits());
																contentValues.put("first_open_reg_course_type", "coreCourseArrears");
																contentValues.put("first_open_reg_course_level", configurations.get(j).getLevel().getDescription());
																contentValues.put("first_open_reg_course_selected", 0);
																contentValues.put("first_open_reg_course_category", " ");
																getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, contentValues);
															} else if (configurations.get(j).getSemester().getDescription().equals("Second")) {
																ContentValues contentValues = new ContentValues();
																contentValues.put("second_open_reg_course_code", configurations.get(j).getCourseId());
																contentValues.put("second_open_reg_course_title", configurations.get(j).getCourse().getTitle());
																contentValues.put("second_open_reg_course_units", configurations.get(j).getUnits());
																contentValues.put("second_open_reg_course_type", "coreCourseArrears");
																contentValues.put("second_open_reg_course_level", configurations.get(j).getLevel().getDescription());
																contentValues.put("second_open_reg_course_selected", 0);
																contentValues.put("second_open_reg_course_category", " ");
																getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, contentValues);
															}
														}
													}
												}
											}

											// Runs after the arrears write for the same reason as
											// in the closed path: the write needs the
											// configurations that this loop deletes.
											if (totalCarrOverOutstandings != null && configurations != null) {
												for (SemesterRegisteredCourse merge : totalCarrOverOutstandings) {
													for (int j = 0; j < configurations.size(); j++) {
														if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
															configurations.remove(j);
															j--;
														}
													}
												}
											}

											// Drops courses the student has already registered, so
											// the open pages list only courses still available.
											if (sessionRegisteredCourses != null && configurations != null) {
												for (SessionRegisteredCourse merge : sessionRegisteredCourses) {
													for (int j = 0; j < configurations.size(); j++) {
														if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
															configurations.remove(j);
															j--;
														}
													}
												}
											}

											// No level condition is applied here; each
											// configuration keeps its level description so the
											// open rows can record it in the _level column.
											if (configurations != null) {

												// First-semester pass. The level description is
												// copied so the insert below can fill
												// first_open_reg_course_level.
												for (int k = 0; k < configurations.size(); k++) {
													SemesterRegisteredCourse object = new SemesterRegisteredCourse();
													if (configurations.get(k).getSemester().getDescription().equals("First")) {
														object.setCourseId(configurations.get(k).getCourseId());
														object.setUnits(configurations.get(k).getUnits());
														object.setCourseTitle(configurations.get(k).getCourse().getTitle());
														object.setCourseLevel(configurations.get(k).getLevel().getDescription());
														semesterRegFirst.add(object);
													}
												}

												for (int x = 0; x < semesterRegFirst.size(); x++) {
													ContentValues contentValues = new ContentValues();
													contentValues.put("first_open_reg_course_code", semesterRegFirst.get(x).getCourseId());
													contentValues.put("first_open_reg_course_title", semesterRegFirst.get(x).getCourseTitle());
													contentValues.put("first_open_reg_course_units", semesterRegFirst.get(x).getUnits());
													contentValues.put("first_open_reg_course_type", "registered_course");
													contentValues.put("first_open_reg_course_level", semesterRegFirst.get(x).getCourseLevel());
													contentValues.put("first_open_reg_course_selected", 0);
													contentValues.put("first_open_reg_course_category", " ");
													getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, contentValues);
												}

												for (int l = 0; l < configurations.size(); l++) {
													SemesterRegisteredCourse object = new SemesterRegisteredCourse();
													if (configurations.get(l).getSemester().getDescription().equals("Second")) {
														object.setCourseId(configurations.get(l).getCourseId());
														object.setUnits(configurations.get(l).getUnits());
														object.setCourseTitle(configurations.get(l).getCourse().getTitle());
														object.setCourseLevel(configurations.get(l).getLevel().getDescription());
														semesterRegSecond.add(object);
													}
												}
												for (int m = 0; m < semesterRegSecond.size(); m++) {
													ContentValues contentValues = new ContentValues();
													contentValues.put("second_open_reg_course_code", semesterRegSecond.get(m).getCourseId());
													contentValues.put("second_open_reg_course_title", semesterRegSecond.get(m).getCourseTitle());
													contentValues.put("second_open_reg_course_units", semesterRegSecond.get(m).getUnits());
													contentValues.put("second_open_reg_course_type", "registered_course");
													contentValues.put("second_open_reg_course_level", semesterRegSecond.get(m).getCourseLevel());
													contentValues.put("second_open_reg_course_selected", 0);
													contentValues.put("second_open_reg_course_category", " ");
													getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, contentValues);
												}

											}
											// The pager shows the open page fragments instead of
											// the closed ones; replaceLayout rebuilds exactly this
											// pair.
											ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
											adapter.addFrag(new OpenFirstSemester(), "First Semester");
											adapter.addFrag(new OpenSecondSemester(), "Second Semester");
											viewPager.setAdapter(adapter);
											tabLayout.setupWithViewPager(viewPager);
											profileLoadingScreen.setVisibility(View.INVISIBLE);
										} else {
											// Without positive session units nothing is subtracted
											// for prior registration. Every outstanding course
											// that matches a configuration becomes an arrears row
											// in the semester of that configuration.
											if (totalCarrOverOutstandings != null && configurations != null) {
												for (SemesterRegisteredCourse mergeCourse : totalCarrOverOutstandings) {
													for (int k = 0; k < configurations.size(); k++) {
														if (mergeCourse.getCourseId().contains(configurations.get(k).getCourseId())) {
															if (configurations.get(k).getSemester().getDescription().equals("Second")) {
																ContentValues contentValues = new ContentValues();
																contentValues.put("second_open_reg_course_code", configurations.get(k).getCourseId());
																contentValues.put("second_open_reg_course_title", configurations.get(k).getCourse().getTitle());
																contentValues.put("second_open_reg_course_units", configurations.get(k).getUnits());
																contentValues.put("second_open_reg_course_type", "coreCourseArrears");
																contentValues.put("second_open_reg_course_level", configurations.get(k).getLevel().getDescription());
																contentValues.put("second_open_reg_course_selected", 0);
																contentValues.put("second_open_reg_course_category", " ");
																getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, contentValues);
															} else if (configurations.get(k).getSemester().getDescription().equals("First")) {
																ContentValues contentValues = new ContentValues();
																contentValues.put("first_open_reg_course_code", configurations.get(k).getCourseId());
																contentValues.put("first_open_reg_course_title", configurations.get(k).getCourse().getTitle());
																contentValues.put("first_open_reg_course_units", configurations.get(k).getUnits());
																contentValues.put("first_open_reg_course_type", "coreCourseArrears");
																contentValues.put("first_open_reg_course_level", configurations.get(k).getLevel().getDescription());
																contentValues.put("first_open_reg_course_selected", 0);
																contentValues.put("first_open_reg_course_category", " ");
																getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, contentValues);
															}
														}
													}
												}
											}
											// Removes the matched configurations so arrears do not
											// also appear as ordinary open rows.
											if (totalCarrOverOutstandings != null && configurations != null) {
												for (SemesterRegisteredCourse merge : totalCarrOverOutstandings) {
													for (int j = 0; j < configurations.size(); j++) {
														if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
															configurations.remove(j);
															j--;
														}
													}
												}
											}
											// The same two per-semester passes as the branch
											// above, with no level filter and rows typed
											// "registered_course".
											if (configurations != null) {
												for (int k = 0; k < configurations.size(); k++) {
													SemesterRegisteredCourse object = new SemesterRegisteredCourse();
													if (configurations.get(k).getSemester().getDescription().equals("First")) {
														object.setCourseId(configurations.get(k).getCourseId());
														object.setUnits(configurations.get(k).getUnits());
														object.setCourseTitle(configurations.get(k).getCourse().getTitle());
														object.setCourseLevel(configurations.get(k).getLevel().getDescription());
														semesterRegFirst.add(object);
													}
												}

												for (int x = 0; x < semesterRegFirst.size(); x++) {
													ContentValues contentValues = new ContentValues();
													contentValues.put("first_open_reg_course_code", semesterRegFirst.get(x).getCourseId());
													contentValues.put("first_open_reg_course_title", semesterRegFirst.get(x).getCourseTitle());
													contentValues.put("first_open_reg_course_units", semesterRegFirst.get(x).getUnits());
													contentValues.put("first_open_reg_course_type", "registered_course");
													contentValues.put("first_open_reg_course_level", semesterRegFirst.get(x).getCourseLevel());
													contentValues.put("first_open_reg_course_selected", 0);
													contentValues.put("first_open_reg_course_category", " ");
													getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_FIRST, contentValues);
												}

												for (int k = 0; k < configurations.size(); k++) {
													SemesterRegisteredCourse object = new SemesterRegisteredCourse();
													if (configurations.get(k).getSemester().getDescription().equals("Second")) {
														object.setCourseId(configurations.get(k).getCourseId());
														object.setUnits(configurations.get(k).getUnits());
														object.setCourseTitle(configurations.get(k).getCourse().getTitle());
														object.setCourseLevel(configurations.get(k).getLevel().getDescription());
														semesterRegSecond.add(object);
													}
												}
												for (int m = 0; m < semesterRegSecond.size(); m++) {
													ContentValues contentValues = new ContentValues();
													contentValues.put("second_open_reg_course_code", semesterRegSecond.get(m).getCourseId());
													contentValues.put("second_open_reg_course_title", semesterRegSecond.get(m).getCourseTitle());
													contentValues.put("second_open_reg_course_units", semesterRegSecond.get(m).getUnits());
													contentValues.put("second_open_reg_course_type", "registered_course");
													contentValues.put("second_open_reg_course_level", semesterRegSecond.get(m).getCourseLevel());
													contentValues.put("second_open_reg_course_selected", 0);
													contentValues.put("second_open_reg_course_category", " ");
													getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, contentValues);
												}

											}
											ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
											adapter.addFrag(new OpenFirstSemester(), "First Semester");
											adapter.addFrag(new OpenSecondSemester(), "Second Semester");
											viewPager.setAdapter(adapter);
											tabLayout.setupWithViewPager(viewPager);
											profileLoadingScreen.setVisibility(View.INVISIBLE);
										}
									} else if (totalSemesterUnits > 0) {
										List<SessionRegisteredCourse> sessionRegisteredCourses = course.getSessionRegisteredCourses();
										if (sessionRegisteredCourses != null && totalCarrOverOutstandings != null) {
											for (SessionRegisteredCourse registeredCourse : sessionRegisteredCourses) {
												for (int i = 0; i < totalCarrOverOutstandings.size(); i++) {
													if (registeredCourse.getCourseId().contains(totalCarrOverOutstandings.get(i).getCourseId())) {
														totalCarrOverOutstandings.remove(i);
														i--;
													}
												}
											}
										}
										// Arrears rows are written only for configurations in
										// semesterOfReg, with selected 0 and the configuration's
										// level description.
										if (totalCarrOverOutstandings != null && configurations != null) {
											for (SemesterRegisteredCourse mergeCourse : totalCarrOverOutstandings) {
												for (int j = 0; j < configurations.size(); j++) {
													if (mergeCourse.getCourseId().contains(configurations.get(j).getCourseId())
															&& configurations.get(j).getSemester().getDescription().equals(semesterOfReg)) {
														ContentValues contentValues = new ContentValues();
														contentValues.put("open_current_reg_course_code", configurations.get(j).getCourseId());
														contentValues.put("open_current_reg_course_title", configurations.get(j).getCourse().getTitle());
														contentValues.put("open_current_reg_course_units", configurations.get(j).getUnits());
														contentValues.put("open_current_reg_course_type", "coreCourseArrears");
														contentValues.put("open_current_reg_course_selected", 0);
														contentValues.put("open_current_reg_course_level", configurations.get(j).getLevel().getDescription());
														contentValues.put("open_current_reg_course_category", " ");
														getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, contentValues);
													}
												}
											}
										}

										// Matched configurations are removed regardless of
										// semester, before the current-semester rows are
										// collected.
										if (totalCarrOverOutstandings != null && configurations != null) {
											for (SemesterRegisteredCourse merge : totalCarrOverOutstandings) {
												for (int j = 0; j < configurations.size(); j++) {
													if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
														configurations.remove(j);
														j--;
													}
												}
											}
										}

										// Registered courses leave the configuration list, so they
										// are not offered again on the open page.
										if (sessionRegisteredCourses != null && configurations != null) {
											for (SessionRegisteredCourse merge : sessionRegisteredCourses) {
												for (int j = 0; j < configurations.size(); j++) {
													if (merge.getCourseId().contains(configurations.get(j).getCourseId())) {
														configurations.remove(j);
														j--;
													}
												}
											}
										}
										if (configurations != null) {
											for (int m = 0; m < configurations.size(); m++) {
												SemesterRegisteredCourse object = new SemesterRegisteredCourse();
												// Only the semester description is checked;
												// configurations of every level in semesterOfReg are
												// kept, each with its level description.
												if (configurations.get(m).getSemester().getDescription().equals(semesterOfReg)) {
													object.setCourseId(configurations.get(m).getCourseId());
													object.setUnits(configurations.get(m).getUnits());
													object.setCourseTitle(configurations.get(m).getCourse().getTitle());
													object.setCourseLevel(configurations.get(m).getLevel().getDescription());
													currentSemester.add(object);
												}
											}
											for (int k = 0; k < currentSemester.size(); k++) {
												ContentValues contentValues = new ContentValues();
												contentValues.put("open_current_reg_course_code", currentSemester.get(k).getCourseId());
												contentValues.put("open_current_reg_course_title", currentSemester.get(k).getCourseTitle());
												contentValues.put("open_current_reg_course_units", currentSemester.get(k).getUnits());
												contentValues.put("open_current_reg_course_type", "registered_course");
												contentValues.put("open_current_reg_course_selected", 0);
												contentValues.put("open_current_reg_course_level", currentSemester.get(k).getCourseLevel());
												contentValues.put("open_current_reg_course_category", " ");
												getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, contentValues);
											}
										}

										// The single open page carries the semesterOfReg title,
										// the same one replaceLayout uses for this mode.
										ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
										adapter.addFrag(new OpenCurrentSemester(), semesterOfReg);
										viewPager.setAdapter(adapter);
										tabLayout.setupWithViewPager(viewPager);
										profileLoadingScreen.setVisibility(View.INVISIBLE);

									} else {
										if (configurations != null) {
											for (int m = 0; m < configurations.size(); m++) {
												SemesterRegisteredCourse object = new SemesterRegisteredCourse();
												if (configurations.get(m).getSemester().getDescription().equals(semesterOfReg)) {
													object.setCourseId(configurations.get(m).getCourseId());
													object.setUnits(configurations.get(m).getUnits());
													object.setCourseTitle(configurations.get(m).getCourse().getTitle());
													object.setCourseLevel(configurations.get(m).getLevel().getDescription());
													object.setCourse(configurations.get(m).getCourse());
													currentSemester.add(object);
												}
											}
										}
										// Carry-overs here get the type "carryover", while core
										// arrears get "coreCourseArrears". Both have selected 0,
										// and neither row carries a level or category.
										if (course.getMostRecentResult() != null) {
											List<CarryOverCourse> carryOverCourses = course.getMostRecentResult().getOutstandingCourses().getCarryOverCourses();
											if (carryOverCourses != null) {
												for (int i = 0; i < carryOverCourses.size(); i++) {
													ContentValues contentValues = new ContentValues();
													contentValues.put("open_current_reg_course_code", carryOverCourses.get(i).getCourseCode());
													contentValues.put("open_current_reg_course_title", carryOverCourses.get(i).getTitle());
													contentValues.put("open_current_reg_course_units", carryOverCourses.get(i).getUnits());
													contentValues.put("open_current_reg_course_selected", 0);
													contentValues.put("open_current_reg_course_type", "carryover");
													getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, contentValues);
												}
											}
											List<CoreCourse> coreCourses = course.getMostRecentResult().getOutstandingCourses().getCourseArears().getCoreCourses();
											if (coreCourses != null) {
												int coreCoursesSize = coreCourses.size();
												for (int l = 0; l < coreCoursesSize; l++) {
													ContentValues contentValues = new ContentValues();
													contentValues.put("open_current_reg_course_code", coreCourses.get(l).getCourseCode());
													contentValues.put("open_current_reg_course_title", coreCourses.get(l).getTitle());
													contentValues.put("open_current_reg_course_units", coreCourses.get(l).getUnits());
													contentValues.put("open_current_reg_course_selected", 0);
													contentValues.put("open_current_reg_course_type", "coreCourseArrears");
													getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, contentValues);
												}
											}
										}

											// Configured courses are typed "courseConfigure".
											for (int i = 0; i < currentSemester.size(); i++) {
												ContentValues contentValues = new ContentValues();
												// Code, units and category are read from the
												// attached course set at 864, and the level comes
												// from the configuration's level description.
												contentValues.put("open_current_reg_course_code", currentSemester.get(i).getCourse().getCourseCode());
												contentValues.put("open_current_reg_course_title", currentSemester.get(i).getCourse().getTitle());
												contentValues.put("open_current_reg_course_units", currentSemester.get(i).getCourse().getUnits());
												contentValues.put("open_current_reg_course_type", "courseConfigure");
												contentValues.put("open_current_reg_course_level", currentSemester.get(i).getCourseLevel());
												contentValues.put("open_current_reg_course_category", currentSemester.get(i).getCourse().getCourseCategory());
												getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_REG_OPEN_CURRENT, contentValues);
											}

										// Rebuilds the pager with one OpenCurrentSemester page.
										// The loading screen is hidden after all inserts have been
										// issued.
										ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
										adapter.addFrag(new OpenCurrentSemester(), semesterOfReg);
										viewPager.setAdapter(adapter);
										tabLayout.setupWithViewPager(viewPager);
										profileLoadingScreen.setVisibility(View.INVISIBLE);
									}

								} else {
									// Open access with unverified fees: the status layout is shown
									// in place of the pager, and no course rows are written,
									// because the tables were cleared above.
									profileLoadingScreen.setVisibility(View.INVISIBLE);
									statusLayout.setVisibility(View.VISIBLE);
									courseRegStatus.setVisibility(View.INVISIBLE);
									// The payment button opens StudentActivity with the payment
									// tag and navigation index 2. The listener is only attached in
									// this branch, which is the only one that shows the payment
									// screen.
									paymentButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											Intent intent = new Intent(getContext(), StudentActivity.class);
											intent.putExtra("layout_tag", "payment");
											intent.putExtra("nav_item", 2);
											startActivity(intent);
										}
									});
									// Refreshes the menu now that the loading screen is hidden.
									// closedRegStatus was already saved from this response.
									if (isAdded()) {
										getActivity().invalidateOptionsMenu();
									}
								}
							} else {
								// Access is not open: the courseRegStatus layout replaces both the
								// loading screen and the payment screen, and no rows are written.
								profileLoadingScreen.setVisibility(View.INVISIBLE);
								statusLayout.setVisibility(View.INVISIBLE);
								courseRegStatus.setVisibility(View.VISIBLE);
							}
						}
					}


				} else {
					// A non-2xx HTTP status hides the loading screen and shows a toast. The
					// isAdded check guards getContext against a detached fragment.
					profileLoadingScreen.setVisibility(View.INVISIBLE);
					if (isAdded()) {
						Toast.makeText(getContext(), "unable to fetch data ", Toast.LENGTH_LONG).show();
					}
				}
				// Runs for every response, successful or not, so the menu is rebuilt with the
				// final loading-screen visibility.
				if (isAdded()) {
					getActivity().invalidateOptionsMenu();
				}
			}


			@Override
			public void onFailure(Call<CourseRegistration> call, Throwable t) {
				// Called on network or conversion failure. Only the loading screen and a toast are
				// handled, so tables and preferences keep what the previous response wrote.
				profileLoadingScreen.setVisibility(View.INVISIBLE);
				if (isAdded()) {
					Toast.makeText(getContext(), "unable to fetch data ", Toast.LENGTH_LONG).show();
				}

			}
		});
	}


	/**
	 * Keeps page fragments and titles in two parallel lists indexed by position. addFrag must be
	 * called for every page before the adapter is set, since getCount reads the list size.
	 */
	class ViewPagerAdapter extends FragmentStatePagerAdapter {


		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the same instance that was added. A new adapter with new fragments is built
			// for each layout change rather than reusing one.
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		/**
		 * Adds to both lists together so that a title always sits at the same index as its
		 * fragment.
		 */
		public void addFrag(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that no existing page keeps its position, so pages are
			// recreated whenever the adapter reports a data change.
			return POSITION_NONE;
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Runs again after each invalidateOptionsMenu call above, so the visibility check here
		// reads the state left by the latest response.
		inflater.inflate(R.menu.course_reg, menu);
		// The level filter is hidden while loading with registration treated as open, and whenever
		// registration is closed. It is shown only when registration is open and the loading
		// screen is not visible. Example: closed=false, loading invisible leads to shown;
		// closed=true leads to hidden.
		if (profileLoadingScreen.getVisibility() == View.VISIBLE && !closedRegStatus) {
			menu.findItem(R.id.levelFilter).setVisible(false);
		} else if (closedRegStatus) {
			menu.findItem(R.id.levelFilter).setVisible(false);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu handling is skipped when the fragment is detached, because each action uses
		// getContext.
		if (isAdded()) {
			int id = item.getItemId();
			if (id == R.id.levelFilter) {
				// Shows a list built from the part array resource. Selecting a level saves it and
				// rebuilds the open pages through replaceLayout.
				new MaterialDialog.Builder(getContext())
						.title(R.string.select_level)
						.items(R.array.part)
						.itemsIds(R.array.itemIds)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
								// Positions 0 to 4 all do the same: toast the chosen text, save it
								// as the level, and rebuild the pages. A position of 5 or higher
								// does nothing.
								switch (which) {
									case 0:
										Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
										PreferenceUtils.saveLevel(text.toString(), getContext());
										replaceLayout();
										break;
									case 1:
										Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
										PreferenceUtils.saveLevel(text.toString(), getContext());
										replaceLayout();
										break;
									case 2:
										Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
										PreferenceUtils.saveLevel(text.toString(), getContext());
										replaceLayout();
										break;
									case 3:
										Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
										PreferenceUtils.saveLevel(text.toString(), getContext());
										replaceLayout();
										break;
									case 4:
										Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
										PreferenceUtils.saveLevel(text.toString(), getContext());
										replaceLayout();
										break;
								}
							}
						})
						.show();
				return true;

			} else if (id == R.id.menu_refresh) {
				// Refresh opens StudentActivity again with the course_registration tag and
				// navigation index 3, rather than calling fetchCourse on this instance.
				Intent intent = new Intent(getContext(), StudentActivity.class);
				intent.putExtra("layout_tag", "course_registration");
				intent.putExtra("nav_item", 3);
				startActivity(intent);
				return true;
			} else if (id == R.id.regCourses) {
				// The payment status screen is hidden before the registered-courses activity
				// opens.
				statusLayout.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(getContext(), StudentRegisteredCourses.class);
				startActivity(intent);
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds the pager with new page fragments after a level is saved, so the open pages are
	 * created again. It acts only while registration is open; when closedRegStatus is true it does
	 * nothing, which matches the filter being hidden in that state.
	 */
	private void replaceLayout() {
		// In session mode both open semester pages are rebuilt. The loading screen is shown and
		// hidden within the same call.
		if (!closedRegStatus && sessionRegMode) {
			profileLoadingScreen.setVisibility(View.VISIBLE);
			ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
			adapter.addFrag(new OpenFirstSemester(), "First Semester");
			adapter.addFrag(new OpenSecondSemester(), "Second Semester");
			viewPager.setAdapter(adapter);
			tabLayout.setupWithViewPager(viewPager);
			profileLoadingScreen.setVisibility(View.INVISIBLE);
		} else if (!closedRegStatus && !sessionRegMode) {
			// In semester mode a single open page titled semesterOfReg is rebuilt. That title
			// comes from the last successful response.
			ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
			adapter.addFrag(new OpenCurrentSemester(), semesterOfReg);
			viewPager.setAdapter(adapter);
			tabLayout.setupWithViewPager(viewPager);
			profileLoadingScreen.setVisibility(View.INVISIBLE);
		}

	}

}
