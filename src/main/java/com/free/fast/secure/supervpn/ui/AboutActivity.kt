/*
 * Shows a static about screen whose version and contact labels are fixed strings set in initView;
 * start has no work to do.
 */
package com.free.fast.secure.supervpn.ui

import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<BaseViewModel, ActivityAboutBinding>() {

    override fun initView() {
        v.tvVersion.text = """Version 1.3.3"""
        // The header's left button simply closes this screen.
        v.headView.setOnLeftClick { finish() }
        v.tvContact.text = "Contact us: support@mail.example"
    }

    override fun start() {

    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun enableNetworkTip(): Boolean {
        return false
    }


}
