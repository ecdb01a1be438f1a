// The UI library's image view, as the layouts use it.
package com.elvovel.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CustomImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
