/*
 * Shows the toolbar title on a white scrim only when the app bar offset cancels the scroll range
 * cached in the fragment's selectedIndex.
 */
package app.quaverex

import android.graphics.Color
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.cyteto.rental_home.QuaveRexFragment
import homebinding.RentalHomeBinding as FragmentQuaveRexBinding

class RentalAppBarListener(
    private val fragment: QuaveRexFragment,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        offset: Int,
    ) {
        // Here -1 means nothing is cached yet, so the first callback stores totalScrollRange and
        // the stored value then stays fixed.
        if (fragment.selectedIndex == -1) {
            fragment.selectedIndex = appBarLayout.totalScrollRange
        }
        // The bar is fully collapsed once the offset cancels out the total scroll range
        val expanded = fragment.selectedIndex + offset == 0
        (fragment.binding!! as FragmentQuaveRexBinding).apply {
            // With a range of 300, an offset of -300 sums to 0 and shows the title, while -120
            // hides it and makes the scrim transparent.
            toolBarTitleTV.visibility = if (expanded) View.VISIBLE else View.GONE
            collapsingToolbar.setContentScrimColor(if (expanded) Color.WHITE else Color.TRANSPARENT)
        }
    }
}
