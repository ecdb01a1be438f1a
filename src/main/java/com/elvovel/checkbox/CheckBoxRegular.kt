/*
 * Styles a checkbox from XML attributes. It applies the shared app font when one is held, then
 * maps the checked and unchecked states to separate text colors. When both are supplied, it also
 * maps the two states to separate button drawables. All work happens once in the constructor, and
 * the state lists resolve later toggles.
 */
package com.elvovel.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import typeface.FontHolder
import p.q_2
import app.resourceids.ResourceIds

class CheckBoxRegular constructor(
    context: Context,
    attrs: AttributeSet
) : q_2(context, attrs) {
    private val checkedDrawable: Drawable?
    private val uncheckedDrawable: Drawable?
    private var checkedColor = Color.BLACK
    private var uncheckedColor = Color.BLACK

    init {
        val getFont = FontHolder.font
        if (getFont != null) { typeface = getFont }
        val typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.checkBoxRegular, 0, 0)
        checkedDrawable = typedArray.getDrawable(0)
        uncheckedDrawable = typedArray.getDrawable(2)
        // The fallback is the text color the view holds before the state list below replaces it,
        // so these reads must stay ahead of setTextColor. With neither color attribute set, both
        // states keep that original color.
        checkedColor = typedArray.getColor(1, currentTextColor)
        uncheckedColor = typedArray.getColor(3, currentTextColor)
        typedArray.recycle()

        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    checkedColor,
                    uncheckedColor
                )
            )
        )

        // If only one drawable is given, the inherited button drawable is left as it is rather
        // than paired with nothing.
        if (checkedDrawable != null && uncheckedDrawable != null) {
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_checked),
                checkedDrawable
            )
            stateListDrawable.addState(
                intArrayOf(-android.R.attr.state_checked),
                uncheckedDrawable
            )
            buttonDrawable = stateListDrawable
        }
    }
}
