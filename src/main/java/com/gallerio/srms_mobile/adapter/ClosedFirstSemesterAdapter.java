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
import com.gallerio.srms_mobile.data.ClosedFirstSemesterCourse;
import com.gallerio.srms_mobile.utils.Helper;

/**
 * Custom adapter extending the {@link RecyclerView.Adapter} base class. This class
 * is employed to bind the course rows of a {@link Cursor} to checkable list items.
 */
public class ClosedFirstSemesterAdapter extends RecyclerView.Adapter<ClosedFirstSemesterAdapter.MenuHolder> {

    private static final String TAG = "ClosedFirstSemesterAdapter";
    private final LayoutInflater inflater;
    private Cursor dataCursor = null;
    private Context context;

    /**
     * Constructs a new instance of {@code ClosedFirstSemesterAdapter}.
     *
     * @param context The current context. Used to inflate the layout file.
     */
    public ClosedFirstSemesterAdapter(final Context context) {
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
        // Closing the old cursor makes this adapter its owner. The caller must not use it after
        // passing a replacement.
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
     * The checkbox has already toggled when this runs, so active is its new state. The position
     * may be NO_POSITION (-1) for an item being removed.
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
                // Reads the reg_course_* columns. A column missing from the query gives an index
                // of -1.
                int codeCol = dataCursor.getColumnIndex("reg_course_code");
                int titleCol = dataCursor.getColumnIndex("reg_course_title");
                int unitCol = dataCursor.getColumnIndex("reg_course_units");
                int checkCol = dataCursor.getColumnIndex("reg_course_selected");
                int typeCol = dataCursor.getColumnIndex("reg_course_type");

                courseCode = dataCursor.getString(codeCol);
                courseName = dataCursor.getString(titleCol);
                courseUnit = dataCursor.getString(unitCol);
                // This value must not be null, because it is compared with equals below.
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
                    // Rows that are not locked arrears are re-enabled, because a recycled holder
                    // may have been disabled.
                    holder.checkbox.setEnabled(true);
                }
                // The check is set on every bind, apart from enabling, so a reused holder never
                // shows the previous row's state.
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

    @Override
    public long getItemId(int position) {
        // Any position outside the cursor's range throws through getItem.
        return getItem(position).id;
    }

    @Override
    public int getItemCount() {
        return (dataCursor == null) ? 0 : dataCursor.getCount();
    }

    /**
     * Convenience method to retrieve a single {@link ClosedFirstSemesterCourse} instance
     * from the {@link Cursor} being managed by the adapter.
     *
     * @param position The position of the item in the backing dataset.
     * @return The {@link ClosedFirstSemesterCourse} instance.
     */
    public ClosedFirstSemesterCourse getItem(int position) {
        // Checking the range first means a null cursor (count 0) throws instead of being
        // dereferenced. null comes back only if the move fails inside the range.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException("Item position is out of adapter's range");
        } else if (dataCursor.moveToPosition(position)) {
            return new ClosedFirstSemesterCourse(dataCursor);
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
            // An empty listener, so a tap on the row outside the checkbox does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (v == checkbox) {
                completionToggled(this);
            }
        }
    }
}
