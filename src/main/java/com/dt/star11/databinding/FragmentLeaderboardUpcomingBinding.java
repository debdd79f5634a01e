/*
 * Binds the RecyclerView, SwipeRefreshLayout and TextView of the fragment_leaderboard_upcoming
 * layout to final fields alongside its FrameLayout root. Instances come only from bind, which
 * searches for each id below the root and refuses to build a partial holder. The inflate methods
 * create the root from the layout and pass it through bind. A caller that sets attachToParent must
 * also supply a parent.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class FragmentLeaderboardUpcomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView leaderboardRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teamsCount;

  private FragmentLeaderboardUpcomingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView leaderboardRV, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView teamsCount) {
    this.rootView = rootView;
    this.leaderboardRV = leaderboardRV;
    this.swipeRefresh = swipeRefresh;
    this.teamsCount = teamsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The explicit addView below runs only when
    // attachToParent is true, and it throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_leaderboard_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardUpcomingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: with leaderboardRV and swipeRefresh present but teamsCount missing, two lookups
      // succeed, the third breaks, and the message names R.id.teamsCount.
      id = R.id.leaderboardRV;
      RecyclerView leaderboardRV = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRV == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teamsCount;
      TextView teamsCount = ViewBindings.findChildViewById(rootView, id);
      if (teamsCount == null) {
        break missingId;
      }

      return new FragmentLeaderboardUpcomingBinding((FrameLayout) rootView, leaderboardRV,
          swipeRefresh, teamsCount);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
