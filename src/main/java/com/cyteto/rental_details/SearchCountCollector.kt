/*
 * Reacts to each emitted search location count by trimming when needed and then inserting params.
 */
package com.cyteto.rental_details

import entity.RentalPickDropParams
import kotlinx.coroutines.flow.FlowCollector

class SearchCountCollector(private val model: RentalPickDropDetailsViewModel, private val params: RentalPickDropParams):
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // For example, 9 inserts only, while 10 or 12 delete and then insert.
        if (value >= 10) {
            model.rentalDeleteSearchLocationItemUseCase()
        }
        model.rentalInsertPlaceSearchUseCase(params)
    }
}
