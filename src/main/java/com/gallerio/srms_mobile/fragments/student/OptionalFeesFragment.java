package com.gallerio.srms_mobile.fragments.student;

import android.annotation.SuppressLint;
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
import com.gallerio.srms_mobile.adapter.OptionalPaymentAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Optional;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the optional payments, toggles each row's selected flag, and shows the running total to
 * pay.
 */
public class OptionalFeesFragment extends Fragment implements OptionalPaymentAdapter.OnItemClickListener,
		LoaderManager.LoaderCallbacks<Cursor>{

	private static final int OPTIONAL_PAYMENT_LOADER = 0;
	private RecyclerView recyclerView;
	private OptionalPaymentAdapter adapter;
	private TextView totalAmount;
	Context applicationContext;
	public GallerioDbhelper gallerioDbhelper;
	public ArrayList<Optional> optional = new ArrayList<>();


	public OptionalFeesFragment() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.optional_fees, container, false);

		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		adapter = new OptionalPaymentAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		gallerioDbhelper = new GallerioDbhelper(getContext());
		adapter.setOnItemClickListener(this);
		totalAmount = (TextView) view.findViewById(R.id.totalAmount);
		applicationContext = StudentPaymentActivity.getContextApplication();


		getLoaderManager().initLoader(OPTIONAL_PAYMENT_LOADER, null, this);




		return view;
	}


	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String[] projection = {"_id", "optional_id", "optional_payment_name",
				"optional_payment_amount", "optional_payment_description",
				"optional_payment_selected", "optional_type"};
		// Only rows whose optional_type is exactly "optional" are loaded.
		String[] mSelectionArgs = {"optional"};
		String mSelectionClause = "optional_type = ?";

		return new CursorLoader(getContext(), GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
				projection, mSelectionClause, mSelectionArgs, null);

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

		if (data != null && !data.isClosed()) {
			adapter.setData(data);
			// The total is recomputed on every load, so it follows the rows currently in the
			// provider.
			getDataFromSQLite();
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}


	@Override
	public void onItemToggled(boolean active, int position) {
		// Update optional payment selected
		if (active) {
			// The adapter's item id is the row _id, so only this payment's flag changes.
			Uri currentStudentUri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT, adapter.getItemId(position));
			// Create a ContentValues object where column names are the keys,
			// and the selected state of the payment is the value.
			ContentValues values = new ContentValues();
			values.put("optional_payment_selected", 1);
			// Update the optional payment content URI for this particular row
			// and pass in the new ContentValues. Pass in null for the selection and selection args
			// because no additional parameter as expected.
			getActivity().getContentResolver().update(currentStudentUri, values, null, null);
			//Recompute the total amount
			getDataFromSQLite();
		} else {
			Uri currentStudentUri = ContentUris.withAppendedId(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT, adapter.getItemId(position));
			// Create a ContentValues object where column names are the keys,
			// and the selected state of the payment is the value.
			ContentValues values = new ContentValues();
			values.put("optional_payment_selected", 0);
			// Update the optional payment content URI for this particular row
			// and pass in the new ContentValues. Pass in null for the selection and selection args
			// because no additional parameter as expected.
			getActivity().getContentResolver().update(currentStudentUri, values, null, null);
			getDataFromSQLite();
		}
	}


	//Load the selected optional payments from sqlite and show their total
	@SuppressLint("StaticFieldLeak")
	private void getDataFromSQLite() {
		new AsyncTask<Void, Void, List<Optional>>() {

			@Override
			protected List<Optional> doInBackground(Void... voids) {
				//read the record from the sqlite; each run has its own list
				return gallerioDbhelper.getAllSelected();

			}


			@Override
			protected void onPostExecute(List<Optional> selected) {
				super.onPostExecute(selected);
				// A page the pager has removed meanwhile has no context to read.
				if (!isAdded())
					return;
				// The shared list is replaced on the main thread that sums it, so the sum never
				// carries amounts from an earlier run.
				optional.clear();
				optional.addAll(selected);
				// When the payment status is false, the stored total from preferences is added to
				// the selected optional amounts. When it is true, only the optional amounts are
				// shown. For example, a stored 50000 plus 2000 and 3500 selected shows "55,500"
				// when false and "5,500" when true.
				boolean paymentStatus = PreferenceUtils.getPaymentStatus(getContext());
				long totalAmT = PreferenceUtils.getTotalAmount(getContext());
				//Format the number into comma separated digit(1,000,000,000)
				DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
				if (!paymentStatus) {
					//ensure list is not null
					if (optional != null) {

						long amount = 0;
						for (int i = 0; i < optional.size(); i++) {
							long itemAmount = optional.get(i).getAmount();
							amount = amount + itemAmount;
						}
						//set the sum amount of all fees selected
						totalAmount.setText(decimalFormat.format(amount + totalAmT));
					}
				} else {
					if (optional != null) {

						long amount = 0;
						for (int i = 0; i < optional.size(); i++) {
							long itemAmount = optional.get(i).getAmount();
							amount = amount + itemAmount;
						}
						//set the sum amount of all fees selected
						totalAmount.setText(decimalFormat.format(amount));
					}
				}
			}

		}.execute();
	}


}
