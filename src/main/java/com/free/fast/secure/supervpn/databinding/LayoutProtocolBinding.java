/*
 * Gives typed access to the layout_protocol resource: four LinearLayout rows and six TextViews,
 * all found under a LinearLayoutCompat root. inflate builds the tree and passes its root to bind.
 * bind resolves the ten ids in field order and stops at the first missing one, naming it in the
 * exception. When all ten are present, the constructor stores each reference in a final field, so
 * the binding never queries the tree again. Every id must stay in the layout file, or bind fails.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;

public final class LayoutProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llIkeV2;

  @NonNull
  public final LinearLayout llTcp;

  @NonNull
  public final LinearLayout llUdp;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvIkeV2;

  @NonNull
  public final TextView tvTcp;

  @NonNull
  public final TextView tvTcpTitle;

  @NonNull
  public final TextView tvUdp;

  @NonNull
  public final TextView tvUdpTitle;

  /**
   * Parameter order must match the argument order at the end of bind. Two TextViews swapped there
   * would still compile but bind the wrong views.
   */
  private LayoutProtocolBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayout llAuto,
      @NonNull LinearLayout llIkeV2, @NonNull LinearLayout llTcp, @NonNull LinearLayout llUdp,
      @NonNull TextView tvAuto, @NonNull TextView tvIkeV2, @NonNull TextView tvTcp,
      @NonNull TextView tvTcpTitle, @NonNull TextView tvUdp, @NonNull TextView tvUdpTitle) {
    this.rootView = rootView;
    this.llAuto = llAuto;
    this.llIkeV2 = llIkeV2;
    this.llTcp = llTcp;
    this.llUdp = llUdp;
    this.tvAuto = tvAuto;
    this.tvIkeV2 = tvIkeV2;
    this.tvTcp = tvTcp;
    this.tvTcpTitle = tvTcpTitle;
    this.tvUdp = tvUdp;
    this.tvUdpTitle = tvUdpTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the layout root rather than parent. When
   * attachToParent is true, parent must be non-null because the root is added to it explicitly.
   */
  @NonNull
  public static LayoutProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the ten lookups sets id before searching, so on failure id holds exactly the id that
   * was not found. For example, if ll_auto through tv_tcp are present but tv_tcp_title is missing,
   * the message names tv_tcp_title and tv_udp and tv_udp_title are never checked.
   */
  @NonNull
  public static LayoutProtocolBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_auto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_ike_v2;
      LinearLayout llIkeV2 = ViewBindings.findChildViewById(rootView, id);
      if (llIkeV2 == null) {
        break missingId;
      }

      id = R.id.ll_tcp;
      LinearLayout llTcp = ViewBindings.findChildViewById(rootView, id);
      if (llTcp == null) {
        break missingId;
      }

      id = R.id.ll_udp;
      LinearLayout llUdp = ViewBindings.findChildViewById(rootView, id);
      if (llUdp == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_ike_v2;
      TextView tvIkeV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIkeV2 == null) {
        break missingId;
      }

      id = R.id.tv_tcp;
      TextView tvTcp = ViewBindings.findChildViewById(rootView, id);
      if (tvTcp == null) {
        break missingId;
      }

      id = R.id.tv_tcp_title;
      TextView tvTcpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTcpTitle == null) {
        break missingId;
      }

      id = R.id.tv_udp;
      TextView tvUdp = ViewBindings.findChildViewById(rootView, id);
      if (tvUdp == null) {
        break missingId;
      }

      id = R.id.tv_udp_title;
      TextView tvUdpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUdpTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast is the only check on the root's type. It runs after all ten
      // children were found, and a wrong root type throws ClassCastException.
      return new LayoutProtocolBinding((LinearLayoutCompat) rootView, llAuto, llIkeV2, llTcp, llUdp,
              tvAuto, tvIkeV2, tvTcp, tvTcpTitle, tvUdp, tvUdpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
