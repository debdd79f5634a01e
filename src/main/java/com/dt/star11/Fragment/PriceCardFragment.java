/*
 * Shows a vertical list of prize rows. The "price_list" argument is read in onCreate and passed to
 * a PriceCardAdapter when the view is created.
 */
package com.dt.star11.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Adapter.PriceCardAdapter;
import com.dt.star11.Pojo.priceCardGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

public class PriceCardFragment extends Fragment {

    Context context;
    /**
     * Null when the fragment has no arguments. In that case the adapter below receives null.
     */
    ArrayList<priceCardGetSet>list;
    RecyclerView priceCardRV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("price_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_price_card, container, false);
        context = getActivity();
        priceCardRV = view.findViewById(R.id.priceCardRV);
        priceCardRV.setLayoutManager(new LinearLayoutManager(context));
        // The layout manager is set before the adapter so the RecyclerView can lay out its rows as
        // one vertical column.
        priceCardRV.setAdapter(new PriceCardAdapter(context,list));
        return view;
    }
}
