/*
 * Builds a button background from XML attributes. init reads the shape, radii, stroke, disabled,
 * gradient and ripple values. Only when a shape attribute is present does it turn the current
 * background (gradient, solid color or none) into a GradientDrawable whose fill has enabled and
 * disabled colors. updateBackground shapes that drawable and installs it, wrapped in a
 * RippleDrawable unless the ripple color is 0. applyStyle rebuilds the drawable from a solid color
 * at run time, and the open applyTypeface lets subclasses pick the font.
 */
package com.elvovel.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.resourceids.ResourceIds
import shape.ButtonShape
import shape.GradientOrientation
import utils.dpToPxFloat
import typeface.FontHolder

open class ButtonRegular(
    context: Context,
    attrs: AttributeSet
) : AppCompatButton(context, attrs) {
    /**
     * The extension lives in the companion, so callers need it in scope; the member applyStyle
     * wrapper gets it through Companion.run.
     */
    companion object {
        /**
         * Replaces the background with a new solid GradientDrawable, so any gradient from XML is
         * lost. cornerRadius goes through dpToPxFloat, and strokeWidth is stored as passed. The
         * per-corner radii are set from dpToPxFloat(0f), and a positive cornerRadius takes
         * priority over them in updateBackground.
         */
        fun ButtonRegular.applyStyle(
            background: Int,
            buttonShape: ButtonShape,
            cornerRadius: Float,
            strokeColor: Int = Color.TRANSPARENT,
            strokeWidth: Float = 0f,
        ) {
            this.backgroundDrawable = null
            val newBackground = GradientDrawable().apply {
                setColor(buildColorStateList(background))
            }
            this.backgroundDrawable = newBackground
            this.shape = buttonShape
            this.cornerRadius = context.dpToPxFloat(cornerRadius)
            this.strokeColor = strokeColor
            this.strokeWidth = strokeWidth
            this.topLeftRadius = context.dpToPxFloat(0f)
            this.topRightRadius = context.dpToPxFloat(0f)
            this.bottomLeftRadius = context.dpToPxFloat(0f)
            this.bottomRightRadius = context.dpToPxFloat(0f)
            updateBackground()
        }
    }

    /**
     * Maps each library orientation onto the matching GradientDrawable.Orientation; the when is
     * exhaustive, so a new GradientOrientation entry needs a branch here.
     */
    private fun getDrawableOrientation(): GradientDrawable.Orientation {
        return when (gradientOrientation) {
            GradientOrientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
            GradientOrientation.TR_BL -> GradientDrawable.Orientation.TR_BL
            GradientOrientation.RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
            GradientOrientation.BR_TL -> GradientDrawable.Orientation.BR_TL
            GradientOrientation.BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
            GradientOrientation.BL_TR -> GradientDrawable.Orientation.BL_TR
            GradientOrientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
            GradientOrientation.TL_BR -> GradientDrawable.Orientation.TL_BR
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so these defaults are set
     * before init overwrites them; moving them below init would erase the values read from
     * attributes.
     */
    private var shape = ButtonShape.Rectangle
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private var strokeColor = 0
    private var strokeWidth = 0f

    // Disable colors
    private var disabledBackgroundColor = Color.GRAY
    private var disabledTextColor = Color.BLACK

    // gradient colors
    private var gradientOrientation = GradientOrientation.TOP_BOTTOM
    /**
     * White doubles as the marker for "not set": init treats a white start color as no gradient,
     * and a white center or end as a copy of the start color.
     */
    private var startColor = Color.WHITE
    private var centerColor = Color.WHITE
    private var endColor = Color.WHITE

    // Ripple colors
    private var rippleColor = 0
    /**
     * Assigning a different drawable here changes nothing on screen until updateBackground runs
     * again, as applyStyle does.
     */
    var backgroundDrawable: GradientDrawable? = null

    // The style call in the form the list adapters use (named arguments, corner radius optional)
    fun applyStyle(
        backgroundColor: Int,
        buttonShape: ButtonShape,
        cornerRadius: Float = 0f,
        strokeColor: Int = Color.TRANSPARENT,
        strokeWidth: Float = 0f,
    ) = Companion.run { this@ButtonRegular.applyStyle(background = backgroundColor, buttonShape, cornerRadius, strokeColor, strokeWidth) }

    /**
     * This runs from init during construction, so an override executes before the subclass's own
     * properties are initialized and must not depend on them.
     */
    open fun applyTypeface() {
        if (FontHolder.regularTypeface != null) {
            setTypeface(FontHolder.regularTypeface)
        }
    }

    init {
        applyTypeface()
        // The numeric indices below are positions inside ResourceIds.ButtonCornerRadiiGroup;
        // reordering that array would change which attribute each read returns.
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.ButtonCornerRadiiGroup,
            0,
            0
        )
        cornerRadius = attributes.getDimension(3, 0f)
        topLeftRadius = attributes.getDimension(13, 0f)
        topRightRadius = attributes.getDimension(14, 0f)
        bottomLeftRadius = attributes.getDimension(1, 0f)
        bottomRightRadius = attributes.getDimension(2, 0f)
        // -1 means the shape attribute is absent, and then all background rebuilding at the end of
        // init is skipped. Any other value must be a valid ButtonShape.entries index, or
        // construction throws.
        val shapeType = attributes.getInt(0, -1)
        strokeColor = attributes.getColor(11, Color.TRANSPARENT)
        strokeWidth = attributes.getDimension(12, 0f)

        // Disabled
        disabledBackgroundColor =
            attributes.getColor(4, Color.GRAY)
        // The orientation int read next must be a valid index into GradientOrientation.entries, or
        // construction throws; when the attribute is missing, entry 0 is used.
        disabledTextColor = attributes.getColor(5, Color.BLACK)

        // gradient colors
        gradientOrientation =
            GradientOrientation.entries[attributes.getInt(8, 0)]
        startColor = attributes.getColor(9, Color.WHITE)
        centerColor = attributes.getColor(7, Color.WHITE)
        endColor = attributes.getColor(6, Color.WHITE)

        // Ripple
        rippleColor = attributes.getColor(10, Color.LTGRAY)
        // Recycling happens only after every read. The ripple defaults to light gray, so it is off
        // only when the attribute is an explicit color equal to 0, such as transparent.
        attributes.recycle()

        // currentTextColor holds whatever the XML or theme set and becomes the enabled color; a
        // later setTextColor call replaces this whole list, disabled color included.
        val colors = intArrayOf(currentTextColor, disabledTextColor)
        setTextColor(ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),      // Enabled state
                intArrayOf(-android.R.attr.state_enabled)      // Disabled state
            ),
            colors
        ))

        // Update Shape
        if (shapeType != -1) {
            shape = ButtonShape.entries[shapeType]

            // background is View.getBackground() and cannot be smart-cast, so each use below casts
            // explicitly.
            if (background is GradientDrawable) {
                backgroundDrawable = background as GradientDrawable
                // GradientDrawable.getColor exists only from API 24; below that, the XML drawable
                // keeps its own fill with no disabled variant. A drawable with gradient colors and
                // no solid color list returns null here, which falls back to gray.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val enabledColor = (background as GradientDrawable).color
                        ?.getColorForState(intArrayOf(android.R.attr.state_enabled), Color.GRAY)
                        ?: Color.GRAY
                    backgroundDrawable?.color = buildColorStateList(enabledColor)
                }
                updateBackground()
            } else if (background is ColorDrawable) {
                // A solid-color background is rebuilt as a GradientDrawable so it can take a
                // shape: the same color when enabled, disabledBackgroundColor when disabled.
                val backgroundVal = background as ColorDrawable
                backgroundDrawable = GradientDrawable().apply {
                    setColor(buildColorStateList(backgroundVal.color))
                }
                updateBackground()
            } else {
                // With no usable background, a gradient is built only from a non-white start
                // color; otherwise an empty GradientDrawable still gets the shape and stroke.
                // Example: start red, center unset, end blue gives the colors red, red, blue.
                backgroundDrawable = GradientDrawable()
                if (startColor != Color.WHITE) {
                    backgroundDrawable?.color = buildColorStateList(null)
                    backgroundDrawable?.colors = intArrayOf(
                        /* startColor = */ startColor,
                        /* centerColor = */
                        if (centerColor != Color.WHITE) centerColor else startColor,
                        /* endColor = */ if (endColor != Color.WHITE) endColor else startColor
                    )
                    backgroundDrawable?.orientation = getDrawableOrientation()
                }
                updateBackground()
            }
        }
    }

    /**
     * Shapes backgroundDrawable and installs it as the view background. The radius rule: a
     * positive cornerRadius wins; otherwise any positive corner switches to per-corner radii; if
     * all are 0, the drawable keeps whatever radii it already had. Example: cornerRadius 8 with
     * top-left 16 rounds every corner by 8.
     */
    private fun updateBackground() {
        val backg = backgroundDrawable
        val rippleColorVal = rippleColor
        var rippleDrawable: RippleDrawable? = null

        when (shape) {
            ButtonShape.Square, ButtonShape.RoundedRectangle -> {
                backg?.let {
                    it.shape = GradientDrawable.RECTANGLE
                    // toInt truncates, so a 1.5 px width draws 1 px; the default of width 0 in
                    // transparent draws no visible stroke.
                    it.setStroke(strokeWidth.toInt(), strokeColor)
                    if (cornerRadius > 0) {
                        it.cornerRadius = cornerRadius
                    } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                        // GradientDrawable takes x and y radius pairs in the order top-left,
                        // top-right, bottom-right, bottom-left, and each corner here gets a
                        // circular radius. Example: top-left 12 with the rest 0 rounds only that
                        // corner.
                        it.cornerRadii = floatArrayOf(
                            topLeftRadius, topLeftRadius,    // top-left
                            topRightRadius, topRightRadius,    // top-right
                            bottomRightRadius, bottomRightRadius, // bottom-right
                            bottomLeftRadius, bottomLeftRadius
                        )
                    }
                }
            }

            // This uses the same radius logic as above but sets no stroke, so the stroke
            // attributes do not show for this shape.
            ButtonShape.Rectangle -> {
                backg?.let {
                    it.shape = GradientDrawable.RECTANGLE
                    if (cornerRadius > 0) {
                        it.cornerRadius = cornerRadius
                    } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                        it.cornerRadii = floatArrayOf(
                            topLeftRadius, topLeftRadius,    // top-left
                            topRightRadius, topRightRadius,    // top-right
                            bottomRightRadius, bottomRightRadius, // bottom-right
                            bottomLeftRadius, bottomLeftRadius
                        )

                    }
                }
            }

            // OVAL stretches to the view bounds, so the button must be square to look circular; no
            // radii or stroke are applied.
            ButtonShape.Circle -> {
                backg?.let {
                    it.shape = GradientDrawable.OVAL
                }
            }
        }

        // Wrap the shape in a RippleDrawable when a ripple color is set
        if (rippleColorVal != 0) {
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed)      // Pressed state
                ),
                intArrayOf(rippleColorVal)
            )
            // With a null mask, the ripple is clipped to the content drawable and so follows the
            // shape set above.
            rippleDrawable = RippleDrawable(colorStateList, backg, null)
            background = rippleDrawable
            rippleDrawable.invalidateSelf()
        } else {
            background = backg
        }

        backg?.invalidateSelf()
    }

    /**
     * Null gives a list with only a disabled entry, which the gradient branch uses; otherwise the
     * enabled state maps to the given color and the disabled state to disabledBackgroundColor,
     * matched in that order.
     */
    private fun buildColorStateList(enabledColor: Int?): ColorStateList {
        val colorStateList = if (enabledColor == null) {
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(disabledBackgroundColor)
            )
        } else {
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),      // Enabled state
                    intArrayOf(-android.R.attr.state_enabled)      // Disabled state
                ),
                intArrayOf(enabledColor, disabledBackgroundColor)
            )
        }
        return colorStateList
    }

}
