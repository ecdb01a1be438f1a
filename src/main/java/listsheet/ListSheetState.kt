// The states of a list bottom sheet (ViewStateCollector kind 11 renders them).
package listsheet

sealed class ListSheetState

class ListSheetLoading(val isLoading: Boolean) : ListSheetState()

class ListSheetError(val message: String) : ListSheetState()

class ListSheetLoaded(val items: List<Any?>) : ListSheetState()
