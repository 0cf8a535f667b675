/*
 * Exercises the shared helpers against the server on port 18765: SimpleHttpUtil's GET and POST
 * requests, DownloadUtil, the lookup from a dialog to its activity, and the request log that the
 * test channel shows. Each check expects a known answer from the server, so the paths and data
 * here must match what it serves.
 */
package com.belnevel.yuail

import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.net.AhzyRetrofitServiceProvider
import com.welsalia.common.util.DownloadUtil
import com.welsalia.common.util.SimpleHttpUtil
import com.welsalia.modulecommon.util.requireActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpersTest : AppTestBase() {

    /**
     * The port the shared server was started on in AppTestBase.
     */
    private val base = "http://127.0.0.1:18765"

    @Test
    fun simpleRequestsAnswerOrFail() = runBlocking {
        val answer = SimpleHttpUtil.get("$base/api/app/email").request<Map<*, *>>()
        assertEquals("service@example.com", answer.getOrThrow()["data"])
        val posted = SimpleHttpUtil.postBody("$base/api/feedback").addParam("content", "好用").request<Map<*, *>>()
        assertEquals(0.0, posted.getOrThrow()["code"])
        // An unknown path gives a failed Result rather than throwing.
        assertTrue(SimpleHttpUtil.get("$base/nothing").request<Map<*, *>>().isFailure)
    }

    @Test
    fun downloadSavesTheServedFile() = runBlocking {
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png")
        var total = 0L
        // The callback's second value is the total size, kept to compare with the saved file's
        // length.
        DownloadUtil.download("$base/file/cover.png", target.path) { _, t -> total = t }
        // The served file is read from the stubs under the working directory and compared byte for
        // byte.
        assertArrayEquals(File("stubs/server/files/cover.png").readBytes(), target.readBytes())
        assertEquals(target.length(), total)
    }

    @Test
    fun aDialogLeadsToTheActivityBehindItsThemeWrapper() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // A ComponentDialog's context wraps the activity, and requireActivity must unwrap it back
        // to that activity.
        assertEquals(activity, androidx.activity.ComponentDialog(activity).requireActivity())
    }

    @Test
    fun theTestChannelLogsRequestsAndShowsThemBehindContact() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the channel meta-data to test before any request, so the request below is logged.
        org.robolectric.Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            android.os.Bundle().apply { putString("UMENG_CHANNEL", "test") }
        // Made before the main page opens, so the log already holds it.
        runBlocking { AhzyRetrofitServiceProvider().ahzyApi.getEmail() }
        val main = Robolectric.buildActivity(com.belnevel.yuail.module.main.MainActivity::class.java).setup().get()
        // Tab 2 holds the MineFragment, whose contact click opens the request log in this channel.
        main.findViewById<android.widget.TabHost>(R.id.tabhost).currentTab = 2
        val mine = main.supportFragmentManager.fragments.first { it is com.belnevel.yuail.module.mine.MineFragment } as com.belnevel.yuail.module.mine.MineFragment
        mine.onClickContact(mine.requireView())
        val page = Robolectric.buildActivity(HttpLogActivity::class.java, org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup().get()
        val text = page.findViewById<android.widget.TextView>(com.welsalia.common.R.id.tvHttpLog)
        // The log must show both the request path and the email from the response.
        assertTrue(waitFor { text.text.contains("api/app/email") && text.text.contains("service@example.com") })
    }
}
