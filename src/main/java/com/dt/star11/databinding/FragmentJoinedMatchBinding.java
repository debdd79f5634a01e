/*
 * Provides typed handles to the RecyclerView, LinearLayout and SwipeRefreshLayout of the
 * fragment_joined_match layout, plus its FrameLayout root. Every route to an instance passes
 * through bind, which checks each id in turn and throws before construction if any lookup returns
 * null. The two inflate overloads differ only in whether a parent is supplied and whether the new
 * root is added to it.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class FragmentJoinedMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView matches;

  @NonNull
  public final LinearLayout noContestLL;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentJoinedMatchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView matches,
      @NonNull LinearLayout noContestLL, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.matches = matches;
    this.noContestLL = noContestLL;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was given to bind, typed as FrameLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static FragmentJoinedMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container. Use the
    // three-argument form when the root's sizing depends on the container it will live in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinedMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_joined_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinedMatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is updated before each lookup, so at any break it names the view being searched, and the
    // thrown message points at that view.
    missingId: {
      id = R.id.matches;
      RecyclerView matches = ViewBindings.findChildViewById(rootView, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.noContestLL;
      LinearLayout noContestLL = ViewBindings.findChildViewById(rootView, id);
      if (noContestLL == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentJoinedMatchBinding((FrameLayout) rootView, matches, noContestLL,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
