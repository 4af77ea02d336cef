/*
 * Binds a Cursor of course registration rows to a RecyclerView of checkable items showing title,
 * code and units. setData swaps in a new cursor and refreshes the list, and binding and getItem
 * both move that one shared cursor to the row they need. When preferences report registration as
 * closed, the checkbox's tick and clickability depend on the row's course type and selected flag.
 * Otherwise only the flag sets the tick. Checkbox taps go to the listener set through
 * setOnItemClickListener, with the new checked state and the row position.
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
import com.gallerio.srms_mobile.data.ClosedFirstSemesterCourse;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

public class CourseRegistrationAdapter extends RecyclerView.Adapter<CourseRegistrationAdapter.MenuHolder> {

    private static final String TAG = CoursesAdapter.class.getSimpleName();
    /**
     * Null until setData is called; getItemCount then reports 0, so nothing is bound.
     */
    private Cursor dataCursor = null;
    private final LayoutInflater inflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public CourseRegistrationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(Cursor cursor) {
        // The old cursor is closed only when a different one replaces it, so passing the same
        // cursor again refreshes the list without closing the data on screen.
        if (this.dataCursor != null && this.dataCursor != cursor) {
            this.dataCursor.close();
        }

        this.dataCursor = cursor;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemToggled(boolean active, int position);
    }

    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView courseName;
        TextView courseCode, courseUnits;
        CheckBox checkbox;

        public MenuHolder(View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.courseName);
            courseCode = itemView.findViewById(R.id.courseCode);
            courseUnits = itemView.findViewById(R.id.courseUnits);

            checkbox = itemView.findViewById(R.id.checkbox);
            checkbox.setOnClickListener(this);

            // A no-op listener makes the row itself take clicks and ignore them, so only taps on
            // the checkbox reach completionToggled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
        }

        @Override
        public void onClick(final View v) {
            if (v == checkbox) {
                completionToggled(MenuHolder.this);
            }
        }
    }

    private void completionToggled(final MenuHolder holder) {

        if (mOnItemClickListener != null) {
            // The CheckBox flips its state before its click listener runs, so isChecked gives the
            // value after the tap. getAdapterPosition may be NO_POSITION if the row is leaving the
            // list, and that value is passed on as it is.
            mOnItemClickListener.onItemToggled(holder.checkbox.isChecked(), holder.getAdapterPosition());
        }
    }


    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.student_course_reg_item, parent, false);
        return new MenuHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        if (this.dataCursor != null) {
            if (this.dataCursor.moveToPosition(position)) {
                int codeColumnIndex = dataCursor.getColumnIndex("reg_course_code");
                int titleColumnIndex = dataCursor.getColumnIndex("reg_course_title");
                int unitsColumnIndex = dataCursor.getColumnIndex("reg_course_units");
                int statusColumnIndex = dataCursor.getColumnIndex("reg_course_selected");
                int typeColumnIndex = dataCursor.getColumnIndex("reg_course_type");

                final String mCode = dataCursor.getString(codeColumnIndex);
                final String mTitle = dataCursor.getString(titleColumnIndex);
                final String mUnits = dataCursor.getString(unitsColumnIndex);
                final String mType = dataCursor.getString(typeColumnIndex);
                final int mSelected = dataCursor.getInt(statusColumnIndex);

                holder.courseName.setText(Helper.toTitleCase(mTitle));
                holder.courseCode.setText(mCode);
                holder.courseUnits.setText(mUnits);

                // check if Registration is closed
                if (PreferenceUtils.getCloseRegStatus(context)){
                    // With registration closed, a selected carryover or coreCourseArrears row is
                    // ticked and cannot be tapped. A selected courseConfigure row is ticked and
                    // can be unticked. Any other row is unticked and tappable. For example,
                    // carryover with selected 1 gives a locked tick, while carryover with selected
                    // 0 falls to the last branch. mType must not be null.
                    if ((mType.equals("carryover") || mType.equals("coreCourseArrears")) && mSelected == 1){
                        holder.checkbox.setChecked(true);
                        holder.checkbox.setClickable(false);
                    }
                    else if (mType.equals("courseConfigure") && mSelected == 1){
                        holder.checkbox.setChecked(true);
                        holder.checkbox.setClickable(true);
                    }
                    else{
                        holder.checkbox.setChecked(false);
                        holder.checkbox.setClickable(true);
                    }
                }
                else{
                    // With registration open, clickability is not set, so a recycled holder keeps
                    // the setClickable value left by its last closed-state bind.
                    if (mSelected == 1){
                        holder.checkbox.setChecked(true);
                    }
                    else{
                        holder.checkbox.setChecked(false);
                    }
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
        // Builds a ClosedFirstSemesterCourse from the cursor row just to read its id, which moves
        // the shared cursor. getItem throws for an out-of-range position.
        return getItem(position).id;
    }

    @Override
    public int getItemCount() {
        return this.dataCursor == null ? 0 : this.dataCursor.getCount();
    }

    public ClosedFirstSemesterCourse getItem(int position) {
        // With no cursor the count is 0, so every position throws here before dataCursor is
        // dereferenced.
        if (position >= 0 && position < getItemCount()) {
            if (this.dataCursor.moveToPosition(position)) {
                return new ClosedFirstSemesterCourse(this.dataCursor);
            }
            return null;
        }
        throw new IllegalArgumentException("Item position is out of adapter's range");
    }
}
