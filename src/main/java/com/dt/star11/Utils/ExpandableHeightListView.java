/*
 * setExpanded only flips a flag that the next onMeasure reads. It must therefore be called before
 * layout, or be followed by a new layout pass, to change the height.
 */
package com.dt.star11.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// A ListView that, when expanded, measures all its rows so that it can sit inside a scrolling parent.
public class ExpandableHeightListView extends ListView {

    private boolean expanded = false;

    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
            // MeasureSpec. AT_MOST lets the list measure every row up to that bound.
            int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, fullHeight);
            // The measured height is written into the layout params, so the view must already have
            // them, as it does once placed in a parent.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
