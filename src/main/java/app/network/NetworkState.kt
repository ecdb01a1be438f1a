// Whether the device is online, as the cancel-trip sheet is told.
package app.network

sealed class NetworkState

object NetworkLost : NetworkState()

object NetworkAvailable : NetworkState()
