package com.gallerio.srms_mobile.reminder;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.AddScheduleActivity;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;

public class ReminderAlarmService extends IntentService {

    private static final String TAG = ReminderAlarmService.class.getSimpleName();

    // An arbitrary value that uniquely identifies the notification created in this class
    private static final int NOTIFICATION_ID = 42;


    /**
     * Static helper method to get a pending intent that could be used to fire the reminder alarm
     * @param context the application context in which this is called
     * @param scheduleUri is the Uri of the schedule item
     * @return the pending intent that could be executed to start this {@link ReminderAlarmService}
     */
    public static PendingIntent getReminderPendingIntent(Context context, Uri scheduleUri) {
        Intent alarmIntent = new Intent(context, ReminderAlarmService.class);
        alarmIntent.setData(scheduleUri);
        return PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public ReminderAlarmService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        //get a notification manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //Get the uri from the intent
        Uri scheduleUri = intent.getData();

        // When the notification is selected, display the details in the AddScheduleActivity
        Intent reminderIntent = new Intent(this, AddScheduleActivity.class);
        reminderIntent.setData(scheduleUri);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(reminderIntent);
        PendingIntent reminderPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        //Query the database to retrieve the title
        Cursor cr = getContentResolver().query(scheduleUri, null, null, null, null);
        String title = "";
        try {
            if (cr != null && cr.moveToFirst()) {
               title = GallerioDatabaseContract.getColumnString(cr, "title");
            }

        } finally {
            if (cr != null)
                cr.close();
        }

        // Android 8+ shows a notification only on a channel of the app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(TAG,
                    getString(R.string.reminder_title), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, TAG)
                .setContentTitle(getString(R.string.reminder_title))  //set the title of the notification
                .setContentText(title) //set the content text
                .setSmallIcon(R.drawable.ic_schedule_black_24dp) //set the icon to one from the drawable directory
                .setContentIntent(reminderPendingIntent) //set the pending intent that should be executed when notification is tapped
                .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 }) //set vibrate
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI) //set default sound to play
                .setAutoCancel(true); //set auto cancel property to true

        //post the notification to the notification manager
        notificationManager.notify(NOTIFICATION_ID, builder.build());

    }

}
