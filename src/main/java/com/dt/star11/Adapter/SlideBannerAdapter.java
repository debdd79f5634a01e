/*
 * Supplies ViewPager pages, one Picasso-loaded banner image per bannersGetSet. Each page is
 * inflated when the pager asks for it, added to the container, and its root view returned as the
 * page's key. That is why isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dt.star11.Pojo.bannersGetSet;
import com.dt.star11.databinding.BannerItemBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SlideBannerAdapter extends PagerAdapter {

    Context context;
    ArrayList<bannersGetSet> list;

    public SlideBannerAdapter(Context context, ArrayList<bannersGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so a change to the list needs notifyDataSetChanged
        // on this adapter.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerItemBinding binding = BannerItemBinding.inflate(LayoutInflater.from(context), container, false);
        Picasso.get().load(list.get(position).getImage()).into(binding.imageView);
        // The page must be added to the container here, because the pager does not add the
        // returned object itself.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
