/*
 * Any broadcast this receiver gets opens StudentActivity on its dashboard layout, with nav item 0
 * highlighted.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallerio.srms_mobile.activities.StudentActivity;

public class CustomTabReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = new Intent(context, StudentActivity.class);
        launchIntent.putExtra("layout_tag", "dashboard");
        launchIntent.putExtra("nav_item", 0);
        // NEW_TASK is needed because a receiver's context is not an activity, and CLEAR_TOP
        // finishes any activities above an existing StudentActivity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
