/*
 * View binding for the activity_main layout, whose root is a DrawerLayout. inflate creates the
 * tree and hands its root to bind. bind uses the root itself as the drawer and looks up the
 * header, the Lottie loading view and the navigation view by ID. If one of these is missing, it
 * throws a NullPointerException naming the first one that is absent.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.free.fast.secure.supervpn.widget.HeadView;
import com.google.android.material.navigation.NavigationView;
import com.free.fast.secure.supervpn.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, because the drawer is the layout root.
   */
  private final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final HeadView headView;

  public final LottieAnimationView loading;

  public final NavigationView navView;

  private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, HeadView headView, LottieAnimationView loading, NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.headView = headView;
    this.loading = loading;
    this.navView = navView;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the DrawerLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is the drawer itself, so no ID lookup is done for it. A root of any other type
      // throws ClassCastException here, before any child check, and id is not yet assigned at this
      // point.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, headView, loading, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
