/*
 * Turns promo-screen emissions into UI updates on the fragment. With type 0, a loaded list goes to
 * the adapter, failure and empty states open layout dialogs whose buttons run
 * PromoCodeDialogAction, and visibility events toggle loading. With any other type, booking and
 * apply outcomes are shown as toasts.
 */
package promocode

import com.cyteto.promocode.PromoCodeFragment
import kotlinx.coroutines.flow.FlowCollector
import com.cyteto.R

/**
 * Collects the promo-code screen's state (type 0) and its one-off messages (any other type).
 */
class PromoCodeEventCollector(
    private val context: PromoCodeFragment,
    private val type: Int
) : FlowCollector<Any?> {


    override suspend fun emit(value: Any?) {
        when(type){
            0 ->{
                // The cast throws if a type-0 collector receives anything other than a
                // PromoCodeEvent, including null.
                when (val event = value as PromoCodeEvent) {
                    is PromoListLoaded -> {
                        context.adapter.submitList(event.promos)
                    }

                    is PromoFailed -> {
                        // Failure shows the server's message, with the button wired to
                        // PromoCodeDialogAction type 0.
                        context.binding!!.layout.p(
                            message = event.message,
                            buttonTextStr = context.getString(R.string.auth_system_login),
                            retry = PromoCodeDialogAction(context, 0)
                        )
                    }

                    is PromoEmpty -> {
                        // The empty state uses only fixed strings and drawables, with its button
                        // bound to PromoCodeDialogAction type 1.
                        context.binding!!.layout.o(
                            R.drawable.circle_bg_red,
                            context.getString(R.string.str_something_went_wrong),
                            context.getString(R.string.msg_try_again),
                            context.getString(R.string.str_okay),
                            R.drawable.edittext_filled_bg, action = PromoCodeDialogAction(context, 1)
                        )
                    }

                    is PromoVisibilityEvent -> {
                        // The isLoading flag from the event is passed straight to the layout.
                        context.binding!!.layout.r(event.isLoading)
                    }
                }
            }

            else -> {
                // The same unchecked cast applies here: other types must only receive BookingEvent
                // values.
                when (val event = value as BookingEvent) {
                    is BookingLoadFailed -> {
                        context.showToast(event.message)
                    }

                    is BookingLoadEmpty -> {
                        // An empty booking result carries no message of its own, so a fixed string
                        // is shown instead.
                        context.showToast(context.getString(R.string.no_incoming_bookings))
                    }

                    is ShowRewardPointsState -> {
                        context.showToast(event.message)
                    }

                    is PromoApplyFailed -> {
                        context.showToast(event.message)
                    }

                }
            }
        }


    }
}
