/*
 * Wraps a fragment as a function that builds a Koin ViewModelOwner from it on each call.
 */
package com.belnevel.yuail.module.main.home

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwner(
    private val fragment: Fragment
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment)
}
