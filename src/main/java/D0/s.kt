// D0.s: Room's RoomSQLiteQuery under its short names (f = acquire, h = release).
package D0

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class s(private val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun h() = query.release()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun f(sql: String, argCount: Int = 0) = s(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
