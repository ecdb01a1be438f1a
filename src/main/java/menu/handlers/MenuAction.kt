// What the menu's view model handles (ActionDispatcher kind 4): the logout's cleanup (BidRefreshRequest) or a scroll
// position to keep (ScrollState); they share no type.
package menu.handlers

typealias MenuAction = Any
