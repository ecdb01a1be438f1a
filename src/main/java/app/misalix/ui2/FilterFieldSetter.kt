/*
 * Callback that writes a picked value into one filter field chosen by fieldIndex (0 pick-up, 1
 * drop-off, otherwise car categories), casting the untyped item to match.
 */
package app.misalix.ui2

import com.cyteto.returntriphome.MisaLixFilterBottomSheet

class FilterFieldSetter(private val sheet: MisaLixFilterBottomSheet, private val fieldIndex: Int) :
    Function1<Any, Unit> {
    override operator fun invoke(item: Any) {
        when (fieldIndex) {
            0 -> sheet.pickUpDivision = (item as String)
            1 -> sheet.dropOffDivision = (item as String)
            else -> sheet.selectedCarCategories = (item as ArrayList<String>)
        }
    }
}
