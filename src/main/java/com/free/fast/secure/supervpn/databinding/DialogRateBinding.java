/*
 * Wraps the root of the dialog_rate layout, which must be a LinearLayoutCompat, and exposes no
 * child views. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or hand an already inflated view to bind directly.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.free.fast.secure.supervpn.R;

public final class DialogRateBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  private DialogRateBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRateBinding bind(View rootView) {
    // Casting null to LinearLayoutCompat would succeed, so without this check bind would return a
    // binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRateBinding((LinearLayoutCompat) rootView);
  }
}
