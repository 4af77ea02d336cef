/*
 * Shows a fixed list of StudentCourse objects in a RecyclerView, one student_course_item row per
 * course, with its title, code and units. The list passed to the constructor is the only data
 * source. Tapping a row stores that course's id through PreferenceUtils and opens
 * StudentCourseSchedule with the same id under COURSE_ID.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentCourseSchedule;
import com.gallerio.srms_mobile.model.StudentCourse;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Each instance keeps the list it was constructed with. Both binding and the click handler
     * read it.
     */
    public List<StudentCourse> courseLists;
    /**
     * Intent extra key under which the tapped course's id is handed to StudentCourseSchedule.
     */
    public static final String COURSE_ID= "course_id";

    public CourseListAdapter(Context context, List<StudentCourse> course) {
        this.context = context;
        this.courseLists = course;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView course_name, course_id, course_unit, course_semester;

        public MyViewHolder(View view) {
            super(view);
            course_name = view.findViewById(R.id.course_name);
            course_id = view.findViewById(R.id.course_id);
            course_unit = view.findViewById(R.id.course_unit);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before a pending layout, so the check below keeps courseLists.get from being
                    // called with -1.
                    final int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        StudentCourse course = courseLists.get(position);

                        Intent intent = new Intent(context, StudentCourseSchedule.class);
                        intent.putExtra(COURSE_ID, course.getCourseId());
                        PreferenceUtils.saveCourseCode(course.getCourseId(), context);

                        context.startActivity(intent);

                    }
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_course_item, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.course_name.setText(courseLists.get(position).getTitle());
        holder.course_id.setText("Course code: " + courseLists.get(position).getCourseId());
        // Units must not be null because toString is called on them; a course with 3 units shows
        // "Course unit: 3".
        holder.course_unit.setText("Course unit: " + courseLists.get(position).getUnits().toString());

    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the constructor list, so the owner must call a
        // notify method after changing that list.
        return courseLists.size();
    }
}
