// A view's click that leaves the screen.
package click

import android.view.View
import extensions.setOnClick

fun View.clickToFinish(action: () -> Unit) = setOnClick(action)
