/*
 * View binding for the activity_privacy_detail layout, which holds a header and a WebView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which checks both IDs in
 * order and throws a NullPointerException naming the first absent view.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.widget.HeadView;
import com.free.fast.secure.supervpn.R;

public final class ActivityPrivacyDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeadView headView;

  public final WebView webView;

  private ActivityPrivacyDetailBinding(LinearLayout rootView, HeadView headView, WebView webView) {
    this.rootView = rootView;
    this.headView = headView;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  public static ActivityPrivacyDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivacyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root rather than the container.
    View root = inflater.inflate(R.layout.activity_privacy_detail, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrivacyDetailBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityPrivacyDetailBinding((LinearLayout) rootView, headView, webView);
    }
    // Example: a layout missing web_view leaves id at R.id.web_view, so the exception names
    // web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
