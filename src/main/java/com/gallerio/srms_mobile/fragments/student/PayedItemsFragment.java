/*
 * Lists the payments already made, read through a CursorLoader from the payment-made content URI.
 * onCreateView sets up the RecyclerView and its adapter before starting the loader, so data
 * delivered right away has somewhere to go. onLoadFinished passes each usable cursor to the
 * adapter, and onLoaderReset clears it.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.database.Cursor;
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

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.PayedItemsAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;

/**
 * Lists the payments already made, as stored by the payment screen.
 */
public class PayedItemsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id, scoped to this fragment's own LoaderManager.
     */
    private static final int PAYMENT_MADE_LOADER = 0;
    private RecyclerView recyclerView;
    private PayedItemsAdapter adapter;

    public PayedItemsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payed_items, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new PayedItemsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        getLoaderManager().initLoader(PAYMENT_MADE_LOADER, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only these four columns reach the adapter.
        String[] projection = {"_id", "payment_title", "payment_description", "payment_amount"};

        // With no selection and no sort order, every row comes back in the provider's default
        // order.
        return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_PAYMENT_MADE,
                projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or closed cursor is skipped, and the list keeps its previous data.
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        adapter.setData(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the cursor before the loader closes it.
        adapter.setData(null);
    }
}
