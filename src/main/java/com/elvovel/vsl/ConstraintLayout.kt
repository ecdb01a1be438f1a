// The UI library's state layout: a ConstraintLayout that shows a loading indicator, an error with a retry button or an empty state over its content.
package com.elvovel.vsl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private val image = ImageView(context)
    private val title = TextView(context)
    private val message = TextView(context)
    private val button = Button(context)
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        visibility = View.GONE
        listOf(image, title, message, button).forEach { addView(it) }
    }

    // Covers the content (and takes its touches) while loading or while a state is shown
    private val overlay: FrameLayout by lazy {
        FrameLayout(context).also {
            it.isClickable = true
            it.elevation = 100f
            it.addView(progress, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            it.addView(panel, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
            addView(it, LayoutParams(0, 0).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            })
        }
    }

    fun s(isLoading: Boolean) = setLoading(isLoading)

    fun r(isLoading: Boolean) = setLoading(isLoading)

    fun setLoading(isLoading: Boolean) {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) panel.visibility = View.GONE
        overlay.visibility = if (isLoading || panel.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    // Error with a retry button
    fun p(
        titleStr: String? = null,
        message: String? = null,
        buttonTextStr: String? = null,
        buttonColor: Int = 0,
        retry: (() -> Any?)? = null
    ) = showState(0, titleStr, message, buttonTextStr, buttonColor, retry)

    fun showError(
        titleStr: String? = null,
        message: String? = null,
        buttonTextStr: String? = null,
        buttonColor: Int = 0,
        retry: (() -> Any?)? = null
    ) = showState(0, titleStr, message, buttonTextStr, buttonColor, retry)

    fun q(
        titleStr: String? = null,
        message: String? = null,
        buttonTextStr: String? = null,
        retry: (() -> Any?)? = null
    ) = showState(0, titleStr, message, buttonTextStr, 0, retry)

    // Empty state
    fun n(titleStr: String? = null, buttonTextStr: String? = null, action: (() -> Any?)? = null) =
        showState(0, titleStr, null, buttonTextStr, 0, action)

    fun o(
        imageRes: Int = 0,
        message: String? = null,
        titleStr: String? = null,
        buttonTextStr: String? = null,
        buttonColor: Int = 0,
        textStr: String? = null,
        action: (() -> Any?)? = null
    ) = showState(imageRes, titleStr, textStr ?: message, buttonTextStr, buttonColor, action)

    private fun showState(
        imageRes: Int,
        titleStr: String?,
        messageStr: String?,
        buttonTextStr: String?,
        buttonColor: Int,
        action: (() -> Any?)?
    ) {
        image.setImageResource(imageRes)
        image.visibility = if (imageRes != 0) View.VISIBLE else View.GONE
        title.text = titleStr
        title.visibility = if (titleStr != null) View.VISIBLE else View.GONE
        message.text = messageStr
        message.visibility = if (messageStr != null) View.VISIBLE else View.GONE
        if (buttonTextStr != null) button.text = buttonTextStr
        if (buttonColor != 0) button.setTextColor(context.getColor(buttonColor))
        button.visibility = if (action != null) View.VISIBLE else View.GONE
        button.setOnClickListener {
            hideState()
            action?.invoke()
        }
        progress.visibility = View.GONE
        panel.visibility = View.VISIBLE
        overlay.visibility = View.VISIBLE
    }

    fun hideState() {
        panel.visibility = View.GONE
        overlay.visibility = if (progress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    // The calls as R8 left them: the layout first, then the arguments (and a default-argument mask, ignored)
    companion object {
        @JvmStatic
        fun s(layout: ConstraintLayout, isLoading: Boolean) = layout.setLoading(isLoading)

        @JvmStatic
        fun r(layout: ConstraintLayout, isLoading: Boolean) = layout.setLoading(isLoading)

        @JvmStatic
        fun setLoading(layout: ConstraintLayout, isLoading: Boolean) = layout.setLoading(isLoading)

        @JvmStatic
        fun p(
            layout: ConstraintLayout, titleStr: String?, message: String?, buttonTextStr: String?, buttonColor: Int,
            retry: (() -> Any?)?, mask: Int
        ) = layout.p(titleStr, message, buttonTextStr, buttonColor, retry)

        @JvmStatic
        fun showError(
            layout: ConstraintLayout, titleStr: String?, message: String?, buttonTextStr: String?, buttonColor: Int,
            retry: (() -> Any?)?, mask: Int
        ) = layout.p(titleStr, message, buttonTextStr, buttonColor, retry)

        @JvmStatic
        fun q(
            layout: ConstraintLayout, titleStr: String?, message: String?, buttonTextStr: String?,
            retry: (() -> Any?)?, mask: Int
        ) = layout.q(titleStr, message, buttonTextStr, retry)

        @JvmStatic
        fun n(layout: ConstraintLayout, titleStr: String?, buttonTextStr: String?, action: (() -> Any?)?) =
            layout.n(titleStr, buttonTextStr, action)

        @JvmStatic
        fun o(
            layout: ConstraintLayout, imageRes: Int, message: String?, titleStr: String?, buttonTextStr: String?,
            buttonColor: Int, textStr: String?, action: (() -> Any?)?, mask: Int
        ) = layout.o(imageRes, message, titleStr, buttonTextStr, buttonColor, textStr, action)
    }
}
