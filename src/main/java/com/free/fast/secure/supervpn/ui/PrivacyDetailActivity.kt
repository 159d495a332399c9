/*
 * Shows the privacy policy page in an embedded WebView, with the header's left button closing the
 * screen.
 */
package com.free.fast.secure.supervpn.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.databinding.ActivityPrivacyDetailBinding

class PrivacyDetailActivity : BaseActivity<BaseViewModel, ActivityPrivacyDetailBinding>() {

    override fun initView() {

        v.headView.setOnLeftClick { finish() }

        v.webView.loadUrl("https://policy.example/privacy")
        v.webView.webViewClient = object : WebViewClient() {
            // Loading each clicked URL in the same view and returning true keeps navigation inside
            // this WebView rather than handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

    }

    override fun start() {

    }
}
