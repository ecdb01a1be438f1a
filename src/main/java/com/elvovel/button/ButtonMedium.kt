/*
 * A ButtonRegular variant whose typeface hook applies FontHolder.mediumTypeface and leaves the
 * inherited font alone when that is null.
 */
package com.elvovel.button

import android.content.Context
import android.util.AttributeSet
import typeface.FontHolder

class ButtonMedium(context: Context, attrs: AttributeSet) : ButtonRegular(context,attrs) {

    override fun applyTypeface() {
        if (FontHolder.mediumTypeface != null) {
            setTypeface(FontHolder.mediumTypeface)
        }
    }

}
