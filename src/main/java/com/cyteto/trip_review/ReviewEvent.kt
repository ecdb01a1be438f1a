// The trip rating screen's one-off events.
package com.cyteto.trip_review

sealed class ReviewEvent {
    data class ReviewSuccess(val message: String) : ReviewEvent()
    data class ReviewError(val message: String) : ReviewEvent()
}
