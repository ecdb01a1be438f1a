// The profile-update screen's states and its view model's one-off results (the screen's classes name them so):
// DateChanged is the loading state; BookingLoadEmpty means the profile was updated, ApiError that it was not.
package profile.update

interface ShowRewardPointsState

object BookingLoadEmpty : ShowRewardPointsState

data class DateChanged(val loading: Boolean)
