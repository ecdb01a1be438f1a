// Image loading as the return-trip list imports it (the rental screens' loader).
package viewext

import android.widget.ImageView
import app.rental.base.load as loadInto

fun ImageView.load(url: String?, placeholder: Int? = null) = loadInto(url, placeholder)
