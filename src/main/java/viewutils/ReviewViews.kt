// The trip request review's view helpers: a snackbar with an optional action, linked words in a text, image loading.
package viewutils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import app.rental.base.load
import com.google.android.material.snackbar.Snackbar

fun showSnackbar(view: View, messageId: Int, actionText: String? = null, action: View.OnClickListener? = null): Snackbar {
    val snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_LONG)
    if (actionText != null && action != null) snackbar.setAction(actionText, action)
    snackbar.show()
    return snackbar
}

// The text with each of [links] coloured [colorId] and clickable (running [onClick]).
fun String.toLinkedSpannable(context: Context, links: List<String>, colorId: Int, onClick: () -> Unit): SpannableString {
    val spannable = SpannableString(this)
    for (link in links) {
        val start = indexOf(link)
        if (start < 0) continue
        val end = start + link.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(context.getColor(colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

fun ImageView.loadImage(url: String?, placeholder: Int) = load(url, placeholder)
