/*
 * Wraps the fragment_joined_challenges layout in an object that exposes its RecyclerView, a
 * LinearLayout and a SwipeRefreshLayout alongside the FrameLayout root. Inflating and binding are
 * split: the inflate methods produce a root view, and bind resolves the three ids under that root
 * in order, throwing on the first one that is absent. All fields are final and are set once in the
 * private constructor.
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

public final class FragmentJoinedChallengesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView challenges;

  @NonNull
  public final LinearLayout noContestLL;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentJoinedChallengesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView challenges, @NonNull LinearLayout noContestLL,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.challenges = challenges;
    this.noContestLL = noContestLL;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinedChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinedChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the following branch does that instead, so
    // the root is never added to parent twice.
    View root = inflater.inflate(R.layout.fragment_joined_challenges, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinedChallengesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.challenges;
      // If challenges is found but noContestLL is not, the break leaves id at R.id.noContestLL,
      // and swipeRefresh is never searched.
      RecyclerView challenges = ViewBindings.findChildViewById(rootView, id);
      if (challenges == null) {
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

      // The cast throws a ClassCastException if the bound root is not a FrameLayout.
      return new FragmentJoinedChallengesBinding((FrameLayout) rootView, challenges, noContestLL,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
