// The retry of a list bottom sheet's error state (kind 16): load the list again.
package sheetaction

import listsheet.ListBottomSheet

class BottomSheetAction(private val sheet: ListBottomSheet, private val kind: Int) : () -> Unit {
    override fun invoke() = sheet.reload()
}
