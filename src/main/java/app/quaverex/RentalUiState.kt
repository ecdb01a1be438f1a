// A state of the rental home: loading (quaverex.QuaveRexState), the ongoing services, or an error.
package app.quaverex

interface RentalUiState

/** The ongoing-service list's click: hands the tapped item to the shared handler (app.registration.UiEventHandler kind 3). */
fun ((Any?) -> Unit).onItemClick(item: Any?) = invoke(item)
