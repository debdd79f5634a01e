package com.dt.star11.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Plain text rows for a Spinner; each row view is a TextView.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
