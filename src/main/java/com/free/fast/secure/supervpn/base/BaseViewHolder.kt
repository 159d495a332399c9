/*
 * Base RecyclerView holder that keeps an item's view binding alongside the root view it hands to
 * RecyclerView.
 */
package com.free.fast.secure.supervpn.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder(var v: ViewBinding,itemView: View) : RecyclerView.ViewHolder(itemView){

}
