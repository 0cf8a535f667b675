/*
 * Checks casting local media to a TV. A content provider under the media authority serves one file
 * of each kind, the list pages read them, and casting must send the file to the single StandInTvs
 * TV on port 19902 and record it in the history database. setUp writes the files and fills the
 * shared files map before the provider is created, because query reads that map. tearDown resets
 * CastHelper's connected device and HomeFragment's static mirror flag, then closes the TV. Tests
 * also cover each kind's preview page, plus refusal when no TV is connected and for a video while
 * mirroring.
 */
package com.belnevel.yuail

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.MediaColumns
import android.view.View
import com.belnevel.yuail.common.CastHelper
import com.belnevel.yuail.data.db.ScreenCastingDataBase
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseListFragment
import com.belnevel.yuail.module.main.home.HomeFragment
import com.belnevel.yuail.module.main.home.music.list.MusicListFragment
import com.belnevel.yuail.module.main.home.photo.list.PhotoListFragment
import com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment
import com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment
import com.belnevel.yuail.module.main.home.video.list.VideoListFragment
import com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.modulecommon.base.FragmentAttachActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.tv.StandInTv
import standin.tv.StandInTvs
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MediaCastTest : AppTestBase() {

    /** MediaStore with one file of each kind, under content://media/external/{video,images,audio}/media. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns a cursor with the columns the media lists read. The second path segment, for
         * example video in external/video/media, picks the file; an unknown kind gives an empty
         * cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaColumns._ID, MediaColumns.TITLE, MediaColumns.DISPLAY_NAME, MediaColumns.DATA,
                MediaColumns.DURATION, MediaColumns.SIZE, MediaColumns.DATE_TAKEN, MediaColumns.DATE_MODIFIED))
            // The row holds: id as the name's hash, title as the name without its extension, data
            // as the absolute path, duration 1000, size as the file's real length, and both dates
            // as 1.
            files[uri.pathSegments[1]]?.let { cursor.addRow(arrayOf(it.name.hashCode(), it.nameWithoutExtension, it.name, it.path, 1000, it.length(), 1, 1)) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Maps each kind to its file and is filled by setUp. It lives in the companion so the
         * provider instance Robolectric creates can read it.
         */
        val files = HashMap<String, File>()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var tvs: StandInTvs

    @Before
    fun setUp() {
        val dir = app.cacheDir
        // Each file gets a distinct length and byte value: 3000 of 1, 2000 of 2, 1000 of 3. So the
        // bytes the TV fetches identify the kind.
        files["video"] = File(dir, "trip.mp4").apply { writeBytes(ByteArray(3000) { 1 }) }
        files["images"] = File(dir, "cat.jpg").apply { writeBytes(ByteArray(2000) { 2 }) }
        files["audio"] = File(dir, "song.mp3").apply { writeBytes(ByteArray(1000) { 3 }) }
        Robolectric.buildContentProvider(FakeMediaStore::class.java).create(ProviderInfo().apply { authority = "media" })
        // Granted before the lists open, so the list pages are not stopped by the storage
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tvs = StandInTvs(19902, listOf(StandInTv("客厅电视")))
        System.setProperty("dlna.search.address", "127.0.0.1:19902")
    }

    @After
    fun tearDown() {
        CastHelper.oConnectDeviceInfo.set(null)
        HomeFragment.isMirror = false
        tvs.close()
    }

    /**
     * Hosts a single list fragment in FragmentAttachActivity through the fragment-name extra with
     * empty arguments. Then waits until its adapter holds the one file the provider serves.
     */
    private fun open(list: Class<out MYBaseListFragment<*, *, MediaResourceEntity>>): MYBaseListFragment<*, *, MediaResourceEntity> {
        val intent = Intent(app, FragmentAttachActivity::class.java).putExtra(IntentStarter.EXTRA_FRAGMENT_NAME, list.name)
            .putExtra(IntentStarter.EXTRA_FRAGMENT_ARGUMENTS, android.os.Bundle())
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val page = host.supportFragmentManager.fragments.first() as MYBaseListFragment<*, *, MediaResourceEntity>
        assertTrue(waitFor { page.mAdapter.currentList.size == 1 })
        return page
    }

    /**
     * Passing a view whose id is R.id.cast takes the cast branch of the item click, instead of
     * opening the preview.
     */
    private fun castFirst(page: MYBaseListFragment<*, *, MediaResourceEntity>) =
        page.onItemClick(View(app), View(app).apply { id = R.id.cast }, page.mAdapter.currentList[0], 0)

    /**
     * single() requires discovery to find exactly the one TV.
     */
    private fun connect() = CastHelper.oConnectDeviceInfo.set(searchTvs().single())

    private fun assertPlayed(kind: String, sent: Int) {
        val tv = tvs.tvs[0]
        // A cast sends the URI command and then Play. So at least two commands must exist past
        // sent, with Play last; the command at index sent carries the URL.
        assertTrue(waitFor { tv.commands.size >= sent + 2 && tv.commands.last() == "Play" })
        // Fetching that URL must return exactly the file's bytes, proving the TV is given the real
        // file.
        assertArrayEquals(files[kind]!!.readBytes(), URL(tv.commands[sent].removePrefix("SetAVTransportURI ")).readBytes())
    }

    @Test
    fun eachKindIsCastFromItsListAndKeptInTheHistory() {
        connect()
        val tv = tvs.tvs[0]
        for ((list, kind, type) in listOf(Triple(VideoListFragment::class.java, "video", 3),
            Triple(PhotoListFragment::class.java, "images", 1), Triple(MusicListFragment::class.java, "audio", 2))) {
            // Starting from the current count skips the commands sent for earlier kinds.
            val sent = tv.commands.size
            castFirst(open(list))
            assertPlayed(kind, sent)
            assertTrue(waitFor {
                // The cast must also store the file's path in the history under the kind's type
                // code.
                runBlocking { ScreenCastingDataBase.database.mediaResourceDao.getMediaResourceList(type) }.any { it.path == files[kind]!!.path }
            })
        }
    }

    @Test
    fun eachKindOpensItsPreviewThatCastsAndTheSongPlaysThere() {
        connect()
        // Registers the song's data source with the shadow media player, so the preview can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files["audio"]!!.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        for ((list, kind) in listOf(VideoListFragment::class.java to "video", PhotoListFragment::class.java to "images", MusicListFragment::class.java to "audio")) {
            val page = open(list)
            // A plain view, without the cast id, opens the preview page instead.
            page.onItemClick(View(app), View(app), page.mAdapter.currentList[0], 0)
            val preview = openedPage(page.requireActivity())
            val sent = tvs.tvs[0].commands.size
            // Each preview exposes casting differently: the video one through its view model, the
            // other two on the fragment itself.
            when (preview) {
                is VideoPreviewFragment -> preview.mViewModel.onClickCast(View(app))
                is PhotoPreviewFragment -> preview.onClickCast(View(app))
                is MusicPreviewFragment -> {
                    // Play toggles: the first click must start playback and the second must pause
                    // it, before casting.
                    preview.onClickPlay(View(app))
                    assertEquals(true, preview.oIsPlaying.value)
                    preview.onClickPlay(View(app))
                    assertEquals(false, preview.oIsPlaying.value)
                    preview.onClickCast(View(app))
                }
                else -> throw AssertionError("no preview: $preview")
            }
            assertPlayed(kind, sent)
        }
    }

    @Test
    fun castingIsRefusedWithoutATvAndAVideoWhileMirroring() {
        // With no connected device, casting a photo must be refused with a toast.
        castFirst(open(PhotoListFragment::class.java))
        assertEquals("请先连接设备后投屏", ShadowToast.getTextOfLatestToast())
        // A bare DeviceInfo with only a name counts as connected. With the mirror flag on, a video
        // cast must be refused, and no command may reach the TV in either case.
        CastHelper.oConnectDeviceInfo.set(com.ykbjson.lib.screening.bean.DeviceInfo().apply { name = "客厅电视" })
        HomeFragment.isMirror = true
        castFirst(open(VideoListFragment::class.java))
        assertEquals("请结束镜像后投屏", ShadowToast.getTextOfLatestToast())
        assertTrue(tvs.tvs[0].commands.isEmpty())
    }
}
