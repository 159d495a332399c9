/*
 * Binds the layout_native_ad_top_on resource, a RelativeLayout root with one required
 * AdFrameLayout child, so callers can reach that container as a field. inflate builds the tree and
 * hands its root to bind. bind looks the container up by id once and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;
import com.free.fast.secure.supervpn.widget.AdFrameLayout;

public final class LayoutNativeAdTopOnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdFrameLayout nativeAdLayout;

    private LayoutNativeAdTopOnBinding(@NonNull RelativeLayout rootView,
                                       @NonNull AdFrameLayout nativeAdLayout) {
        this.rootView = rootView;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdTopOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater returns the layout's own root for bind. When
     * attachToParent is true, parent must be non-null and the root is added to it here.
     */
    @NonNull
    public static LayoutNativeAdTopOnBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_native_ad_top_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdTopOnBinding bind(@NonNull View rootView) {
        // Breaks out to the error below when the required view is missing.
        int id;
        missingId: {
            id = R.id.native_ad_layout;
            AdFrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }

            // The root is not looked up, only cast, so a non-RelativeLayout root throws
            // ClassCastException here after the child was found.
            return new LayoutNativeAdTopOnBinding((RelativeLayout) rootView, nativeAdLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
