/*
 * Holds typed references to the views of the layout_native_ad_media_max resource, so callers read
 * fields instead of calling findViewById. inflate builds the view tree and passes its root to
 * bind. bind looks up seven child ids in a fixed order and stops at the first one missing,
 * throwing with that id's resource name. Otherwise the constructor stores every view in a final
 * field that is never reassigned. The root must be a RelativeLayout, and that same object is
 * returned by getRoot and held in the root field.
 */
package com.free.fast.secure.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.fast.secure.supervpn.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdMediaMaxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView advertiserTextView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * Same object as rootView: bind passes the cast root view for both arguments, so getRoot() and
     * this field return one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleTextView;

    private LayoutNativeAdMediaMaxBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView advertiserTextView, @NonNull TextView bodyTextView,
                                    @NonNull Button ctaButton, @NonNull ImageView iconImageView,
                                    @NonNull FrameLayout mediaViewContainer,
                                    @NonNull NativeAdView nativeAdView, @NonNull RelativeLayout root,
                                    @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.advertiserTextView = advertiserTextView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.nativeAdView = nativeAdView;
        this.root = root;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdMediaMaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
     * parent, which is what bind needs. parent still supplies layout parameters. When
     * attachToParent is true the root is added to parent afterwards, so parent must then be
     * non-null.
     */
    @NonNull
    public static LayoutNativeAdMediaMaxBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_native_ad_media_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the views under rootView rather than matching rootView itself.
     * rootView must be a RelativeLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static LayoutNativeAdMediaMaxBinding bind(@NonNull View rootView) {
        // Breaks out to the error below with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.advertiser_textView;
            TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
            if (advertiserTextView == null) {
                break missingId;
            }

            id = R.id.body_text_view;
            TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.cta_button;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            // This cast runs before the title_text_view lookup. A root of another type therefore
            // fails with ClassCastException even when that child is also absent.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new LayoutNativeAdMediaMaxBinding((RelativeLayout) rootView, advertiserTextView,
                    bodyTextView, ctaButton, iconImageView, mediaViewContainer, nativeAdView, root,
                    titleTextView);
        }
        // getResourceName turns the int id back into its full package:type/entry name. For
        // example, if advertiser_textView and body_text_view are found but cta_button is not, id
        // still holds R.id.cta_button and the message ends in id/cta_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
