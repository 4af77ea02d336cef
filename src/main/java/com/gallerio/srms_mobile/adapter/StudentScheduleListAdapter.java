/*
 * Shows a student's lecture schedule from a database Cursor rather than a list. setData swaps in a
 * cursor, getItemCount reads its row count, and each bind moves the cursor to the row and reads
 * its columns by name. Each row shows an id, the date and time, a title-cased semester, the
 * location and a colored status. A tap builds a ScheduleListHistory from the cursor at that
 * position, stores its lecture id through PreferenceUtils and starts StudentMarkAttendance with
 * the course id as an extra. Binding, getItem and clicks all move the one shared cursor, and the
 * list stays empty until setData is called.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentMarkAttendance;
import com.gallerio.srms_mobile.data.ScheduleListHistory;
import com.gallerio.srms_mobile.model.ScheduleList;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StudentScheduleListAdapter extends RecyclerView.Adapter<StudentScheduleListAdapter.MyViewHolder> {

    private static final String TAG = "StudentScheduleListAdapter";
    private List<ScheduleList> scheduleLists;
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Extra key under which the tapped row's course id is sent to StudentMarkAttendance.
     */
    public final static String COURSE_ID = "course_id";
    public final static String SEMESTER_ID = "semester_id";
    public final static String SESSION_ID = "session_id";
    public final static String VENUE = "venue";
    public final static String DATE = "date";
    /**
     * Owned by the adapter from setData on, and closed when setData replaces it; bind, getItem and
     * clicks all share its single current position.
     */
    private Cursor cursor;

    public StudentScheduleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_schedule_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // moveToPosition returns false for a position outside 0 to count-1, and such a row is left
        // without new text.
        if (cursor!=null && cursor.moveToPosition(position)){
            // getColumnIndex returns -1 when the cursor has no column by that name; the names must
            // match the query that produced the cursor.
            int scheduleIdColumnIndex = cursor.getColumnIndex("schedule_id");
            int course_schedule_dateColumnIndex = cursor.getColumnIndex("course_schedule_date");
            int course_schedule_semesterColumnIndex = cursor.getColumnIndex("course_schedule_semester");
            int course_schedule_locationColumnIndex = cursor.getColumnIndex("course_schedule_location");
            int course_schedule_statusColumnIndex = cursor.getColumnIndex("course_schedule_status");

            //read the values from the cursor for the current item
            String scheduleId = cursor.getString(scheduleIdColumnIndex);
            // The date is stored as text holding epoch milliseconds; parseLong throws
            // NumberFormatException on null or non-numeric text.
            Long schedule_date = Long.parseLong(cursor.getString(course_schedule_dateColumnIndex));
            String schedule_semester = cursor.getString(course_schedule_semesterColumnIndex);
            String schedule_location = cursor.getString(course_schedule_locationColumnIndex);
            String schedule_status = cursor.getString(course_schedule_statusColumnIndex);
            // The first line of the row shows the schedule_id column.
            holder.course_id.setText(scheduleId);
            Date scheduleDate = new Date(schedule_date);
            // Formatters use the device's default locale and time zone; an afternoon time of 2:30
            // renders after the date as "2:30 PM".
            SimpleDateFormat simpleDate =  new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat simpleTime =  new SimpleDateFormat("h:mm aa");
            String dt = simpleDate.format(scheduleDate);
            String tm = simpleTime.format(scheduleDate);
            String dateTime = dt + " " + tm;

            holder.date.setText(dateTime);
            String semester = Helper.toTitleCase(schedule_semester) + " semester";
            holder.semester.setText(semester);
            holder.location.setText("@ "+schedule_location);
            // The match is case-sensitive and equals throws on a null status; for example
            // "Present" with a capital falls through to the yellow "Upcoming lecture" branch.
            if(schedule_status.equals("present")){
                holder.status.setTextColor(context.getResources().getColor(R.color.srmsGreen));
                holder.status.setText("Status: Present");
            }else if(schedule_status.equals("absent")){
                holder.status.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.status.setText("Status: Absent");
            }else {
                holder.status.setTextColor(context.getResources().getColor(R.color.yellow));
                holder.status.setText("Upcoming lecture");
            }
        }
    }

    /**
     * Closes the previous cursor before taking the new one, so callers must not use the old cursor
     * afterwards. Passing null empties the list. The cursor already held, handed again, stays
     * open.
     */
    public void setData(Cursor cursor){
        if (this.cursor!=null && this.cursor!=cursor){
            this.cursor.close();
        }
        this.cursor = cursor;
        // Cursor rows carry no record of what changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null cursor gives zero rows, so nothing is bound or clicked before the first setData.
        if (cursor!=null){
            return cursor.getCount();
        }else {
            return 0;
        }
    }

    //access the item in the database from the cursor
    public ScheduleListHistory getItem(int position){
        // Needs a cursor from setData, or the call throws NullPointerException; a position outside
        // the cursor's rows throws IllegalStateException.
        if (!cursor.moveToPosition(position)){
            throw new IllegalStateException("Invalid item position requested");
        }
        // The cursor is handed over already positioned on the requested row.
        return new ScheduleListHistory(cursor);
    }

    @Override
    public long getItemId(int position) {
        // Builds a whole ScheduleListHistory just to read its id; RecyclerView asks for these ids
        // when stable ids are turned on.
        return getItem(position).id;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView course_id,date,semester,location,status;
        ImageView overflow;

        public MyViewHolder(View view) {
            super(view);
            course_id = (TextView) view.findViewById(R.id.course_id);
            date = (TextView) view.findViewById(R.id.date);
            semester = (TextView) view.findViewById(R.id.semester);
            location = (TextView) view.findViewById(R.id.location);
            status = (TextView) view.findViewById(R.id.status);

           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                       int position = getAdapterPosition();
                       // The guard skips a tap that arrives while the row has no adapter position,
                       // such as during removal.
                       if (position != RecyclerView.NO_POSITION) {
                           Intent markAttendanceIntent = new Intent(context,StudentMarkAttendance.class);
                           // getItem runs twice in this click, and each call moves the cursor and
                           // builds a new ScheduleListHistory for the same position.
                           markAttendanceIntent.putExtra(COURSE_ID,getItem(position).getCourseId());
                           // The lecture id comes back as a String and is parsed to int, so "42"
                           // is stored as 42 and non-numeric text throws before the activity
                           // starts.
                           PreferenceUtils.saveLectureId(Integer.parseInt(getItem(position).getLectureId()),context);
                           // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK, which
                           // startActivity needs when the context is not an Activity.
                           markAttendanceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           context.startActivity(markAttendanceIntent);
                       }
                }
            });
        }
    }

}
