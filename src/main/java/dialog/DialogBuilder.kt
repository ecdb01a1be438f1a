// A dialog around a view with a theme (the photo viewer): its parameters, then create() (AlertDialog.Builder).
package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogBuilder(private val context: Context, private val themeResId: Int) {
    class Params {
        var view: View? = null
        var title: CharSequence? = null
    }

    val params = Params()

    fun create(): AlertDialog = AlertDialog.Builder(context, themeResId).setView(params.view).setTitle(params.title).create()
}
