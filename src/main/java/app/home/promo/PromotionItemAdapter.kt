/*
 * Binds promotion API items into inflated promotion rows, shows the title, the description and an
 * optional background color, and forwards row taps to the promo callback.
 */
package app.home.promo

import app.base.BaseBindingListAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.common.PromotionItemApiEntity
import databinding.PromotionItemBinding
import extensions.setClickAction

class PromotionItemAdapter(val callback: PromoCallback) :
    BaseBindingListAdapter<Any, ViewBinding>(EntityDiffCallback(26)) {

    /**
     * The casts are unchecked, so other item or binding types throw ClassCastException.
     */
    override fun bindItem(binding: ViewBinding, item: Any, position: Int) {
        val view = binding as PromotionItemBinding
        val promotionItem = item as PromotionItemApiEntity
        // Empty color strings are skipped and keep the layout's default background, because
        // Color.parseColor rejects them; a value such as #FF0000 is parsed and applied.
        promotionItem.background_color.takeIf { it.isNotEmpty() }?.let {
            view.background.setBackgroundColor(Color.parseColor(it))
        }
        view.title.text = promotionItem.title
        view.description.text = promotionItem.description
        view.root.setClickAction {
            callback.onPromotionClick(promotionItem)
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding = PromotionItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
}
