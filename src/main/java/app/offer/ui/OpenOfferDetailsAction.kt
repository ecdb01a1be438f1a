/*
 * Produces the navigation directions that open the offer details sheet. It packs the argument
 * entity into a Bundle under the key that OfferDetailsBottomSheetArgs.fromBundle reads back.
 */
package app.offer.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyteto.entity.navigation.OfferDetailsArgEntity
import java.io.Serializable

fun openOfferDetailsBottomSheet(
    offerDetailsArgument: OfferDetailsArgEntity,
): NavDirections = ActionOpenOfferDetailsBottomSheet(
    offerDetailsArgument = offerDetailsArgument,
)

data class ActionOpenOfferDetailsBottomSheet(
    val offerDetailsArgument: OfferDetailsArgEntity,
) : NavDirections {
    // Id of the nav graph action that these directions trigger.
    override val actionId: Int = com.cyteto.nav_graph.ebt.R.id.action_open_OfferDetailsBottomSheet

    // A fresh Bundle is built on each read. Parcelable wins when the entity implements both
    // interfaces, and a type implementing neither throws when arguments is read rather than at
    // construction.
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(OfferDetailsArgEntity::class.java)) {
                putParcelable("offerDetailsArgument", this@ActionOpenOfferDetailsBottomSheet.offerDetailsArgument as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OfferDetailsArgEntity::class.java)) {
                putSerializable("offerDetailsArgument", this@ActionOpenOfferDetailsBottomSheet.offerDetailsArgument as Serializable)
            } else {
                throw UnsupportedOperationException(OfferDetailsArgEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
