package com.gallerio.srms_mobile.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * This class encapsulates the use of {@link AlarmManager} to provide methods to set an alarm
 * to display a reminder (via {@link ReminderAlarmService})
 * and to cancel it.
 */
public class AlarmScheduler {

    /**
     * Set an alarm to display a reminder for the Uri that is passed in.
     *
     * @param context  the application context
     * @param alarmTime  the time to play the reminder alarm
     * @param scheduleUri  the Uri for the associated schedule item
     */
    public void setAlarm(Context context, long alarmTime, Uri scheduleUri) {

        // Set up a pending intent to go off when the alarm time occurs
        AlarmManager alarmManager = AlarmManagerProvider.getAlarmManager(context);
        PendingIntent pendingIntent = ReminderAlarmService.getReminderPendingIntent(context, scheduleUri);

        // Set the alarm here, using the exact variant available on this API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }
    }

    /**
     * Cancel an alarm associated with a particular Uri.
     * @param context  the application context
     * @param scheduleUri  the Uri associated with the alarm to be cancelled
     */
    public void cancelAlarm(Context context, Uri scheduleUri) {

        // Create a PendingIntent that will perform the same operation, and cancel it.
        AlarmManager alarmManager = AlarmManagerProvider.getAlarmManager(context);
        PendingIntent operation = ReminderAlarmService.getReminderPendingIntent(context, scheduleUri);
        alarmManager.cancel(operation);
    }
}
