package logging

import android.util.Log

/** The app's debug log (the release build kept only its call sites). */
object Logs {
    val tree = Tree

    object Tree {
        fun debug(message: String = "") {
            Log.d("Jatri", message)
        }
    }
}
