/*
 * Binds a flat list of transactions to RecyclerView rows that show the type, date-time and amount,
 * and a Pending label only for status 0. Each holder looks up its four text views once, and
 * onBindViewHolder rewrites all of them for every position.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.TransactionGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.MyViewHolder> {

    Context context;
    ArrayList<TransactionGetSet> list;

    public TransactionAdapter(Context context, ArrayList<TransactionGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params and leaves
        // attaching it to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.TypeTV.setText(list.get(position).getType());
        holder.DataAndTimeTV.setText(list.get(position).getDateTime());
        // The amount gets a rupee sign and a space in front; e.g. 250 shows as "₹ 250".
        holder.RsTV.setText("₹ " + list.get(position).getAmount());

        // Only payment status 0 sets the label to Pending and makes it visible. Other statuses
        // hide it, since a recycled row may still show it.
        if (list.get(position).getPaymentStatus() == 0) {
            holder.statusTr.setText("Pending");
            holder.statusTr.setVisibility(View.VISIBLE);
        } else {
            holder.statusTr.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views so a bind does not repeat findViewById; the field names match the
     * layout ids except TypeTV, which maps to typeTV.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView TypeTV, DataAndTimeTV, RsTV, statusTr;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            TypeTV = itemView.findViewById(R.id.typeTV);
            DataAndTimeTV = itemView.findViewById(R.id.DataAndTimeTV);
            RsTV = itemView.findViewById(R.id.RsTV);
            statusTr = itemView.findViewById(R.id.statusTr);
        }
    }

}
