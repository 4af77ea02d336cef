/*
 * Hosts the student sections in one container, switching fragments from a bottom navigation bar.
 * Selecting an item finds its position in the menu, and showSection replaces the container with a
 * new fragment for that position, tagged with the position as text. The first section is chosen by
 * selecting a menu item in onCreate, which runs the same listener path. The options menu combines
 * two menu resources, and log out is delegated to TeacherActivity.
 */
package com.gallerio.srms_mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.gallerio.srms_mobile.R;

/**
 * The student's home: dashboard (0), courses (1), payment (2) and course registration (3). The
 * section shown first is the one named by the "layout_tag" / "nav_item" extras.
 */
public class StudentActivity extends AppCompatActivity {

    /**
     * Application context kept statically; it is null until the first onCreate and is returned to
     * any caller of getContextOfApplication.
     */
    private static Context contextOfApplication;
    private BottomNavigationView navigation;

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        contextOfApplication = getApplicationContext();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Menu items carry resource ids, so the position is found by comparing the chosen
                // item with each menu entry; that position is the number sectionFragment
                // understands.
                Menu menu = navigation.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i) == item) {
                        showSection(i);
                    }
                }
                return true;
            }
        });
        // Selecting the item fires the listener above, so the starting section is built exactly
        // like a tapped one; the nav_item extra defaults to 0 and has to be a valid index into the
        // menu.
        navigation.setSelectedItemId(navigation.getMenu()
                .getItem(getIntent().getIntExtra("nav_item", 0)).getItemId());
    }

    private void showSection(int navItem) {
        Fragment fragment = sectionFragment(navItem);
        if (fragment != null) {
            // Each selection creates a fresh fragment that replaces the previous one; a position
            // with no fragment leaves the current section showing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.student_container, fragment, String.valueOf(navItem))
                    .commit();
        }
    }

    private Fragment sectionFragment(int navItem) {
        switch (navItem) {
            case 0:
                return new com.gallerio.srms_mobile.fragments.student.DashboardFragment();
            case 1:
                return new com.gallerio.srms_mobile.fragments.student.CoursesFragment();
            case 2:
                return new com.gallerio.srms_mobile.fragments.student.StudentPaymentFragment();
            case 3:
                return new com.gallerio.srms_mobile.fragments.student.StudentCourseRegistrationFragment();
            default:
                return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both resources are inflated into the same menu, so onOptionsItemSelected receives items
        // from either.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        getMenuInflater().inflate(R.menu.student_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.log_out) {
            // Logging out reuses the lecturer helper, which clears the stored preferences and
            // restarts at the login screen.
            TeacherActivity.logOut(this);
            return true;
        }
        if (item.getItemId() == R.id.feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.view_receipt) {
            startActivity(new Intent(this, ReceiptActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
