/*
 * Wraps an AdMob native ad in a custom layout and reports its lifecycle to Firebase Analytics.
 * Construction picks an ad unit from the ad_type attribute, inflates the layout, binds its asset
 * views to the NativeAdView and builds one AdLoader, but sends no request. loadAd records the host
 * activity, whose state decides whether each arriving ad is shown and whose class name tags every
 * analytics event. A newly loaded ad destroys and replaces the one held before, then fills the
 * views; destroy releases the last one.
 */
package com.free.fast.secure.supervpn.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class MyNativeAdView : RelativeLayout {
    /**
     * Set from the activity in loadAd and sent as ad_location with every event; stays empty until
     * then.
     */
    private var className = ""
    /**
     * Kept by the single-argument constructor, which never reads attributes; the other
     * constructors overwrite it in initAttrs before initAd captures it.
     */
    private var nativeAdId = "YOUR_NATIVE_AD_UNIT_ID_0"
    private var activity: AppCompatActivity? = null

    private lateinit var adLoader: AdLoader
    private lateinit var nativeAdView: NativeAdView
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var mediaView: MediaView
    private lateinit var btnAction: Button

    /**
     * Ad currently bound to the view, kept so it can be destroyed when replaced or in destroy.
     */
    private var curNativeAd: NativeAd? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics

    constructor(context: Context) : super(context) {
        initViews(context)
        initAd()
    }

    /**
     * Order matters here. initAttrs must set nativeAdId before initAd builds the loader, and
     * initViews must create firebaseAnalytics before any listener callback logs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
        initViews(context)
        initAd()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
        initViews(context)
        initAd()
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
        var type = 0
        if (attrs != null) {
            val typedArray: TypedArray =
                context!!.obtainStyledAttributes(attrs, R.styleable.MyNativeAdView)
            type = typedArray.getInt(R.styleable.MyNativeAdView_ad_type, 0)
            typedArray.recycle()
        }

        // A missing attribute or a value outside 0 to 2 falls back to the same unit as type 0.
        nativeAdId = when (type) {
            0 -> "YOUR_NATIVE_AD_UNIT_ID_0"
            1 -> "YOUR_NATIVE_AD_UNIT_ID_1"
            2 -> "YOUR_NATIVE_AD_UNIT_ID_2"
            else -> "YOUR_NATIVE_AD_UNIT_ID_0"
        }
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_native_ad, this)

        nativeAdView = findViewById(R.id.native_ad_view)

        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        mediaView = findViewById(R.id.media_view)
        btnAction = findViewById(R.id.btn_action)

        // Registering the asset views lets the SDK track impressions and clicks on them.
        nativeAdView.headlineView = tvTitle
        nativeAdView.bodyView = tvContent
        nativeAdView.iconView = ivIcon
        nativeAdView.callToActionView = btnAction
        nativeAdView.mediaView = mediaView

        firebaseAnalytics = Firebase.analytics
    }

    private fun initAd() {
        val builder: AdLoader.Builder = AdLoader.Builder(context, nativeAdId)

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        builder.forNativeAd { nativeAd ->
            // Drop the ad if the host activity is going away
            var isDestroyed = false
            // Activity.isDestroyed exists only from API 17, so older releases rely on the
            // finishing and configuration-change checks alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = activity?.isDestroyed == true
            }

            // With no activity set, every check is false and the ad is shown.
            if (isDestroyed || activity?.isFinishing == true || activity?.isChangingConfigurations == true) {
                nativeAd.destroy()

                return@forNativeAd
            }

            // The previous ad is destroyed before it is replaced, so only one ad is held at a
            // time.
            curNativeAd?.destroy()
            curNativeAd = nativeAd

            showNativeAd(nativeAd)
        }

        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                val params = CommonUtil.getFirebaseParam(context)
                params.putString("ad_error_code", adError.code.toString())
                params.putString("ad_error_msg", adError.message)
                params.putString("ad_location", className)
                firebaseAnalytics.logEvent("ad_native_failed_to_load", params)
                LogUtil.showFirebaseLog("key: ad_native_failed_to_load, location: $className, code: ${adError.code}, message: ${adError.message}")
            }

            override fun onAdClicked() {
                val params = CommonUtil.getFirebaseParam(context)
                params.putString("ad_location", className)
                firebaseAnalytics.logEvent("ad_native_clicked", params)
                LogUtil.showFirebaseLog("key: ad_native_clicked, location: $className")
            }
        }

        builder.withAdListener(adListener)
        adLoader = builder.build()
    }

    private fun showNativeAd(nativeAd: NativeAd) {
        tvTitle.text = nativeAd.headline
        tvContent.text = nativeAd.body
        ivIcon.setImageDrawable(nativeAd.icon?.drawable)
        btnAction.text = nativeAd.callToAction

        mediaView.mediaContent = nativeAd.mediaContent
        // Assigned after the asset views are filled, which binds the ad to the view.
        nativeAdView.nativeAd = nativeAd

        val params = CommonUtil.getFirebaseParam(context)
        params.putString("ad_location", className)
        firebaseAnalytics.logEvent("ad_native_show", params)
        LogUtil.showFirebaseLog("key: ad_native_show, location: $className")
    }

    fun destroy() {
        curNativeAd?.destroy()
    }

    fun loadAd(activity: AppCompatActivity) {
        this.activity = activity
        className = activity.localClassName

        // Each call sends a fresh request on the same loader, and the result arrives through
        // forNativeAd.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * These two methods only change the media view's visibility, with GONE also freeing its space.
     * The ad stays bound either way.
     */
    fun showMediaContent() {
        mediaView.visibility = VISIBLE
    }

    fun hideMediaContent() {
        mediaView.visibility = GONE
    }
}
