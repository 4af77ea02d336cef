/*
 * Shows registered semester courses from a List the caller supplies, each row giving the course
 * title, code and units. removeItem and restoreItem change that same list in place and send
 * item-level notifications, so RecyclerView can animate a single row leaving and coming back. The
 * holder exposes its background and foreground layouts publicly so code outside the adapter can
 * reach them.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.SemesterRegisteredCourse;

import java.util.List;

public class RegisteredCourseAdapter extends RecyclerView.Adapter<RegisteredCourseAdapter.MyViewHolder> {

    private Context context;
    private List<SemesterRegisteredCourse> registeredCourses;

    public class MyViewHolder  extends RecyclerView.ViewHolder {
        public TextView courseName, courseCode, courseUnit;
        /**
         * These two layouts are public so code outside the adapter can reach a row's layers.
         */
        public RelativeLayout viewBackground, viewForeground;

        public MyViewHolder(View itemView) {
            super(itemView);

            courseName = (TextView) itemView.findViewById(R.id.courseName);
            courseCode = (TextView) itemView.findViewById(R.id.courseCode);
            courseUnit = (TextView) itemView.findViewById(R.id.courseUnits);
            viewBackground = (RelativeLayout) itemView.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) itemView.findViewById(R.id.view_foreground);
        }


    }

    public RegisteredCourseAdapter(Context context, List<SemesterRegisteredCourse> registeredCourses) {
        this.context = context;
        this.registeredCourses = registeredCourses;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.registered_courses_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SemesterRegisteredCourse course = registeredCourses.get(position);

        holder.courseName.setText(course.getCourse().getTitle());
        holder.courseCode.setText(course.getCourse().getCourseCode());
        // Units is an object rather than a primitive, so it is turned into text with toString
        // before it is shown.
        holder.courseUnit.setText(course.getCourse().getUnits().toString());
    }

    @Override
    public int getItemCount() {
        return registeredCourses.size();
    }

    /**
     * Removes the item from the shared list and then notifies only that position. Callers that may
     * undo should keep the removed item and its index for restoreItem.
     */
    public void removeItem(int position) {
        registeredCourses.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Putting the item back at its old index restores the original order. The position must lie
     * between 0 and the current size, or List.add throws IndexOutOfBoundsException.
     */
    public void restoreItem(SemesterRegisteredCourse item, int position) {
        registeredCourses.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
