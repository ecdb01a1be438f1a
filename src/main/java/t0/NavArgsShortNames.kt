// R8's short name for navigation arguments (androidx.navigation.NavArgs), as the return vehicle's args name it.
package t0

typealias h_2 = androidx.navigation.NavArgs
