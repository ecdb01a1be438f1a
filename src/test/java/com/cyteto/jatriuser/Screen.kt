package com.cyteto.jatriuser

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What a started screen shows: its texts, and a PNG drawn from its view tree (bounds and texts). */
object Screen {

    /** Runs the main looper until [done] holds (background calls to the stand-in finish meanwhile). */
    fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Taps [view] as a user would, a moment after the screen appeared (the app's click listeners ignore taps within a second). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        check(view.performClick())
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(root: View): List<String> =
        visibleViews(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun saveScreenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val image = BufferedImage(maxOf(root.width, 1), maxOf(root.height, 1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        val location = IntArray(2)
        for (view in visibleViews(root)) {
            view.getLocationInWindow(location)
            g.color = Color(220, 220, 220)
            if (view !is ViewGroup) g.drawRect(location[0], location[1], view.width, view.height)
            if (view is TextView && view.text.isNotBlank()) {
                g.color = Color(view.currentTextColor)
                g.font = Font(Font.SANS_SERIF, Font.PLAIN, maxOf(view.textSize.toInt(), 8))
                g.drawString(view.text.toString(), location[0] + view.paddingLeft, location[1] + view.height / 2 + g.font.size / 3)
            }
        }
        g.dispose()
        file.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
    }

    private fun visibleViews(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleViews(group.getChildAt(it)) } }
        return listOf(view) + children.orEmpty()
    }
}
