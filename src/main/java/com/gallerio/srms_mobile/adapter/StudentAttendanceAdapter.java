/*
 * Binds attendance rows from a database cursor to RecyclerView items, each with student details, a
 * photo and a present checkbox. The caller supplies data through setData and a listener through
 * setOnItemClickListener. A checkbox click goes through MenuHolder.onClick and completionToggled
 * to that listener, carrying the box's new state and the row position. onBindViewHolder moves the
 * shared cursor to the row and sets the checkbox's checked and clickable state from three integer
 * columns and a fresh-attendance preference. getItem builds a StudentAttendance from the row at a
 * given position.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.StudentAttendance;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentAttendanceAdapter extends RecyclerView.Adapter<StudentAttendanceAdapter.MenuHolder> {
    private static final String TAG = "StudentAttendanceAdapter";
    private final LayoutInflater inflater;
    /**
     * Null until setData is first called. Every read moves this single cursor, so both binding and
     * getItem change its position.
     */
    private Cursor dataCursor = null;
    private Context context;

    public StudentAttendanceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox checkBox;
        public TextView student_name, student_id, course_of_study, semester;
        CircleImageView imageView;

        public MenuHolder(@android.support.annotation.NonNull View itemView) {
            super(itemView);


            student_name = (TextView) itemView.findViewById(R.id.studentName);
            student_id = (TextView) itemView.findViewById(R.id.studentId);
            course_of_study = (TextView) itemView.findViewById(R.id.courseOfStudy);
            semester = (TextView) itemView.findViewById(R.id.semester);
            imageView = (CircleImageView) itemView.findViewById(R.id.image);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

            checkBox.setOnClickListener(this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Clicks from any other view are ignored, so only the checkbox reaches
            // completionToggled.
            if (v == checkBox) completionToggled(this);
        }
    }

    public void setData(Cursor cursor) {
        // The adapter owns the cursor and closes the previous one when a new one is set. The same
        // cursor handed again (a restarted loader does so) stays open.
        if (dataCursor != null && dataCursor != cursor) dataCursor.close();
        dataCursor = cursor;

        // A null cursor is accepted and empties the list, since getItemCount then returns 0.
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemToggled(boolean active, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Without a listener, the toggle stays only in the view. isChecked already holds the state
     * after the click has toggled it, so clicking an empty box reports true.
     */
    private void completionToggled(MenuHolder menuHolder) {
        if (mOnItemClickListener != null) {
            //noinspection ConstantConditions
            mOnItemClickListener.onItemToggled(menuHolder.checkBox.isChecked(), menuHolder.getAdapterPosition());
        }
    }

    @android.support.annotation.NonNull
    @Override
    public StudentAttendanceAdapter.MenuHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attendance_item, parent, false);
        return new MenuHolder(view);
    }


    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull MenuHolder holder, int position) {

        // With no cursor, or a row the cursor cannot reach, nothing is bound and the holder keeps
        // its earlier content.
        if (dataCursor == null || !dataCursor.moveToPosition(position)) return;

        dataCursor.getInt(dataCursor.getColumnIndex("_id"));
        // Columns are looked up by name on each bind, and the present, editable and checked_status
        // flags are read as ints.
        final String studentName = dataCursor.getString(dataCursor.getColumnIndex("attendance_student_name"));
        final String studentId = dataCursor.getString(dataCursor.getColumnIndex("attendance_student_id"));
        final String courseOfStudy = dataCursor.getString(dataCursor.getColumnIndex("attendance_course_of_study"));
        final String semester = dataCursor.getString(dataCursor.getColumnIndex("attendance_semester"));
        final String pictureUrl = dataCursor.getString(dataCursor.getColumnIndex("attendance_picture_url"));
        final int present = dataCursor.getInt(dataCursor.getColumnIndex("attendance_present"));
        final int editable = dataCursor.getInt(dataCursor.getColumnIndex("attendance_editable"));
        final int checkedStatus = dataCursor.getInt(dataCursor.getColumnIndex("attendance_checked_status"));


        // present, editable and the checked status decide the checkbox state and whether it can be toggled
        boolean freshAttendance = PreferenceUtils.getFreshAttendance(context);

        holder.student_name.setText(studentName);
        holder.student_id.setText(studentId);
        holder.course_of_study.setText(courseOfStudy);
        holder.semester.setText(semester);
        Glide.with(context).load(pictureUrl).placeholder(R.drawable.ic_person_black_24dp).into(holder.imageView);

        // For a fresh attendance, only checked_status decides the box: 1 is checked and anything
        // else is unchecked. Clickable is not changed in this branch.
        if (freshAttendance) {
            if (checkedStatus == 1) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

        } else {
            // AttendanceActivity stores present and editable as 0 for true and 1 for false. Rows
            // the server no longer lets change (editable=1) are locked: present=0 shows checked
            // and present=1 shows unchecked. Changeable rows (editable=0) stay toggleable and
            // follow checked_status.
            if (present == 0 && editable == 1) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setClickable(false);
            } else if (present == 1 && editable == 1) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setClickable(false);
            } else if (editable == 0 && checkedStatus == 0) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setClickable(true);
            } else if (present == 0 && editable == 0 && checkedStatus == 1) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setClickable(true);
            } else if (present == 1 && editable == 0 && checkedStatus == 1) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setClickable(true);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // getItem builds a new StudentAttendance from the cursor row on each call and reads its
        // id. A null from getItem would throw here.
        return getItem(position).id;
    }

    @Override
    public int getItemCount() {
        return dataCursor == null ? 0 : dataCursor.getCount();
    }

    public StudentAttendance getItem(int position) {
        // Positions outside 0 to count-1 throw IllegalArgumentException. With no cursor the count
        // is 0, so every position throws.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException("Item position is out of adapter's range");
        } else if (dataCursor.moveToPosition(position)) {
            return new StudentAttendance(dataCursor);
        } else {
            return null;
        }
    }
}
