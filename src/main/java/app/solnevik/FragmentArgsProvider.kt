/*
 * Wraps a RentalSeeAllReviewFragment as zero-argument function objects: one returns the fragment
 * itself, the other returns its arguments Bundle.
 */
package app.solnevik

import android.os.Bundle
import com.cyteto.seeallreview.RentalSeeAllReviewFragment

class FragmentArgsProvider(private val fragment: RentalSeeAllReviewFragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        // Arguments are read on each call rather than at construction, so a missing Bundle fails
        // only when invoked.
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment ${fragment} has null arguments"
        )
    }
}

class FragmentProvider(private val fragment: RentalSeeAllReviewFragment) :
    () -> RentalSeeAllReviewFragment {
    override fun invoke(): RentalSeeAllReviewFragment {
        return fragment
    }
}
