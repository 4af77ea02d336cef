/*
 * Binds the second semester's course-registration rows from a Cursor to list items with a
 * title-cased name, a code, a unit count and a selection checkbox. The Cursor arrives through
 * setData and is shared by onBindViewHolder, getItem and getItemId, each of which moves it to the
 * position it needs. A checkbox click travels from MenuHolder.onClick through completionToggled to
 * the registered OnItemClickListener, carrying the new checked state and the adapter position.
 * Rows whose type is "coreCourseArrears" and which are already selected are drawn checked and
 * disabled.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.ClosedSecondSemesterCourse;
import com.gallerio.srms_mobile.utils.Helper;

/**
 * Custom adapter extending the {@link RecyclerView.Adapter} base class. This class
 * is employed to bind the course rows of a {@link Cursor} to checkable list items.
 */
public class ClosedSecondSemesterAdapter extends RecyclerView.Adapter<ClosedSecondSemesterAdapter.MenuHolder>{
    private static final String TAG = ClosedFirstSemesterAdapter.class.getSimpleName();

    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_CODE = "course_code";
    public static final String COURSE_SESSION_ID = "course_session_id";
    public static final String COURSE_SEMESTER_ID = "course_semester_id";
    public static final String COURSE_GROUP_ID = "course_group_id";

    private final LayoutInflater inflater;
    private Cursor dataCursor = null;
    private Context context;

    /**
     * Constructs a new instance of {@code ClosedSecondSemesterAdapter}.
     *
     * @param context The current context. Used to inflate the layout file.
     */
    public ClosedSecondSemesterAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Method to update the reference to the {@link #dataCursor}
     * object. Calls {@link RecyclerView.Adapter#notifyDataSetChanged()}.
     *
     * @param updatedData The new {@link #dataCursor} object.
     */
    public void setData(final Cursor updatedData) {
        // Closing the previous Cursor makes the adapter its owner. The check skips the close when
        // the same instance is passed again, and null closes the old one and leaves getItemCount
        // at 0.
        if (dataCursor != null && dataCursor != updatedData) {
            dataCursor.close();
        }

        dataCursor = updatedData;
        notifyDataSetChanged();
    }

    // Interface definition for a callback to be invoked when the checkbox of an
    // item in this RecyclerView has been toggled.
    public interface OnItemClickListener {
        void onItemToggled(boolean active, int position);
    }

    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The CheckBox flips its own state before its click listener runs, so isChecked already holds
     * the new choice. The position passed on may be RecyclerView.NO_POSITION (-1) during a pending
     * layout.
     */
    private void completionToggled(MenuHolder holder) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemToggled(holder.checkbox.isChecked(), holder.getAdapterPosition());
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.student_course_reg_item, parent, false);
        return new MenuHolder(item);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        String courseName;
        String courseCode;
        String courseUnit;
        String courseType;
        Integer selected;

        if (dataCursor != null) {
            if (dataCursor.moveToPosition(position)) {
                // All five columns must exist, since a missing name gives index -1. The type
                // column must hold a non-null value, or the equals call below fails.
                int codeCol = dataCursor.getColumnIndex("second_reg_course_code");
                int titleCol = dataCursor.getColumnIndex("second_reg_course_title");
                int unitCol = dataCursor.getColumnIndex("second_reg_course_units");
                int checkCol = dataCursor.getColumnIndex("second_reg_course_selected");
                int typeCol = dataCursor.getColumnIndex("second_reg_course_type");

                courseCode = dataCursor.getString(codeCol);
                courseName = dataCursor.getString(titleCol);
                courseUnit = dataCursor.getString(unitCol);
                courseType = dataCursor.getString(typeCol);
                selected = dataCursor.getInt(checkCol);
                holder.courseName.setText(Helper.toTitleCase(courseName));
                holder.courseCode.setText(courseCode);
                holder.courseUnits.setText(courseUnit);

                // Selected arrears courses are locked in
                if (courseType.equals("coreCourseArrears") && selected == 1){
                    holder.checkbox.setChecked(true);
                    holder.checkbox.setEnabled(false);
                } else {
                    // Holders are recycled, so a checkbox disabled for an earlier locked row has
                    // to be enabled again here for an ordinary one.
                    holder.checkbox.setEnabled(true);
                }
                // The checked state is rewritten on every bind, so a recycled box that was ticked
                // is cleared when this row's selected flag is 0. A selected row of any other type
                // is checked but stays enabled.
                if (selected == 1){
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }
                Log.e(TAG, "onBindViewHolder: is on point");

            } else {
                Log.e(TAG, "onBindViewHolder: Cursor is null.");
            }

        } else {
            Log.e(TAG, "onBindViewHolder: Cursor is null.");
        }
    }

    /**
     * Delegates to getItem and takes its id, so it carries the same range check and exception.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public int getItemCount() {
        return (dataCursor == null) ? 0 : dataCursor.getCount();
    }

    /**
     * Convenience method to retrieve a single {@link ClosedSecondSemesterCourse} instance
     * from the {@link Cursor} being managed by the adapter.
     *
     * @param position The position of the item in the backing dataset.
     * @return The {@link ClosedSecondSemesterCourse} instance.
     */
    public ClosedSecondSemesterCourse getItem(int position) {
        // The range check runs first, so with three rows a request for position 3 throws
        // IllegalArgumentException without moving the Cursor. A null return only happens if
        // moveToPosition fails for an in-range position.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException("Item position is out of adapter's range");
        } else if (dataCursor.moveToPosition(position)) {
            return new ClosedSecondSemesterCourse(dataCursor);
        }

        return null;
    }

    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView courseName;
        TextView courseCode;
        TextView courseUnits;
        CheckBox checkbox;

        public MenuHolder(View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.courseName);
            courseCode = (TextView) itemView.findViewById(R.id.courseCode);
            courseUnits = (TextView) itemView.findViewById(R.id.courseUnits);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            checkbox.setOnClickListener(this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Only the checkbox has this holder as its click listener, so only checkbox clicks are
            // passed on to completionToggled.
            if (v == checkbox) {
                completionToggled(this);
            }
        }
    }
}
