// H0.j: androidx.sqlite's SupportSQLiteStatement with the short method names the decompiled code calls.
package H0

import androidx.sqlite.db.SupportSQLiteStatement

class j(val statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement {
    fun n(index: Int, value: Long) = statement.bindLong(index, value)
    fun m(index: Int, value: String) = statement.bindString(index, value)
    fun t(index: Int) = statement.bindNull(index)
    fun u(index: Int, value: Double) = statement.bindDouble(index, value)
    fun c(): Int = statement.executeUpdateDelete()
}
