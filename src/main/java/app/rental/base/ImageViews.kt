// Image loading as the rental screens call it on an ImageView (Picasso, as app.image.ImageLoader), with an optional
// placeholder; a click bound to a decompiled click action (a Function0).
package app.rental.base

import android.widget.ImageView
import com.squareup.picasso.Picasso

fun ImageView.load(url: String?, placeholder: Int? = null) {
    if (url.isNullOrEmpty()) {
        if (placeholder != null) setImageResource(placeholder)
        return
    }
    val request = Picasso.get().load(url)
    if (placeholder != null) request.placeholder(placeholder).error(placeholder)
    request.into(this)
}

fun ImageView.loadImage(url: String?, placeholder: Int? = null) = load(url, placeholder)

fun android.view.View.bindClick(action: () -> Any?) = setOnClickListener { action() }
