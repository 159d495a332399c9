/*
 * Holds typed references to the header layout's root LinearLayout and six of its child views. Both
 * inflate overloads lead into bind, which looks up each child by ID and returns a binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;

public final class LayoutHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout itself, not the child field named root.
   */
  private final LinearLayout rootView;

  public final ImageButton ibLeft;

  public final ImageButton ibRight;

  public final LinearLayoutCompat root;

  public final TextView tvLeft;

  public final TextView tvRight;

  public final TextView tvTitle;

  private LayoutHeadBinding(LinearLayout rootView, ImageButton ibLeft, ImageButton ibRight,
      LinearLayoutCompat root, TextView tvLeft, TextView tvRight, TextView tvTitle) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.ibRight = ibRight;
    this.root = root;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutHeadBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the layout's root layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  public static LayoutHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root; attaching here would
    // return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_head, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHeadBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in order, so if both ib_left and tv_title are absent, only ib_left is reported.
    missingId: {
      id = R.id.ib_left;
      ImageButton ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.ib_right;
      ImageButton ibRight = ViewBindings.findChildViewById(rootView, id);
      if (ibRight == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayoutCompat root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutHeadBinding((LinearLayout) rootView, ibLeft, ibRight, root, tvLeft,
          tvRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id still holds the ID whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
