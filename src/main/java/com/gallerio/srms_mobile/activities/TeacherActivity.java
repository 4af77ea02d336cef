/*
 * Shows two swipeable tabs backed by a FragmentPagerAdapter. The fragments and their tab titles
 * are kept in two parallel lists, filled once in onCreate, that the adapter reads by position. It
 * also owns logOut, which StudentActivity calls too, so both home screens sign out the same way.
 */
package com.gallerio.srms_mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.fragments.teacher.CoursesFragment;
import com.gallerio.srms_mobile.fragments.teacher.SchedulesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The lecturer's home: the lecturer's courses and lecture schedules as tabs.
 */
public class TeacherActivity extends AppCompatActivity {

    /**
     * Set in onCreate and null before it runs; shared with any caller of getContextOfApplication.
     */
    private static Context contextOfApplication;
    /**
     * Parallel to titles: the fragment at each index is shown under the title at the same index,
     * so the two lists must always be added to together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        contextOfApplication = getApplicationContext();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        fragments.add(new CoursesFragment());
        titles.add(getString(R.string.courses));
        fragments.add(new SchedulesFragment());
        titles.add(getString(R.string.schedules));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in onCreate rather than creating a new one on each
                // call.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.log_out) {
            logOut(this);
            return true;
        }
        if (item.getItemId() == R.id.feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Forgets the signed-in user and returns to the login screen. */
    static void logOut(AppCompatActivity activity) {
        // Clears every key in the default shared preferences, not only the login values; apply
        // writes the change asynchronously.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        // These flags start login in a fresh task and drop the existing back stack, so back cannot
        // return to a signed-in screen; finish also ends the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
