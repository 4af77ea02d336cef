/*
 * Shows optional payments from a database Cursor, each row with a name, an amount grouped in
 * thousands, a description and a checkbox set from the stored selected flag. setData keeps the new
 * cursor and closes the one it replaces. Checkbox taps go from OptionalHolder.onClick through
 * completionToggled to the OnItemClickListener with the new checked state and the adapter
 * position. getItem and getItemId wrap the row at a position in an Optional model.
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

public class OptionalPaymentAdapter extends RecyclerView.Adapter<OptionalPaymentAdapter.OptionalHolder>{

    private final LayoutInflater inflater;
    private Context context;

    private Cursor cursor;

    private OnItemClickListener mOnItemClickListener;
    private static final String TAG = "OptionalPaymentAdapter";

    public interface OnItemClickListener {

        /**
         * active is the state after the tap; position may be RecyclerView.NO_POSITION (-1) for a
         * row that is being removed.
         */
        void onItemToggled(boolean active, int position);

    }

    public OptionalPaymentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private void completionToggled(OptionalHolder holder){
        if (mOnItemClickListener != null){
            // The click has already flipped the checkbox, so tapping an unchecked box reports
            // true. Without a listener the tap is dropped.
            mOnItemClickListener.onItemToggled(holder.checkBox.isChecked(), holder.getAdapterPosition());
        }
    }

    public void setData(Cursor cursor) {
        // Only a different cursor is closed, so the same one can be passed again to refresh it.
        // Passing null clears the list.
        if (this.cursor != null && this.cursor != cursor) {
            this.cursor.close();
        }
        this.cursor = cursor;
        notifyDataSetChanged();
    }


    @Override
    public OptionalHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context)
                .inflate(R.layout.optional_payment_items, parent, false);

        return new OptionalHolder(view);

    }

    @Override
    public void onBindViewHolder(OptionalHolder holder, int position) {

        // With no cursor, or a position the cursor cannot reach, the recycled holder keeps its
        // previous contents.
        if (cursor != null && cursor.moveToPosition(position)){

            int colTitle = cursor.getColumnIndex("optional_payment_name");
            int colAmount = cursor.getColumnIndex("optional_payment_amount");
            int colDescription = cursor.getColumnIndex("optional_payment_description");
            int colCheckBox = cursor.getColumnIndex("optional_payment_selected");

            String title = cursor.getString(colTitle);
            String amount = cursor.getString(colAmount);
            String description = cursor.getString(colDescription);

            int checkBoxValue = cursor.getInt(colCheckBox);

            // Groups digits in threes with no decimal part, so 1500000 becomes 1,500,000.
            // Separator characters follow the default locale.
            DecimalFormat df = new DecimalFormat("#,###,###");

            holder.title.setText(title);
            // The amount column is read as text and parsed as a whole number, so a null or
            // fractional value throws NumberFormatException here.
            holder.amount.setText(df.format(Long.parseLong(amount)));
            holder.description.setText(description);
            // Setting both states keeps a recycled holder from showing another row's selection.
            // Only 1 counts as selected.
            if(checkBoxValue == 1){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }

        }

    }

    @Override
    public int getItemCount() {

        if (cursor != null){

            return cursor.getCount();
        }
        return 0;

    }

    public Optional getItem(int position) {
        // Requires setData to have been called. A position the cursor cannot reach throws
        // IllegalStateException, and a successful move leaves the shared cursor at that row.
        if (!cursor.moveToPosition(position)) throw new IllegalStateException("Invalid item position requested");
       return new Optional(cursor);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView calls this only when stable ids are enabled. The id comes from the Optional
        // model built from the row.
        return getItem(position).id;
    }

    public class OptionalHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        TextView title;
        TextView amount;
        TextView description;
        CheckBox checkBox;

        public OptionalHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            amount = (TextView) itemView.findViewById(R.id.amount);
            description = (TextView) itemView.findViewById(R.id.description);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // The holder is the checkbox's click handler, so onClick below sees only checkbox
            // taps.
            checkBox.setOnClickListener(this);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });



        }

        @Override
        public void onClick(View view) {
            if (view == checkBox){
                completionToggled(this);
            }
        }
    }




}
