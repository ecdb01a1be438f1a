/*
 * Runs one of four review bottom sheet steps, chosen by the action code. Code 0 URL-decodes the
 * sheet's jsonArgs and parses them with Gson into a MisaLixWelneLiaArgsEntity. Code 1 closes the
 * sheet after a rating, code 2 closes it unconditionally, and any other code submits the review.
 * ReviewStateCollector invokes code 1 when the submit API succeeds.
 */
package app.misalix.ui

import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel
import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet
import com.cyteto.entity.navigation.MisaLixWelneLiaArgsEntity
import navigation.NavigationHelper
import encoding.UrlEncoder
import app.image.ImageLoader
import request.SubmitReviewRequest
import app.shape.ReviewBottomSheetBinding

class ReviewBottomSheetAction(
    private val sheet: MisaLixReviewBottomSheet,
    private val action: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val decoded = UrlEncoder.decode(
                    (sheet.navArgs.value as MisaLixReviewBottomSheetArgs).jsonArgs
                )
                return sheet.gson.fromJson(decoded, MisaLixWelneLiaArgsEntity::class.java)
            }
            1 -> {
                val binding = sheet.binding as ReviewBottomSheetBinding
                // A zero rating leaves the sheet open and sets no flag. Any positive value, even
                // 0.5, stores isRatingSubmitted = true before the sheet closes.
                if (binding.ratingBar.getRating() > 0.0f) {
                    NavigationHelper.putFlag(sheet, "isRatingSubmitted", true)
                    NavigationHelper.close(sheet)
                }
                return Unit
            }
            2 -> {
                NavigationHelper.close(sheet)
                return Unit
            }
            else -> {
                val viewModel = sheet.viewModel.value as MisaLixCompetedTripDetailsViewModel
                // args.value is cast to the same MisaLixWelneLiaArgsEntity type that code 0
                // produces.
                val bookingId = (sheet.args.value as MisaLixWelneLiaArgsEntity).bookingId
                // The float rating is truncated, so 3.5 stars is sent as 3.
                val rating = (sheet.binding as ReviewBottomSheetBinding).ratingBar.getRating().toInt()
                val description = ImageLoader.getText(
                    (sheet.binding as ReviewBottomSheetBinding).reviewInput
                )
                val submitRequest = SubmitReviewRequest(description, bookingId, rating)
                // The request goes to the view model as a PostBookingReviewSubmitApi event instead
                // of being sent from here.
                viewModel.onEvent.invoke(PostBookingReviewSubmitApi(submitRequest))
                return Unit
            }
        }
    }
}
