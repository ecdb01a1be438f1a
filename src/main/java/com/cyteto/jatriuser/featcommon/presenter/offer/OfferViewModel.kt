/*
 * Holds the Hilt-injected CommonRepository so OfferFragment reaches it through a lifecycle-scoped
 * instance.
 */
package com.cyteto.jatriuser.featcommon.presenter.offer

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.CommonRepository
import javax.inject.Inject

@HiltViewModel
class OfferViewModel @Inject constructor(val commonRepository: CommonRepository) : ViewModel() {
}
