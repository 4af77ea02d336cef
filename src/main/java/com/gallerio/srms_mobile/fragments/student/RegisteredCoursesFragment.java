package com.gallerio.srms_mobile.fragments.student;

import android.support.v4.app.Fragment;

/**
 * Fragment form of the registered-courses screen; the registration hubs only declare a field of
 * this type.
 */
public class RegisteredCoursesFragment extends Fragment {
}
