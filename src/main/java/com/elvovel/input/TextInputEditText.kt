/*
 * Applies the shared app font to a Material text field at construction; when no font is held, the
 * default typeface stays.
 */
package com.elvovel.input

import android.content.Context
import android.util.AttributeSet
import typeface.FontHolder

class TextInputEditText(context: Context, attrs: AttributeSet) :
    com.google.android.material.textfield.TextInputEditText(context, attrs) {

    init {
        // App wide font for TextInputEditText EditText
        val font = FontHolder.font
        if (null != font) {
            setTypeface(font)
        }
    }
}
