/*
 * Adapts an SQLiteStatement to StatementExecutor, keeping a typed reference beside the one passed
 * to the superclass.
 */
package app.sqlite.wrap;

import android.database.sqlite.SQLiteStatement;

import sqlitesupport.StatementExecutor;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements StatementExecutor {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    /**
     * Returns the row id from executeInsert, which is -1 when the insert fails.
     */
    public final long insert() {
        return this.statement.executeInsert();
    }

    /**
     * Returns the number of rows the statement changed.
     */
    public final int update() {
        return this.statement.executeUpdateDelete();
    }
}
