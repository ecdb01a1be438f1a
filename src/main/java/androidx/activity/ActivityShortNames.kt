// The app's activity helpers that R8 moved into androidx.activity: a confirmation dialog and a web page.
package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.cyteto.myapplication.WebViewActivity

fun Activity.k(positive: String, negative: String, title: String?, message: String, cancelable: Boolean, onPositive: () -> Unit, onNegative: () -> Unit) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(cancelable)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(negative) { _, _ -> onNegative() }
        .show()
}

/** Opens [url] in the app's web page screen under [title]. */
fun Activity.i(title: String, url: String) {
    startActivity(Intent(this, WebViewActivity::class.java).putExtra("WEB_VIEW_TOOLBAR_TITLE", title).putExtra("WEB_VIEW_URL", url))
}
