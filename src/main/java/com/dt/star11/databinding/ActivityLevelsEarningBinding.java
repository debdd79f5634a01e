/*
 * Binds the activity_levels_earning layout, holding its LinearLayout root and one
 * ExpandableListView found by id levelList. inflate builds the tree and bind looks up that single
 * child.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityLevelsEarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView levelList;

  private ActivityLevelsEarningBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView levelList) {
    this.rootView = rootView;
    this.levelList = levelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelsEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelsEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView, not by the inflater; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_levels_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelsEarningBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always leaves id equal to R.id.levelList.
    missingId: {
      id = R.id.levelList;
      ExpandableListView levelList = ViewBindings.findChildViewById(rootView, R.id.levelList);
      if (levelList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityLevelsEarningBinding((LinearLayout) rootView, levelList);
    }
    // The message carries the resource name of levelList, ending with id/levelList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
