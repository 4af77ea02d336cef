/*
 * Binds the current semester's course-registration rows from a Cursor to list items showing a
 * title-cased course name, the code and the unit count, each with a checkbox for selection.
 * setData supplies and owns the Cursor, and onBindViewHolder, getItem and getItemId each move that
 * shared Cursor to the row they need. Clicking a checkbox goes from MenuHolder.onClick to
 * completionToggled and on to the registered OnItemClickListener with the new checked state and
 * the row position. Arrears courses that are already selected are shown checked and disabled, so
 * they cannot be unticked from the list.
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
import com.gallerio.srms_mobile.data.ClosedCurrentSemester;
import com.gallerio.srms_mobile.utils.Helper;

/**
 * Custom adapter extending the {@link RecyclerView.Adapter} base class. This class
 * is employed to bind the course rows of a {@link Cursor} to checkable list items.
 */
public class ClosedCurrentSemesterAdapter extends RecyclerView.Adapter<ClosedCurrentSemesterAdapter.MenuHolder> {
    private static final String TAG = "ClosedCurrentSemesterAdapter";

    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_CODE = "course_code";
    public static final String COURSE_SESSION_ID = "course_session_id";
    public static final String COURSE_SEMESTER_ID = "course_semester_id";
    public static final String COURSE_GROUP_ID = "course_group_id";

    private final LayoutInflater inflater;

    private Cursor dataCursor = null;
    private Context context;

    /**
     * Constructs a new instance of {@code ClosedCurrentSemesterAdapter}.
     *
     * @param context The current context. Used to inflate the layout file.
     */
    public ClosedCurrentSemesterAdapter(final Context context) {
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
        // The old Cursor is closed unless the same instance comes back, so the adapter owns
        // whatever it is given. A null argument closes the old one and empties the list through
        // getItemCount.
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
     * Runs after the CheckBox has already changed its own state, so the listener receives the
     * value the user just chose. The position is RecyclerView.NO_POSITION (-1) if the row is being
     * laid out again.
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
                // Each of these columns must be present, as getColumnIndex returns -1 for a
                // missing one. The type value must also be non-null, because equals is called on
                // it below.
                int codeCol = dataCursor.getColumnIndex("current_reg_course_code");
                int titleCol = dataCursor.getColumnIndex("current_reg_course_title");
                int unitCol = dataCursor.getColumnIndex("current_reg_course_units");
                int checkCol = dataCursor.getColumnIndex("current_reg_course_selected");
                int typeCol = dataCursor.getColumnIndex("current_reg_course_type");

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
                    // Re-enabling is needed because holders are recycled: a box disabled for a
                    // locked arrears row would otherwise stay disabled when bound to an ordinary
                    // course.
                    holder.checkbox.setEnabled(true);
                }
                // The checked state is set on every bind for the same reason. A
                // "coreCourseArrears" row with selected 1 ends checked and disabled, while the
                // same type with selected 0 ends unchecked and enabled.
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
     * Reads the id of the object built by getItem, so an out-of-range position throws the same
     * IllegalArgumentException.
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
     * Convenience method to retrieve a single {@link ClosedCurrentSemester} instance
     * from the {@link Cursor} being managed by the adapter.
     *
     * @param position The position of the item in the backing dataset.
     * @return The {@link ClosedCurrentSemester} instance.
     */
    public ClosedCurrentSemester getItem(int position) {
        // Positions are checked against getItemCount before the Cursor is touched, so with five
        // rows a request for 5 or -1 throws IllegalArgumentException. A null return only happens
        // when an in-range move fails.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException("Item position is out of adapter's range");
        } else if (dataCursor.moveToPosition(position)) {
            return new ClosedCurrentSemester(dataCursor);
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
            // The holder is set as a listener only on the checkbox; this check keeps any other
            // view from reaching completionToggled.
            if (v == checkbox) {
                completionToggled(this);
            }
        }
    }
}
