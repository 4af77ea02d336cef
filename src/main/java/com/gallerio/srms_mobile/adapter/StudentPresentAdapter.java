/*
 * Lists attendance metrics for display only, one row per AttendanceMetric. Each row shows the
 * student's id, sub-program name and full name, the lecture's session id, and a photo loaded
 * through Glide. No row holds a selection or other editable state, and the adapter only reads the
 * list it is given.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.PresentAbsent.AttendanceMetric;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentPresentAdapter extends RecyclerView.Adapter<StudentPresentAdapter.MyViewHolder>  {

    private Context context;
    /**
     * Held by reference and never modified here; rows and the count follow the caller's list
     * whenever the RecyclerView asks.
     */
    private List<AttendanceMetric> attendanceLists;
    public static final String LECTURE_ID = "lecture_id";
    public static final String COURSE_ID = "course_id";
    public static final String VENUE = "venue";
    public static final String SEMESTER_ID = "semester_id";
    public static final String SESSION_ID = "session_id";

    public StudentPresentAdapter(Context context, List<AttendanceMetric> attendanceLists) {
        this.context = context;
        this.attendanceLists = attendanceLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates attendance_item_record_present, a row layout with no checkbox, unlike
        // attendance_item used by the checkbox lists.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item_record_present, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each row needs a non-null student with a non-null sub-program, and a non-null lecture
        // schedule, or the bind throws before the image load starts.
        holder.studentId.setText(attendanceLists.get(position).getStudent().getStudentId());
        holder.courseOfStudy.setText(attendanceLists.get(position).getStudent().getSubProgram().getSubProgramName());
        holder.studentName.setText(attendanceLists.get(position).getStudent().getFullName());
        // The view named semester shows the lecture schedule's session id.
        holder.semester.setText(attendanceLists.get(position).getLectureSchedule().getSessionId());
        String url = attendanceLists.get(position).getStudent().getPictureUrl();
        // Glide.with(context) ties the load to that context's lifecycle. The placeholder stays in
        // the CircleImageView until the photo arrives, and a new into() on a recycled view
        // replaces the load still pending for it.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.drawable.ic_person_black_24dp)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is at the moment the RecyclerView asks.
        return attendanceLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView studentName, studentId, courseOfStudy, semester;
        CircleImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            studentName = (TextView) view.findViewById(R.id.studentName);
            studentId = (TextView) view.findViewById(R.id.studentId);
            semester = (TextView) view.findViewById(R.id.semester);
            courseOfStudy = (TextView) view.findViewById(R.id.courseOfStudy);
            imageView = (CircleImageView) view.findViewById(R.id.image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                }
            });
        }
    }
}
