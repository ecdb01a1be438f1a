// Opens a web page in the app's web view screen (WebViewActivity) under a toolbar title.
package webpage

import android.app.Activity
import android.content.Intent
import com.cyteto.myapplication.WebViewActivity

fun openExternalWebPage(activity: Activity, url: String, title: String) {
    val intent = Intent(activity, WebViewActivity::class.java)
    intent.putExtra("WEB_VIEW_URL", url)
    intent.putExtra("WEB_VIEW_TOOLBAR_TITLE", title)
    activity.startActivity(intent)
}
