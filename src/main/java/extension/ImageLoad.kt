// Image loading as the return vehicle's details imports it (the rental screens' loader).
package extension

import android.widget.ImageView
import app.rental.base.load as loadInto

fun ImageView.load(url: String?, placeholder: Int) = loadInto(url, placeholder)
