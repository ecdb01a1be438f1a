/*
 * Applies the XML-driven background scheme of ButtonRegular to a MaterialButton. init sets the
 * regular typeface and reads the shape, radii, stroke, disabled, gradient and ripple attributes.
 * Only when a shape is given does it convert the current background into a shaped
 * GradientDrawable, which updateBackground installs. Here the geometry and ripple fields are vals
 * assigned once in init, and there is no run-time restyling, so updateBackground runs only during
 * construction.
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
import com.google.android.material.button.MaterialButton
import app.resourceids.ResourceIds
import shape.ButtonShape
import shape.GradientOrientation
import typeface.FontHolder

open class MaterialButtonRegular(
    context: Context,
    attrs: AttributeSet
) : MaterialButton(context, attrs) {

    /**
     * shape stays var because init may replace the default; the vals below have no initializer,
     * and Kotlin requires each to be assigned exactly once in init before any read.
     */
    private var shape = ButtonShape.Rectangle
    private val cornerRadius: Float
    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomLeftRadius: Float
    private val bottomRightRadius: Float
    private val strokeColor: Int
    private val strokeWidth: Float

    // Disable colors
    private var disabledBackgroundColor = Color.GRAY
    private var disabledTextColor = Color.BLACK

    // gradient colors
    private var gradientOrientation = GradientOrientation.TOP_BOTTOM
    /**
     * White acts as "unset": a white start color means no gradient, and a white center or end
     * falls back to the start color.
     */
    private var startColor = Color.WHITE
    private var centerColor = Color.WHITE
    private var endColor = Color.WHITE

    // Ripple colors
    private val rippleColor: Int
    /**
     * This is public, but reassigning it after construction changes nothing on screen, because
     * updateBackground is private and called only from init.
     */
    var backgroundDrawable: GradientDrawable? = null

    init {
        // The font is fixed to the regular typeface, with no overridable hook as in ButtonRegular;
        // a null FontHolder value leaves MaterialButton's default font.
        FontHolder.regularTypeface?.let {
            typeface = it
        }
        // The indices below are positions in ResourceIds.MaterialButtonCornerRadiiGroup and must
        // stay aligned with that array's order.
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.MaterialButtonCornerRadiiGroup,
            0,
            0
        )
        cornerRadius = attributes.getDimension(3, 0f)
        topLeftRadius = attributes.getDimension(13, 0f)
        topRightRadius = attributes.getDimension(14, 0f)
        bottomLeftRadius = attributes.getDimension(1, 0f)
        bottomRightRadius = attributes.getDimension(2, 0f)
        // -1 marks the shape attribute as missing, and then none of the background work at the end
        // of init happens; any other value must index ButtonShape.entries, or construction throws.
        val shapeType = attributes.getInt(0, -1)
        strokeColor = attributes.getColor(11, Color.TRANSPARENT)
        strokeWidth = attributes.getDimension(12, 0f)

        // Disabled
        disabledBackgroundColor =
            attributes.getColor(4, Color.GRAY)
        // The orientation int read next must index GradientOrientation.entries, or construction
        // throws; when the attribute is missing, entry 0 is used.
        disabledTextColor = attributes.getColor(5, Color.BLACK)

        // gradient colors
        gradientOrientation =
            GradientOrientation.entries[attributes.getInt(8, 0)]
        startColor = attributes.getColor(9, Color.WHITE)
        centerColor = attributes.getColor(7, Color.WHITE)
        endColor = attributes.getColor(6, Color.WHITE)

        // Ripple
        rippleColor = attributes.getColor(10, Color.LTGRAY)
        // The ripple defaults to light gray, so only an explicit color equal to 0, such as
        // transparent, turns it off.
        attributes.recycle()

        // Captures the XML or theme text color as the enabled color; a later setTextColor replaces
        // the whole list, disabled color included.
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
            if (background is GradientDrawable) {
                backgroundDrawable = background as GradientDrawable
                // getColor on GradientDrawable needs API 24; on older devices the XML drawable
                // keeps its own fill with no disabled color. A gradient drawable without a solid
                // list returns null, which falls back to gray.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val enabledColor = (background as GradientDrawable).color
                        ?.getColorForState(intArrayOf(android.R.attr.state_enabled), Color.GRAY)
                        ?: Color.GRAY
                    backgroundDrawable?.color = buildColorStateList(enabledColor)
                }
                updateBackground()
            } else if (background is ColorDrawable) {
                // A plain color background is rebuilt as a GradientDrawable so it can be shaped,
                // keeping that color when enabled and disabledBackgroundColor when disabled.
                val backgroundVal = background as ColorDrawable
                backgroundDrawable = GradientDrawable().apply {
                    setColor(buildColorStateList(backgroundVal.color))
                }
                updateBackground()
            } else {
                // With no usable background, a gradient is built only from a non-white start
                // color. Example: start green with center and end unset gives green, green, green.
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
     * Fields are copied to locals, and the local named background hides View.background, which is
     * why the view's property is written as this.background below. The radius rule: a positive
     * cornerRadius wins, otherwise any positive corner turns on per-corner radii, otherwise the
     * existing radii stay.
     */
    private fun updateBackground() {
        val rippleColorVal = rippleColor
        val strokeColor = strokeColor
        val strokeWidth = strokeWidth
        val cornerRadius = cornerRadius
        val topLeftRadius = topLeftRadius
        val topRightRadius = topRightRadius
        val bottomLeftRadius = bottomLeftRadius
        val bottomRightRadius = bottomRightRadius
        var background = backgroundDrawable
        var rippleDrawable: RippleDrawable? = null

        when (shape) {
            ButtonShape.Square, ButtonShape.RoundedRectangle -> {
                background?.shape = GradientDrawable.RECTANGLE
                // The width is truncated to whole pixels, for example 2.7 becomes 2.
                background?.setStroke(strokeWidth.toInt(), strokeColor)

                if (cornerRadius > 0) {
                    background?.cornerRadius = cornerRadius
                } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                    // Pairs of x and y radii in GradientDrawable's order: top-left, top-right,
                    // bottom-right, bottom-left.
                    background?.cornerRadii = floatArrayOf(
                        topLeftRadius, topLeftRadius,    // top-left
                        topRightRadius, topRightRadius,    // top-right
                        bottomRightRadius, bottomRightRadius, // bottom-right
                        bottomLeftRadius, bottomLeftRadius
                    )
                }

            }

            ButtonShape.Rectangle -> {
                // No stroke is set for Rectangle, so the stroke attributes do not show for this
                // shape.
                background?.shape = GradientDrawable.RECTANGLE
                if (cornerRadius > 0) {
                    background?.cornerRadius = cornerRadius
                } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                    background?.cornerRadii = floatArrayOf(
                        topLeftRadius, topLeftRadius,    // top-left
                        topRightRadius, topRightRadius,    // top-right
                        bottomRightRadius, bottomRightRadius, // bottom-right
                        bottomLeftRadius, bottomLeftRadius
                    )

                }
            }

            ButtonShape.Circle -> {
                // OVAL fills the view bounds, so only a square button looks circular; radii and
                // stroke are not applied.
                background?.shape = GradientDrawable.OVAL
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
            // With no mask, the ripple is clipped to the shaped content drawable.
            rippleDrawable = RippleDrawable(colorStateList, background, null)
            this.background = rippleDrawable
            rippleDrawable.invalidateSelf()
        } else {
            this.background = background
        }
        background?.invalidateSelf()
    }

    /**
     * Null yields a list with only a disabled entry; otherwise the enabled state gets the given
     * color and the disabled state gets disabledBackgroundColor.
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
