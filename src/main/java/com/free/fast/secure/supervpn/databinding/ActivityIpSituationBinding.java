/*
 * View binding for the activity_ip_situation layout. It gathers the header, the latitude and
 * longitude fields, an AdFrameLayout and the address, city, country and region text views into one
 * object. inflate creates the view tree and passes its root to bind, which checks every view by ID
 * and throws a NullPointerException naming the first one that is absent. Every field of a returned
 * binding is non-null.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.widget.AdFrameLayout;
import com.free.fast.secure.supervpn.widget.HeadView;
import com.free.fast.secure.supervpn.R;

public final class ActivityIpSituationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeadView headView;

  public final TextView latitude;

  public final TextView longitude;

  public final AdFrameLayout nativeAdLayout;

  public final TextView tvAddress;

  public final TextView tvCity;

  public final TextView tvCountry;

  public final TextView tvRegion;

  private ActivityIpSituationBinding(LinearLayout rootView, HeadView headView, TextView latitude, TextView longitude, AdFrameLayout nativeAdLayout, TextView tvAddress, TextView tvCity, TextView tvCountry, TextView tvRegion) {
    this.rootView = rootView;
    this.headView = headView;
    this.latitude = latitude;
    this.longitude = longitude;
    this.nativeAdLayout = nativeAdLayout;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvRegion = tvRegion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is created detached.
   */
  public static ActivityIpSituationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIpSituationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, reaches bind; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_ip_situation, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIpSituationBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; normal completion
    // leaves the block only through the return.
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      AdFrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // Views are passed in the same order as the constructor parameters. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityIpSituationBinding((LinearLayout) rootView, headView, latitude, longitude, nativeAdLayout, tvAddress, tvCity, tvCountry, tvRegion);
    }
    // Example: with latitude present but longitude missing, id equals R.id.longitude when the
    // break happens, so the message names longitude and not latitude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
