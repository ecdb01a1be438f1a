// The completed return-trip screen's way to its review sheet (the graph's action, with the review's JSON arguments).
package navigator

import androidx.fragment.app.Fragment
import app.misalix.ui.MisaLixDetailsToReviewAction
import navigation.NavigationHelper

class RentalReturnNavigator {
    fun openReviewBottomSheet(fragment: Fragment, jsonArgs: String) =
        NavigationHelper.navigate(fragment, MisaLixDetailsToReviewAction(jsonArgs))
}
