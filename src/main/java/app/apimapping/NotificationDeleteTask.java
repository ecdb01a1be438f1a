/*
 * Deletes one notification by id inside a database transaction, using the delete-by-id statement
 * and the database taken from a RecordStatements; that class's deleteNotification hands this task
 * to CoroutinesRoom.execute.
 */
package app.apimapping;

import D0.u_2;

import H0.j;

import com.cyteto.cache.AppDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NotificationDeleteTask implements Callable {
    public final RecordStatements statements;
    public final int id;

    public NotificationDeleteTask(RecordStatements recordStatements, int i) {
        this.statements = recordStatements;
        this.id = i;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        RecordStatements recordStatements = this.statements;
        u_2 deleteStatement = recordStatements.deleteByIdStatement;
        AppDatabase appDatabase = recordStatements.database;
        j acquire = deleteStatement.a();
        // Position 1 lines up with the only placeholder in the `WHERE id =?` statement.
        acquire.n(1, this.id);
        try {
            appDatabase.beginTransaction();
            try {
                acquire.c();
                // If this line is not reached, endTransaction rolls the delete back.
                appDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                appDatabase.endTransaction();
            }
        } finally {
            // Runs after the transaction has ended, even when the delete throws, and hands the
            // statement back through d.
            deleteStatement.d(acquire);
        }
    }
}
