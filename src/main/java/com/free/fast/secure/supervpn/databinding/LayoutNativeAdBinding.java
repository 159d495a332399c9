/*
 * Binds the layout_native_ad layout, a RelativeLayout root with seven required children: a
 * NativeAdView and a MediaView from the Google Mobile Ads library, plus a button, an icon and
 * three text views. inflate produces the view tree and passes it to bind, which finds every child
 * by ID in a fixed order and throws naming the first one that is absent. Callers then read the
 * public final fields directly; they are set once and never change.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdBinding implements ViewBinding {
  /**
   * The same object passed to bind, returned by getRoot typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnAction;

  public final ImageView ivIcon;

  public final MediaView mediaView;

  public final NativeAdView nativeAdView;

  public final TextView tvContent;

  public final TextView tvTip;

  public final TextView tvTitle;

  private LayoutNativeAdBinding(RelativeLayout rootView, Button btnAction, ImageView ivIcon,
      MediaView mediaView, NativeAdView nativeAdView, TextView tvContent, TextView tvTip,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutNativeAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so inflate returns the layout's
    // root and not the parent; a non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNativeAdBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup leaves its ID in id, and a null result breaks here so the ID can be reported;
    // success returns before the throw below.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children have been found by now; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new LayoutNativeAdBinding((RelativeLayout) rootView, btnAction, ivIcon, mediaView,
          nativeAdView, tvContent, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
