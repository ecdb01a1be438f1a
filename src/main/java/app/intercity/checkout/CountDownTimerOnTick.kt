/*
 * Wraps the countdown text for one timer tick as a TimerEvent.
 */
package app.intercity.checkout

data class CountDownTimerOnTick(val timerData: String) : TimerEvent
