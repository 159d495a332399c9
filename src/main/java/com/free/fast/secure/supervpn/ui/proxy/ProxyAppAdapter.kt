/*
 * Binds each ProxyAppModel to a row showing its name, a checkbox that mirrors isProxy, and the
 * app's icon, which is taken from the package manager and loaded through Glide.
 */
package com.free.fast.secure.supervpn.ui.proxy

import android.content.Context
import android.content.pm.PackageManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.base.BaseAdapter
import com.free.fast.secure.supervpn.databinding.ItemProxyAppBinding
import com.free.fast.secure.supervpn.model.ProxyAppModel

class ProxyAppAdapter(context: Context, list: ArrayList<ProxyAppModel>) :
    BaseAdapter<ItemProxyAppBinding, ProxyAppModel>(context, list) {

    private var itemCheckedListener: ((Int, Boolean) -> Unit)? = null

    override fun convert(v: ItemProxyAppBinding, t: ProxyAppModel, position: Int) {
        v.tvName.text = t.appName
        v.cbChecked.isChecked = t.isProxy

        // If the package is no longer installed, NameNotFoundException is thrown; the error is
        // printed and no icon is loaded for that row.
        try {
            val appIcon = mContext.packageManager.getApplicationIcon(t.appPackageName)
            Glide.with(mContext).load(appIcon).placeholder(R.mipmap.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(v.ivIcon)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The position is captured at bind time, so the listener reports the row that this binding
        // last showed.
        v.cbChecked.setOnCheckedChangeListener { _, isChecked ->
            itemCheckedListener?.invoke(position, isChecked)
        }
    }

    fun setItemCheckedListener(listener: (Int, Boolean) -> Unit) {
        itemCheckedListener = listener
    }

}
