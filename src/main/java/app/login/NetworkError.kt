/*
 * Event whose message the handler only shows, with no navigation.
 */
package app.login

data class NetworkError(val message: String) : LoginNavigationEvent
