/*
 * Checks that cast history stored in the media database shows up as three per-kind tabs, ordered
 * video, photo and music. The tabs are checked both on the home screen of MainActivity and on the
 * separate history page opened from a plain activity. Rows are inserted through the entity's
 * insertOrUpdate before either screen is built. tabs reads each tab's adapter list only after all
 * three tabs exist and each holds items.
 */
package com.belnevel.yuail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseListFragment
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.main.history.HistoryTabFragment
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.main.home.music.list.MusicListFragment
import com.belnevel.yuail.module.main.home.photo.list.PhotoListFragment
import com.belnevel.yuail.module.main.home.video.list.VideoListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTestBase() {

    /**
     * Sort key for the child list fragments: indexOf gives video 0, photo 1 and music 2. A child
     * fragment of any other class is dropped by tabs.
     */
    private val order: List<Class<*>> = listOf(VideoListFragment::class.java, PhotoListFragment::class.java, MusicListFragment::class.java)

    /** What each history tab of [parent] lists, video first. */
    @Suppress("UNCHECKED_CAST")
    private fun tabs(parent: Fragment): List<List<String>> {
        // Kept as a lambda so each poll re-reads the child fragments and their adapters' current
        // lists, which fill in asynchronously.
        val lists = { parent.childFragmentManager.fragments.filter { it.javaClass in order }.sortedBy { order.indexOf(it.javaClass) }
            .map { (it as MYBaseListFragment<*, *, MediaResourceEntity>).mAdapter.currentList.map { item -> item.displayName } } }
        // Waits until all three tabs exist and none is empty, so the comparison below does not
        // depend on how fast the lists load.
        assertTrue(waitFor { lists().size == 3 && lists().all { it.isNotEmpty() } })
        return lists()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun castHistoryListsEachKindOnItsTabAtHomeAndOnItsOwnPage() {
        agreePolicy()
        runBlocking {
            // Each type code is paired with one file name: 3 with trip.mp4, 1 with cat.jpg and 2
            // with song.mp3, matching the order in expected. mediaId is the name's hash, so each
            // row gets its own id.
            for ((type, name) in listOf(3 to "trip.mp4", 1 to "cat.jpg", 2 to "song.mp3")) {
                MediaResourceEntity(type = type, mediaId = name.hashCode(), title = name, displayName = name,
                    path = "/sdcard/$name", size = 1, duration = 1, modifyTime = 1).insertOrUpdate()
            }
        }
        val expected = listOf(listOf("trip.mp4"), listOf("cat.jpg"), listOf("song.mp3"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        assertEquals(expected, tabs(home))
        val videos = home.childFragmentManager.fragments.first { it is VideoListFragment }.requireView()
        // A first row with a height above zero shows the home video tab actually lays out the
        // history item, not only holds it in the adapter. The elvis operator covers a missing
        // child before layout.
        assertTrue("Home shows a cast row", waitFor { videos.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)?.height ?: 0 > 0 })

        // The history page is started from a bare FragmentActivity, so it needs no state from
        // MainActivity. openedPage returns the fragment that the start call launched.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HistoryTabFragment.start(activity)
        assertEquals(expected, tabs(openedPage(activity) as HistoryTabFragment))
    }
}
