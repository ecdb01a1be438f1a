// Text helpers of the return-trip bid screen: a text whose given words are coloured links, an input's text, hiding a view.
package extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText

fun String.spannable(context: Context, words: List<String>, color: Int, onClick: (String) -> Unit): SpannableString {
    val text = SpannableString(this)
    for (word in words) {
        val start = indexOf(word)
        if (start < 0) continue
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(word)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(color)
                ds.isUnderlineText = false
            }
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

fun EditText.getTextString(): String = text.toString().trim()

fun View.hide() {
    visibility = View.GONE
}
