/*
 * View binding for the activity_repair layout. inflate creates the tree and passes it to bind.
 * bind finds the header and the result text view by ID, wraps them with the LinearLayout root, and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityRepairBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeadView headView;

  public final TextView tvResult;

  private ActivityRepairBinding(LinearLayout rootView, HeadView headView, TextView tvResult) {
    this.rootView = rootView;
    this.headView = headView;
    this.tvResult = tvResult;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static ActivityRepairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRepairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, because the inflater would then return the parent and bind
    // would search the wrong root.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepairBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityRepairBinding((LinearLayout) rootView, headView, tvResult);
    }
    // Example: if tv_result is missing, id is R.id.tv_result, and the found header is dropped with
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
