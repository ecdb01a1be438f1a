// Loads an image address into a view, with a placeholder.
package app.extensions

import android.widget.ImageView
import app.image.ImageLoader

fun ImageView.loadImage(data: String?, placeholder: Int) = ImageLoader.load(this, data, placeholder)
