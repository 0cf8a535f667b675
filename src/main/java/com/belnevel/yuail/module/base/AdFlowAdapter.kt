/*
 * Wraps a ListAdapter and inserts an ad cell after every `interval` real items, translating
 * positions between list and data in both directions. Ad cells are bare FrameLayouts whose tag
 * holds a NativeAdHelper2 that shows the placement's ad on bind. Every other position passes
 * creation and binding to realAdapter at the translated data position. An observer on realAdapter
 * tracks realCount and relays each change at offset positions. When enableAdFlow returns false,
 * every mapping is the identity and the wrapper passes data straight through.
 */
package com.belnevel.yuail.module.base

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welsalia.topon.module.nativee.NativeAdHelper2

import timber.log.Timber

/**
 * 线程不安全，注意使用
 */
class AdFlowAdapter<T, VH : RecyclerView.ViewHolder>(
    private val placementId: String,
    private val interval: Int,
    val realAdapter: ListAdapter<T, VH>,
    private val enableAdFlow: () -> Boolean = { true }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // realAdapter's count as last forwarded, so an insert or removal also counts the ad slots
    // that it adds or takes away.
    private var realCount = realAdapter.itemCount

    // Forwards realAdapter changes, moving start positions past the ads inserted before them.
    init {
        realAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                realCount = realAdapter.itemCount
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                notifyItemRangeChanged(offsetPosition(positionStart), itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                notifyItemRangeChanged(offsetPosition(positionStart), itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Example with interval 3: 6 real items give 8 rows. Inserting 2 gives
                // offsetPosition(8)=10, so 2 rows are announced starting at offsetPosition(6)=8.
                val before = offsetPosition(realCount)
                realCount += itemCount
                notifyItemRangeInserted(offsetPosition(positionStart), offsetPosition(realCount) - before)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // Counts the ad rows that disappear with the items. With interval 3, removing 3 of
                // 6 items drops 8 rows to 4, so 4 rows are removed.
                val before = offsetPosition(realCount)
                realCount -= itemCount
                notifyItemRangeRemoved(offsetPosition(positionStart), before - offsetPosition(realCount))
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                notifyItemMoved(offsetPosition(fromPosition), offsetPosition(toPosition))
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_AD) {
            val view = FrameLayout(parent.context)

            object : RecyclerView.ViewHolder(view) {
                init {
                    // Gives the ad view its parent's lifecycle owner, so code that looks up the
                    // owner from the ad view finds it.
                    ViewTreeLifecycleOwner.set(itemView, parent.findViewTreeLifecycleOwner())
                    // The RecyclerView's context must be a FragmentActivity, or this cast throws.
                    itemView.tag = NativeAdHelper2((itemView.context as FragmentActivity))
                }
            }
        } else {
            realAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    // 列表位置 -> 数据源位置（去掉前面插入的广告）
    fun realPosition(position: Int): Int {
        if (!enableAdFlow()) return position
        // interval must be positive, because zero divides by zero here and in offsetPosition.
        // Example with interval 3: list position 4 gives 4 - 1 = data position 3.
        return position - (position / (interval + 1))
    }

    // 数据源位置 -> 列表位置（加上前面插入的广告）
    fun offsetPosition(position: Int): Int {
        if (!enableAdFlow()) return position
        // Example with interval 3: data position 6 gives 6 + 2 = list position 8, and
        // realPosition(8) gives 6 back.
        return position + (position / interval)
    }

    fun isAdPosition(position: Int): Boolean {
        return getItemViewType(position) == TYPE_AD
    }

    override fun getItemViewType(position: Int): Int {
        return if (!enableAdFlow()) {
            realAdapter.getItemViewType(position)
        } else if ((position + 1) % (interval + 1) == 0 && position != 0) {
            TYPE_AD
        } else {
            realAdapter.getItemViewType(realPosition(position))
        }
    }

    override fun getItemCount(): Int {
        return if (!enableAdFlow()) {
            realAdapter.itemCount
        } else {
            // A trailing full group also gets its ad: 6 real items with interval 3 give 8 rows,
            // and row 7 is an ad.
            val ic = realAdapter.itemCount + realAdapter.itemCount / interval
            Timber.w("$this \t itemCount = $ic")
            ic
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_AD) {
           // A holder without a helper tag shows nothing.
           val h = holder.itemView.tag as? NativeAdHelper2
            h?.show(placementId, holder.itemView as FrameLayout, holder.itemView.width)
        } else {
            // The cast is unchecked, so it relies on non-ad holders always coming from
            // realAdapter.onCreateViewHolder.
            realAdapter.onBindViewHolder(holder as VH, realPosition(position))
        }
    }

    companion object {

        /**
         * Must differ from every view type realAdapter returns, or its rows would be treated as
         * ads.
         */
        const val TYPE_AD = 3456
    }
}
