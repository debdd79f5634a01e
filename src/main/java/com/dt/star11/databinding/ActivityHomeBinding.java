/*
 * Holds typed references into the activity_home layout, whose root is a DrawerLayout. bind
 * resolves eight child views by id, one after another. It reuses the root itself as the drawer
 * field, so getRoot() and drawer return the same object. The first id not found stops the lookups
 * and is named in a NullPointerException. inflate only builds the tree and delegates to bind.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout bannerRelative;

  /**
   * The same instance as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView notification;

  /**
   * The layout holds two TabLayouts and two ViewPagers: tabAdv reads id tab_adv, tabLayout reads
   * tab_layout, viewPager reads viewPager and vpAdvertisments reads vpAdvertisments. Match each by
   * id when editing, because the types alone do not tell them apart.
   */
  @NonNull
  public final TabLayout tabAdv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Comes from the circleimageview library and is looked up under id userImage_header.
   */
  @NonNull
  public final CircleImageView userImageHeader;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager vpAdvertisments;

  @NonNull
  public final ImageView wallet;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout bannerRelative, @NonNull DrawerLayout drawer,
      @NonNull ImageView notification, @NonNull TabLayout tabAdv, @NonNull TabLayout tabLayout,
      @NonNull CircleImageView userImageHeader, @NonNull ViewPager viewPager,
      @NonNull ViewPager vpAdvertisments, @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.bannerRelative = bannerRelative;
    this.drawer = drawer;
    this.notification = notification;
    this.tabAdv = tabAdv;
    this.tabLayout = tabLayout;
    this.userImageHeader = userImageHeader;
    this.viewPager = viewPager;
    this.vpAdvertisments = vpAdvertisments;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the DrawerLayout root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the root afterwards and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so whichever check breaks out leaves id pointing at the
    // missing view.
    missingId: {
      id = R.id.bannerRelative;
      RelativeLayout bannerRelative = ViewBindings.findChildViewById(rootView, R.id.bannerRelative);
      if (bannerRelative == null) {
        break missingId;
      }

      // Taken from the root rather than searched, since findChildViewById looks only below the
      // root. The cast throws ClassCastException for a root of another type, before any later
      // lookup runs.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, R.id.notification);
      if (notification == null) {
        break missingId;
      }

      id = R.id.tab_adv;
      TabLayout tabAdv = ViewBindings.findChildViewById(rootView, R.id.tab_adv);
      if (tabAdv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userImage_header;
      CircleImageView userImageHeader = ViewBindings.findChildViewById(rootView, R.id.userImage_header);
      if (userImageHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpAdvertisments;
      ViewPager vpAdvertisments = ViewBindings.findChildViewById(rootView, R.id.vpAdvertisments);
      if (vpAdvertisments == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, R.id.wallet);
      if (wallet == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as drawer, so both fields share one
      // object.
      return new ActivityHomeBinding((DrawerLayout) rootView, bannerRelative, drawer, notification,
          tabAdv, tabLayout, userImageHeader, viewPager, vpAdvertisments, wallet);
    }
    // Example: if the first seven lookups succeed but wallet is absent, id is R.id.wallet and the
    // message ends with id/wallet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
