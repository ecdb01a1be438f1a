// The return-trip home's states and events not found in the tree: no open offers at all, the filter sheet's answer
// type, and the list events (start over, next page).
package app.misalix.ui2

object AvailableRequestEmpty : ReturnHomeUiState

interface AvailableServiceApiResult

object ResetRequests : ReturnHomeMarkerState

object LoadNextPage : ReturnHomeMarkerState
