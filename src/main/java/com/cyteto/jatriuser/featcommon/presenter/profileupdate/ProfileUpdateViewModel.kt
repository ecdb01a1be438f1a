/*
 * Declares no members beyond the injected CommonRepository, which it exposes as a public property.
 */
package com.cyteto.jatriuser.featcommon.presenter.profileupdate

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import repository.CommonRepository

class ProfileUpdateViewModel @Inject constructor(
    val commonRepository: CommonRepository,
) : ViewModel() {
}
