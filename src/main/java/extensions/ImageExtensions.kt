// Image and keyboard helpers of the common screens' views.
package extensions

import android.widget.EditText
import android.widget.ImageView
import app.image.ImageLoader

fun ImageView.loadImage(url: String?, placeholder: Int) = ImageLoader.load(this, url, placeholder)

fun EditText.showKeyboard() = ImageLoader.showKeyboard(this)

fun view_image(imageView: ImageView, url: String?, placeholder: Int) = ImageLoader.load(imageView, url, placeholder)
