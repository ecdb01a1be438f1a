// The app's fonts, loaded by UserApplication and applied by the UI library's text views and buttons; also sets up a vertical list.
package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object FontHolder {
    var regular: Typeface? = null
    var medium: Typeface? = null
    var bold: Typeface? = null
    var italic: Typeface? = null

    val regularTypeface: Typeface? get() = regular
    val mediumTypeface: Typeface? get() = medium
    val boldTypeface: Typeface? get() = bold
    val font: Typeface? get() = regular

    // The font from the app's assets, or null when the file is not there
    fun loadFont(context: Context, assetPath: String): Typeface? =
        try {
            Typeface.createFromAsset(context.assets, assetPath)
        } catch (e: RuntimeException) {
            null
        }

    fun setupRecyclerView(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun bind(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
        setupRecyclerView(context, recyclerView, adapter)

    fun setupRecycler(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
        setupRecyclerView(context, recyclerView, adapter)
}
