// Keyboard helper of the rewards screen.
package views

import android.view.View
import app.image.ImageLoader

object ViewUtils {
    fun hideKeyboard(view: View) = ImageLoader.hideKeyboard(view)
}
