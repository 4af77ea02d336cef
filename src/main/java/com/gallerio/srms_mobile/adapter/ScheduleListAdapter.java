/*
 * Lists a teacher's lecture schedules in a RecyclerView, one row per ScheduleListResponse, showing
 * the course, the date and time, the semester with the session, and the venue. Each view holder
 * wires two gestures: a tap opens AttendanceActivity and a long press opens AttendanceHistory.
 * Both pass the chosen schedule's fields as intent extras under the public key constants, and both
 * first save its lecture id through PreferenceUtils. The list is held by reference, so its size
 * and items are read live at bind and click time.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.AttendanceActivity;
import com.gallerio.srms_mobile.activities.AttendanceHistory;
import com.gallerio.srms_mobile.model.ScheduleListResponse;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder>{
    /**
     * Intent extra keys under which the click handlers store schedule fields.
     */
    public static final String COURSE_ID ="course_id";
    public static final String SESSION_ID ="session_id";
    public static final String VENUE ="venue";
    public static final String TIME ="time";
    public static final String LECTURE_ID = "lecture_id";
    public static final String SEMESTER_ID ="semester_id";

    private Context context;
    private List<ScheduleListResponse> scheduleLists;


    @Override
    public int getItemCount() {
        return scheduleLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView date,course_id, semester, location;
        ImageView overflow;

        public MyViewHolder(View view){
            super(view);

            course_id = (TextView) view.findViewById(R.id.course_id);
            date = (TextView) view.findViewById(R.id.date);
            semester = (TextView) view.findViewById(R.id.semester);
            location = (TextView)view.findViewById(R.id.location);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives NO_POSITION while the holder has no current
                    // position, such as during removal, so the check keeps get from being called
                    // with -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        final ScheduleListResponse scheduleItems = scheduleLists.get(position);
                        Intent intent = new Intent(context, AttendanceActivity.class);
                        intent.putExtra(COURSE_ID, scheduleItems.getCourseId());
                        intent.putExtra(LECTURE_ID, scheduleItems.getLectureId());
                        intent.putExtra(TIME, scheduleItems.getLectureTime());
                        // The lecture id is written to preferences before the activity starts, as
                        // well as being sent in the intent.
                        PreferenceUtils.saveLectureId(scheduleItems.getLectureId(), context);

                        context.startActivity(intent);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {

                        final ScheduleListResponse scheduleItems = scheduleLists.get(position);

                        // Sends the same course, lecture and time extras as a tap, plus the
                        // semester, session and venue.
                        Intent intent = new Intent(context, AttendanceHistory.class);
                        intent.putExtra(COURSE_ID, scheduleItems.getCourseId());
                        intent.putExtra(SEMESTER_ID, scheduleItems.getSemesterId());
                        intent.putExtra(SESSION_ID, scheduleItems.getSessionId());
                        intent.putExtra(VENUE, scheduleItems.getVenue());
                        intent.putExtra(LECTURE_ID, scheduleItems.getLectureId());
                        intent.putExtra(TIME, scheduleItems.getLectureTime());
                        PreferenceUtils.saveLectureId(scheduleItems.getLectureId(), context);

                        context.startActivity(intent);
                    }
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire for the same touch.
                    return true;



                }
            });
        }
    }
    public ScheduleListAdapter(Context context, List<ScheduleListResponse> scheduleLists){
        this.context = context;
        this.scheduleLists = scheduleLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_schedule_item,parent,false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.course_id.setText(scheduleLists.get(position).getCourseId());
        // getLectureTime is a boxed Long of epoch milliseconds; a null value throws
        // NullPointerException when it is unboxed for the Date constructor.
        Long lectureDate = scheduleLists.get(position).getLectureTime();

        Date date = new Date(lectureDate);
        // Both formats use the device's default locale and time zone. For 0 milliseconds in UTC,
        // the text is 01/01/1970 12:00 AM.
        DateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
        String dateText = dateFormat1.format(date);
        DateFormat timeFormat1 = new SimpleDateFormat("h:mm aa");
        String timeText = timeFormat1.format(date);
        holder.date.setText(dateText +" " + timeText);

        // The semester id goes through Helper.toTitleCase and is followed by the word semester, a
        // comma and the session id. The venue is prefixed with @.
        holder.semester.setText(Helper.toTitleCase(scheduleLists.get(position).getSemesterId()) + " semester, " + scheduleLists.get(position).getSessionId() );
        holder.location.setText("@ " + scheduleLists.get(position).getVenue());
    }




}
