/*
 * Holds typed references to the root LinearLayoutCompat of the fragment_home layout and to fifteen
 * child views found by ID inside it. The inflate overloads build the view tree and pass its root
 * to bind, which looks up each child in a fixed order and fails on the first one that is absent,
 * so a binding exists only when every referenced view is present. The fields are public and final,
 * so callers read the views directly and the set never changes after bind returns.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.free.fast.secure.supervpn.R;
import com.free.fast.secure.supervpn.widget.AdFrameLayout;
import com.free.fast.secure.supervpn.widget.ProtocolView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it typed as LinearLayoutCompat.
   */
  private final LinearLayoutCompat rootView;

  public final Chronometer chronometer;

  public final ImageView ivCountry;

  public final ImageView ivMore;

  public final ImageView ivState;

  public final LinearLayoutCompat llBoost;

  public final LinearLayout llChangeServer;

  public final LinearLayoutCompat llRepair;

  public final LinearLayoutCompat llVpnAction;

  public final AdFrameLayout nativeAdLayout;

  public final ProtocolView protocolView;

  public final RelativeLayout rlVpn;

  public final TextView tvCountry;

  public final TextView tvState;

  public final LottieAnimationView vpnBoost;

  public final LottieAnimationView vpnLoading;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * child view arguments is null.
   */
  private FragmentHomeBinding(LinearLayoutCompat rootView, Chronometer chronometer,
      ImageView ivCountry, ImageView ivMore, ImageView ivState, LinearLayoutCompat llBoost,
      LinearLayout llChangeServer, LinearLayoutCompat llRepair,
      LinearLayoutCompat llVpnAction, AdFrameLayout nativeAdLayout, ProtocolView protocolView,
      RelativeLayout rlVpn, TextView tvCountry, TextView tvState, LottieAnimationView vpnBoost,
      LottieAnimationView vpnLoading) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.ivCountry = ivCountry;
    this.ivMore = ivMore;
    this.ivState = ivState;
    this.llBoost = llBoost;
    this.llChangeServer = llChangeServer;
    this.llRepair = llRepair;
    this.llVpnAction = llVpnAction;
    this.nativeAdLayout = nativeAdLayout;
    this.protocolView = protocolView;
    this.rlVpn = rlVpn;
    this.tvCountry = tvCountry;
    this.tvState = tvState;
    this.vpnBoost = vpnBoost;
    this.vpnLoading = vpnLoading;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root has no parent to build layout parameters from
   * and is not attached anywhere.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attachToParent is true, so
    // the returned view is the layout's own root rather than the parent; passing parent still lets
    // the inflater build layout parameters that match it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; the single-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // so the code below can report that ID; the success path returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_boost;
      LinearLayoutCompat llBoost = ViewBindings.findChildViewById(rootView, id);
      if (llBoost == null) {
        break missingId;
      }

      id = R.id.ll_change_server;
      LinearLayout llChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (llChangeServer == null) {
        break missingId;
      }

      id = R.id.ll_repair;
      LinearLayoutCompat llRepair = ViewBindings.findChildViewById(rootView, id);
      if (llRepair == null) {
        break missingId;
      }

      id = R.id.ll_vpn_action;
      LinearLayoutCompat llVpnAction = ViewBindings.findChildViewById(rootView, id);
      if (llVpnAction == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      AdFrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.protocol_view;
      ProtocolView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.rl_vpn;
      RelativeLayout rlVpn = ViewBindings.findChildViewById(rootView, id);
      if (rlVpn == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vpn_boost;
      LottieAnimationView vpnBoost = ViewBindings.findChildViewById(rootView, id);
      if (vpnBoost == null) {
        break missingId;
      }

      id = R.id.vpn_loading;
      LottieAnimationView vpnLoading = ViewBindings.findChildViewById(rootView, id);
      if (vpnLoading == null) {
        break missingId;
      }

      // Runs only after all fifteen children were found; the cast throws ClassCastException if the
      // bound view is not a LinearLayoutCompat.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, chronometer, ivCountry, ivMore,
          ivState, llBoost, llChangeServer, llRepair, llVpnAction, nativeAdLayout, protocolView,
          rlVpn, tvCountry, tvState, vpnBoost, vpnLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // only the first missing view in lookup order is named: if both iv_more and tv_state are
    // absent, the message names iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
