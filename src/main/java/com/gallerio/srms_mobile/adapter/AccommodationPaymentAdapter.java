/*
 * Shows optional payment rows from a Cursor as checkable list items with a name, a grouped amount
 * and a description. Callers pass the Cursor through setData, and binding, getItem and getItemId
 * all move that one shared Cursor to the row they need. A click on a row's checkbox goes through
 * the holder to completionToggled, which hands the new checked state and the row position to the
 * registered listener.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Optional;

import java.text.DecimalFormat;

public class AccommodationPaymentAdapter extends RecyclerView.Adapter<AccommodationPaymentAdapter.AccommodationHolder> {
    private static final String TAG = "AccommodationPaymentAdapter";
    private final LayoutInflater inflater;
    private Context context;
    private Cursor cursor;

    public AccommodationPaymentAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The adapter takes ownership of the Cursor it is given. The previous one is closed unless the
     * same instance is passed again. Passing null closes the old one and makes getItemCount return
     * 0.
     */
    public void setData(final Cursor data) {
        if (cursor != null && cursor != data) {
            cursor.close();
        }

        cursor = data;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemToggled(boolean active, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AccommodationPaymentAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Runs after the CheckBox has already flipped itself, so isChecked is the value the user just
     * chose. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
     * pending.
     */
    private void completionToggled(AccommodationHolder holder) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemToggled(holder.checkBox.isChecked(), holder.getAdapterPosition());
        }
    }

    @Override
    public AccommodationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.accomodation_payment_items, parent, false);
        return new AccommodationHolder(item);
    }

    @Override
    public void onBindViewHolder(AccommodationHolder holder, int position) {
        String title;
        String amount;
        String description;
        Integer selected;

        // Every column named below must exist in the Cursor, since getColumnIndex gives -1 for a
        // missing one.
        if (cursor != null && cursor.moveToPosition(position)) {
            int titleCol = cursor.getColumnIndex("optional_payment_name");
            int amountCol = cursor.getColumnIndex("optional_payment_amount");
            int descCol = cursor.getColumnIndex("optional_payment_description");
            int selectionCol = cursor.getColumnIndex("optional_payment_selected");


            title = cursor.getString(titleCol);
            amount = cursor.getString(amountCol);
            description = cursor.getString(descCol);
            selected = cursor.getInt(selectionCol);

            // The amount must be a whole number as text, or Long.parseLong throws
            // NumberFormatException; for example "1500000" is shown as "1,500,000".
            DecimalFormat formatter = new DecimalFormat("#,###,###");

            holder.title.setText(title);
            holder.amount.setText(formatter.format(Long.parseLong(amount)));
            holder.description.setText(description);
            // Both branches are needed because holders are reused: a box left checked by an
            // earlier row is cleared when this row's flag is 0.
            if(selected == 1) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (cursor != null) ? cursor.getCount() : 0;
    }

    /**
     * Throws IllegalStateException when the Cursor cannot move to the position; otherwise the
     * Optional is built from the row the Cursor is left on.
     */
    public Optional getItem(int position) {
        if (cursor.moveToPosition(position)) {
            return new Optional(cursor);
        } else {
            throw new IllegalStateException("Invalid item position requested");
        }
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    public class AccommodationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        TextView amount;
        TextView description;
        CheckBox checkBox;

        public AccommodationHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            amount = (TextView) itemView.findViewById(R.id.amount);
            description = (TextView) itemView.findViewById(R.id.description);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            checkBox.setOnClickListener(this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (v == checkBox) {
                completionToggled(this);
            }
        }
    }
}
