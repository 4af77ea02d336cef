/*
 * Shows the recorded attendance for a lecture as a checkbox list, one Attendance per row with the
 * student's details and photo. Each record has three flags. Selected is the tick the user sees and
 * changes. Editable is only read here and decides whether the box can be changed. Enable is
 * written from editable on every bind. The constructor seeds selected from present, each bind
 * copies selected and enable onto the checkbox, and clicks invert selected, so the caller's list
 * ends up holding the edited ticks.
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
import com.gallerio.srms_mobile.model.TeacherAttendance.Attendance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentListHistoryAdapter extends RecyclerView.Adapter<StudentListHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Each instance keeps the list it was constructed with.
     */
    public List<Attendance> studentLists;
    public static final String COURSE_ID = "course_id";

    public StudentListHistoryAdapter(Context context, List<Attendance> studentList) {
        this.context = context;
        // The list is stored by reference, so the selected values set below and by later clicks
        // are written into the caller's own Attendance objects.
        this.studentLists = studentList;
        // Each record starts selected as it was marked; the user's ticks change selected alone.
        for (Attendance attendance : studentList) attendance.setSelected(attendance.getPresent());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {

        // getStudent(), its sub-program and getLectureSchedule() must all be non-null, or the bind
        // throws before the checkbox is set.
        viewHolder.student_name.setText(studentLists.get(position).getStudent().getFullName());
        viewHolder.student_id.setText(studentLists.get(position).getStudent().getStudentId());
        viewHolder.course_of_study.setText(studentLists.get(position).getStudent().getSubProgram().getSubProgramName());
        // The view named semester shows the lecture schedule's session id.
        viewHolder.semester.setText(studentLists.get(position).getLectureSchedule().getSessionId());

        // The four branches cover every combination of selected and editable: selected is kept, so
        // a tick survives a rebind, and enable is set from editable. For example, a selected, not
        // editable record gives a checked, disabled box.
        if (studentLists.get(position).getSelected() && !studentLists.get(position).getEditable()){
            // setSelected writes back the value just tested, so only setEnable really changes the
            // record here; for example, an editable, unselected record ends with enable true and
            // an unchecked, clickable box.
            studentLists.get(position).setSelected(true);
            studentLists.get(position).setEnable(false);
            viewHolder.checkBox.setChecked(studentLists.get(position).getSelected());
            viewHolder.checkBox.setEnabled(studentLists.get(position).getEnable());
        }else if(!studentLists.get(position).getSelected() && !studentLists.get(position).getEditable()){
            studentLists.get(position).setSelected(false);
            studentLists.get(position).setEnable(false);
            viewHolder.checkBox.setChecked(studentLists.get(position).getSelected());
            viewHolder.checkBox.setEnabled(studentLists.get(position).getEnable());
        }else if(!studentLists.get(position).getSelected() && studentLists.get(position).getEditable()){
            studentLists.get(position).setSelected(false);
            studentLists.get(position).setEnable(true);
            viewHolder.checkBox.setChecked(studentLists.get(position).getSelected());
            viewHolder.checkBox.setEnabled(studentLists.get(position).getEnable());
        }else if(studentLists.get(position).getSelected() && studentLists.get(position).getEditable()){
            studentLists.get(position).setSelected(true);
            studentLists.get(position).setEnable(true);
            viewHolder.checkBox.setChecked(studentLists.get(position).getSelected());
            viewHolder.checkBox.setEnabled(studentLists.get(position).getEnable());
        }
        // The position from this bind is stored on the box for the listener, so a recycled row
        // acts on the record it now shows.
        viewHolder.checkBox.setTag(position);
        // Clicks invert selected. A record that is not editable has a disabled box that receives
        // no clicks, so its selected keeps the value seeded from present.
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

        // Glide loads the student's photo into the round view and shows the person icon until it
        // arrives; into() also drops any load still pending for this recycled view.
        String url = studentLists.get(position).getStudent().getPictureUrl();
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.drawable.ic_person_black_24dp)
                .      into(viewHolder.imageView);
        // Runs last, so the box's checked state matches selected as it stands after the branches
        // above.
        viewHolder.bind(position);
    }
    @Override
    public int getItemCount() {
        // Counts the caller's list, whose records hold the edited ticks.
        return studentLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {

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

        // shows the selected state of the item at the given position
        void bind(int position){
            // Reads the record by the position handed in from onBindViewHolder and unboxes
            // selected, which the constructor set for every record from present.
            if (studentLists.get(position).getSelected()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

}
