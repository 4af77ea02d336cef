/*
 * Lists courses from a database Cursor in a RecyclerView, each course_item row showing title,
 * semester with session, code and units. setData replaces the cursor and refreshes the list, and
 * binding and getItem both move that one cursor to the requested row. Tapping a row rebuilds a
 * Course from the cursor and writes its name, code, semester, session and group id through
 * PreferenceUtils. It then starts CourseDetailActivity with the name and code as extras.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.CourseDetailActivity;
import com.gallerio.srms_mobile.data.Course;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.MenuHolder> {

    private static final String TAG = CoursesAdapter.class.getSimpleName();
    private Cursor dataCursor = null;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Intent extra keys; only COURSE_NAME and COURSE_CODE are put on an intent in this class.
     */
    public static final String COURSE_NAME= "course_name";
    public static final String COURSE_CODE= "course_code";
    public static final String COURSE_SEMESTER_ID= "course_semester_id";
    public static final String COURSE_SESSION_ID= "course_session_id";
    public static final String COURSE_GROUP_ID= "course_group_id";

    public CoursesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The previous cursor is replaced without being closed, so closing any cursor swapped out
     * stays with the caller.
     */
    public void setData(Cursor cursor) {
        this.dataCursor = cursor;
        notifyDataSetChanged();
    }



    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView courseName, courseSemester, courseId, courseUnit;
        public MenuHolder(View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.course_name);
            courseSemester = itemView.findViewById(R.id.course_semester);
            courseId = itemView.findViewById(R.id.course_id);
            courseUnit = itemView.findViewById(R.id.course_unit);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();

            // getItem would throw IllegalArgumentException for NO_POSITION, which is returned
            // while the row is being removed or before a pending layout.
            if (position != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // Each getItem call moves the cursor and builds a new Course, so the same row is
                // read seven times here. Every read gives the same course because position does
                // not change.
                PreferenceUtils.saveCourseName(getItem(position).coursename, context);
                PreferenceUtils.saveCourseCode(getItem(position).coursecode, context);
                PreferenceUtils.saveSemesterId(getItem(position).coursesemester, context);
                PreferenceUtils.saveSessionId(getItem(position).coursesession, context);
                PreferenceUtils.saveGroupId(getItem(position).coursegroupid, context);

                intent.putExtra(COURSE_NAME, getItem(position).coursename);
                intent.putExtra(COURSE_CODE, getItem(position).coursecode);
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        }
    }



    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.course_item, parent, false);
        return new MenuHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        if (this.dataCursor != null) {
            if (this.dataCursor.moveToPosition(position)) {
                // Columns are found by name on each bind, so the cursor must include course_title,
                // course_semester, course_code, course_session and course_unit. All five are read
                // as strings.
                int titleColumnIndex = dataCursor.getColumnIndex("course_title");
                int semesterColumnIndex = dataCursor.getColumnIndex("course_semester");
                int codeColumnIndex = dataCursor.getColumnIndex("course_code");
                int sessionColumnIndex = dataCursor.getColumnIndex("course_session");
                int unitColumnIndex = dataCursor.getColumnIndex("course_unit");

                String mTitle = dataCursor.getString(titleColumnIndex);
                String mSemester = dataCursor.getString(semesterColumnIndex);
                String mCode = dataCursor.getString(codeColumnIndex);
                String mSession = dataCursor.getString(sessionColumnIndex);
                String mUnit = dataCursor.getString(unitColumnIndex);
                holder.courseName.setText(mTitle);
                holder.courseSemester.setText(Helper.toTitleCase(mSemester)+" semester, "+mSession);
                holder.courseId.setText("Course Id: "+ mCode);
                holder.courseUnit.setText("Unit: "+mUnit);

                Log.e(TAG, "onBindViewHolder: is on point");
            } else {
                Log.e(TAG, "onBindViewHolder: Cursor is null.");
            }
        } else {
            Log.e(TAG, "onBindViewHolder: Cursor is null.");
        }
    }

    @Override
    public int getItemCount() {
        return this.dataCursor == null ? 0 : this.dataCursor.getCount();
    }

    public Course getItem(int position) {
        // With no cursor the count is 0, so this range check also keeps the null cursor from being
        // used.
        if (position >= 0 && position < getItemCount()) {
            if (this.dataCursor.moveToPosition(position)) {
                // The Course is built from whichever row the cursor points at, which is why the
                // moveToPosition just above must succeed first.
                return new Course(this.dataCursor);
            }
            return null;
        }
        throw new IllegalArgumentException("Item position is out of adapter's range");
    }
}
