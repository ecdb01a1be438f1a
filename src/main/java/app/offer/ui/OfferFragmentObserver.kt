/*
 * Acts as the flow collector for both offer screen flows, switching on mode. API results drive the
 * fragment's state layout and adapter, while saved list states are copied onto the visible list.
 * Each emission reads fragment.binding with !!, so emissions must only arrive while the fragment's
 * view exists.
 */
package app.offer.ui

import com.elvovel.vsl.ConstraintLayout
import com.cyteto.offer.OfferFragment
import kotlinx.coroutines.flow.FlowCollector
import com.cyteto.jatriuser.R

// Mode 0 renders the offer API states, any other mode restores the saved list position
class OfferFragmentObserver(
    private val fragment: OfferFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The when has no else branch, so result types other than these four are ignored.
                when (val offerApiDataState = value as OfferApiResult) {
                    is LoadingState -> {
                        ConstraintLayout.r(fragment.binding!!.stateLayout, offerApiDataState.isLoading)
                    }

                    is OfferApiSuccess -> {
                        fragment.adapter.submitList(offerApiDataState.data.offers)
                    }

                    is ErrorDialogState -> {
                        val stateLayout = fragment.binding!!.stateLayout
                        val errorTitle = fragment.getString(R.string.offer_error_title)
                        val tryAgainText = fragment.getString(R.string.offer_try_again)
                        // Dialog-style errors retry through OfferRetryAction in mode 0.
                        // OfferApiError below uses mode 1 and shows the server's message instead
                        // of a fixed title.
                        ConstraintLayout.o(
                            stateLayout, 0, null, errorTitle, tryAgainText, 0, null,
                            OfferRetryAction(fragment, 0), 4023
                        )
                    }

                    is OfferApiError -> {
                        val stateLayout = fragment.binding!!.stateLayout
                        val tryAgainText = fragment.getString(R.string.offer_try_again)
                        ConstraintLayout.p(
                            stateLayout, null, offerApiDataState.message, tryAgainText, 0,
                            OfferRetryAction(fragment, 1), 4023
                        )
                    }
                }
            }

            else -> {
                val offerStateEvent = value as SaveRecyclerViewState?
                if (offerStateEvent != null) {
                    fragment.binding!!.list.layoutManager?.onRestoreInstanceState(
                        offerStateEvent.layoutManager.onSaveInstanceState()
                    )
                }
            }
        }
    }
}
