package com.cyteto.jatriuser.featrental.presenter.review

import com.cyteto.jatriuser.featcommon.model.local.RentalSearchLocationEntityOld

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the location each time the saved-location count is emitted.
 */
class LocationSaveCallback(
    private val viewModel: RentalReviewVM,
    private val old: RentalSearchLocationEntityOld
) :
    FlowCollector<Int> {
    /**
     * The emitted count is ignored. Every emission inserts the same entity again.
     */
    override suspend fun emit(value: Int) {
        viewModel.rentalRepository.locationDao.insert(old)
    }
}
