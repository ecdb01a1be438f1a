// The rental home's loading state (its other states are app.quaverex.OngoingServiceList and ApiError).
package quaverex

import app.quaverex.RentalUiState

data class QuaveRexState(val isLoading: Boolean) : RentalUiState
