/*
 * Adapter base whose item views come from a ViewBinding class found by reflection. That class's
 * static inflate is called with attach set to false, and the holder keeps the binding for bind
 * code.
 */
package com.pellavia.comm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * 以ViewBinding为item的Adapter, binding从父类的第二个类型参数反射得到
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BindingViewHolder<VB>>(0, data) {
    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // The adapter class must extend BaseBindingAdapter directly, with a concrete binding class
        // as its second type argument; otherwise the ParameterizedType or Class cast here throws.
        val cls = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        val method = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return BindingViewHolder(method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }
}

/**
 * 持有item的[binding]
 */
class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root) {
    fun binding(block: VB.() -> Unit) = binding.block()
}
