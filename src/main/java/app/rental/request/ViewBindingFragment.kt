// The date sheet's Hilt base (missing from the tree): a bottom sheet whose calendar is set up in setupCalendar(); injects the preferences.
package app.rental.request

import app.di.AppComponent
import app.rental.base.RentalHiltSheet
import app.rental.databinding.DateSelectionBinding

abstract class ViewBindingFragment : RentalHiltSheet<DateSelectionBinding>() {

    abstract fun setupCalendar()

    final override fun initViews() = setupCalendar()

    fun dismissSheet() = dismiss()

    override fun inject(component: AppComponent) {
        (this as DateSelectionBottomSheet).sharedPref = component.providePreference()
    }
}
