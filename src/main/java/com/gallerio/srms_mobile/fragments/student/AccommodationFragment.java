/*
 * Lists the accommodation-type optional payments in a RecyclerView and shows a running total. A
 * CursorLoader queries the optional-payment content URI and hands the rows to the adapter, and
 * toggling an item writes its optional_payment_selected flag back through the ContentResolver.
 * After each load and each toggle, getDataFromSQLite reads gallerioDbhelper.getAllSelected() off
 * the main thread and sums those amounts. When PreferenceUtils reports compulsory fees as unpaid,
 * it adds the stored compulsory total before showing the formatted figure.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentPaymentActivity;
import com.gallerio.srms_mobile.adapter.AccommodationPaymentAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Optional;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AccommodationFragment extends Fragment implements AccommodationPaymentAdapter.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * Loader id, scoped to this fragment's LoaderManager; reusing it when the view is recreated
     * reconnects to the same loader.
     */
    private static final int ACCOMMODATION_PAYMENT_LOADER = 0;
    private RecyclerView recyclerView;
    private AccommodationPaymentAdapter adapter;
    private TextView totalAmount;
    public GallerioDbhelper gallerioDbhelper;
    /**
     * Latest getAllSelected result; cleared and refilled only in onPostExecute, on the main
     * thread.
     */
    private ArrayList<Optional> optional = new ArrayList<>();

    private Context applicationContext;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.accommodation_fragment, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // The adapter is attached before initLoader so that onLoadFinished always has somewhere to
        // put the cursor.
        adapter = new AccommodationPaymentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(this);
        applicationContext = StudentPaymentActivity.getContextApplication();
        gallerioDbhelper = new GallerioDbhelper(getContext());
        activity = getActivity();

        totalAmount = (TextView) rootView.findViewById(R.id.totalAmount);
        // Placed last so the adapter, helper and totalAmount view all exist before any loader
        // callback or total refresh can run.
        getLoaderManager().initLoader(ACCOMMODATION_PAYMENT_LOADER, null, this);

        return rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String[] projection = {
                "_id",
                "optional_id",
                "optional_payment_name",
                "optional_payment_amount",
                "optional_payment_description",
                "optional_payment_selected",
                "optional_type",
        };

        // The type is bound as a selection argument, so only rows whose optional_type is exactly
        // accommodation are returned.
        String selection = "optional_type = ?";
        String[] selectionArgs = {"accommodation"};
        return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                projection, selection, selectionArgs, null);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or already-closed cursor is ignored, which leaves the adapter on its previous
        // data and the total unchanged.
        if (cursor == null || cursor.isClosed()){
            return;
        }
        adapter.setData(cursor);
        getDataFromSQLite();

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's hold on the cursor the loader is about to release.
        adapter.setData(null);
    }

    @Override
    public void onItemToggled(boolean active, int position) {

        // Both branches differ only in the flag written: 1 when switched on, 0 when switched off.
        if (active) {
            // The row URI is the content URI with the adapter's item id appended; for example, id
            // 7 gives CONTENT_URI_OPTIONAL_PAYMENT/7.
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                    adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("optional_payment_selected", 1);
            // Skips the write when detached, because getActivity() is then null; the update call
            // returns before getDataFromSQLite starts, so the reload begins after the new flag is
            // written.
            if (isAdded())
                getActivity().getContentResolver().update(uri, values, null, null);
            getDataFromSQLite();
        } else {
            Uri uri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                    adapter.getItemId(position));
            ContentValues values = new ContentValues();
            values.put("optional_payment_selected", 0);
            if (isAdded())
                getActivity().getContentResolver().update(uri, values, null, null);
            getDataFromSQLite();

        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getDataFromSQLite() {
        // The anonymous AsyncTask keeps a reference to this fragment, which is why the lint
        // warning is suppressed; each call starts an independent task.
        new AsyncTask<Void, Void, List<Optional>>() {
            @Override
            protected List<Optional> doInBackground(Void... arg0) {

                // Read on the background thread; the shared list is only changed in
                // onPostExecute, on the main thread that reads it, so a toggle's run and the
                // reload's run never share one.
                return gallerioDbhelper.getAllSelected();
            }

            @Override
            protected void onPostExecute(List<Optional> selected) {
                super.onPostExecute(selected);
                // A page the pager has removed meanwhile has no context to read.
                if (!isAdded())
                    return;
                optional.clear();
                optional.addAll(selected);

                // Both values come from PreferenceUtils: the compulsory-payment status, and the
                // compulsory total that is added while that status is false.
                boolean compulsoryPaymentStatus = PreferenceUtils.getPaymentStatus(getContext());
                long totalAmountt = PreferenceUtils.getTotalAmount(getContext());

                // Groups digits by thousands with no decimals; for example, 1234567 becomes
                // 1,234,567.
                DecimalFormat formatter = new DecimalFormat("#,###,###");

                // Example: selected amounts of 5000 and 20000 with a stored compulsory total of
                // 100000 show 125,000 when the status is false and 25,000 when it is true.
                long totalammount = 0;
                // Compulsory fees not yet paid are added to the selected optional fees.
                if (!compulsoryPaymentStatus){
                    if (optional != null) {
                        for (int i = 0; i < optional.size(); i++) {

                            long data = optional.get(i).getAmount();

                            totalammount += data;

                        }

                        // The figure shown is the optional sum plus the compulsory total.
                        totalAmount.setText(formatter.format(totalammount + totalAmountt));}
                }
                else if (compulsoryPaymentStatus){

                    if (optional != null) {

                        for (int i = 0; i < optional.size(); i++) {

                            long data = optional.get(i).getAmount();

                            totalammount += data;

                        }

                        // Paid compulsory fees are left out, so only the selected optional sum is
                        // shown.
                        totalAmount.setText(formatter.format(totalammount));

                    }
                }

            }
        }.execute();

    }



}
