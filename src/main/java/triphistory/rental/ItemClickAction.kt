// A tap on a filter chip: a car type (turned on or off, its id to the list's listener) or a division (the one chosen).
package triphistory.rental

import android.view.View
import app.misalix.ui2.RentalServiceListAdapter
import app.misalix.ui2.SingleSelectionAdapter
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity

class ItemClickAction private constructor(
    private val adapter: Any,
    private val item: Any,
    private val position: Int,
) : (View) -> Unit, View.OnClickListener {
    constructor(adapter: RentalServiceListAdapter, item: RentalAvailableServiceListItemApiEntity, position: Int) :
        this(adapter as Any, item, position)

    constructor(adapter: SingleSelectionAdapter, position: Int, item: String, kind: Int) : this(adapter as Any, item, position)

    override fun onClick(view: View) = invoke(view)

    override fun invoke(view: View) {
        when (adapter) {
            is RentalServiceListAdapter -> adapter.listener((item as RentalAvailableServiceListItemApiEntity).id)
            is SingleSelectionAdapter -> {
                adapter.selectedPosition = position
                adapter.previousSelectedItem = item as String
                adapter.notifyDataSetChanged()
                adapter.onItemClick(item)
            }
        }
    }
}
