/*
 * Resolves TuyaPlayerViewModel through Koin each time it is invoked. The stored qualifier, owner
 * supplier and optional parameter supplier are passed on unchanged.
 */
package com.cyrezo.tuya.presentation.player

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TuyaPlayerViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The result is typed as plain ViewModel, so callers must cast it to reach TuyaPlayerViewModel
     * members.
     */
    override fun invoke(): ViewModel =
        callbacks.getViewModel(qualifier, TuyaPlayerViewModel::class, owner, parameters)
}
