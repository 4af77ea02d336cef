/*
 * Lists the second-semester open-registration courses for the student's level, lets the student
 * tick or untick them, and submits the picks to the school server. A CursorLoader reads the
 * level's rows from the open-course content provider into the adapter. Each toggle writes that
 * row's selected flag back through the ContentResolver, then reruns a background read through the
 * database helper to total the units and decide whether the submit button shows. Submitting asks
 * for confirmation, rereads the list, adds the units already registered from preferences, and
 * sends one CourseReg per course via Retrofit only while the sum stays within the maximum.
 * Preferences must be read before the loader starts, because its query uses the level they give.
 */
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
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.adapter.OpenSecondSemesterAdapter;
import com.gallerio.srms_mobile.data.CourseReg;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.data.OpenSecondSemesterCourse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the adapter's toggle listener and the loader callback, so row toggles and cursor
 * loads both arrive at this one instance.
 */
public class OpenSecondSemester extends Fragment implements OpenSecondSemesterAdapter.OnItemClickListener,
		LoaderManager.LoaderCallbacks<Cursor>{

	private OpenSecondSemesterAdapter adapter;
	private TextView totalUnit, selectedUnit, maximumUnit, semester, level;
	private Button submit;
	private GallerioDbhelper gallerioDbhelper;
	private String schoolUrl, username;
	/**
	 * savedLevel picks the query level and the label; when it is empty, closeLevel is used
	 * instead. Both must be non-null, because isEmpty and equals are called on them.
	 */
	private String levelValue, closeLevel, savedLevel;
	/**
	 * maxRegUnit caps the units that may be selected; totalRegistered is the count already
	 * registered, shown only when no courses load.
	 */
	private int maxRegUnit, totalRegistered;
	private String semesterOfReg, sessionOfReg;
	private boolean closedRegStatus;
	/**
	 * One-slot argument array reused by every loader creation; onCreateLoader overwrites its only
	 * element with the level.
	 */
	private String[] mSelectionArgs = {""};
	private String mSelectionClause = null;
	private static final String SELECTION = "second_open_reg_course_level LIKE ?";
	private static final int OPEN_SECOND_REG_FRAGMENT = 0;
	private RelativeLayout loadingScreen, regDetails;
	private LinearLayout control;
	private AppCompatTextView maxUnit, registeredUnit;
	Context applicationContext;
	/**
	 * Filled on a background thread by submitRecord and read in its onPostExecute; it is also the
	 * value submitRecord returns.
	 */
	private ArrayList<OpenSecondSemesterCourse> openSecondSemesterCourseArrayList;
	/**
	 * Cleared and refilled on each unit recount, then summed on the main thread.
	 */
	private ArrayList<OpenSecondSemesterCourse> selectedCourse =  new ArrayList<OpenSecondSemesterCourse>();
	/**
	 * totalReg keeps the last submit total: the registered units from preferences plus the units
	 * of the listed courses.
	 */
	private int aggregateUnit, totalReg, closedUnit;
	private ProgressDialog pDialog;

	public OpenSecondSemester() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for the home button to reach onOptionsItemSelected.
		setHasOptionsMenu(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.student_open_second_semester, container, false);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		adapter = new OpenSecondSemesterAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		maximumUnit = (TextView) view.findViewById(R.id.maximumUnit);
		semester = (TextView) view.findViewById(R.id.semester);
		level = (TextView) view.findViewById(R.id.level);
		totalUnit = (TextView) view.findViewById(R.id.totalUnit);
		selectedUnit = (TextView) view.findViewById(R.id.selectedUnit);
		submit = (Button) view.findViewById(R.id.submit);
		gallerioDbhelper = new GallerioDbhelper(getContext());
		adapter.setOnItemClickListener(this);
		openSecondSemesterCourseArrayList = new ArrayList<OpenSecondSemesterCourse>();
		//instantiate our sqlite getter class
		gallerioDbhelper = new GallerioDbhelper(getContext());

		// Base URL that submitCourses later uses to build the Retrofit service.
		schoolUrl= PreferenceUtils.getProductUrl(getContext());

		levelValue = PreferenceUtils.getLevel(getContext());
		closeLevel = PreferenceUtils.getCloseLevel(getContext());
		savedLevel = PreferenceUtils.getLevel(getContext());

		regDetails = (RelativeLayout) view.findViewById(R.id.regDetails);
		maxUnit = (AppCompatTextView) view.findViewById(R.id.maxUnit);
		registeredUnit = (AppCompatTextView) view.findViewById(R.id.registeredUnit);
		control = (LinearLayout) view.findViewById(R.id.control);


		semesterOfReg =PreferenceUtils.getSemesterOfReg(getContext());
		sessionOfReg =PreferenceUtils.getSessionOfReg(getContext());
		maxRegUnit =PreferenceUtils.getMaximumRegUnit(getContext());
		username=PreferenceUtils.getUsername(getContext());
		closeLevel = PreferenceUtils.getCloseLevel(getContext());
		savedLevel = PreferenceUtils.getLevel(getContext());

		totalRegistered = PreferenceUtils.getTotalReg(getContext());

		// The progress dialog must exist before submitCourses calls showpDialog.
		initpDialog();

		semester.setText("Second, " + sessionOfReg);
		maximumUnit.setText("Maximum Units: " + maxRegUnit);
		// Maps the level code to a label, so "PART III" gives "300 Level"; a code that matches
		// none of the five leaves the layout's text unchanged.
		if (savedLevel.isEmpty()) {
			if (closeLevel.equals("PART I") ) {
				level.setText("100 Level");
			} else if (closeLevel.equals("PART II")) {
				level.setText("200 Level");
			} else if (closeLevel.equals("PART III")) {
				level.setText("300 Level");
			} else if (closeLevel.equals("PART IV")) {
				level.setText("400 Level");
			} else if (closeLevel.equals("PART V")) {
				level.setText("500 Level");
			}
		} else {
			if (savedLevel.equals("PART I") ) {
				level.setText("100 Level");
			} else if (savedLevel.equals("PART II")) {
				level.setText("200 Level");
			} else if (savedLevel.equals("PART III")) {
				level.setText("300 Level");
			} else if (savedLevel.equals("PART IV")) {
				level.setText("400 Level");
			} else if (savedLevel.equals("PART V")) {
				level.setText("500 Level");
			}
		}


		// Runs once at start so the unit total and the submit button reflect selections already
		// stored.
		getSelectedSecondSemesterData();//get the selected data and display on the fragment

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showSaveDialog();


			}
		});


		// Started last, after the level fields are set, because onCreateLoader reads them.
		getLoaderManager().initLoader(OPEN_SECOND_REG_FRAGMENT, null, this);

		return view;
	}

	/**
	 * Submission happens only on the positive button; cancel just closes the dialog.
	 */
	private void showSaveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(R.string.save_record);
		builder.setPositiveButton(R.string.save_msg_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				submitRecord();

			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void initpDialog(){
		pDialog = new ProgressDialog(getContext());
		pDialog.setMessage(getString(R.string.msg_loading));
		// Cancelable, so back can dismiss it while the request keeps running.
		pDialog.setCancelable(true);
	}

	/**
	 * The isShowing checks make repeated show or hide calls harmless.
	 */
	protected void showpDialog(){
		if(!pDialog.isShowing()) pDialog.show();
	}

	protected void hidepDialog(){
		if (pDialog.isShowing()) pDialog.dismiss();
	}

	@NonNull
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, @Nullable Bundle args) {
		String[] projection = {"_id", "second_open_reg_course_title", "second_open_reg_course_units",
				"second_open_reg_course_code", "second_open_reg_course_level",
				"second_open_reg_course_selected", "second_open_reg_course_type"};
		// Both branches build the same query and differ only in which level fills the argument:
		// savedLevel, or closeLevel when savedLevel is empty.
		if (savedLevel.isEmpty()) {
			mSelectionClause = "second_open_reg_course_level = ?";
			mSelectionArgs[0] = closeLevel;

			return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, projection,
					mSelectionClause, mSelectionArgs, null);
		} else {
			mSelectionClause = "second_open_reg_course_level = ?";
			mSelectionArgs[0] = savedLevel;
			return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND,
					projection, mSelectionClause, mSelectionArgs, null);
		}

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (data != null && !data.isClosed()) {
			// An empty result hides the course controls and shows a summary of the maximum and
			// already registered units instead.
			if (data.getCount() < 1) {
				maxUnit.setText(maxRegUnit + "");
				registeredUnit.setText(totalRegistered + "");
				control.setVisibility(View.INVISIBLE);
				regDetails.setVisibility(View.VISIBLE);
			} else {
				// A non-empty cursor goes to the adapter; a null or closed one is ignored.
				adapter.setData(data);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		//setting the cursor adapter to null on loader reset to prevent leak
		adapter.setData(null);
	}


	@Override
	public void onItemToggled(boolean active, int position) {
		// Update student course selected
		if (active) {
			// The row id comes from the adapter at the toggled position and is appended to the
			// content URI, so the update touches only that course.
			Uri currentStudentUri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, adapter.getItemId(position));
			// Create a ContentValues object where column names are the keys,
			// and the selected state of the course is the value.
			ContentValues values = new ContentValues();
			values.put("second_open_reg_course_selected", 1);
			// Update the course content URI for this particular row
			// and pass in the new ContentValues. Pass in null for the selection and selection args
			// because no additional parameter as expected.
			getContext().getContentResolver().update(currentStudentUri, values, null, null);
			//Recompute the selected units
			getSelectedSecondSemesterData();
		} else {
			Uri currentStudentUri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPEN_COURSE_REG_SECOND, adapter.getItemId(position));
			// Create a ContentValues object where column names are the keys,
			// and the selected state of the course is the value.
			ContentValues values = new ContentValues();
			values.put("second_open_reg_course_selected", 0);
			// Update the course content URI for this particular row
			// and pass in the new ContentValues. Pass in null for the selection and selection args
			// because no additional parameter as expected.
			getContext().getContentResolver().update(currentStudentUri, values, null, null);
			// Recounts after every change, so the submit button follows the newest selection.
			getSelectedSecondSemesterData();
		}
	}

	@SuppressLint("StaticFieldLeak")
	private void getSelectedSecondSemesterData() {
		// The database read runs off the main thread; the sum and the view updates happen in
		// onPostExecute on the main thread.
		new AsyncTask<Void, Void, List<OpenSecondSemesterCourse>>() {

			@Override
			protected List<OpenSecondSemesterCourse> doInBackground(Void... voids) {
				// get the selected courses from sqlite

				return gallerioDbhelper.getOpenSecondSemesterCourse();
			}

			@Override
			protected void onPostExecute(List<OpenSecondSemesterCourse> courses) {
				super.onPostExecute(courses);
				// Handed over here, on the main thread, so a later toggle cannot empty it mid-count.
				selectedCourse.clear();
				selectedCourse.addAll(courses);

				//ensure list is not null
				if (selectedCourse != null) {
					// Units are stored as text and parsed one by one, so units "3", "2" and "4"
					// sum to 9.
					long unit = 0;
					for (int i = 0; i < selectedCourse.size(); i++) {
						String courseUnit = selectedCourse.get(i).getCourseUnit();
						unit =unit + Integer.parseInt(courseUnit);
					}
					selectedUnit.setText(unit + "");
					// Submit shows only for a total from 1 up to maxRegUnit. With a maximum of 24,
					// a total of 9 shows it, while 0 or 25 hides it.
					if (Integer.parseInt(selectedUnit.getText().toString()) > maxRegUnit) {
						submit.setVisibility(View.INVISIBLE);
					} else {
						if (Integer.parseInt(selectedUnit.getText().toString()) < 1) {
							submit.setVisibility(View.INVISIBLE);
						} else {
							submit.setVisibility(View.VISIBLE);
						}
					}
				}
			}

		}.execute();
	}

	@SuppressLint("StaticFieldLeak")
	private List<OpenSecondSemesterCourse> submitRecord() {
		// Rereads the list in the background instead of using selectedCourse, so the submitted set
		// matches the database at the moment of confirmation.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... voids) {
				// get the selected courses from sqlite
				openSecondSemesterCourseArrayList.clear();
				openSecondSemesterCourseArrayList.addAll(gallerioDbhelper.getOpenSecondSemesterCourse());

				return null;
			}


			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);

				//ensure list is not null
				if (openSecondSemesterCourseArrayList != null) {
					// Starts from the units already registered. For example, 12 registered plus
					// courses of 3 and 4 gives 19; with a maximum of 18 this shows a toast and
					// sends nothing.
					totalReg = PreferenceUtils.getTotalReg(getContext());
					for (int i = 0; i < openSecondSemesterCourseArrayList.size(); i++) {
						String courseUnit = openSecondSemesterCourseArrayList.get(i).getCourseUnit();
						totalReg = totalReg + Integer.parseInt(courseUnit);
					}
					if (totalReg > maxRegUnit) {
						Toast.makeText(getActivity(), "You've selected more courses than maximum units allowed " + totalReg, Toast.LENGTH_LONG).show();
					} else {

						// Each listed course becomes one CourseReg tagged with the username, the
						// fixed semester "Second" and the session from preferences.
						List<CourseReg> courses = new ArrayList<CourseReg>();
						if (openSecondSemesterCourseArrayList != null) {
							for (int i = 0; i < openSecondSemesterCourseArrayList.size(); i++) {
								CourseReg courseReg = new CourseReg();
								courseReg.setStudentId(username);
								courseReg.setSemesterId("Second");
								courseReg.setSessionId(sessionOfReg);
								courseReg.setCourseId(openSecondSemesterCourseArrayList.get(i).getCourseId());
								courses.add(courseReg);
							}
							submitCourses(courses);
						}
					}
				}
			}

		}.execute();
		// Returns at once, before the background task has refilled the list; the caller in
		// showSaveDialog ignores the value.
		return openSecondSemesterCourseArrayList;
	}

	private void submitCourses(List<CourseReg> course) {
		showpDialog();
		// The service is built on each call against the school URL read from preferences.
		ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
		Call<Void> call = service.submitCourse(course);
		// enqueue sends the request asynchronously, and Retrofit delivers these callbacks on the
		// Android main thread, so the toasts and the activity start run directly.
		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// A page removed before the answer came has no context to toast or start from.
				if (!isAdded())
					return;
				// Only a successful HTTP status counts as registered; any other status is reported
				// as a failure, and the dialog is hidden in both branches.
				if (response.isSuccessful()) {
					hidepDialog();
					Toast.makeText(getContext(), "registered successfully", Toast.LENGTH_LONG).show();
					// Reopens StudentActivity with extras naming the course registration layout
					// and navigation item 3.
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
				Toast.makeText(getContext(), "registration fails, try again " + t.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
	}

}
