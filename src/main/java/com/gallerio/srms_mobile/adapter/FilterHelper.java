/*
 * Filters a school list by a case-insensitive substring match on each school's client name and
 * pushes the result into a SchoolRecyclerAdapter. The list and adapter are held in static fields
 * set by newInstance, so every FilterHelper shares the ones from the latest call. That call must
 * come before any filtering.
 */
package com.gallerio.srms_mobile.adapter;

import android.widget.Filter;

import com.gallerio.srms_mobile.model.School;

import java.util.ArrayList;

public class FilterHelper extends Filter {

    static ArrayList<School> currentList;
    static SchoolRecyclerAdapter adapter;

    public static FilterHelper newInstance(ArrayList<School> schoolList, SchoolRecyclerAdapter schoolRecyclerAdapter) {
        adapter = schoolRecyclerAdapter;
        currentList = schoolList;
        return new FilterHelper();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filterResults = new FilterResults();
        // A null or empty query returns the full list unchanged. For example, typing a query and
        // then clearing it brings every school back.
        if (constraint != null && constraint.length() > 0) {

            constraint = constraint.toString().toUpperCase();

            ArrayList<School> filterList = new ArrayList<>();

            for (int i = 0; i < currentList.size(); i++) {

                School school= currentList.get(i);

                if (school.getClient().getName().toUpperCase().contains(constraint)) {
                    filterList.add(school);
                }
            }
            filterResults.count = filterList.size();
            filterResults.values = filterList;

        } else {

            filterResults.count = currentList.size();
            filterResults.values = currentList;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        adapter.setSchool((ArrayList<School>) results.values);
        adapter.notifyDataSetChanged();

    }
}
