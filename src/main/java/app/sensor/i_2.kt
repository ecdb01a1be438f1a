// app.sensor.i_2: Room's CursorUtil under its short name (g = getColumnIndexOrThrow).
package app.sensor

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object i_2 {
    @JvmStatic
    fun g(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
