/*
 * Binds the layout_native_ad_max layout, whose RelativeLayout root must hold a NativeAdView, a
 * media container, an icon, a call-to-action button and three text views, each found by ID.
 * inflate creates the tree detached and passes it to bind, which checks the children in order and
 * throws naming the first missing one. Unlike the other fields, root is not looked up: bind fills
 * it by casting the root view itself, so root and getRoot return the same object.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdMaxBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView advertiserTextView;

  public final TextView bodyTextView;

  public final Button ctaButton;

  public final ImageView iconImageView;

  public final FrameLayout mediaViewContainer;

  public final NativeAdView nativeAdView;

  /**
   * Not a child view: holds the root view itself, the same object as rootView.
   */
  public final RelativeLayout root;

  public final TextView titleTextView;

  private LayoutNativeAdMaxBinding(RelativeLayout rootView, TextView advertiserTextView,
      TextView bodyTextView, Button ctaButton, ImageView iconImageView,
      FrameLayout mediaViewContainer, NativeAdView nativeAdView, RelativeLayout root,
      TextView titleTextView) {
    this.rootView = rootView;
    this.advertiserTextView = advertiserTextView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdView = nativeAdView;
    this.root = root;
    this.titleTextView = titleTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutNativeAdMaxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNativeAdMaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, comes back; adding it to
    // parent, when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNativeAdMaxBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its ID in id and breaks out on the first null; a full success returns
    // from within the block.
    missingId: {
      id = R.id.advertiser_textView;
      TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserTextView == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cta_button;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // This cast runs after six lookups and before the last one, so a root that is not a
      // RelativeLayout throws ClassCastException even if title_text_view is also absent, and that
      // missing ID is never reported.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and root arguments are the same
      // RelativeLayout.
      return new LayoutNativeAdMaxBinding((RelativeLayout) rootView, advertiserTextView, bodyTextView, ctaButton, iconImageView, mediaViewContainer, nativeAdView, root, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
