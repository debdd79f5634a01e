/*
 * Shows mega-contest winners as nested lists: each outer card holds a contest name above an inner
 * RecyclerView of its winners.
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

import com.dt.star11.Pojo.MegaWinnersGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

/**
 * One card per mega contest: its name over the list of its winners (WinnersUserAdapter).
 */
public class winnersAdapter extends RecyclerView.Adapter<winnersAdapter.WinnersViewHolder> {

    Context context;
    ArrayList<MegaWinnersGetSet> list;

    public winnersAdapter(Context context, ArrayList<MegaWinnersGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WinnersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WinnersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winners_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WinnersViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // A new WinnersUserAdapter is set on every bind, so a recycled card shows only the winners
        // of its new position.
        holder.winnersUsers.setAdapter(new WinnersUserAdapter(context, list.get(position).getWinners()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class WinnersViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        RecyclerView winnersUsers;

        public WinnersViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            winnersUsers = itemView.findViewById(R.id.winnersUsers);
            // A RecyclerView needs a layout manager before it lays out children. It is set once
            // per holder here and reused on every rebind.
            winnersUsers.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
