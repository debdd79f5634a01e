/*
 * Shows FAQ entries as an accordion in which at most one answer is open at a time. Each FAQGetSet
 * carries its own expanded flag, so binding reads visibility and arrow from the model and recycled
 * rows show the right state. Tapping a title changes the flags and then rebinds every row through
 * notifyDataSetChanged.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.FAQGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FaqViewHolder>{
    Context context;
    ArrayList<FAQGetSet> list;

    public FAQAdapter(Context context, ArrayList<FAQGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FaqViewHolder holder, final int position) {
        holder.title.setText(list.get(position).getQuestion());
        holder.message.setText(list.get(position).getAnswer());
        // Both branches set visibility and icon, so a recycled view never keeps a previous row's
        // state.
        if (list.get(position).isExpanded()) {
            holder.message.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_up));
        } else {
            holder.message.setVisibility(View.GONE);
            holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_down));
        }
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an open item just closes it. Tapping a closed one opens it and closes
                // every other item; e.g. opening item 2 while item 0 is open leaves only item 2
                // expanded.
                if (list.get(position).isExpanded()) {
                    list.get(position).setExpanded(false);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (i==position){
                            list.get(i).setExpanded(true);
                        } else {
                            list.get(i).setExpanded(false);
                        }
                    }
                }
                // The whole list is rebound because a click may also collapse a different row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FaqViewHolder extends RecyclerView.ViewHolder{
        TextView title,message;
        ImageView icon;
        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
