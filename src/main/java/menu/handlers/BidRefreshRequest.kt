// The menu's logout, as its item action hands it to the menu's view model (which then clears the device's notifications).
package menu.handlers

object BidRefreshRequest
