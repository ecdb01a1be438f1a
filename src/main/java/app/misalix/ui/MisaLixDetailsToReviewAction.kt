/*
 * Describes the navigation step from the completed-trip details screen to the review bottom sheet,
 * carrying one string under the "jsonArgs" key.
 */
package app.misalix.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyteto.completed_trip_details.R

data class MisaLixDetailsToReviewAction(
    val jsonArgs: String
) : NavDirections {

    override val actionId: Int get() = R.id.action_misaLixCompletedTripDetailsFragment_to_misaLixReviewBottomSheet

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing a returned bundle does not affect
            // later reads.
            val bundle = Bundle()
            bundle.putString("jsonArgs", jsonArgs)
            return bundle
        }

    override fun toString(): String {
        return "ActionMisaLixCompletedTripDetailsFragmentToMisaLixReviewBottomSheet(jsonArgs=$jsonArgs)"
    }
}
