// The all-reviews screen's actions and the states its view model holds (Loading, LoadingNextPage, ApiError, RatingsApiSuccess).
package app.solnevik

interface ApiResult

interface RentalSeeAllRatingsAction

/** Reload the reviews from the first page (after an error). */
object RefreshRatingsAction : RentalSeeAllRatingsAction
