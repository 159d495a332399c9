/*
 * View binding for the activity_about layout. inflate builds the view tree and passes its root to
 * bind. bind looks up the header and the two text views by ID and wraps them in an immutable
 * holder. If any of these views is missing, bind throws a NullPointerException that names the
 * first missing resource.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.widget.HeadView;
import com.free.fast.secure.supervpn.R;

public final class ActivityAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeadView headView;

  public final TextView tvContact;

  public final TextView tvVersion;

  private ActivityAboutBinding(LinearLayout rootView, HeadView headView, TextView tvContact, TextView tvVersion) {
    this.rootView = rootView;
    this.headView = headView;
    this.tvContact = tvContact;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. When it attaches, inflate returns the parent instead
    // of the layout root, so attaching is done by addView below and bind still receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and then parent must not be null or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, headView, tvContact, tvVersion);
    }
    // Example: if tv_contact is absent, id still holds R.id.tv_contact at the break, so the
    // message names that resource and the header view already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
