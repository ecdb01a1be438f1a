// View-binding lookup: the view with the id among the root's descendants, or null (AndroidX ViewBindings.findChildViewById);
// m: whether Hilt's get-context fix is disabled for the context.
package g8

import android.view.View
import android.view.ViewGroup

object b_2 {
    @JvmStatic
    fun <T : View> i(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (index in 0 until rootView.childCount) {
            val view = rootView.getChildAt(index).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun m(context: android.content.Context?): Boolean = app.concurrent.ContextUtils.isGetContextFixDisabled(context)
}
