/*
 * Routes a compound button's checked-state change to one of several screens, choosing the screen
 * by the integer kind fixed at construction and casting target to that screen's type. Kinds 0 and
 * 3 and the fallback each enable an action button from a consent checkbox. Kind 1 passes the event
 * on to a chip, and kind 2 toggles the round-trip section.
 */
package app.intercity.checkout

import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.cyteto.bid.MisaLixBidSubmissionFragment
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment
import com.cyteto.trip_request.RentalTripRequestFragment
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment

// One listener class shared by several screens; kind selects which target it updates.
class CheckedChangeDispatcher(
    private val target: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * The caller must pair kind with a target of the matching type, since a mismatch throws
     * ClassCastException at the cast inside the branch. Any kind other than 0 to 3 falls through
     * to the bid submission fragment.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as InterCityPaymentCheckoutFragment
                // This reads agreeCheckBox directly instead of the isChecked argument, so the pay
                // button follows the checkbox whichever button fired the event.
                fragment.binding.payButton.isEnabled = fragment.binding.agreeCheckBox.isChecked
            }

            // The event is forwarded unchanged to the chip's x, and nothing happens when x is
            // null.
            1 -> (target as Chip).x?.onCheckedChanged(buttonView, isChecked)
            2 -> {
                val fragment = target as RentalTripRequestFragment
                fragment.binding.roundTripLabel.setTypeface(
                    if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                )
                fragment.binding.roundTripGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Unchecking clears the chosen dates before updateNextButtonVisibility runs, so
                // that call sees the cleared state.
                if (!isChecked) fragment.clearSelectedDates()
                fragment.updateNextButtonVisibility()
            }

            3 -> {
                val fragment = target as RentalTripRequestReviewFragment
                fragment.binding.confirmButton.isEnabled = fragment.binding.agreeCheckBox.isChecked
            }

            else -> {
                val fragment = target as MisaLixBidSubmissionFragment
                fragment.binding.submitButton.isEnabled = fragment.binding.agreeCheckBox.isChecked
            }
        }
    }
}
