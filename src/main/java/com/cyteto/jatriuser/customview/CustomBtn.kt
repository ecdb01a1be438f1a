/*
 * Button that loads the regular font through FontLoader and assigns it at the end of each of its
 * three constructors.
 */
package com.cyteto.jatriuser.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.base.main.util.FontLoader

class CustomBtn : AppCompatButton {

    constructor(context: Context?) : super(context!!) {
        applyFont(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        applyFont(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        applyFont(context)
    }

    /**
     * The superclass has already read attrs when this runs, so this typeface wins over any font
     * given in XML.
     */
    fun applyFont(context: Context?) {
        val type: Typeface = FontLoader.loadTypeface("fonts/OpenSans-Regular.ttf", context)
        typeface = type
    }

}
