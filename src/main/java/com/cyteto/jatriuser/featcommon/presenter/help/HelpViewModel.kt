/*
 * A Hilt view model that only holds an injected `CommonRepository` and defines no state or
 * methods.
 */
package com.cyteto.jatriuser.featcommon.presenter.help

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ya.CommonRepository

@HiltViewModel
class HelpViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {}
