/*
 * Robolectric tests that drive the wallpaper flow through the running app. The first opens
 * MainActivity on tab 1 and waits for three category tabs and a first page of 20 items. It then
 * checks that paging and refresh keep the grid's row count and its change notices in step, taps
 * the last item to open the detail pager at its index, adds a page past the data's end, and taps
 * the set-wallpaper button. The second test stores a url under the service's preference key and
 * checks the private player the service builds from it.
 */
package com.belnevel.yuail

import android.app.WallpaperManager
import android.content.ComponentName
import android.widget.TabHost
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.yuail.module.base.AppWallpaperService
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.main.home.wallpaper.VideoDetailActivity
import com.belnevel.yuail.module.main.home.wallpaper.VideoDetailItemFragment
import com.belnevel.yuail.module.main.home.wallpaper.WallpaperFragment
import com.belnevel.yuail.module.main.home.wallpaper.WallpaperListFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.tabs.TabLayout
import com.welsalia.base.ktx.spPutApply
import com.welsalia.modulecommon.base.FragmentAttachActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun categoriesVideosDetailAndSettingTheWallpaper() {
        agreePolicy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<TabHost>(R.id.tabhost).currentTab = 1
        val wallpaper = main.supportFragmentManager.fragments.first { it is WallpaperFragment }
        val tabs = wallpaper.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(waitFor { tabs.tabCount == 3 })
        assertEquals(listOf("风景", "动漫", "城市"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        var list: WallpaperListFragment? = null
        assertTrue(waitFor {
            list = wallpaper.childFragmentManager.fragments.filterIsInstance<WallpaperListFragment>().firstOrNull()
            list?.mViewModel?.dataList?.size == 20
        })
        // pageTotal comes from the same load; the out-of-range page below reuses this 45 as its
        // index.
        assertEquals(45, list!!.mViewModel.pageTotal.value)

        // A page more, then a refresh back to one: the grid is told of the ad slots they add and take away.
        val grid = list!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter interleaves ad slots: for 20 items it reports 25 rows, and realPosition maps
        // a row back to a data index.
        val ads = grid.adapter as com.belnevel.yuail.module.base.AdFlowAdapter<*, *>
        var told = ads.itemCount
        // The observer starts from the current count and moves only on range inserts and removes,
        // so told matches itemCount only if each change is announced by range; a full data-set
        // change would leave it behind.
        ads.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        assertEquals(25, told)
        list!!.mViewModel.onLoadMore()
        assertTrue(waitFor { ads.itemCount == 50 })
        assertEquals(50, told)
        list!!.mViewModel.onRefresh()
        assertTrue(waitFor { ads.itemCount == 25 })
        assertEquals(25, told)

        // A tap on the last item opens the pager at its data index; the ad slots before it are skipped.
        val last = list!!.mViewModel.dataList.size - 1
        // The row is searched for rather than computed, because an ad row can map to the same data
        // index; the item's row is the first non-ad row whose realPosition is the last index.
        val adapterPosition = (0 until ads.itemCount).first { ads.realPosition(it) == last && !ads.isAdPosition(it) }
        grid.scrollToPosition(adapterPosition)
        assertTrue(waitFor { grid.findViewHolderForAdapterPosition(adapterPosition) != null })
        grid.findViewHolderForAdapterPosition(adapterPosition)!!.itemView.performClick()
        val detailIntent = shadowOf(main).nextStartedActivity
        // The intent carries the data index, not the row, so ad rows before the item do not shift
        // the page that opens.
        assertEquals(last, detailIntent.getIntExtra("position", -1))
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, detailIntent).setup().visible().get()
        // The started intent is replayed into FragmentAttachActivity, whose first fragment is the
        // detail screen.
        val detail = host.supportFragmentManager.fragments.first() as VideoDetailActivity
        assertEquals(last, detail.mViewModel.position.value)
        var page: VideoDetailItemFragment? = null
        assertTrue(waitFor {
            // Only the resumed page is the one on screen, so the neighbouring pages the pager
            // holds are skipped.
            page = detail.childFragmentManager.fragments.filterIsInstance<VideoDetailItemFragment>().firstOrNull { it.isResumed }
            page?.mViewModel?.detailData?.value != null
        })
        val url = page!!.mViewModel.detailData.value!!.url
        // With 20 items after the refresh, last is 19, so the url must end with id=1-19.
        assertTrue(url.endsWith("id=1-$last"))
        // A page past the list's end has no video: it stays empty, and nothing crashes.
        val crashes = ArrayList<Throwable>()
        // Errors thrown on this thread are collected instead of ending the run, so the test can
        // assert there were none; the finally block removes the handler again.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        val past = VideoDetailItemFragment.newInstance(45, "1")
        try {
            host.supportFragmentManager.beginTransaction().add(past, null).commitNow()
            // The condition never holds, so this call only gives the page's load time to run
            // before the checks; its result is ignored.
            waitFor(2) { false }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(null, past.mViewModel.detailData.value)

        page!!.requireView().findViewById<android.view.View>(R.id.settingWallpaper).performClick()
        val picker = shadowOf(host).nextStartedActivity
        // The button starts the system live-wallpaper picker with this app's service already
        // chosen.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(ComponentName(app, AppWallpaperService::class.java),
            picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
    }

    @Test
    fun theEngineLoadsTheSavedUrlMutedInALoop() {
        val url = "http://127.0.0.1:18765/file/video.mp4?id=2-0"
        // The service reads its url from the preference keyed by its class name plus ".url".
        app.spPutApply(AppWallpaperService::class.java.name + ".url", url)
        val service = Robolectric.buildService(AppWallpaperService::class.java).create().get()
        service.reloadUrl() // what the engine does when the host gives it a surface
        // player is a private field, so the test reads it by reflection.
        val player = AppWallpaperService::class.java.getDeclaredField("player").apply { isAccessible = true }.get(service) as ExoPlayer
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0f, player.volume)
        assertEquals(ExoPlayer.REPEAT_MODE_ALL, player.repeatMode)
    }
}
