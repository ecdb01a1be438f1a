// The return-trip history screen's state (loading, the bookings, an error) and its actions (refresh, next page).
package app.hilt.fragments

interface TripHistoryUiState : UiState

sealed interface TripHistoryAction

object TripHistoryRefreshAction : TripHistoryAction

object TripHistoryLoadMoreAction : TripHistoryAction
