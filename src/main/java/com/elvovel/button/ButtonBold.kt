/*
 * A ButtonRegular variant whose typeface hook applies FontHolder.boldTypeface and keeps the
 * inherited font when that is null.
 */
package com.elvovel.button

import android.content.Context
import android.util.AttributeSet
import typeface.FontHolder

class ButtonBold(context: Context, attrs: AttributeSet) : ButtonRegular(context,attrs) {

    override fun applyTypeface() {
        if (FontHolder.boldTypeface != null) {
            setTypeface(FontHolder.boldTypeface)
        }
    }

}
