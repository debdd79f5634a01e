/*
 * Lists the user's referrals, one ReferralsGetSet per row, from a list the caller owns.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.ReferralsGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

/**
 * One row per referred user: team name and the amount earned from them.
 */
public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ReferralsViewHolder> {

    Context context;
    ArrayList<ReferralsGetSet> list;

    public ReferralsAdapter(Context context, ArrayList<ReferralsGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ReferralsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReferralsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralsViewHolder holder, int position) {
        holder.userName.setText(list.get(position).getTeam());
        // The amount is shown as received after the rupee sign, with no number formatting, so 50
        // reads ₹50.
        holder.amount.setText("₹" + list.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }

    /**
     * Finds the two text views once per holder.
     */
    class ReferralsViewHolder extends RecyclerView.ViewHolder {

        TextView userName, amount;

        public ReferralsViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
