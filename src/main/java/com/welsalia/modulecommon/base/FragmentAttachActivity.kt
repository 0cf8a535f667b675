/*
 * Opens a fragment by class name inside a bare activity. The inline startFragment extension passes
 * the fragment's class name, no arguments and this activity as the target to IntentStarter.
 * onCreate then reads the name back from the intent, creates the fragment through the fragment
 * factory and places it in a single frame container.
 */
package com.welsalia.modulecommon.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.shem.modulecommon.R

import com.welsalia.base.util.IntentStarter

inline fun <reified T : Fragment> IntentStarter.startFragment() =
    startFragment(T::class.java.name, null, FragmentAttachActivity::class.java)

/**
 * Hosts one fragment, named in the intent by IntentStarter, with the intent's extras as its
 * arguments.
 */
class FragmentAttachActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would show a duplicate.
        if (savedInstanceState == null) {
            // Without a fragment name there is nothing to host, so the activity closes at once.
            val name = intent.getStringExtra(IntentStarter.EXTRA_FRAGMENT_NAME) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(IntentStarter.EXTRA_FRAGMENT_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
