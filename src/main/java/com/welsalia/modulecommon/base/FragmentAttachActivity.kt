package com.welsalia.modulecommon.base

import androidx.fragment.app.Fragment

import com.welsalia.base.util.IntentStarter

/**
 * Opens T by class name, with no arguments, inside FragmentAttachActivity.
 */
inline fun <reified T : Fragment> IntentStarter.startFragment() =
    startFragment(T::class.java.name, null, FragmentAttachActivity::class.java)
