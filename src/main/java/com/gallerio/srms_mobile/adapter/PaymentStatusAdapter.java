/*
 * Shows a List of SchFeesPayment items. Each row has the fee item's name and description in title
 * case and the amount with grouped digits after the naira sign. The caller's list is kept by
 * reference, so any later change to it reaches the screen only after the caller calls one of the
 * adapter's notify methods.
 */
package com.gallerio.srms_mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.StudentPaymentModel.SchFeesPayment;
import com.gallerio.srms_mobile.utils.Helper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PaymentStatusAdapter extends RecyclerView.Adapter<PaymentStatusAdapter.PaymentViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<SchFeesPayment> schFeesPaymentList = new ArrayList<>();
    private Context context;

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        public TextView title, description, amount;

        public PaymentViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            amount = (TextView) itemView.findViewById(R.id.amount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();


                }
            });


        }



    }

    public PaymentStatusAdapter(List<SchFeesPayment> schFeesPaymentList, Context context) {
        this.schFeesPaymentList = schFeesPaymentList;
        this.context = context;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_status_item, parent, false);

        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {

        // Name and description both come from the payment's SchFeesItemDto and go through
        // Helper.toTitleCase.
        holder.title.setText(Helper.toTitleCase(schFeesPaymentList.get(position).getSchFeesItemDto().getName()));
        holder.description.setText(Helper.toTitleCase(schFeesPaymentList.get(position).getSchFeesItemDto().getDescription()));

        DecimalFormat df = new DecimalFormat("#,###,###");
        holder.amount.setText("\u20A6" + df.format(schFeesPaymentList.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return schFeesPaymentList.size();
    }
}
