/*
 * Binds offer items into list rows, where each row shows the banner, title, description and
 * expiry. Taps on the whole row and on its landing button go to the two callbacks given at
 * construction, which are also exposed as fields.
 */
package app.offer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.common.OfferListItemApiEntity
import databinding.OfferItemBinding
import datetime.toDateTime
import extensions.debouncedClick
import extensions.loadImage
import com.cyteto.jatriuser.R

class OfferListAdapter(
    private val imageBaseUrl: String,
    private val onOfferListItemClick: (item: OfferListItemApiEntity) -> Unit,
    private val onRedirectClick: (itemLandingScreen: String) -> Unit
) :
    BaseBindingListAdapter<OfferListItemApiEntity, ViewBinding>(EntityDiffCallback(7)) {

    // The taps as OfferClickAction reads them
    @JvmField val onOfferDetailsClick = onOfferListItemClick
    @JvmField val onLandingClick = onRedirectClick

    override fun bindItem(binding: ViewBinding, item: OfferListItemApiEntity, position: Int) {
        val mBinding = binding as OfferItemBinding
        with(mBinding) {
            // The banner path is appended directly to imageBaseUrl, so a base of img/ and a banner
            // of a.png loads img/a.png; any separator must already be in one of them.
            imageView.loadImage(
                (imageBaseUrl + item.banner),
                R.drawable.offer_image_placeholder
            )
            titleView.text = item.title
            descriptionView.text = item.description

            val expirationText = root.context.getString(
                R.string.offer_expires_on,
                item.expiration_date.toDateTime().format("dd MMM yyyy hh:mm a")
            )
            expirationView.text = expirationText
            // The text is formatted even for an empty date; only the visibility depends on the
            // date being non-empty.
            expirationView.isVisible = item.expiration_date.isNotEmpty()
            landingView.isVisible = item.landing != "NONE"
            // Listeners are set on every bind, so a recycled row always reports its current item.
            root.debouncedClick { onOfferListItemClick.invoke(item) }
            landingView.debouncedClick { onRedirectClick.invoke(item.landing) }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val mBinding =
            OfferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return mBinding
    }
}
