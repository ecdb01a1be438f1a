// The all-reviews screen's state (app.ui.state.ViewStateCollector kinds 1 and 2).
package seeallreviewstate

import com.cyteto.entity.rental.RentalAllRatingsItemApiEntity

interface RatingsState

data class RatingsLoading(val isLoading: Boolean) : RatingsState

data class RatingsLoadingMore(val isLoading: Boolean) : RatingsState

data class RatingsLoaded(val ratings: List<RentalAllRatingsItemApiEntity>) : RatingsState

data class RatingsError(val message: String) : RatingsState

/** The all-reviews screen's retry (app.solnevik.FragmentCallback kind 1: load the first page again). */
typealias SeeAllReviewAction = app.solnevik.FragmentCallback
