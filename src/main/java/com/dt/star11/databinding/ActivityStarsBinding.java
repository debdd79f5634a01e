/*
 * Gives typed access to the eight child views of the activity_stars layout, whose root is a
 * LinearLayout: two ImageViews, two Buttons, a ListView and three TextViews. The inflate overloads
 * create the tree and pass its root to bind. bind checks each id in turn and constructs the
 * binding only when every one is present. If one is missing, bind throws a NullPointerException
 * that carries the resource name of the first absent view.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final ImageView info;

  /**
   * A platform ListView, so it is filled through a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView playerList;

  @NonNull
  public final TextView players;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  private ActivityStarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnContinue, @NonNull Button btnPreview, @NonNull ImageView info,
      @NonNull ListView playerList, @NonNull TextView players, @NonNull TextView points,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnContinue = btnContinue;
    this.btnPreview = btnPreview;
    this.info = info;
    this.playerList = playerList;
    this.players = players;
    this.points = points;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root's XML layout params are
    // then not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that inflate returns this layout's own root for bind. When
    // attachToParent is true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.activity_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from back to title, in the order below. When several views are absent, only the
    // first one reached is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.playerList;
      ListView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.players;
      TextView players = ViewBindings.findChildViewById(rootView, id);
      if (players == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new ActivityStarsBinding((LinearLayout) rootView, back, btnContinue, btnPreview, info,
          playerList, players, points, title);
    }
    // Turns the failing int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
