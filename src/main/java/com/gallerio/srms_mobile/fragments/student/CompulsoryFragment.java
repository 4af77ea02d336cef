/*
 * Shows a list of compulsory payments read through a CursorLoader from the compulsory-payment
 * content URI, with a total amount from preferences at the foot. onCreateView inflates the layout,
 * wires the RecyclerView and adapter, and formats the total, then starts the loader. The loader
 * callbacks then hand each finished cursor to the adapter and clear it on reset. The adapter must
 * exist before initLoader runs, because a loader that already holds data can deliver it straight
 * away.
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
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.CompulsoryPaymentAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.DecimalFormat;

/**
 * Lists the compulsory bill stored by the payment screen, with the school fees at the foot.
 */
public class CompulsoryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id, scoped to this fragment's own LoaderManager, so other fragments can also use 0
     * without a clash.
     */
    private static final int COMPULSORY_PAYMENT_LOADER = 0;
    private RecyclerView recyclerView;
    private CompulsoryPaymentAdapter adapter;
    /**
     * Footer text for the total; it is set once when the view is created and the loader never
     * refreshes it.
     */
    private TextView totalAmount;

    public CompulsoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compulsory_fees, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new CompulsoryPaymentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        totalAmount = (TextView) view.findViewById(R.id.totalAmount);

        // Groups thousands with commas and shows no fraction digits, so 1234567 is shown as
        // "1,234,567".
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        totalAmount.setText(formatter.format(PreferenceUtils.getTotalAmount(getContext())));

        // If a loader with this id already exists it is reused rather than re-queried; the null
        // args are never read by onCreateLoader.
        getLoaderManager().initLoader(COMPULSORY_PAYMENT_LOADER, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The cursor carries only these four columns, so the adapter can read no others.
        String[] projection = {"_id", "payment_name", "payment_amount", "payment_description"};

        // With no selection, arguments or sort order, every row comes back in the provider's
        // default order.
        return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COMPULSORY_PAYMENT,
                projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or already-closed cursor is ignored, and the adapter keeps whatever it showed
        // before.
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        adapter.setData(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's hold on the cursor the loader is about to close.
        adapter.setData(null);
    }
}
