/*
 * Wraps the activity_settings layout, whose root is a LinearLayout, with typed references to four
 * TextViews and one Switch so callers can reach them without lookups. Both inflate overloads lead
 * into bind. bind resolves each id in order and either returns a fully filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Logout;

  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final TextView delete;

  /**
   * Typed as the platform android.widget.Switch, so the view in the layout must be that class or a
   * subclass of it; SwitchCompat does not extend it.
   */
  @NonNull
  public final Switch notificationSound;

  @NonNull
  public final TextView version;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView Logout,
      @NonNull TextView checkUpdate, @NonNull TextView delete, @NonNull Switch notificationSound,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.Logout = Logout;
    this.checkUpdate = checkUpdate;
    this.delete = delete;
    this.notificationSound = notificationSound;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows ViewBinding's View to LinearLayout, so callers get layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which bind needs.
    // Attaching is done separately, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id naming that view. For example, a missing version
    // view leaves id as R.id.version after the other four have been found.
    missingId: {
      id = R.id.Logout;
      TextView Logout = ViewBindings.findChildViewById(rootView, id);
      if (Logout == null) {
        break missingId;
      }

      id = R.id.checkUpdate;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.notificationSound;
      Switch notificationSound = ViewBindings.findChildViewById(rootView, id);
      if (notificationSound == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ActivitySettingsBinding((LinearLayout) rootView, Logout, checkUpdate, delete,
          notificationSound, version);
    }
    // Converts the numeric id into its resource name so the exception names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
