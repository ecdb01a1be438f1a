/*
 * Rebuilds the offer details sheet's typed navigation arguments from a Bundle. It fails fast when
 * the argument is missing, is null, or has a type that a Bundle cannot carry.
 */
package app.offer.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyteto.entity.navigation.OfferDetailsArgEntity
import java.io.Serializable

data class OfferDetailsBottomSheetArgs(
    val offerDetailsArgument: OfferDetailsArgEntity
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferDetailsBottomSheetArgs {
            // This is set before reading so the Bundle can unparcel the entity class with the
            // app's class loader.
            bundle.setClassLoader(OfferDetailsBottomSheetArgs::class.java.classLoader)
            if (!bundle.containsKey("offerDetailsArgument")) {
                throw IllegalArgumentException("Required argument \"offerDetailsArgument\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(OfferDetailsArgEntity::class.java) &&
                !Serializable::class.java.isAssignableFrom(OfferDetailsArgEntity::class.java)
            ) {
                throw UnsupportedOperationException(OfferDetailsArgEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key must match the one ActionOpenOfferDetailsBottomSheet writes, and a key that
            // is present but holds null throws here.
            val offerDetailsArgument = bundle.get("offerDetailsArgument") as OfferDetailsArgEntity?
                ?: throw IllegalArgumentException("Argument \"offerDetailsArgument\" is marked as non-null but was passed a null value.")
            return OfferDetailsBottomSheetArgs(offerDetailsArgument)
        }
    }
}
