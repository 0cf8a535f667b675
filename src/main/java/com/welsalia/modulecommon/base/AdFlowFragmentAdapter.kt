/*
 * Wraps a ViewPager2 fragment adapter and inserts an ad page after every interval real pages. With
 * interval 3, list positions 3, 7, 11 and so on are ads. Every method reads enableAdFlow afresh,
 * so the count and position mapping follow its current value. Ad pages use ids just below
 * Long.MAX_VALUE, which containsItem tells apart from real ids. Each ad page is an AdPageFragment
 * that loads a native ad into its own layout.
 */
package com.welsalia.modulecommon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welsalia.topon.module.nativee.NativeAdHelper2

/**
 * Pages of [realAdapter] with an ad page after every [interval] of them while [enableAdFlow]
 * says so.
 */
class AdFlowFragmentAdapter(
    fragment: Fragment,
    private val placementId: String,
    private val interval: Int,
    val realAdapter: FragmentStateAdapter,
    private val enableAdFlow: () -> Boolean = { true }
) : FragmentStateAdapter(fragment) {

    // 列表位置 -> 数据源位置（去掉前面插入的广告）
    fun realPosition(position: Int): Int {
        // With interval 3, list position 5 maps to 5 - 5/4 = 4. For an ad position the result does
        // not name a real page.
        if (!enableAdFlow()) return position
        return position - (position / (interval + 1))
    }

    // 数据源位置 -> 列表位置（加上前面插入的广告）
    fun offsetPosition(position: Int): Int {
        // With interval 3, source position 6 maps to 6 + 6/3 = 8, skipping the ads at list
        // positions 3 and 7.
        if (!enableAdFlow()) return position
        return position + (position / interval)
    }

    // A position is an ad when it is the last slot of a block of interval + 1 positions.
    fun isAdPosition(position: Int): Boolean =
        enableAdFlow() && position != 0 && (position + 1) % (interval + 1) == 0

    override fun getItemCount(): Int {
        val count = realAdapter.itemCount
        // With 6 real pages and interval 3 this gives 8 positions, with ads at 3 and 7, so a full
        // final block still ends with an ad.
        return if (enableAdFlow()) count + count / interval else count
    }

    // Ad pages get ids past the real ones, so the two never share a saved fragment.
    override fun getItemId(position: Int): Long =
        if (isAdPosition(position)) Long.MAX_VALUE - position else realAdapter.getItemId(realPosition(position))

    // Any id above half of Long.MAX_VALUE is taken as an ad id, so real ids must stay below that.
    override fun containsItem(itemId: Long): Boolean =
        itemId > Long.MAX_VALUE / 2 || realAdapter.containsItem(itemId)

    override fun createFragment(position: Int): Fragment =
        if (isAdPosition(position)) {
            // The placement id travels in the arguments, so a recreated page can still find it.
            AdPageFragment().apply { arguments = Bundle().apply { putString(KEY_PLACEMENT, placementId) } }
        } else {
            realAdapter.createFragment(realPosition(position))
        }

    /**
     * One page holding a native ad of the placement in its arguments.
     */
    class AdPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The page's own FrameLayout is the ad container, and its current width is passed as
            // the ad width. A missing placement argument becomes an empty string.
            NativeAdHelper2(requireActivity())
                .show(requireArguments().getString(KEY_PLACEMENT).orEmpty(), view as FrameLayout, view.width)
        }
    }

    companion object {
        private const val KEY_PLACEMENT = "placement_id"
    }
}
