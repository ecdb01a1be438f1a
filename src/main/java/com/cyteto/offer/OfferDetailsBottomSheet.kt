/*
 * Shows one offer's details in a bottom sheet, built from the offer passed through navigation
 * arguments. The dialog is created already expanded. initViews then fills the banner, title,
 * formatted expiration and description, and decides which views stay visible. The details button
 * only closes the sheet. The landing button gives the sheet to OfferDetailsAction and invokes it.
 */
package com.cyteto.offer

import android.app.Dialog
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import dates.formatDate
import dates.parseDate
import extensions.bindClick
import extensions.loadImage
import javax.inject.Inject
import app.offer.ui.BindingBottomSheetFragment
import app.offer.ui.OfferDetailsAction
import app.offer.ui.OfferDetailsBottomSheetArgs
import com.cyteto.R
import offerbinding.OfferDetailsBinding
import url.joinUrl

@AndroidEntryPoint
class OfferDetailsBottomSheet : BindingBottomSheetFragment<OfferDetailsBinding>() {
    /**
     * Base URL for offer images; the banner path from the argument is joined onto it before
     * loading.
     */
    @Inject
    lateinit var imageBaseUrl: String
    private val argsDelegate by navArgs<OfferDetailsBottomSheetArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The state is set on the dialog's own behavior when it is created, so the sheet opens at
        // full height rather than its default collapsed height.
        return BottomSheetDialog(requireContext(), theme).apply {
            // Open the sheet fully expanded
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    val args: OfferDetailsBottomSheetArgs get() = argsDelegate

    override fun initViews() {
        val args = argsDelegate.offerDetailsArgument
        (binding as OfferDetailsBinding).apply {
            // 1. Image Loading
            bannerImage.loadImage(
                joinUrl(imageBaseUrl, args.banner),
                R.drawable.placeholder
            )

            // 2. Text Content
            titleText.text = args.title

            // Formatting Date
            expirationText.text = formatDate(parseDate(args.expiration_date), "dd MMM yyyy hh:mm a")
            descriptionText.text = args.description

            // 3. Visibility Logic
            landingButton.isVisible = args.landing != "NONE"
            expirationText.isVisible = args.expiration_date.isNotEmpty()

            // 4. Action Listeners
            detailsButton.bindClick {
                val offer = argsDelegate.offerDetailsArgument
                dismiss()
            }

            // Each tap builds a new OfferDetailsAction for this sheet and invokes it at once.
            landingButton.bindClick { OfferDetailsAction(this@OfferDetailsBottomSheet, 1)() }
        }
    }

    override fun createBinding(): OfferDetailsBinding = OfferDetailsBinding.inflate(layoutInflater)
}
