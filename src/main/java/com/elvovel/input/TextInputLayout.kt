/*
 * Extends the Material text input layout with XML-driven validation and an optional custom error
 * row. The constructor reads every attribute before recycling the typed array. It builds a hidden
 * row holding an icon and styled text, and appends that row to this layout. When validation is
 * enabled, it hands the settings to a listener that runs once the edit text is attached.
 * setErrorText later drives both the built-in error and the custom row, which shows only when an
 * error icon was configured.
 */
package com.elvovel.input

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyteto.jatriuser.R
import com.elvovel.textview.TextViewRegular
import typeface.FontHolder
import app.resourceids.ResourceIds
import shape.ButtonShape
import shape.GradientOrientation
import utils.DimensionUtils
import validation.CountryCode
import validation.ErrorDisplayMode
import validation.ErrorStateMode
import validation.ValidationAttachListener

class TextInputLayout(context: Context, attrs: AttributeSet) :
    com.google.android.material.textfield.TextInputLayout(context, attrs) {

    private val errorView: LinearLayout
    private val errorIcon: Drawable?
    private val errorTextView: TextViewRegular

    init {
        // App wide font for TextInputLayout
        val getFont = FontHolder.font
        if (null != getFont) {
            setTypeface(getFont)
        }

        val typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.textInputLayout, 0, 0)
        // Validation setter
        val isAttachValidation =
            typedArray.getBoolean(57, false)
        // The stored integer is used directly as an ordinal, so XML values must follow the enum's
        // declaration order; the same holds for the country code and display mode below.
        val errorStateMode = ErrorStateMode.values()[typedArray.getInt(
            58, 0
        )]
        val errorMessage = typedArray.getString(52)
        // Error view setter
        errorIcon = typedArray.getDrawable(51)
        val errorTextColor =
            typedArray.getColor(53, Color.RED)
        // The 12sp fallback is converted to pixels here and applied below with COMPLEX_UNIT_PX, so
        // it is scaled only once.
        val errorTextSize =
            typedArray.getDimension(
                54,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
            )
        val countryCode = CountryCode.values()[typedArray.getInt(
            56, 0
        )]
        val errorDisplayMode = ErrorDisplayMode.values()[typedArray.getInt(
            55, 0
        )]

        errorTextView = TextViewRegular(context, null, 0)

        errorTextView.shapeType = ButtonShape.Rectangle
        errorTextView.idleColor = Color.GRAY
        errorTextView.strokeColor = Color.BLACK
        errorTextView.gradientOrientation = GradientOrientation.TOP_BOTTOM
        errorTextView.gradientStartColor = -1
        errorTextView.gradientCenterColor = -1
        errorTextView.gradientEndColor = -1
        errorTextView.applyShape()
        errorTextView.setTextColor(errorTextColor)
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize)

        val errorIconView = ImageView(context)

        errorView = LinearLayout(context)
        errorView.orientation = HORIZONTAL_ORIENTATION
        errorView.addView(errorIconView)
        errorView.addView(errorTextView)
        errorView.gravity = Gravity.CENTER_VERTICAL
        addView(errorView)
        errorView.visibility = View.GONE

        // These casts rely on the views having been added first, since addView is what gives them
        // their layout params.
        val layoutParamsIcon = errorIconView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsIcon.width =
            DimensionUtils.dpToPx(
                context,
                20
            )
        layoutParamsIcon.height =
            DimensionUtils.dpToPx(
                context,
                20
            )
        layoutParamsIcon.rightMargin =
            DimensionUtils.dpToPx(
                context,
                4
            )
        errorIconView.layoutParams = layoutParamsIcon

        val layoutParamsView = errorView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsView.topMargin =
            DimensionUtils.dpToPx(
                context,
                4
            )
        errorView.layoutParams = layoutParamsView


        // With a custom icon, Material's built-in error icon is cleared and its error text
        // switches to EditTextErrorStyle, leaving the row above to show the icon.
        if (errorIcon != null) {
            errorIconView.setImageDrawable(errorIcon)
            setErrorTextAppearance(R.style.EditTextErrorStyle)
            setErrorIconDrawable(null)
        }

        if (isAttachValidation) {
            // A missing message attribute falls back to the fixed placeholder string rather than
            // passing null to the listener.
            val validationAttachListener =
                ValidationAttachListener(
                    this,
                    errorMessage ?: "NO_ERROR_MESSAGE_PROVIDED",
                    countryCode,
                    errorStateMode,
                    errorDisplayMode
                )
            // Attaches right away when the edit text is already present
            addOnEditTextAttachedListener(validationAttachListener)
        }
        typedArray.recycle()
    }

    /**
     * Empty and null text both disable the built-in error and hide the custom row. For example, ""
     * leaves isErrorEnabled false and the row GONE. "Required" enables the error, but shows the
     * row only if an error icon was set in XML.
     */
    fun setErrorText(errorText: String?) {
        isErrorEnabled = if (null != errorText) {
            errorText.isNotEmpty()
        } else {
            false
        }
        errorView.visibility = if (null != errorText && errorText.length > 0 && errorIcon != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        error = errorText
        errorTextView.text = errorText
    }

    companion object {
        /**
         * Assigned to LinearLayout.orientation, where 0 means horizontal, so the icon sits left of
         * the error text.
         */
        const val HORIZONTAL_ORIENTATION = 0
    }
}
