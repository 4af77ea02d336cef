/*
 * Lists schools from the local SQLite cache in a RecyclerView and filters them as the user types.
 * initObjects binds an empty list to the adapter and starts getDataFromSQLite, whose background
 * read refills that list. When the cache is empty, getSchools downloads the schools, inserts each
 * one through the content provider, and reloads from SQLite so the adapter shows the new rows.
 * Typing in the search bar uses the adapter's own filter, while onQueryTextChange provides a
 * separate name filter for the SearchView listener.
 */
package com.gallerio.srms_mobile.activities;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.SchoolRecyclerAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.School;
import com.gallerio.srms_mobile.networking.api.services.SchoolService;
import com.gallerio.srms_mobile.networking.generators.SchoolServiceGenerator;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolSearch extends AppCompatActivity implements SearchView.OnQueryTextListener {
    Toolbar toolbar;
    /**
     * Both fields refer to this same activity and are used where an Activity or Context is
     * required.
     */
    private AppCompatActivity activity = SchoolSearch.this;
    Context context = SchoolSearch.this;
    private RecyclerView recyclerViewSchool;
    private ArrayList<School> schoolList;
    private SchoolRecyclerAdapter schoolRecyclerAdapter;

    private GallerioDbhelper gallerioDbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolsearch);
        MaterialSearchBar materialSearchBar = (MaterialSearchBar) findViewById(R.id.searchBar);
        materialSearchBar.setHint("Search..");
        materialSearchBar.setTextHintColor(getResources().getColor(R.color.srmsColor));
        materialSearchBar.setTextColor(getResources().getColor(R.color.srmsColor));

        // Must come before initObjects, which uses recyclerViewSchool.
        initViews();
        initObjects();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        materialSearchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {
                // Filtering is handed to the adapter's Filter on every keystroke, including
                // deletions.
                schoolRecyclerAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the default behaviour.
            return false;
        }

    /**
     * This method is to initialize objects
     */
    private void initObjects() {
        // This list is later cleared and refilled in place rather than replaced, so
        // notifyDataSetChanged refers to the object given to the adapter.
        schoolList = new ArrayList<>();

        schoolRecyclerAdapter = new SchoolRecyclerAdapter( schoolList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewSchool.setLayoutManager(linearLayoutManager);
        recyclerViewSchool.setItemAnimator(new DefaultItemAnimator());
        // Declares that adapter changes do not alter the RecyclerView's own size.
        recyclerViewSchool.setHasFixedSize(true);
        recyclerViewSchool.setAdapter(schoolRecyclerAdapter);

        gallerioDbhelper = new GallerioDbhelper(activity);

        getDataFromSQLite();
    }

    /**
     * This method is to fetch all School  records from SQLite
     */
    @SuppressLint("StaticFieldLeak")
    private void getDataFromSQLite() {
        // AsyncTask is used that SQLite operation not blocks the UI Thread.

        new AsyncTask<Void, Void, ArrayList<School>>() {
            @Override
            protected ArrayList<School> doInBackground(Void... params) {
                // Runs on a background thread, so the database read does not block the UI.
                return gallerioDbhelper.getAllSchools();
            }

            @Override
            protected void onPostExecute(ArrayList<School> schools) {
                super.onPostExecute(schools);
                // Runs on the UI thread. Clearing before adding prevents duplicates when this
                // method runs a second time after a download.
                schoolList.clear();
                schoolList.addAll(schools);
                schoolRecyclerAdapter.notifyDataSetChanged();
                // An empty cache triggers a download. Because getSchools reloads only when the
                // server returns rows, an empty reply ends the cycle instead of looping.
                if (schoolList.size() == 0) {
                    getSchools();
                }
            }
        }.execute();


    }

    private void initViews() {
        recyclerViewSchool = (RecyclerView) findViewById(R.id.recyclerview);
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive substring match on the client name. For example, "hill" matches "Green
        // Hill School".
        final String userInput = newText.toLowerCase();
        ArrayList<School> newList = new ArrayList<>();
        for (School school : schoolList) {
                if (school.getClient().getName().toLowerCase().contains(userInput)) {
                    newList.add(school);
                }
        }
        schoolRecyclerAdapter.setFilter(newList);
        return true;
    }
    public void getSchools(){
        SchoolService schoolService = SchoolServiceGenerator.createService( SchoolService.class );
        Call< List< School>> call = schoolService.getSchools();
        call.enqueue(new Callback<List<School>>() {
            @Override
            public void onResponse(Call<List<School>> call, final Response<List<School>> response) {
                // Error statuses and null bodies are ignored without any message.
                if (response.isSuccessful() && response.body() != null) {
                    List<School> list = response.body();
                    for (int i = 0; i < list.size(); i++) {
                        // A new ContentValues object is built for each school, keyed by cache
                        // column name, and each insert goes through the content provider URI.
                        ContentValues values = new ContentValues();
                        values.put("logo_url", list.get(i).getLogoUrl());
                        values.put("product_url", list.get(i).getProductUrl());
                        values.put("school_id", list.get(i).getClient().getId());
                        values.put("school_name", list.get(i).getClient().getName());
                        values.put("school_address", list.get(i).getClient().getAddress());
                        values.put("school_url", list.get(i).getClient().getUrl());

                        getContentResolver().insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI, values);
                    }
                    // Reloads only when rows were inserted, which is the condition that stops the
                    // download-and-reload loop.
                    if (!list.isEmpty()) {
                        getDataFromSQLite();
                    }
                }
            }

            // Failures are silent, so the list simply stays empty.
            @Override
            public void onFailure(Call<List<School>> call, Throwable t) {

            }
        });
    }
}
