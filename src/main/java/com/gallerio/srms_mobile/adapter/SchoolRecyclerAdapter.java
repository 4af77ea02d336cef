/*
 * Shows a searchable list of schools, each row a title-cased name and a logo loaded by Glide, and
 * opens LoginActivity for the tapped school. Two list references are kept. currentList stays the
 * list given to the constructor and is what getFilter hands to FilterHelper. schoolList is what
 * rows are drawn and clicked from, and setFilter replaces it with a copy of the given matches.
 * Tapping a row passes the school's name, logo, site and product addresses as extras and stores
 * the logo address in preferences.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.LoginActivity;
import com.gallerio.srms_mobile.model.School;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;

public class SchoolRecyclerAdapter extends RecyclerView.Adapter<SchoolRecyclerAdapter.SchoolViewHolder> implements Filterable {
    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_LOGO = "school_logo";
    public static final String SCHOOL_URL = "school_url";
    public static final String SCHOOL_PRODUCT_URL = "school_product_url";
    ArrayList<School> currentList;
    public ImageView overflow;
    private Context context;
    private ArrayList<School> schoolList;

    /**
     * Both fields start as the same list object, so until setFilter runs, a change made through
     * one is seen through the other.
     */
    public SchoolRecyclerAdapter(ArrayList<School> schoolList, Context context) {
        this.schoolList = schoolList;
        this.context = context;
        this.currentList = schoolList;
    }

    /**
     * Replaces only the displayed list; currentList still refers to the list given to the
     * constructor.
     */
    public void setSchool(ArrayList<School> schoolList) {
        this.schoolList = schoolList;
    }

    @Override
    public Filter getFilter() {
        return FilterHelper.newInstance(currentList, this);
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        holder.textViewName.setText(Helper.toTitleCase(schoolList.get(position).getClient().getName()));
        String imageUrl = schoolList.get(position).getLogoUrl();


        // The placeholder shows until the logo loads, and Glide ties the request to the adapter's
        // context.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.load).into(holder.imageView);

    }


    @Override
    public int getItemCount() {
        return schoolList.size();
    }

    public void setFilter(ArrayList<School> arrayList) {
        // Copying into a new list keeps later changes to the argument from reaching the rows, and
        // notifyDataSetChanged redraws every row.
        schoolList = new ArrayList<>();
        schoolList.addAll(arrayList);
        notifyDataSetChanged();

    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewName;
        public ImageView imageView;


        public SchoolViewHolder(View view) {
            super(view);
            textViewName = (TextView) view.findViewById(R.id.collegeName);
            imageView = (ImageView) view.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The NO_POSITION check avoids reading index -1 when the holder has no current
                    // position.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        final School schools_item = schoolList.get(position);


                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(SCHOOL_NAME, schools_item.getClient().getName());
                        intent.putExtra(SCHOOL_LOGO, schools_item.getLogoUrl());
                        intent.putExtra(SCHOOL_URL, schools_item.getClient().getUrl());
                        intent.putExtra(SCHOOL_PRODUCT_URL, schools_item.getProductUrl());

                        PreferenceUtils.saveLogoUrl(schools_item.getLogoUrl(), context);

                        context.startActivity(intent);
                    }
                }
            });
        }
    }


}
