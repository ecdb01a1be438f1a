// A rating could not be sent (the rating screen's submit event).
package events

sealed class ReviewSubmitState {
    object Error : ReviewSubmitState()
}
