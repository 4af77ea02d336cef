/*
 * Lists compulsory payment rows from a Cursor as items showing a name, a grouped amount and a
 * description, with no checkbox or listener. setData hands in the Cursor; RecyclerView then
 * counts, creates and binds rows by moving that Cursor to each position.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;

import java.text.DecimalFormat;

public class CompulsoryPaymentAdapter extends RecyclerView.Adapter<CompulsoryPaymentAdapter.MenuHolder> {
    private static final String TAG = "CompulsoryPaymentAdapter";
    private final LayoutInflater inflater;
    private Context context;
    private Cursor cursor;

    public CompulsoryPaymentAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The previous Cursor is closed unless the same one is passed again, so the adapter owns what
     * it receives. Passing null closes the old one and leaves an empty list.
     */
    public void setData(final Cursor data) {
        if (cursor != null && cursor != data) {
            cursor.close();
        }

        cursor = data;
        notifyDataSetChanged();
    }


    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.compulsory_payment_items, parent, false);
        return new MenuHolder(item);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        String title;
        String amount;
        String description;

        // A position the Cursor cannot reach leaves the holder's old text in place. All three
        // columns must exist, since getColumnIndex gives -1 when one is missing.
        if (cursor != null && cursor.moveToPosition(position)) {
            int titleCol = cursor.getColumnIndex("payment_name");
            int amountCol = cursor.getColumnIndex("payment_amount");
            int descCol = cursor.getColumnIndex("payment_description");


            title = cursor.getString(titleCol);
            amount = cursor.getString(amountCol);
            description = cursor.getString(descCol);

            // The amount text must be a whole number, or Long.parseLong throws
            // NumberFormatException; with this pattern 25000 becomes "25,000".
            DecimalFormat formatter = new DecimalFormat("#,###,###");

            holder.title.setText(title);
            holder.amount.setText(formatter.format(Long.parseLong(amount)));
            holder.description.setText(description);
        }
    }
    @Override
    public int getItemCount() {
        return (cursor != null) ? cursor.getCount() : 0;
    }


    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView amount;
        TextView description;

        public MenuHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            amount = (TextView) itemView.findViewById(R.id.amount);
            description = (TextView) itemView.findViewById(R.id.description);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public void onClick(View v) {
        }
    }
}
