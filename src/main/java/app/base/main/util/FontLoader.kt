package app.base.main.util

import android.content.Context
import android.graphics.Typeface

/** The older program's fonts from the app's assets, loaded once each; the default face where a font is absent. */
object FontLoader {
    private val loaded = HashMap<String, Typeface>()

    @JvmStatic
    fun loadTypeface(path: String, context: Context?): Typeface = synchronized(loaded) {
        loaded.getOrPut(path) {
            try {
                Typeface.createFromAsset(context!!.assets, path)
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
    }
}
