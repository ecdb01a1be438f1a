// The UI library's text view in the bold face (the default face is used when the font file is absent).
package com.elvovel.textview

import android.content.Context
import android.util.AttributeSet
import typeface.FontHolder

open class TextViewBold @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextViewRegular(context, attrs) {

    override fun applyTypeface() {
        FontHolder.bold?.let { typeface = it }
    }
}
