/*
 * Fills one server row from a VpnModel: country name, a delay label, the flag image via Glide and
 * a tick for the connected server.
 */
package com.free.fast.secure.supervpn.ui.server

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.base.BaseAdapter
import com.free.fast.secure.supervpn.databinding.ItemServerBinding
import com.free.fast.secure.supervpn.model.VpnModel

class ServerAdapter(context: Context, list: ArrayList<VpnModel>): BaseAdapter<ItemServerBinding, VpnModel>(context, list) {
    override fun convert(v: ItemServerBinding, t: VpnModel, position: Int) {
        v.tvCountry.text = t.countryName
        // A delay of 0 hides the label with INVISIBLE, which keeps its space so rows stay aligned;
        // e.g. a delay of 120 shows "120ms".
        if (t.delay == 0L) {
            v.tvDelay.visibility = View.INVISIBLE
        } else {
            v.tvDelay.visibility = View.VISIBLE
            v.tvDelay.text = "${t.delay}ms"
        }
        Glide.with(mContext).load(t.nationalFlagUrl)
            .placeholder(R.mipmap.icon_country)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(v.ivCountry)
        Glide.with(mContext).load(t.nationalFlagUrl)
            .into(v.ivCountry)


        // Set on every bind so a recycled row shows this entry's state, not the previous one's.
        v.ivChecked.setImageResource(if (t.isConnected) R.drawable.ic_checked else R.drawable.ic_un_checked)
    }
}
