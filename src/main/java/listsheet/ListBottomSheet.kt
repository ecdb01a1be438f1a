// A bottom sheet showing a list that is loaded from the server: the state layout shows loading and errors, the
// adapter the items (ViewStateCollector kind 11); retrying asks the sheet to load again (sheetaction.BottomSheetAction 16).
package listsheet

import androidx.recyclerview.widget.ListAdapter
import app.base.BaseBindingDialogFragment
import listsheetbinding.BottomSheetListBinding

abstract class ListBottomSheet : BaseBindingDialogFragment<BottomSheetListBinding>() {
    abstract val adapter: ListAdapter<Any?, *>

    abstract fun reload()
}
