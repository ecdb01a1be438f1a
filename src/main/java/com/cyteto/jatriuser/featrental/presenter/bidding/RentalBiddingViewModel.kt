/*
 * Declares a ViewModel whose RentalRepository dependency is supplied through constructor
 * injection.
 */
package com.cyteto.jatriuser.featrental.presenter.bidding

import androidx.lifecycle.ViewModel
import gb.RentalRepository
import javax.inject.Inject

class RentalBiddingViewModel @Inject constructor(
    private val remoteRepository: RentalRepository,
) : ViewModel()
