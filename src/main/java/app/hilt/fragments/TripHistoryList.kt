/*
 * Trip history UI state carrying the booking list the fragment submits.
 */
package app.hilt.fragments

import com.cyteto.entity.rental_return.MisaLixTripHistoryBookingListApiEntity

data class TripHistoryList(val data: ArrayList<MisaLixTripHistoryBookingListApiEntity>) : TripHistoryUiState
