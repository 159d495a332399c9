/*
 * View binding for the activity_server layout under a RelativeLayout root. It holds the header, a
 * Lottie loading view, an AdFrameLayout and a RecyclerView. inflate builds the tree and passes it
 * to bind. bind looks up each view by ID in a fixed order and throws a NullPointerException naming
 * the first missing one, so a returned binding has no null fields.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.free.fast.secure.supervpn.widget.AdFrameLayout;
import com.free.fast.secure.supervpn.widget.HeadView;
import com.free.fast.secure.supervpn.R;

public final class ActivityServerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final HeadView headView;

  public final LottieAnimationView loading;

  public final AdFrameLayout nativeAdLayout;

  public final RecyclerView recycler;

  private ActivityServerBinding(RelativeLayout rootView, HeadView headView, LottieAnimationView loading, AdFrameLayout nativeAdLayout, RecyclerView recycler) {
    this.rootView = rootView;
    this.headView = headView;
    this.loading = loading;
    this.nativeAdLayout = nativeAdLayout;
    this.recycler = recycler;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent container.
   */
  public static ActivityServerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityServerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is not told to attach, so the layout root reaches bind; attaching, if asked, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_server, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityServerBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Order of checks: head_view, loading, native_ad_layout, recycler. Only the first failure is
    // reported.
    missingId: {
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

      id = R.id.native_ad_layout;
      AdFrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityServerBinding((RelativeLayout) rootView, headView, loading, nativeAdLayout, recycler);
    }
    // Example: a layout without loading leaves id at R.id.loading, so the message names loading,
    // even if native_ad_layout is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
