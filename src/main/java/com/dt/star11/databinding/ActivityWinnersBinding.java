/*
 * Binds the activity_winners layout, whose root is a DrawerLayout, to an EditText, a SwitchCompat
 * and a RecyclerView found by id. The drawer field is the root itself, not a child. Callers either
 * inflate through an overload that ends in bind, or call bind on an existing tree. bind throws a
 * NullPointerException naming the first of the three ids that is missing.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityWinnersBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final EditText search;

  /**
   * The androidx SwitchCompat, so the layout must declare that class; a platform Switch with this
   * id would fail the cast.
   */
  @NonNull
  public final SwitchCompat userGameSwitch;

  @NonNull
  public final RecyclerView winnersData;

  private ActivityWinnersBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull EditText search, @NonNull SwitchCompat userGameSwitch,
      @NonNull RecyclerView winnersData) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.search = search;
    this.userGameSwitch = userGameSwitch;
    this.winnersData = winnersData;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same object as the drawer field, because both come from casting the view passed
    // to bind.
    return rootView;
  }

  @NonNull
  public static ActivityWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the DrawerLayout root rather than parent.
    // Attaching is done afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_winners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWinnersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken by cast instead of lookup, so it can never be reported missing. A root that is not a
      // DrawerLayout throws ClassCastException here, before any id is checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.userGameSwitch;
      SwitchCompat userGameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userGameSwitch == null) {
        break missingId;
      }

      id = R.id.winnersData;
      RecyclerView winnersData = ViewBindings.findChildViewById(rootView, id);
      if (winnersData == null) {
        break missingId;
      }

      return new ActivityWinnersBinding((DrawerLayout) rootView, drawer, search, userGameSwitch,
          winnersData);
    }
    // Converts the failing id, one of search, userGameSwitch or winnersData, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
