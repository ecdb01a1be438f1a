/*
 * Implements ItemDao for the notifications table on top of an AppDatabase_Impl. The insert and
 * delete methods take a Continuation and run through CoroutinesRoom.execute, while getAll returns
 * a Flow that reruns a newest-id-first query. The constructor builds one insert adapter and two
 * delete statements that every call reuses. deleteNotification hands its work to a
 * NotificationDeleteTask, which reads deleteByIdStatement and database back from this object. Each
 * write runs inside a database transaction, through runInTransaction or explicit begin and end
 * calls.
 */
package app.apimapping;

import D0.s;

import H0.j;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.cyteto.cache.AppDatabase_Impl;
import com.cyteto.entity.room.NotificationEntity;

import dao.ItemDao;

import java.util.ArrayList;
import java.util.List;

import app.sensor.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RecordStatements implements ItemDao {
    public final RecordDeleteQuery clearStatement;
    public final AppDatabase_Impl database;
    public final RecordDeleteQuery deleteByIdStatement;
    public final RecordInsertAdapter insertAdapter;

    public RecordStatements(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        // Kind 0 picks the notifications insert SQL; for the delete statements, kinds 0 and 1 pick
        // clear-all and delete-by-id.
        this.insertAdapter = new RecordInsertAdapter(appDatabase_Impl, 0);
        this.clearStatement = new RecordDeleteQuery(appDatabase_Impl, 0);
        this.deleteByIdStatement = new RecordDeleteQuery(appDatabase_Impl, 1);
    }

    @Override
    public Object insert(NotificationEntity notificationEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // The adapter's insert runs inside runInTransaction, and the outer callable then
            // returns Unit to resume the suspended caller.
            this.database.runInTransaction(() -> this.insertAdapter.insert(notificationEntity));
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Flow<List<NotificationEntity>> getAll() {
        // ORDER by id DESC lists the highest id first.
        s query = s.f("SELECT * FROM notifications ORDER by id DESC", 0);
        // The flow is tied to the notifications table, so CoroutinesRoom reruns this lambda after
        // writes to that table and emits a new list. Each run opens and closes its own cursor.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"notifications"}, () -> {
            Cursor cursor = this.database.query(query, null);
            try {
                int idIndex = i_2.g(cursor, "id");
                int titleIndex = i_2.g(cursor, "title");
                int descriptionIndex = i_2.g(cursor, "description");
                int targetIndex = i_2.g(cursor, "target");
                int typeIndex = i_2.g(cursor, "type");
                int imageIndex = i_2.g(cursor, "image");
                int createdAtIndex = i_2.g(cursor, "created_at");
                List<NotificationEntity> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Title, description, target, type and image come back as null when the column
                    // is NULL; id and created_at are read directly.
                    list.add(new NotificationEntity(cursor.getInt(idIndex),
                            cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
                            cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex),
                            cursor.isNull(targetIndex) ? null : cursor.getString(targetIndex),
                            cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex),
                            cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex),
                            cursor.getString(createdAtIndex)));
                }
                return list;
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public Object deleteNotification(int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new NotificationDeleteTask(this, id), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // The statement is taken before the transaction starts and handed back through d in
            // finally, even when the DELETE throws.
            j statement = this.clearStatement.a();
            try {
                this.database.runInTransaction(() -> {
                    statement.c();
                });
            } finally {
                this.clearStatement.d(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
