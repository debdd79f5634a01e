/*
 * Exposes four views of the fragment_leaderboard_live layout, an ImageView, a RecyclerView, a
 * SwipeRefreshLayout and a TextView, held with the FrameLayout root. bind is the single path to
 * the constructor. It resolves the ids under the given root one at a time, in field order, and
 * stops at the first absent view with a NullPointerException that names it. The two inflate
 * overloads only create the root and then delegate to bind, so inflation and binding failures
 * surface from the same place.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class FragmentLeaderboardLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadTeams;

  @NonNull
  public final RecyclerView leaderboardRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teamsCount;

  /**
   * Parameters arrive in the same order in which bind resolves them; the constructor only stores
   * them.
   */
  private FragmentLeaderboardLiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadTeams, @NonNull RecyclerView leaderboardRV,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView teamsCount) {
    this.rootView = rootView;
    this.downloadTeams = downloadTeams;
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
  public static FragmentLeaderboardLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the root's layout params,
    // and the branch below performs the single addView.
    View root = inflater.inflate(R.layout.fragment_leaderboard_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.downloadTeams;
      ImageView downloadTeams = ViewBindings.findChildViewById(rootView, id);
      if (downloadTeams == null) {
        break missingId;
      }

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

      // teamsCount is checked last. A layout missing only this view still performs the three
      // earlier lookups, then throws with the name of R.id.teamsCount.
      id = R.id.teamsCount;
      TextView teamsCount = ViewBindings.findChildViewById(rootView, id);
      if (teamsCount == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout.
      return new FragmentLeaderboardLiveBinding((FrameLayout) rootView, downloadTeams, leaderboardRV,
          swipeRefresh, teamsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
