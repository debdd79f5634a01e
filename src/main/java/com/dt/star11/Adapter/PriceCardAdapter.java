/*
 * Binds a contest's prize breakdown, one priceCardGetSet per row, showing the rank range and the
 * prize in rupees.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.priceCardGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;

import java.util.ArrayList;

/**
 * Winnings of a contest: one row per rank range with its prize.
 */
public class PriceCardAdapter extends RecyclerView.Adapter<PriceCardAdapter.PriceViewHolder> {

    Context context;
    /**
     * May be null, in which case no rows are shown.
     */
    ArrayList<priceCardGetSet> list;

    public PriceCardAdapter(Context context, ArrayList<priceCardGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.price_card_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        priceCardGetSet card = list.get(position);
        // Ranks are inclusive: 1 to 1 reads "# 1", 2 to 5 reads "# 2 - 5".
        if (card.getMin_position() == card.getMax_position())
            holder.rank.setText("# " + card.getMin_position());
        else
            holder.rank.setText("# " + card.getMin_position() + " - " + card.getMax_position());
        // The prize is formatted by AppUtils.StringifyNumber and prefixed with the rupee sign.
        holder.price.setText("₹" + AppUtils.StringifyNumber(card.getPrice()));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the rank and price views, so a bind only sets text.
     */
    class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView rank, price;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank);
            price = itemView.findViewById(R.id.price);
        }
    }
}
