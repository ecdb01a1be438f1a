/*
 * Shows a rental partner's profile and reviews. initViews first starts collecting the view model's
 * uiState, then creates the adapter and attaches it to the reviews list. It then asks loadAction
 * to load the partner whose id came in the navigation arguments. Each non-null state fills the
 * image, rating, name and type/id texts and replaces the adapter's items. The back button pops the
 * back stack, and "see all" opens a deeplink built from the same partner id.
 */
package com.cyteto.partnerprofile

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import com.cyteto.jatriuser.util.autoCleared
import app.rental.base.bindClick
import app.rental.base.loadImage
import com.cyteto.jatriuser.R
import navigation.NavigationHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.LoadPartnerProfileAction
import app.partnerprofile.ratings.PartnerBindingFragment
import profile.RentalPartnerProfileArgs
import profile.RentalUserReviewAdapter
import profilebinding.RentalPartnerProfileBinding
import typeface.FontHolder.setupRecycler
import url.joinUrl

@AndroidEntryPoint
class RentalPartnerProfileFragment : PartnerBindingFragment<RentalPartnerProfileBinding>() {
    @Inject
    lateinit var imageBaseUrl: String

    private val viewModelDelegate by viewModels<RentalPartnerProfileViewModel>()

    private var adapter by autoCleared<RentalUserReviewAdapter>()
    private val argsDelegate by navArgs<RentalPartnerProfileArgs>()
    override fun initViews() {
        // Collection runs only while the view is at least STARTED, and null states are ignored.
        this.viewModelDelegate.uiState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { state ->
            state ?: return@onEach

            // Binding Data Models
            binding!!.apply {
                profileImage.loadImage(
                    joinUrl(imageBaseUrl, state.pilotImagePath),
                    R.drawable.placeholder
                )
                ratingText.text = state.pilotRating.toString()
                verifiedText.text = state.pilotName
                idText.text = state.pilotTypeAndId
            }
            // Each emission replaces the whole review list rather than appending to it.
            adapter.items = state.reviews
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        adapter = RentalUserReviewAdapter(imageBaseUrl)
        setupRecycler(requireContext(), binding!!.reviews, adapter)
        // Loading is requested only after the collector and adapter are in place, using the
        // partner id from the navigation arguments.
        viewModelDelegate.loadAction.invoke(LoadPartnerProfileAction(argsDelegate.partnerId))
        binding!!.backButton.bindClick { findNavController().popBackStack() }
        binding.seeAllText.bindClick {
            // The string resource is a format that receives the partner id, and the result is
            // parsed into a Uri for NavigationHelper.
            NavigationHelper.openUri(this, android.net.Uri.parse(getString(R.string.deeplink_rental_partner_reviews, argsDelegate.partnerId)))
        }
    }
    override fun inflateBinding(): RentalPartnerProfileBinding =
        RentalPartnerProfileBinding.inflate(layoutInflater)
}
