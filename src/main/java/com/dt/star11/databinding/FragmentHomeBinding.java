/*
 * Gives typed access to the fragment_home layout's RecyclerView and SwipeRefreshLayout, held
 * beside its FrameLayout root. Both inflate methods end in bind. bind looks up each id under the
 * root in a fixed order and builds the holder only when every view is found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView matches;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView matches,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.matches = matches;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lets the inflater build layout
    // params for the root, and attaching is done explicitly below, so the root is never added
    // twice.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.matches;
      RecyclerView matches = ViewBindings.findChildViewById(rootView, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, matches, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
