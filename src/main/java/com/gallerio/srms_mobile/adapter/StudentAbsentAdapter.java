/*
 * Lists AttendanceMetric records in a RecyclerView as student rows with a name, an id, a program,
 * a session and a round photo. Each bind reads the record's student and lecture schedule, fills
 * the four text views and then loads the picture address with Glide.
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

public class StudentAbsentAdapter extends RecyclerView.Adapter<StudentAbsentAdapter.MyViewHolder>{
    public static final String COURSE_ID ="course_id";
    public static final String SESSION_ID ="session_id";
    public static final String VENUE ="venue";
    public static final String LECTURE_ID = "lecture_id";
    public static final String SEMESTER_ID ="semester_id";

    private Context context;
    /**
     * Held by reference, so the caller's later edits show once the adapter is notified;
     * getItemCount reads the size each time.
     */
    private List<AttendanceMetric> attendanceLists;


    @Override
    public int getItemCount() {
        return attendanceLists.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView studentName,studentId, courseOfStudy, semester;
        CircleImageView imageView;

        public MyViewHolder(View view){
            super(view);

            studentName = (TextView) view.findViewById(R.id.studentName);
            studentId = (TextView) view.findViewById(R.id.studentId);
            semester = (TextView) view.findViewById(R.id.semester);
            courseOfStudy = (TextView) view.findViewById(R.id.courseOfStudy);
            // CircleImageView from de.hdodenhof draws the loaded image cropped to a circle.
            imageView = (CircleImageView) view.findViewById(R.id.image);



            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }
    public StudentAbsentAdapter(Context context, List<AttendanceMetric> attendanceLists){
        this.context = context;
        this.attendanceLists = attendanceLists;
    }

    @Override
    public StudentAbsentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item_record,parent,false);
        return new StudentAbsentAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(StudentAbsentAdapter.MyViewHolder holder, int position) {


        // The semester field receives the lecture schedule's session id.
        holder.studentId.setText(attendanceLists.get(position).getStudent().getStudentId());
        holder.courseOfStudy.setText(attendanceLists.get(position).getStudent().getSubProgram().getSubProgramName());
        holder.studentName.setText(attendanceLists.get(position).getStudent().getFullName());
        holder.semester.setText(attendanceLists.get(position).getLectureSchedule().getSessionId());
        String imageUrl = attendanceLists.get(position).getStudent().getPictureUrl();
            // DiskCacheStrategy.ALL caches both the downloaded image and the resized image on
            // disk, so a photo seen before loads without the network. crossFade fades the photo in
            // over the person-icon placeholder.
            Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().placeholder(R.drawable.ic_person_black_24dp)
                    .into(holder.imageView);



    }

}
