/*
 * A ViewModel that holds only an injected rental repository, a refresh flag and a page counter
 * starting at 1; it has no methods.
 */
package com.cyteto.jatriuser.featrental.presenter.triphistory

import androidx.lifecycle.ViewModel
import data.RentalRepository
import javax.inject.Inject

class RentalTripHistoryViewModel @Inject constructor(
        var rentalRepository: RentalRepository
) : ViewModel() {

    var isRefreshing = false
    var currentPage = 1

}
