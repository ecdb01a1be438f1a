package app.ui.click

import android.view.View

/**
 * Click handler that runs [onClick] for the clicked view; [index] selects the branch.
 **/

class ViewClickAction(private val onClick: () -> Unit, private val index: Int) :
    (View) -> Unit {

    override fun invoke(view: View) {
        // Each index, including unknown ones, runs the same onClick.
        when (index) {
            0 -> onClick()
            1 -> onClick()
            2 -> onClick()
            else -> onClick()
        }
    }

}
