/*
 * Forwards adapter interactions to the view model. Type 0 treats the argument as a promo id and
 * raises BidStatusChanged; any other type treats it as an entered code and raises
 * ApplyPromoCodeEvent.
 */
package promocode

import com.cyteto.promocode.PromoCodeFragment

class PromoCodeFragmentCallback(private val context: PromoCodeFragment, private val type: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(id: Any?) {

        when(type){
            0 -> {
                context.viewModel.eventHandler.invoke(BidStatusChanged(id as Int))
            }
            else -> {
               val msg = id as String
                // An empty code is dropped without raising any event.
                if (msg.isNotEmpty()) {
                    context.viewModel.eventHandler.invoke(ApplyPromoCodeEvent(msg))
                }
            }
        }

    }
}
