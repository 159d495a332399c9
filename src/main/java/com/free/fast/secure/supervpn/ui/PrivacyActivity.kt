/*
 * Runs the privacy consent screen: initView builds a tappable policy notice and the agree and
 * close buttons, and start arms a hidden tap sequence on two labels that turns on logging and a
 * dev charge mode. Agreeing saves consent before opening the main screen.
 */
package com.free.fast.secure.supervpn.ui

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.databinding.ActivityPrivacyBinding
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.Preference

class PrivacyActivity : BaseActivity<BaseViewModel, ActivityPrivacyBinding>() {
    /**
     * Persisted through the Preference delegate under key is_agree_privacy; false until the user
     * agrees.
     */
    private var isAgreePrivacy by Preference("is_agree_privacy", false)

    override fun initView() {

        val privacyContent = getString(R.string.privacy_content6)
        val privacyTip = SpannableString(privacyContent)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#2196f3"))
        val underlineSpan = UnderlineSpan()
        val spanClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(mContext, PrivacyDetailActivity::class.java))
            }
        }
        // The last 14 characters of the text act as a link to the policy details
        privacyTip.setSpan(spanClick, privacyContent.length - 14, privacyContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Every span uses the same range, so the string needs at least 14 characters or setSpan
        // throws.
        privacyTip.setSpan(colorSpan, privacyContent.length - 14, privacyContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyTip.setSpan(underlineSpan, privacyContent.length - 14, privacyContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        v.tvContent.text = privacyTip
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        v.tvContent.movementMethod = LinkMovementMethod.getInstance()

        v.ibClose.setOnClickListener {
            finish()
        }

        v.btnAgree.setOnClickListener {

            isAgreePrivacy = true
            startActivity(Intent(mContext, MainActivity::class.java))

            finish()
            // Called right after finish so this screen fades out instead of using the default
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

    }

    /**
     * Step counter for the tap sequence: tapping tv1, tv2, tv1, tv1, tv2 walks it 0→1→2→4→6, and
     * any wrong tap resets it to 0.
     */
    var count = 0

    override fun start() {

        // A hidden tap sequence on tv1/tv2 switches the app to dev mode with logging
        v.tv1.setOnClickListener {
            if (count == 0) count = 1
            else if (count == 2) count = 4
            else if (count == 4) count = 6
            else count = 0
        }
        v.tv2.setOnClickListener {
            if (count == 1) count = 2
            else if (count == 6) {
                // Reaching tv2 at step 6 leaves count at 6, so further tv2 taps repeat the mode
                // switch.
                App.setShowLog(true)
                App.setChargeModel("dev")
                showLog("change mode")
            } else count = 0
        }

    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun enableNetworkTip(): Boolean {
        return false
    }


}
