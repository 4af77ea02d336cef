/*
 * Shows a read-only list of payments from a database Cursor, each row giving a title, an amount
 * grouped in thousands and a description, with no selection or callback. setData keeps the new
 * cursor and closes the previous one, and getItemCount is 0 until a cursor is set. Rows use the
 * same item layout and view ids for title, amount and description that the holder looks up.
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

public class PayedItemsAdapter extends RecyclerView.Adapter<PayedItemsAdapter.MenuHolder> {


    private final LayoutInflater inflater;
    private Context context;

    private Cursor cursor;

    private static final String TAG = "PayedItemsAdapter";

    public PayedItemsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public void setData(Cursor cursor) {
        // The old cursor is closed only when a different one arrives, so the same cursor can be
        // passed again to refresh. A null argument empties the list.
        if (this.cursor != null && this.cursor != cursor) {
            this.cursor.close();
        }
        this.cursor = cursor;
        notifyDataSetChanged();
    }


    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        final View view = LayoutInflater.from(context)
                .inflate(R.layout.compulsory_payment_items, parent, false);

        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {


        // If the cursor is missing or cannot reach the position, the recycled holder keeps what it
        // showed before.
        if (cursor != null && cursor.moveToPosition(position)) {

            int colTitle = cursor.getColumnIndex("payment_title");
            int colAmount = cursor.getColumnIndex("payment_amount");
            int colDescription = cursor.getColumnIndex("payment_description");

            String title = cursor.getString(colTitle);
            String amount = cursor.getString(colAmount);
            String description = cursor.getString(colDescription);

            // Digits are grouped in threes without decimals, so 250000 becomes 250,000. Because
            // the text is parsed as a long, a null or fractional payment_amount throws
            // NumberFormatException.
            DecimalFormat df = new DecimalFormat("#,###,###");

            holder.title.setText(title);
            holder.amount.setText(df.format(Long.parseLong(amount)));
            holder.description.setText(description);

        }

    }

    @Override
    public int getItemCount() {

        if (cursor != null) {

            return cursor.getCount();
        }
        return 0;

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
                public void onClick(View view) {


                }
            });

        }

        @Override
        public void onClick(View view) {

        }
    }


}
