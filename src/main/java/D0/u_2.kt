// D0.u_2: Room's SharedSQLiteStatement with EntityInsertionAdapter's bind/insert (merged by R8), under its short names.
package D0

import H0.j
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

abstract class u_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /** createQuery */
    abstract fun c(): String

    override fun createQuery(): String = c()

    /** acquire */
    fun a(): j = j(acquire())

    /** release */
    fun d(statement: j) = release(statement.statement)

    open fun bind(statement: j, obj: Any) {}

    fun insert(obj: Any) {
        val statement = a()
        try {
            bind(statement, obj)
            statement.executeInsert()
        } finally {
            d(statement)
        }
    }
}
