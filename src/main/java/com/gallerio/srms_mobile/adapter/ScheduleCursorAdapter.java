/*
 * Shows schedule rows from a database cursor as list items, using the framework CursorAdapter,
 * which calls newView to inflate a row and bindView to fill it from the cursor's current row.
 * bindView looks up the row's views, stores them in fields, reads seven text columns by name and
 * hands the values to the public setters, which write into those stored views. The setters
 * therefore act on whichever row was bound last, and must only run after a bindView has set the
 * fields.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.gallerio.srms_mobile.R;

public class ScheduleCursorAdapter extends CursorAdapter {

    private TextView venueText;
    private TextView dateAndTimeText;
    private TextView beforeScheduleInfoText;
    private ImageView activeImage;
    private ImageView thumbnailImage;
    private ColorGenerator colorGenerator = ColorGenerator.DEFAULT;
    private TextDrawable drawableBuilder;

    /**
     * Flags 0 turn off both auto-requery and content observer registration, so new data appears
     * only when another cursor is given to the adapter.
     */
    public ScheduleCursorAdapter(Context context, Cursor c) {
        super(context, c, 0);
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent){
        return LayoutInflater.from(context).inflate(R.layout.schedule_item, parent, false);
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        venueText = (TextView) view.findViewById(R.id.venue_title);
        dateAndTimeText = (TextView) view.findViewById(R.id.recycle_date_time);
        beforeScheduleInfoText = (TextView) view.findViewById(R.id.recycle_before_schedule_info);
        activeImage = (ImageView) view.findViewById(R.id.active_image);
        thumbnailImage = (ImageView) view.findViewById(R.id.thumbnail_image);

        // getColumnIndex returns -1 for a column the cursor lacks. Every value is read as a
        // String, so flags such as active must hold the text true or false.
        final int titleCol = cursor.getColumnIndex("title");
        final int dateCol = cursor.getColumnIndex("date");
        final int timeCol = cursor.getColumnIndex("time");
        final int beforeScheduleCol = cursor.getColumnIndex("before_schedule");
        final int beforeScheduleNoCol = cursor.getColumnIndex("before_schedule_no");
        final int beforeTypeCol = cursor.getColumnIndex("before_schedule_type");
        final int activeCol = cursor.getColumnIndex("active");


        //getting schedule from the cursor
        final String title = cursor.getString(titleCol);
        final String date = cursor.getString(dateCol);
        final String time = cursor.getString(timeCol);
        final String beforeSchedule = cursor.getString(beforeScheduleCol);
        final String beforeScheduleNo = cursor.getString(beforeScheduleNoCol);
        final String beforeScheduleType = cursor.getString(beforeTypeCol);
        final String active = cursor.getString(activeCol);

        // A null column gets a fixed fallback text or the notifications-off icon, so a recycled
        // row never keeps another schedule's date, reminder or bell for it.
        setScheduleTitle(title);
        if (date != null) {
            setReminderDateTime(date + " " + time);
        } else {
            dateAndTimeText.setText("Date not set");
        }
        if (beforeSchedule != null) {
            setBeforeScheduleInfo(beforeSchedule, beforeScheduleNo, beforeScheduleType);
        } else {
            beforeScheduleInfoText.setText("Alarm before schedule not set");
        }
        if (active != null) {
            setActiveImage(active);
        } else {
            activeImage.setImageResource(R.drawable.ic_notifications_off_grey600_24dp);
        }


    }

    public void setScheduleTitle(String title) {
        venueText.setText(title);
        String titleNow;
        // A null or empty title yields the letter A; otherwise the first character is used, so the
        // title Lecture gives L.
        if (title == null || title.isEmpty()) {
            titleNow = "A";
        } else {
            titleNow = title.substring(0, 1);
        }
        // A new random palette color is drawn on every bind, so the same row can change color when
        // it is scrolled back into view.
        int color = colorGenerator.getRandomColor();
        drawableBuilder = TextDrawable.builder()
                .buildRound(titleNow, color);
        thumbnailImage.setImageDrawable(drawableBuilder);
    }

    public void setReminderDateTime(String dateTime) {
        dateAndTimeText.setText(dateTime);
    }

    public void setBeforeScheduleInfo(String beforeSchedule, String beforeScheduleNo, String beforeScheduleType) {


        // Matching is exact against the lowercase text true or false. With true, number 10 and
        // type minute, the line reads 10 minute(s); any other text leaves the view's previous
        // text.
        if (beforeSchedule.equals(Boolean.TRUE.toString())) {
            beforeScheduleInfoText.setText(beforeScheduleNo + " " + beforeScheduleType + "(s)");
        } else if (beforeSchedule.equals(Boolean.FALSE.toString())) {
            beforeScheduleInfoText.setText("Alarm before time OFF");
        }
    }

    public void setActiveImage(String active) {
        // The text true shows the black bell and false the notifications-off icon; any other text
        // keeps the image already set.
        if (active.equals(Boolean.TRUE.toString())) {
            activeImage.setImageResource(R.drawable.ic_notifications_black_24dp);
        } else if (active.equals(Boolean.FALSE.toString())) {
            activeImage.setImageResource(R.drawable.ic_notifications_off_grey600_24dp);
        }
    }


}
