/*
 * Describes navigation to the safety-and-share bottom sheet: the action id names the destination,
 * and the bundle carries the booking info under the key "booking_info".
 */
package app.misalix.confirmedtrip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyteto.confirmed_trip_details.R
import com.cyteto.entity.navigation.MisaLixSafetyAndShareArgsEntity
import java.io.Serializable

data class ActionNavigateToSafetyAndShareBottomSheet(
    val bookingInfo: MisaLixSafetyAndShareArgsEntity
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_safetyAndShareBottomSheet

    /**
     * A new Bundle is built on each read, and the else branch throws only at that point, not when
     * the object is constructed.
     */
    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            when {
                // The test checks the declared entity class, not the runtime value, so one branch
                // is fixed for all calls; Parcelable wins if the class implements both.
                Parcelable::class.java.isAssignableFrom(MisaLixSafetyAndShareArgsEntity::class.java) ->
                    bundle.putParcelable("booking_info", bookingInfo as Parcelable)

                Serializable::class.java.isAssignableFrom(MisaLixSafetyAndShareArgsEntity::class.java) ->
                    bundle.putSerializable("booking_info", bookingInfo as Serializable)

                else -> throw UnsupportedOperationException(
                    MisaLixSafetyAndShareArgsEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString(): String {
        return "ActionNavigateToMisaLixSafetyAndShareBottomSheet(bookingInfo=" + bookingInfo + ")"
    }
}
