// The web page's toolbar bar: a layout holding the toolbar (topAppBar) that the activity sets as its action bar.
package com.cyteto.myapplication

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar

class WebViewToolBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val topAppBar = Toolbar(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
}
