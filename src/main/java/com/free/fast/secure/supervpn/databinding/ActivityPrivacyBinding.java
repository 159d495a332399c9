/*
 * View binding for the activity_privacy layout. inflate creates the tree and passes it to bind.
 * bind collects the agree button, the close image button and three text views, and fails fast with
 * a NullPointerException naming the first missing ID. A returned binding therefore exposes the
 * root LinearLayout and five non-null views.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAgree;

  public final ImageButton ibClose;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tvContent;

  private ActivityPrivacyBinding(LinearLayout rootView, Button btnAgree, ImageButton ibClose, TextView tv1, TextView tv2, TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ibClose = ibClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent container.
   */
  public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is not asked to attach, so that the inflated root itself is bound; the optional
    // attach comes afterwards through addView.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrivacyBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, btn_agree, ib_close, tv1, tv2 and then tv_content, so a layout
    // missing several of them reports only the earliest.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityPrivacyBinding((LinearLayout) rootView, btnAgree, ibClose, tv1, tv2, tvContent);
    }
    // Example: if only tv2 is missing, the first three lookups succeed, id is left at R.id.tv2,
    // and the exception text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
