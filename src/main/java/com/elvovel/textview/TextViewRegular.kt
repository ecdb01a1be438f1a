// The UI library's text view in the regular face (the font file is absent: the default face is used).
package com.elvovel.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextViewRegular(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
