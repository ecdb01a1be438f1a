// Opens links: in the browser (YouTube links in the YouTube app), in a custom tab, or a phone number in the dialer (app/utils/UrlLauncher.kt holds the decompiled originals).
package util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.cyteto.jatriuser.R

object UrlLauncher {
    private const val YOUTUBE_WATCH = "https://www.youtube.com/watch?v="

    fun open(context: Context, url: String, error: String? = null) {
        if (url.isNotEmpty()) {
            val uri = if (url.startsWith(YOUTUBE_WATCH)) Uri.parse("vnd.youtube:" + url.removePrefix(YOUTUBE_WATCH)) else Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }
    }

    fun openUrl(context: Context, url: String) = open(context, url, null)

    fun openCustomTab(context: Context, url: String) {
        try {
            val colors = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(context.getColor(2131034188) or (0xFF shl 24))
                .setSecondaryToolbarColor(context.getColor(2131034188))
                .setNavigationBarColor(context.getColor(R.color.rental_bid_plain) or (0xFF shl 24))
                .build()
            val builder = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(colors)
                .setShowTitle(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            ContextCompat.getDrawable(context, R.drawable.ic_custom_tab_back)?.let { drawable ->
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                builder.setCloseButtonIcon(bitmap)
            }
            builder.build().launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openDialer(context: Context, phone: String?) {
        if (phone != null) {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }
}
