/*
 * Shows transactions grouped by date. Each row has a date heading and a nested vertical
 * RecyclerView, and TransactionAdapter fills that list from the date's getData entries.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.TransactionGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

public class TransactionDateAdapter extends RecyclerView.Adapter<TransactionDateAdapter.MyViewHolder> {

    Context context;
    ArrayList<TransactionGetSet> list;

    public TransactionDateAdapter(Context context, ArrayList<TransactionGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_layout_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // getDate is shown as given, with no formatting.
        holder.date.setText(list.get(position).getDate());

        // A new LinearLayoutManager and adapter are set on every bind, which replaces whatever a
        // recycled holder showed for its earlier date; a RecyclerView lays out no rows without a
        // layout manager.
        holder.transactionRV.setLayoutManager(new LinearLayoutManager(context));
        holder.transactionRV.setAdapter(new TransactionAdapter(context, list.get(position).getData()));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        RecyclerView transactionRV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            transactionRV = itemView.findViewById(R.id.transactionRV);
        }
    }

}
