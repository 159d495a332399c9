/*
 * Binds the item_server layout, whose LinearLayoutCompat root must contain two ImageViews and
 * three TextViews with the IDs that bind checks. inflate inflates the layout detached, optionally
 * adds the root to the given parent and then delegates to bind, and bind also accepts a view the
 * caller inflated elsewhere. A missing child stops binding with an exception naming it, so every
 * field of a returned binding is non-null.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;

public final class ItemServerBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ImageView ivChecked;

  public final ImageView ivCountry;

  public final TextView tvCountry;

  public final TextView tvDelay;

  public final TextView tvFree;

  private ItemServerBinding(LinearLayoutCompat rootView, ImageView ivChecked, ImageView ivCountry,
      TextView tvCountry, TextView tvDelay, TextView tvFree) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.tvDelay = tvDelay;
    this.tvFree = tvFree;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemServerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a null parent throws from addView; with false the root is returned
   * detached for the caller to place.
   */
  public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemServerBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The five lookups run in field order, and whichever is found null first breaks out with its
    // ID held in id.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      return new ItemServerBinding((LinearLayoutCompat) rootView, ivChecked, ivCountry, tvCountry,
          tvDelay, tvFree);
    }
    // Reached only after a break; the resource name of the missing ID replaces the bare number in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
