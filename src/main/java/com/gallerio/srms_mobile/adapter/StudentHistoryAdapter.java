/*
 * Shows a student's attendance history, one row per AttendanceHistory. Each row takes the course
 * id, a title-cased semester id with the session id, and the venue prefixed by "@" from the
 * record's lecture schedule. It also shows a present or absent status from the record's boolean
 * flag. The adapter only calls getters, so it never changes the list it was given.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.StudentHistory.AttendanceHistory;
import com.gallerio.srms_mobile.utils.Helper;

import java.util.List;

public class StudentHistoryAdapter  extends RecyclerView.Adapter<StudentHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Each instance keeps the list it was constructed with.
     */
    public List<AttendanceHistory> courseLists;
    public static final String COURSE_ID = "course_id";

    public StudentHistoryAdapter(Context context, List<AttendanceHistory> scheduleList) {
        this.context = context;
        this.courseLists = scheduleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_attendance_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Every field below comes through getLectureSchedule(), so a record whose schedule is null
        // throws before any text is set.
        holder.course_id.setText(courseLists.get(position).getLectureSchedule().getCourseId());
        // The text is built as the title-cased semester id, then " Semester, ", then the session
        // id.
        String semester = Helper.toTitleCase(courseLists.get(position).getLectureSchedule().getSemesterId()) + " Semester, "+ courseLists.get(position).getLectureSchedule().getSessionId();
        holder.course_semester.setText(semester);
        // The venue gets a leading "@" with no space, unlike the "@ " used in the schedule list.
        holder.venue.setText("@"+courseLists.get(position).getLectureSchedule().getVenue());
        // getPresent is unboxed by the ternary, so true shows "Attendance Status: present", false
        // shows "Attendance Status: absent", and null throws.
        String attStatus = courseLists.get(position).getPresent()?"present":"absent";
        holder.attendance_status.setText("Attendance Status: "+attStatus );
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so rows follow that list as the caller edits
        // it, once the adapter is notified.
        return courseLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView course_name,course_id,course_semester,venue,attendance_status;

        public MyViewHolder(View view) {
            super(view);
            course_id = (TextView) view.findViewById(R.id.course_id);
            venue = (TextView) view.findViewById(R.id.venue);
            course_semester = (TextView) view.findViewById(R.id.course_semester);
            attendance_status = (TextView) view.findViewById(R.id.attendance_status);

           view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     int position = getAdapterPosition();
                }
            });
        }
    }
}
