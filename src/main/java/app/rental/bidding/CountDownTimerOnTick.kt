package app.rental.bidding

/** Timer text emitted on each countdown tick. */
internal data class CountDownTimerOnTick(
    val timerData: String,
)
