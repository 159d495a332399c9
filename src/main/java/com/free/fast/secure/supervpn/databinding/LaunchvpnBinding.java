/*
 * Wraps the launchvpn layout, whose root must be a FrameLayout, and exposes only that root.
 * inflate builds the view detached, optionally adds it to the parent and hands it to bind.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.free.fast.secure.supervpn.R;

public final class LaunchvpnBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LaunchvpnBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LaunchvpnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaunchvpnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.launchvpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaunchvpnBinding bind(View rootView) {
    // A null view would pass the cast unchanged, so this check makes bind fail instead of
    // returning a binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LaunchvpnBinding((FrameLayout) rootView);
  }
}
