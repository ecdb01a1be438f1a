/*
 * Shows the user's offers in a list and opens a details dialog for a tapped offer. On view
 * creation it sets up a toolbar that navigates up, an ErrorUiController over the list whose retry
 * reruns observeOffers, and the recycler with the injected adapter. It then starts observing
 * offers from the view model's repository, and each emission refreshes both the error state and
 * the adapter contents.
 */
package com.cyteto.jatriuser.featcommon.presenter.offer

import android.os.Bundle
import androidx.activity.h_2
import androidx.fragment.app.viewModels
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.FragmentOfferBinding
import com.cyteto.jatriuser.featcommon.model.Offer
import com.cyteto.jatriuser.featcommon.presenter.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import errorui.ErrorUiController
import navigation.NavigationHelper
import offer.OfferAdapter
import offer.OfferDetailsDialogFragment
import recycler.RecyclerViewHelper
import repository.OfferObservable
import javax.inject.Inject

@AndroidEntryPoint
class OfferFragment: BaseFragment<FragmentOfferBinding>(), OfferAdapter.Listener {

    @Inject
    lateinit var adapter: OfferAdapter

    private val viewModelLazy by viewModels<OfferViewModel>()

    private var offerStateHelper: ErrorUiController? = null

    companion object{
        const val defaultIndex = 0
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val toolBar =  binding.toolBarL.topAppBar
        h_2.j(toolBar, getString(R.string.offer)) {
            NavigationHelper.getNavController(this).navigateUp()
        }

        // Must be assigned before the first observeOffers call, because the observer reaches
        // handleState through this field.
        offerStateHelper =
            ErrorUiController(binding.errorUiL, binding.offerRv) {
                observeOffers()
            }
        RecyclerViewHelper.setup(requireActivity(), binding.offerRv, adapter)
        adapter.listener = this
        observeOffers()
    }

    override fun inflateBinding(): FragmentOfferBinding {
        return FragmentOfferBinding.inflate(layoutInflater)
    }

    private fun observeOffers() {
        OfferObservable(viewModelLazy.commonRepository)
            .offers
            .observe(this) { offerList: List<Offer>? ->
                offerStateHelper?.handleState(!offerList.isNullOrEmpty())
                // A null emission becomes an empty list, so the adapter is cleared and handleState
                // receives false.
                adapter.items = offerList.orEmpty()
                adapter.notifyDataSetChanged()
            }
    }

    override fun onOfferSelected(offer: Offer) {
        // A new dialog instance is created for every offer
        val bundle = Bundle()
        // putSerializable requires Offer to implement Serializable.
        bundle.putSerializable("OfferModel", offer)
        val dialog = OfferDetailsDialogFragment()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "OfferDetailsDialogFragment")
    }

}
