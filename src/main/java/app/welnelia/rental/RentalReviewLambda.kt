/*
 * Runs one of four fragment actions chosen by type. The first three return Unit, while any other
 * type decodes and parses the JSON navigation argument into a RentalWelneLiaArguments object.
 */
package app.welnelia.rental

import booking.TripReviewRequest
import com.cyteto.entity.navigation.rental.RentalWelneLiaArguments
import com.cyteto.trip_review.RentalWelneLiaFragment
import encoding.UrlEncoder
import views.ViewTextUtils

/**
 * Fragment actions selected by [type]: 0 marks the review as submitted and goes back, 1 goes back,
 * 2 submits the review, any other value parses the navigation arguments.
 */
class RentalReviewLambda(
    private val thisRef: RentalWelneLiaFragment,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any = with(thisRef) {
        when (type) {
            0 -> {
                // The result flag is set before going back so the previous screen can read it when
                // it resumes.
                setNavigationResult("isReviewSubmitted", true)
                navigateBack()
                Unit
            }

            1 -> {
                navigateBack()
                Unit
            }

            2 -> {
                val model = viewModel
                val id = reviewArguments.id
                // Converting with toInt drops the fraction, so a rating of 3.5 stars is sent as 3.
                val rating = binding.ratingBar.rating.toInt()
                val comment = ViewTextUtils.getText(binding.reviewInput)
                model.onAction(PerformWelneLiaApi(TripReviewRequest(comment, id, rating)))
                Unit
            }

            else -> gson.b(
                RentalWelneLiaArguments::class.java,
                UrlEncoder.decode(args.rentalWelneLiaArgumentsJson),
            ) as RentalWelneLiaArguments
        }
    }
}
