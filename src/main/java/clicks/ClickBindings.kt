// A click bound to a screen's action, as the return-trip screens write it.
package clicks

import android.view.View

fun View.bindAction(action: () -> Unit) = setOnClickListener { action() }
