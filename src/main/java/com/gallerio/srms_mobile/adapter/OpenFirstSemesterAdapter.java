/*
 * Binds second-semester open-registration courses from a database Cursor into RecyclerView rows,
 * each showing the title-cased course name, code, units and a checkbox set from the row's selected
 * flag. Rows arrive through setData, which keeps the new cursor and closes the one it replaces, so
 * the adapter owns whichever cursor it holds. A checkbox tap goes from MenuHolder.onClick through
 * completionToggled to the registered OnItemClickListener. The adapter never writes the tapped
 * state back to the cursor, so a rebind shows the cursor's stored value until new data is passed
 * to setData.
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
import com.gallerio.srms_mobile.data.OpenFirstSemesterCourse;
import com.gallerio.srms_mobile.utils.Helper;

public class OpenFirstSemesterAdapter extends RecyclerView.Adapter<OpenFirstSemesterAdapter.MenuHolder> {


    public static final String COURSE_SESSION_ID = "course_session_id";
    public static final String COURSE_SEMESTER_ID = "course_semester_id";
    public static final String COURSE_CODE = "course_code";
    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_GROUP_ID = "course_group_id";

    private static final String TAG = OpenFirstSemesterAdapter.class.getSimpleName();


    private final LayoutInflater inflater;
    /**
     * Null until setData is first called; while null, getItemCount reports 0 and binding only
     * logs.
     */
    private Cursor dataCursor = null;
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    public interface OnItemClickListener{

        /**
         * active is the checkbox state after the tap; position comes from getAdapterPosition and
         * can be RecyclerView.NO_POSITION (-1) while the row is being removed or a data change is
         * waiting for layout.
         */
        void onItemToggled(boolean active, int position);

    }

    public OpenFirstSemesterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /*
    * Swap in a new Cursor, closing the old Cursor.
    * */
    public void setData(Cursor cursor) {
        // Closing only a different cursor lets callers pass the same one again just to force a
        // rebind; passing null closes the old cursor and empties the list.
        if (dataCursor != null && dataCursor != cursor) {
            dataCursor.close();
        }
        dataCursor = cursor;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    private void completionToggled(MenuHolder holder){
        if (mOnItemClickListener != null){
            // isChecked is read after the click has already flipped the box, so tapping an
            // unchecked box reports true. With no listener set, the tap is ignored.
            mOnItemClickListener.onItemToggled(holder.checkbox.isChecked(), holder.getAdapterPosition());
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context)
                .inflate(R.layout.student_course_reg_item, parent, false);

        return new MenuHolder(view);
    }


    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {

        if (dataCursor != null){

            // moveToPosition fails for positions outside the cursor, and the holder then keeps its
            // previous contents.
            if (dataCursor.moveToPosition(position)){
                // Column indexes are looked up on every bind, so the cursor handed to setData must
                // expose these first_open_reg_* columns.
                int colCourseCode = dataCursor.getColumnIndex("first_open_reg_course_code");
                int colCourseName = dataCursor.getColumnIndex("first_open_reg_course_title");
                int colCourseUnits = dataCursor.getColumnIndex("first_open_reg_course_units");
                int colCourseSelected = dataCursor.getColumnIndex("first_open_reg_course_selected");
                int colCourseType = dataCursor.getColumnIndex("first_open_reg_course_type");

                String courseCode = dataCursor.getString(colCourseCode);
                String courseName = dataCursor.getString(colCourseName);
                String courseUnits = dataCursor.getString(colCourseUnits);
                String courseType = dataCursor.getString(colCourseType);
                int courseSelected = dataCursor.getInt(colCourseSelected);

                holder.courseName.setText(Helper.toTitleCase(courseName));
                holder.courseCode.setText(courseCode);
                holder.courseUnits.setText(courseUnits);
                // Both branches are needed because holders are recycled: a holder last bound to a
                // selected row would otherwise stay checked. Only the value 1 checks the box; 0 or
                // any other value leaves it clear.
                if (courseSelected == 1){
                    holder.checkbox.setChecked(true);
                }else {
                    holder.checkbox.setChecked(false);
                }

                Log.e(TAG, "onBindViewHolder: is on point");
            }else {

                Log.e(TAG, "onBindViewHolder: Cursor is null.");
            }
        }else {
            Log.e(TAG, "onBindViewHolder: Cursor is null.");
        }

    }

    @Override
    public long getItemId(int position) {
        // Builds a whole course object from the row only to read its id. RecyclerView calls this
        // only when stable ids are enabled.
        return getItem(position).id;
    }

    @Override
    public int getItemCount() {
        return dataCursor == null ? 0 : dataCursor.getCount();
    }


    public OpenFirstSemesterCourse getItem(int position) {
        // Because the check runs against getItemCount, every position throws when no cursor is
        // set. A successful move repositions the shared cursor, which onBindViewHolder tolerates
        // because it moves the cursor itself before reading.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException("Item position is out of adapter's range");
        } else if (dataCursor.moveToPosition(position)) {
            return new OpenFirstSemesterCourse(dataCursor);
        }
        return null;
    }

    /*
    * A Custom ViewHolder used to hold a View used to display an item.
    * */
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
            // The holder handles its own checkbox clicks, so only checkbox taps reach onClick
            // below and, from there, the listener.
            checkbox.setOnClickListener(this);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }


            });

        } //END OF CONSTRUCTOR


        @Override
        public void onClick(View v) {

            if (v == checkbox){
                completionToggled(this);
            }
        }
    }
}
