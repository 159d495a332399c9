/*
 * View binding for the activity_proxy_app layout under a RelativeLayout root. It exposes a commit
 * button, a select-all check box, the header, a Lottie loading view and a RecyclerView. inflate
 * builds the tree and passes it to bind. bind resolves the five views by ID in turn and throws a
 * NullPointerException naming the first one that is missing, so callers never get a binding with a
 * null field.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.free.fast.secure.supervpn.widget.HeadView;
import com.free.fast.secure.supervpn.R;

public final class ActivityProxyAppBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCommit;

  public final CheckBox cbAll;

  public final HeadView headView;

  public final LottieAnimationView loading;

  public final RecyclerView recycler;

  private ActivityProxyAppBinding(RelativeLayout rootView, Button btnCommit, CheckBox cbAll, HeadView headView, LottieAnimationView loading, RecyclerView recycler) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbAll = cbAll;
    this.headView = headView;
    this.loading = loading;
    this.recycler = recycler;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation; the caller is expected to use getRoot as the content view.
   */
  public static ActivityProxyAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProxyAppBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, goes to bind; attaching is done
    // by hand when requested.
    View root = inflater.inflate(R.layout.activity_proxy_app, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProxyAppBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Checks run from btn_commit to recycler, and the first null lookup jumps past the return to
    // the error path.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which matches this layout; a different root type
      // throws ClassCastException.
      return new ActivityProxyAppBinding((RelativeLayout) rootView, btnCommit, cbAll, headView, loading, recycler);
    }
    // Example: if cb_all and recycler are both missing, id is R.id.cb_all when the block exits, so
    // only cb_all appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
