// The notification inbox before it has loaded.
package app.notification.ui

object MenuStateFlow
