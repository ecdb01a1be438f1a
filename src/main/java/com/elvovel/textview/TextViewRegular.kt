// The UI library's text view in the regular face, with an optional shaped background (the default face is used when the font file is absent).
package com.elvovel.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import shape.ButtonShape
import shape.GradientOrientation
import typeface.FontHolder

open class TextViewRegular @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var backgroundDrawable: GradientDrawable? = null
    var shapeType: ButtonShape = ButtonShape.Rectangle
    var cornerRadius = 0f
    var idleColor: Int = Color.GRAY
    var strokeColor: Int = Color.TRANSPARENT
    var strokeWidth = 0f
    var gradientOrientation: GradientOrientation = GradientOrientation.TOP_BOTTOM
    var gradientStartColor: Int = Color.WHITE
    var gradientCenterColor: Int = Color.WHITE
    var gradientEndColor: Int = Color.WHITE

    init {
        applyTypeface()
    }

    open fun applyTypeface() {
        FontHolder.regular?.let { typeface = it }
    }

    fun applyShape() {
        val drawable = backgroundDrawable ?: GradientDrawable().also { backgroundDrawable = it }
        if (gradientStartColor != Color.WHITE) {
            drawable.colors = intArrayOf(
                gradientStartColor,
                if (gradientCenterColor != Color.WHITE) gradientCenterColor else gradientStartColor,
                if (gradientEndColor != Color.WHITE) gradientEndColor else gradientStartColor
            )
            drawable.orientation = GradientDrawable.Orientation.valueOf(gradientOrientation.name)
        }
        when (shapeType) {
            ButtonShape.Square -> {
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setStroke(strokeWidth.toInt(), strokeColor)
                drawable.cornerRadius = cornerRadius
            }
            ButtonShape.Rectangle -> {
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = cornerRadius
            }
            ButtonShape.Circle -> drawable.shape = GradientDrawable.OVAL
            ButtonShape.RoundedRectangle -> {
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = cornerRadius
                drawable.setStroke(strokeWidth.toInt(), strokeColor)
            }
        }
        background = drawable
    }

    companion object {
        // A filled, rounded background of the given colour and corner radius
        @JvmStatic
        fun k(view: TextViewRegular, color: Int, cornerRadius: Float) {
            view.backgroundDrawable = GradientDrawable().apply { setColor(color) }
            view.shapeType = ButtonShape.Rectangle
            view.cornerRadius = cornerRadius
            view.applyShape()
        }
    }
}
