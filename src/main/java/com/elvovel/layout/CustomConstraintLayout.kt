/*
 * Turns a constraint layout's background into a configurable GradientDrawable. The constructor
 * reads shape, corner, stroke, idle, gradient and ripple attributes. Only when a shape attribute
 * is present does it convert the XML background into the backgroundDrawable field. applyShape is
 * the single step that writes geometry and stroke and installs the drawable, wrapped in a
 * RippleDrawable when a ripple color is set. The companion's applyStroke rewrites these fields and
 * reruns applyShape, which is why most of them are mutable.
 */
package com.elvovel.layout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.resourceids.ResourceIds
import shape.ButtonShape
import shape.GradientOrientation
import utils.DimensionUtils

class CustomConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Set only when a shape attribute exists or applyStroke runs; applyShape reads and installs
     * whatever it holds.
     */
    private var backgroundDrawable: GradientDrawable? = null
    private var shapeType: ButtonShape = ButtonShape.Rectangle
    private var cornerRadius: Float
    private var topLeftRadius: Float
    private var topRightRadius: Float
    private var bottomLeftRadius: Float
    private var bottomRightRadius: Float
    private var strokeColor: Int
    private var strokeWidth: Float
    private val rippleColor: Int
    private var idleColor: Int = Color.GRAY
    private var gradientOrientation: GradientOrientation = GradientOrientation.TOP_BOTTOM
    private var gradientStartColor: Int = Color.WHITE
    private var gradientCenterColor: Int = Color.WHITE
    private var gradientEndColor: Int = Color.WHITE
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.customConstraintLayout, 0, 0)
        cornerRadius = typedArray.getDimension(3, 0f)
        topLeftRadius = typedArray.getDimension(12, 0f)
        topRightRadius = typedArray.getDimension(13, 0f)
        bottomLeftRadius = typedArray.getDimension(1, 0f)
        bottomRightRadius = typedArray.getDimension(2, 0f)
        // -1 marks an absent shape attribute and skips all background conversion below, leaving
        // the XML background unchanged.
        val shape = typedArray.getInt(0, -1)
        strokeColor = typedArray.getColor(10, Color.TRANSPARENT)
        strokeWidth = typedArray.getDimension(11, 0f)

        // Idle Drawable properties
        idleColor = typedArray.getColor(4, Color.GRAY)

        // Gradient Drawable properties
        gradientOrientation = GradientOrientation.values()[typedArray.getInt(
            7,
            0
        )]
        gradientStartColor = typedArray.getColor(8, Color.WHITE)
        gradientCenterColor = typedArray.getColor(6, Color.WHITE)
        gradientEndColor = typedArray.getColor(5, Color.WHITE)

        // Ripple properties
        rippleColor = typedArray.getColor(9, Color.TRANSPARENT)
        typedArray.recycle()

        if (shape != -1) {
            // The attribute integer is taken as an ordinal, as is the gradient orientation above,
            // so XML values must follow each enum's declaration order.
            shapeType = ButtonShape.values()[shape]
            when (val backgroundDrawable = background) {
                is GradientDrawable -> {
                    this.backgroundDrawable = backgroundDrawable
                    // From API 24, the existing fill's enabled-state color (gray if none) is
                    // rebuilt into an enabled/idle pair. On older versions, the XML
                    // GradientDrawable keeps its own colors.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val currentColorsNormalState = backgroundDrawable.color
                        val alphaColorNormalState = currentColorsNormalState?.getColorForState(
                            intArrayOf(android.R.attr.state_enabled),
                            Color.GRAY
                        ) ?: Color.GRAY
                        backgroundDrawable.color =
                            createColorStateList(alphaColorNormalState)
                    }
                    applyShape()
                }

                is ColorDrawable -> {
                    // A plain color background is replaced by a GradientDrawable so that shape and
                    // stroke can apply, keeping its color for the enabled state.
                    this.backgroundDrawable = GradientDrawable().apply {
                        color = createColorStateList(backgroundDrawable.color)
                    }
                    applyShape()
                }

                else -> {
                    this.backgroundDrawable = GradientDrawable()
                    // White serves as the unset value: the gradient is built only when the start
                    // color is not white, and an unset center or end repeats the start. For
                    // example, start red and end blue gives red, red, blue.
                    if (gradientStartColor != Color.WHITE) {
                        this.backgroundDrawable?.color = createColorStateList(null)
                        this.backgroundDrawable?.colors = intArrayOf(
                            gradientStartColor,
                            if (gradientCenterColor != Color.WHITE) gradientCenterColor else gradientStartColor,
                            if (gradientEndColor != Color.WHITE) gradientEndColor else gradientStartColor
                        )
                        this.backgroundDrawable?.orientation = getDrawableOrientation()
                    }
                    applyShape()
                }
            }
        }
    }

    private fun getDrawableOrientation(): GradientDrawable.Orientation {
        return when (gradientOrientation) {
            GradientOrientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
            GradientOrientation.BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
            GradientOrientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
            GradientOrientation.RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
            GradientOrientation.TL_BR -> GradientDrawable.Orientation.TL_BR
            GradientOrientation.BL_TR -> GradientDrawable.Orientation.BL_TR
            GradientOrientation.TR_BL -> GradientDrawable.Orientation.TR_BL
            GradientOrientation.BR_TL -> GradientDrawable.Orientation.BR_TL
        }
    }

    /**
     * Dispatches on the ordinal of shapeType: 0 draws a stroked rectangle, 1 an unstroked
     * rectangle, 2 a plain oval and 3 a stroked oval. Any other ordinal leaves the shape untouched
     * but still installs the drawable, so reordering ButtonShape changes rendering.
     */
    private fun applyShape() {
        // Apply the shape based on the shapeType
        when (shapeType.ordinal) {
            0 -> {
                backgroundDrawable?.shape = GradientDrawable.RECTANGLE
                backgroundDrawable?.setStroke(strokeWidth.toInt(), strokeColor)

                // A uniform cornerRadius wins. Per-corner radii apply only when it is zero and at
                // least one corner is positive, written as x,y pairs clockwise from top left. For
                // example, topLeft 8 alone gives [8,8,0,0,0,0,0,0].
                if (cornerRadius > 0) {
                    backgroundDrawable?.cornerRadius = cornerRadius
                } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
                    backgroundDrawable?.cornerRadii = floatArrayOf(
                        topLeftRadius,
                        topLeftRadius,
                        topRightRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        bottomLeftRadius
                    )
                }
            }
            1 -> {
                backgroundDrawable?.shape = GradientDrawable.RECTANGLE

                if (cornerRadius > 0) {
                    backgroundDrawable?.cornerRadius = cornerRadius
                } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
                    backgroundDrawable?.cornerRadii = floatArrayOf(
                        topLeftRadius,
                        topLeftRadius,
                        topRightRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        bottomLeftRadius
                    )
                }
            }
            2 -> {
                backgroundDrawable?.shape = GradientDrawable.OVAL
            }
            3 -> {
                backgroundDrawable?.shape = GradientDrawable.OVAL
                backgroundDrawable?.setStroke(strokeWidth.toInt(), strokeColor)
            }
        }

        // Apply the ripple effect if it exists
        if (rippleColor != Color.TRANSPARENT) {
            // backgroundDrawable becomes the content layer with no mask, and the ripple color list
            // defines only the pressed state.
            val rippleDrawable = RippleDrawable(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed)),
                    intArrayOf(rippleColor)
                ),
                backgroundDrawable,
                null
            )
            background = rippleDrawable
            rippleDrawable.invalidateSelf()
        } else {
            background = backgroundDrawable
        }
        backgroundDrawable?.invalidateSelf()
    }

    /**
     * A null color yields a list holding only the disabled state mapped to idleColor. Otherwise,
     * enabled maps to the given color and disabled to idleColor; for example, blue with a gray
     * idle color gives blue when enabled and gray when disabled.
     */
    private fun createColorStateList(enabledColor: Int?): ColorStateList {
        val colorPair = if (enabledColor == null) {
            // Use only the disabled color
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled)
            ) to intArrayOf(idleColor)
        } else {
            // Use the provided enabled color
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ) to intArrayOf(enabledColor, idleColor)
        }

        return ColorStateList(colorPair.first, colorPair.second)
    }

    companion object {
        /**
         * Replaces the background with a fresh drawable filled with fillColor, a 9dp uniform
         * corner radius and a stroke width of 2 pixels, which is not dp-converted, then reruns
         * applyShape. The zeroed per-corner radii are ignored because cornerRadius is positive.
         * The resulting geometry depends on where ButtonShape.Stroke falls in applyShape's ordinal
         * switch.
         */
        @JvmStatic
        fun applyStroke(
            layout: CustomConstraintLayout,
            fillColor: Int,
            strokeColor: Int
        ) {
            layout.apply {
                backgroundDrawable = null
                backgroundDrawable = GradientDrawable()
                backgroundDrawable?.color = createColorStateList(fillColor)
                shapeType = ButtonShape.Stroke
                cornerRadius = DimensionUtils.dpToPxFloat(context, 9f)
                this.strokeColor = strokeColor
                this.strokeWidth = 2f
                topLeftRadius = DimensionUtils.dpToPxFloat(context, 0f)
                topRightRadius = DimensionUtils.dpToPxFloat(context, 0f)
                bottomLeftRadius = DimensionUtils.dpToPxFloat(context, 0f)
                bottomRightRadius = DimensionUtils.dpToPxFloat(context, 0f)
                applyShape()
            }
        }

        // The stroke style under the name the bidding list calls it by
        @JvmStatic
        fun p(layout: CustomConstraintLayout, fillColor: Int, strokeColor: Int) = applyStroke(layout, fillColor, strokeColor)
    }
}
