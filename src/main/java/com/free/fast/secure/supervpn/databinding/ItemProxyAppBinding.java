/*
 * Binds the item_proxy_app layout, a LinearLayoutCompat root holding a CheckBox, an ImageView and
 * a TextView that bind requires by ID. Both inflate overloads inflate the layout detached and then
 * call bind, which checks the three children in order and throws naming the first missing one.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;

public final class ItemProxyAppBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final CheckBox cbChecked;

  public final ImageView ivIcon;

  public final TextView tvName;

  private ItemProxyAppBinding(LinearLayoutCompat rootView, CheckBox cbChecked, ImageView ivIcon,
      TextView tvName) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemProxyAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProxyAppBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root; attachment,
    // if requested, happens through addView below.
    View root = inflater.inflate(R.layout.item_proxy_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProxyAppBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run cb_checked, iv_icon, tv_name; the first null breaks here with its ID still in
    // id, and the full success path returns from within.
    missingId: {
      id = R.id.cb_checked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast happens only after all three children exist, and a root of another type
      // throws ClassCastException.
      return new ItemProxyAppBinding((LinearLayoutCompat) rootView, cbChecked, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
