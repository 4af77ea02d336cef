package com.gallerio.srms_mobile.reminder;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Hands out the system {@link AlarmManager} that {@link AlarmScheduler} sets and cancels alarms on.
 */
public class AlarmManagerProvider {

    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
