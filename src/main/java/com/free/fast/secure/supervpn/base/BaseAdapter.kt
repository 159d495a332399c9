/*
 * Base RecyclerView adapter that builds each row's ViewBinding by reflection and leaves filling it
 * to subclasses. onCreateViewHolder calls the binding class's static inflate and wraps the result
 * in BaseViewHolder. onBindViewHolder hands that binding and the item to convert, then wires click
 * and long-click handlers that pass the row position to optional listeners.
 */
package com.free.fast.secure.supervpn.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseAdapter<VB : ViewBinding, T>(
    var mContext: Context,
    var datas: ArrayList<T>
) : RecyclerView.Adapter<BaseViewHolder>() {

    abstract fun convert(v: VB, t: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflate the binding class given as the first type argument of the subclass
        val vb: VB = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0].let {
                it as Class<VB>
            }.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(mContext)) as VB
        // Inflating without a parent leaves no layout params, so rows get full width and wrap
        // their height here.
        vb.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder.v as VB, datas[position], position)
        // The position captured here is the bind-time position, which can be stale if the list
        // changes without a rebind.
        holder.itemView.setOnClickListener {
            itemClickListener?.let {
                it(position)
            }
        }
        holder.itemView.setOnLongClickListener {
            itemLongClickListener?.let {
                it(position)
            }
            // Returning true consumes the long press even when no listener is set.
            true
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    private var itemClickListener: ((p: Int) -> Unit)? = null

    fun setItemClickListener(listener: (v: Int) -> Unit) {
        itemClickListener = listener
    }

    private var itemLongClickListener: ((p: Int) -> Unit)? = null

    fun setItemLongClickListener(listener: (v: Int) -> Unit) {
        itemLongClickListener = listener
    }
}
