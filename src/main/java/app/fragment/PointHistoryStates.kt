// The point history screen's list states (PointHistoryViewModel.historyState) and its requests (UiEventHandler kind 7).
package app.fragment

interface BidListChanged

sealed interface PointHistoryAction

object RefreshHistory : PointHistoryAction

object LoadMoreHistory : PointHistoryAction
