// The app's toolbar and dialog setup that R8 moved into androidx.activity: title with a back action, the activity's action bar, a dialog around a view.
package androidx.activity

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object h_2 {
    @JvmStatic
    fun j(toolbar: Toolbar, title: String, onBack: () -> Unit) {
        toolbar.title = title
        toolbar.setNavigationOnClickListener { onBack() }
    }

    @JvmStatic
    fun n(activity: AppCompatActivity, toolbar: Toolbar, title: String) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = title
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @JvmStatic
    fun m(activity: Activity, view: View, title: String?, themeResId: Int, cancelable: Boolean): AlertDialog =
        AlertDialog.Builder(activity, themeResId)
            .setTitle(title)
            .setView(view)
            .setCancelable(cancelable)
            .show()
}
