// A text field's text as a string (ImageLoader.textString as an extension).
package app.extensions

import android.widget.TextView
import app.image.ImageLoader

fun TextView.textString(): String = ImageLoader.textString(this)
