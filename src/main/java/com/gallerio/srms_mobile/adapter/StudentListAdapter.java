/*
 * Lists students for attendance taking. Each row shows the student's name, id, sub-program name,
 * admission session, a photo and a checkbox. A tap on the checkbox writes straight into that
 * Student's selected flag in the list the caller passed. The ticks therefore live in that same
 * list rather than in the views, and anyone holding the list can read them. Photos load through
 * Glide with a person icon as placeholder.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.Student;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Each instance keeps the list it was constructed with.
     */
    public List<Student> studentLists;
    public static final String COURSE_ID = "course_id";

    public StudentListAdapter(Context context, List<Student> studentList) {
        this.context = context;
        this.studentLists = studentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        Student student = studentLists.get(position);
        viewHolder.student_name.setText(studentLists.get(position).getFullName());
        viewHolder.student_id.setText(studentLists.get(position).getStudentId());
        // A student with no sub-program throws here, because getSubProgramName is called on its
        // result.
        viewHolder.course_of_study.setText(studentLists.get(position).getSubProgram().getSubProgramName());
        // The view named semester shows the session of admission.
        viewHolder.semester.setText(studentLists.get(position).getSessionOfAdmission());
        // Set on every bind because rows are recycled; without it, a reused checkbox would keep
        // the tick of the student it showed before. getSelected is unboxed here.
        viewHolder.checkBox.setChecked(studentLists.get(position).getSelected());
        String url = studentLists.get(position).getPictureUrl();
        // DiskCacheStrategy.ALL caches both the source image and the resized result on disk, and
        // crossFade fades the photo in over the placeholder.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.drawable.ic_person_black_24dp)
                .      into(viewHolder.imageView);
        // The tag carries the position from this bind to the listener, and it is reset every time
        // the row is bound, so a recycled box acts on the student it now shows.
        viewHolder.checkBox.setTag(position);
        // Each bind replaces the listener, and the click inverts the selected flag, so a ticked
        // student becomes unticked. The CheckBox flips its own checked state on the same click, so
        // the flag and the box stay in step.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer pos = (Integer) viewHolder.checkBox.getTag();
                if (studentLists.get(pos).getSelected()) {
                    studentLists.get(pos).setSelected(false);
                } else {
                    studentLists.get(pos).setSelected(true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, which is also where the selected flags are kept.
        return studentLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView student_name, student_id, course_of_study, semester;
        CircleImageView imageView;
        CheckBox checkBox;



        public MyViewHolder(View view) {
            super(view);
            student_name = (TextView) view.findViewById(R.id.studentName);
            student_id = (TextView) view.findViewById(R.id.studentId);
            course_of_study = (TextView) view.findViewById(R.id.courseOfStudy);
            semester = (TextView) view.findViewById(R.id.semester);
            imageView = (CircleImageView) view.findViewById(R.id.image);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                }
            });
        }


    }
}
