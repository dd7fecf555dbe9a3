/*
 * Shows placeholders until data arrives. It either swaps a RecyclerView's adapter for one that
 * inflates count empty rows, or shows a container holding a placeholder layout. hide() undoes
 * whichever is pending and forgets it. A lifecycle observer drops the target on destroy, so a
 * later hide() leaves it alone.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * 数据来之前的骨架: 列表先显示几行占位布局, [hide]时换回列表自己的adapter; 或者一个View上盖一层占位布局
 */
class SkeletonProxy {
    private var recyclerView: RecyclerView? = null
    /**
     * The real adapter, which hide() puts back.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    private var view: View? = null

    fun showRecyclerViewSkeleton(recyclerView: RecyclerView, lifecycle: Lifecycle, adapter: RecyclerView.Adapter<*>, layoutId: Int, count: Int = 8) {
        this.recyclerView = recyclerView
        this.adapter = adapter
        // Rows are inflated but never bound. For example, count 8 shows eight copies of layoutId.
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = count
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@SkeletonProxy.recyclerView = null
            }
        })
    }

    /**
     * 在[skeletonView]里显示占位布局[layoutId], [hide]时移除
     */
    fun showViewSkeleton(skeletonView: View, lifecycle: Lifecycle, layoutId: Int) {
        // Throws ClassCastException unless skeletonView is a ViewGroup.
        val parent = skeletonView as ViewGroup
        // The layout is inflated only into an empty container, so repeated calls reuse it.
        if (parent.childCount == 0) LayoutInflater.from(parent.context).inflate(layoutId, parent, true)
        parent.visibility = View.VISIBLE
        view = parent
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                view = null
            }
        })
    }

    fun hide() {
        view?.visibility = View.GONE
        view = null
        val rv = recyclerView ?: return
        // Identity check: if the real adapter is already set, it isn't set again.
        if (rv.adapter !== adapter) rv.adapter = adapter
        recyclerView = null
    }
}
