// The UI library's plain view (dividers and spacers in the layouts).
package com.elvovel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CustomView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
