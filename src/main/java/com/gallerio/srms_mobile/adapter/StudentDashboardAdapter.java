/*
 * Binds a list of UpcomingCourses to RecyclerView rows. Each row shows the course id, the venue, a
 * round badge holding one letter, and the lecture time written as day/month/year and a 12-hour
 * clock. The constructor keeps a reference to the caller's list rather than a copy. The inner
 * ViewHolder uses that list and the adapter's context to find the tapped item and start the next
 * screen.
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

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentMarkAttendance;
import com.gallerio.srms_mobile.data.UpcomingCourses;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows upcoming courses, one row per UpcomingCourses. Tapping a row saves its lecture id and opens
 * StudentMarkAttendance for that lecture.
 */
public class StudentDashboardAdapter extends RecyclerView.Adapter<StudentDashboardAdapter.ViewHolder> {

   private static final String TAG = "RecyclerViewAdapter";
   /**
    * The empty list from the initializer is replaced by the constructor argument, and getItemCount
    * calls size() on whatever was passed.
    */
   private List<UpcomingCourses> scheduleLists = new ArrayList<>();
   private Context mContext;
   /**
    * Reassigned on every bind, so it only holds the badge of the row bound most recently.
    */
   private TextDrawable drawableBuilder;
   /**
    * getRandomColor is called on each bind, so a row's badge can change color every time it is
    * recycled and bound again.
    */
   private ColorGenerator colorGenerator = ColorGenerator.DEFAULT;

   public StudentDashboardAdapter(Context context, List<UpcomingCourses> scheduleLists) {
      this.scheduleLists = scheduleLists;
      this.mContext = context;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_dashboard_item, parent, false);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      String course = scheduleLists.get(position).getCourseId();
      holder.name.setText(course);
      holder.venue.setText(scheduleLists.get(position).getVenue());
      // Fallback letter for a null or empty course id, so substring(0,1) only runs on a string
      // that has a first character; for example "CSC201" gives "C".
      String firstCharacter = "A";
      if(course!=null&&!course.isEmpty()){
         firstCharacter = course.substring(0,1);
      }
      int color = colorGenerator.getRandomColor();
      drawableBuilder = TextDrawable.builder().buildRound(firstCharacter,color);
      holder.image.setImageDrawable(drawableBuilder);
      // getLectureTime returns a boxed Long that Date(long) unboxes, so a null time throws here;
      // the value is read as epoch milliseconds.
      Long lectureTime = scheduleLists.get(position).getLectureTime();
      Date scheduleDate = new Date(lectureTime);
      // New formatters are built on every bind, using the device's default locale and time zone; a
      // time of 9:05 in the morning renders as "9:05 AM".
      SimpleDateFormat simpleDate =  new SimpleDateFormat("dd/MM/yyyy");
      SimpleDateFormat simpleTime =  new SimpleDateFormat("h:mm aa");
      String dt = simpleDate.format(scheduleDate);
      String tm = simpleTime.format(scheduleDate);
      String dateTime = dt + " " + tm;
      holder.dateTime.setText(dateTime);

   }

   @Override
   public int getItemCount() {
      return scheduleLists.size();
   }

   public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

      ImageView image;
      TextView name;
      TextView venue;
      TextView dateTime;
      /**
       * Extra key under which the tapped row's course id is sent to StudentMarkAttendance.
       */
      public static final String COURSE_ID = "course_id";

      public ViewHolder(View itemView) {
         super(itemView);
         this.image = (ImageView) itemView.findViewById(R.id.image_view);
         this.name = (TextView) itemView.findViewById(R.id.name);
         this.venue = (TextView) itemView.findViewById(R.id.venue);
         this.dateTime = (TextView) itemView.findViewById(R.id.dateTime);
         itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         // getAdapterPosition returns NO_POSITION while the row is being removed or a layout is
         // pending, and the guard keeps get() from reading index -1.
         int position = getAdapterPosition();
         if (position != RecyclerView.NO_POSITION) {
            Intent markAttendanceIntent = new Intent(mContext,StudentMarkAttendance.class);
            markAttendanceIntent.putExtra(COURSE_ID,scheduleLists.get(position).getCourseId());
            // The lecture id is stored through PreferenceUtils rather than put in the intent; only
            // the course id travels as an extra.
            PreferenceUtils.saveLectureId(scheduleLists.get(position).lectureId, mContext);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity,
            // such as the application context.
            markAttendanceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(markAttendanceIntent);

         }
      }
   }

}
