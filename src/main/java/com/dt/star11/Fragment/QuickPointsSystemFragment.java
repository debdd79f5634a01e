/*
 * Inflates a fixed layout for the quick points system screen and returns it. It reads no arguments
 * and sets no data, so everything shown comes from the layout itself.
 */
package com.dt.star11.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dt.star11.R;

public class QuickPointsSystemFragment extends Fragment {

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quick_points_system, container, false);
        context = getActivity();


        return view;
    }
}
