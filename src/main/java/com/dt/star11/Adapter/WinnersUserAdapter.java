/*
 * Lists contest winners as RecyclerView rows. Each row shows the user's avatar, team name, rank
 * and prize amount from one MegaWinnersGetSet.UserInfo. The holder finds its four views once, and
 * onBindViewHolder fills them for each position.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.MegaWinnersGetSet;
import com.dt.star11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WinnersUserAdapter extends RecyclerView.Adapter<WinnersUserAdapter.WinnersUserViewHolder> {

    Context context;
    ArrayList<MegaWinnersGetSet.UserInfo> list;

    public WinnersUserAdapter(Context context, ArrayList<MegaWinnersGetSet.UserInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WinnersUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WinnersUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_user_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WinnersUserViewHolder holder, int position) {

        // getUser must be non-null for every entry. Picasso loads the image asynchronously into
        // the circular view; it refuses an empty path, so an empty image leaves the view as it is.
        if (!"".equals(list.get(position).getUser().getImage()))
            Picasso.get().load(list.get(position).getUser().getImage()).into(holder.userImage);
        // The name field shows the user's team as returned by getUser().getTeam().
        holder.userName.setText(list.get(position).getUser().getTeam());
        // Rank 3 and amount 500 show as "Rank #3" and "₹500"; unlike the transaction rows, there
        // is no space after the rupee sign.
        holder.rank.setText("Rank #"+list.get(position).getRank());
        holder.wonAmount.setText("₹"+list.get(position).getAmount());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class WinnersUserViewHolder extends RecyclerView.ViewHolder {

        /**
         * CircleImageView is an ImageView subclass from a library that draws its image clipped to
         * a circle, so Picasso loads into it like any ImageView.
         */
        CircleImageView userImage;
        TextView rank, userName, wonAmount;

        public WinnersUserViewHolder(@NonNull View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.userImage);
            rank = itemView.findViewById(R.id.rank);
            userName = itemView.findViewById(R.id.userName);
            wonAmount = itemView.findViewById(R.id.wonAmount);
        }
    }

}
