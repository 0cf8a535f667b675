/*
 * Starts the splash in a phone-sized window, clicks through the test-config dialog when it appears
 * and then the privacy policy, pages through three welcome screens and opens the main page. Each
 * screen goes through capture, which settles the main looper, draws the given root into a bitmap
 * and writes a PNG beside a text dump of its visible view tree, both numbered in the order taken.
 * started hands the intent one activity started to the next Robolectric activity, since
 * Robolectric does not launch it.
 */
package com.belnevel.yuail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.splash.SplashActivity
import com.belnevel.yuail.module.splash.welcome.WelcomeFragment
import com.welsalia.modulecommon.base.FragmentAttachActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the app as a first-time user until the main window shows,
 * writing a screenshot and the view tree of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
class AppStart : AppTestBase() {

    /**
     * Relative to the working directory; created when the test instance is built.
     */
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Raised before each capture, so files are named 01-..., 02-... and sort in the order they
     * were taken.
     */
    private var count = 0

    private fun tree(view: View, depth: Int, sb: StringBuilder) {
        // A hidden or gone view is left out together with all its children.
        if (view.visibility != View.VISIBLE) return
        sb.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        // runCatching skips ids that have no resource entry name, for which the lookup throws.
        if (view.id != View.NO_ID) runCatching { sb.append(" #").append(view.resources.getResourceEntryName(view.id)) }
        if (view is TextView && view.text.isNotEmpty()) sb.append(" \"").append(view.text).append('"')
        sb.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1, sb)
    }

    private fun capture(name: String, root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val file = "%02d-%s".format(++count, name)
        // A root that was never laid out has width 0, and createBitmap rejects a zero size, so
        // 1080 by 1920 is used instead.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$file.txt").writeText(StringBuilder().also { tree(root, 0, it) }.toString())
        println("screen: $file")
    }

    private fun capture(name: String, activity: Activity) = capture(name, activity.window.decorView)

    private fun started(from: Activity) = shadowOf(from).nextStartedActivity.also {
        // nextStartedActivity removes the intent it returns, so while waiting this only peeks and
        // the line below takes the intent; if none comes within 20 seconds the result is null.
        if (it == null) waitFor { shadowOf(from).peekNextStartedActivity() != null }
    } ?: shadowOf(from).nextStartedActivity

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        // Fragments being removed are skipped, so after one dialog is cancelled this waits for and
        // returns the next one.
        val dialog = { waitFor { splash.supportFragmentManager.fragments.any { !it.isRemoving } }; splash.supportFragmentManager.fragments.last { !it.isRemoving } as DialogFragment }
        // The test-config dialog is shown only when its cancel button is found; otherwise the
        // first dialog is the policy.
        dialog().dialog!!.findViewById<View>(com.welsalia.common.R.id.btnTestConfigCancel)?.let { cancel ->
            capture("test-config", dialog().dialog!!.window!!.decorView) // the test channel's
            cancel.performClick()
        }
        val policy = dialog()
        capture("privacy-policy", policy.dialog!!.window!!.decorView)
        policy.dialog!!.findViewById<View>(com.welsalia.common.R.id.btnSubmit).performClick()
        capture("splash", splash)

        val guideIntent = started(splash)
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, guideIntent).setup().visible().get()
        val guide = host.supportFragmentManager.fragments.first() as WelcomeFragment
        repeat(3) {
            capture("welcome-${it + 1}", host)
            // The third click leaves the guide, and the intent it starts is taken by started
            // below.
            guide.onClickNext(guide.requireView())
        }
        val mainIntent = started(host)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().visible().get()
        // A condition that never holds gives the main page five seconds to load before its
        // capture.
        waitFor(5) { false }
        capture("main", main as FragmentActivity)
    }
}
