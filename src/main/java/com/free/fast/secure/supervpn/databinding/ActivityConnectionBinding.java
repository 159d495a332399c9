/*
 * View binding for the activity_connection layout. inflate builds the tree from the layout and
 * passes its root to bind. bind resolves the chronometer, header, country image, rate row,
 * AdFrameLayout and the country, download and upload text views into final fields. Callers then
 * read these fields and never call findViewById themselves. A layout that lacks any of these IDs
 * fails when it is bound, not later when a field is used.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.widget.AdFrameLayout;
import com.free.fast.secure.supervpn.widget.HeadView;
import com.free.fast.secure.supervpn.R;

public final class ActivityConnectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Chronometer chronometer;

  public final HeadView headView;

  public final ImageView ivCountry;

  public final LinearLayoutCompat llRate;

  public final AdFrameLayout nativeAdLayout;

  public final TextView tvCountry;

  public final TextView tvDownload;

  public final TextView tvUpload;

  private ActivityConnectionBinding(LinearLayout rootView, Chronometer chronometer, HeadView headView, ImageView ivCountry, LinearLayoutCompat llRate, AdFrameLayout nativeAdLayout, TextView tvCountry, TextView tvDownload, TextView tvUpload) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.headView = headView;
    this.ivCountry = ivCountry;
    this.llRate = llRate;
    this.nativeAdLayout = nativeAdLayout;
    this.tvCountry = tvCountry;
    this.tvDownload = tvDownload;
    this.tvUpload = tvUpload;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, used when the caller sets the root as the
   * whole content view.
   */
  public static ActivityConnectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConnectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here, because attaching through the inflater would make it
    // return the parent instead of the layout root; the attach step is done by hand below.
    View root = inflater.inflate(R.layout.activity_connection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConnectionBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, from chronometer down to tv_upload, and the first one that
    // returns null breaks out of the block. If several views are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayoutCompat llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      AdFrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // All eight lookups succeeded here, so every public field is non-null. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityConnectionBinding((LinearLayout) rootView, chronometer, headView, ivCountry, llRate, nativeAdLayout, tvCountry, tvDownload, tvUpload);
    }
    // Example: a layout without native_ad_layout breaks with id set to R.id.native_ad_layout, so
    // getResourceName gives its full package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
