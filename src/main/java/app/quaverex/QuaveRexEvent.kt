// What the rental home asks of its view model; every event reloads the ongoing services (the companion is the plain refresh).
package app.quaverex

open class QuaveRexEvent {
    object OnEmergencyNumberClick : QuaveRexEvent()

    data class OngoingServiceClick(val index: Int) : QuaveRexEvent()

    companion object Refresh : QuaveRexEvent()
}
