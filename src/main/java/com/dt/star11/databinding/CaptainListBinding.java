/*
 * Wraps the captain_list layout: inflate expands it and hands the root to bind, which finds ten
 * child views by id and passes them with the root to the private constructor, leaving every field
 * final and non-null. Lookups run in a fixed order and the first missing id is reported in a
 * NullPointerException; the root must be a LinearLayout.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CaptainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captain;

  @NonNull
  public final TextView captainPercentage;

  @NonNull
  public final TextView lastMatch;

  /**
   * playerImage is typed as CircleImageView, so the view under R.id.playerImage must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView points;

  /**
   * rl is looked up below the root, so it is a separate view from rootView and from what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView vicecaptain;

  @NonNull
  public final TextView vicecaptainPercentage;

  /**
   * Reached only from bind once all ten lookups have succeeded.
   */
  private CaptainListBinding(@NonNull LinearLayout rootView, @NonNull TextView captain,
      @NonNull TextView captainPercentage, @NonNull TextView lastMatch,
      @NonNull CircleImageView playerImage, @NonNull TextView playerName, @NonNull TextView points,
      @NonNull LinearLayout rl, @NonNull TextView teamName, @NonNull TextView vicecaptain,
      @NonNull TextView vicecaptainPercentage) {
    this.rootView = rootView;
    this.captain = captain;
    this.captainPercentage = captainPercentage;
    this.lastMatch = lastMatch;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.points = points;
    this.rl = rl;
    this.teamName = teamName;
    this.vicecaptain = vicecaptain;
    this.vicecaptainPercentage = vicecaptainPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root; parent only supplies
   * layout params, and must be non-null if attachToParent is true.
   */
  @NonNull
  public static CaptainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.captain_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptainListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block with id still set to the missing id, skipping the
    // constructor call.
    missingId: {
      // Order matters for the error: with captain present but both lastMatch and teamName missing,
      // the break comes at R.id.lastMatch, so only lastMatch is named.
      id = R.id.captain;
      TextView captain = ViewBindings.findChildViewById(rootView, id);
      if (captain == null) {
        break missingId;
      }

      id = R.id.captainPercentage;
      TextView captainPercentage = ViewBindings.findChildViewById(rootView, id);
      if (captainPercentage == null) {
        break missingId;
      }

      id = R.id.lastMatch;
      TextView lastMatch = ViewBindings.findChildViewById(rootView, id);
      if (lastMatch == null) {
        break missingId;
      }

      id = R.id.playerImage;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.vicecaptain;
      TextView vicecaptain = ViewBindings.findChildViewById(rootView, id);
      if (vicecaptain == null) {
        break missingId;
      }

      id = R.id.vicecaptainPercentage;
      TextView vicecaptainPercentage = ViewBindings.findChildViewById(rootView, id);
      if (vicecaptainPercentage == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when every child was found.
      return new CaptainListBinding((LinearLayout) rootView, captain, captainPercentage, lastMatch,
          playerImage, playerName, points, rl, teamName, vicecaptain, vicecaptainPercentage);
    }
    // getResourceName gives the id's package:type/entry name, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
