/*
 * Binds home slider entities into inflated slider item views, shows each entity's image resource
 * and forwards image taps to the promo callback.
 */
package app.home.promo

import app.base.BaseBindingListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.rental.intent.HomeSliderEntity
import databinding.HomeSliderItemBinding
import extensions.setClickAction

class HomeSliderAdapter(val callback: PromoCallback) :
    BaseBindingListAdapter<Any, ViewBinding>(EntityDiffCallback(25)) {

    /**
     * Items and bindings are cast without checks, so anything other than a HomeSliderEntity or a
     * HomeSliderItemBinding throws ClassCastException.
     */
    override fun bindItem(binding: ViewBinding, item: Any, position: Int) {
        val view = binding as HomeSliderItemBinding
        val sliderItem = item as HomeSliderEntity
        view.image.setImageResource(sliderItem.itemImage)
        view.image.setClickAction {
            callback.onSliderItemClick(sliderItem)
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding = HomeSliderItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
}
