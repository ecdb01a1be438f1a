// The UI library's text view in the medium face (the default face is used when the font file is absent).
package com.elvovel.textview

import android.content.Context
import android.util.AttributeSet
import typeface.FontHolder

open class TextViewMedium @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextViewRegular(context, attrs) {

    override fun applyTypeface() {
        FontHolder.medium?.let { typeface = it }
    }
}
