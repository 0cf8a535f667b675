/*
 * Supplies the home fragment's HomeViewModel through Koin's getViewModel, passing on the stored
 * qualifier, owner supplier and optional parameter supplier; each invocation makes a new request.
 */
package com.belnevel.yuail.module.main.home

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> HomeViewModel {

    override fun invoke(): HomeViewModel = fragment.getViewModel(
        qualifier = qualifier,
        owner = owner,
        clazz = HomeViewModel::class,
        parameters = parameters
    )
}
