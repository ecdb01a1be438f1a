// An image into a view from a URL, with a placeholder (the trip details renderers' form).
package imageloader

import android.widget.ImageView
import app.rental.base.load

fun loadImage(view: ImageView, url: String?, placeholder: Int) = view.load(url, placeholder)
