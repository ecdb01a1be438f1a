/*
 * Runs a prepared query against the database held by a RemoteLocationDao and turns the cursor into
 * a result whose shape depends on kind. Kind 0 maps every row to a RentalSearchLocationEntity
 * list, and any other kind reads a single integer. The query object is given at construction and
 * kept for the task's lifetime, and finalize calls h on it for every kind. Each call opens its own
 * cursor and closes it in a finally block, so a failure while reading rows never leaves the cursor
 * open.
 */
package app.apimapping;

import D0.s;

import android.database.Cursor;

import com.cyteto.cache.AppDatabase_Impl;
import com.cyteto.entity.room.RentalSearchLocationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.sensor.i_2;

public final class LocationQueryTask implements Callable {
    /**
     * Picks the branch in call: 0 means location rows, and any other value means one integer.
     */
    public final int kind;
    public final RemoteLocationDao dao;
    public final s query;

    public LocationQueryTask(RemoteLocationDao remoteLocationDao, s query, int i) {
        this.kind = i;
        this.dao = remoteLocationDao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.h();
                return;
            default:
                this.query.h();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = ((AppDatabase_Impl) this.dao.database).query(this.query, null);
                ArrayList list;
                try {
                    // Column positions are looked up by name once, before the loop, and the
                    // getters inside the loop read by those positions.
                    int nameIndex = i_2.g(cursor, "name");
                    int latIndex = i_2.g(cursor, "lat");
                    int lngIndex = i_2.g(cursor, "lng");
                    int createdAtIndex = i_2.g(cursor, "created_at");
                    // Sized to the row count up front; an empty result gives an empty list, not
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lng = cursor.getDouble(lngIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        list.add(new RentalSearchLocationEntity(name, lat, lng, createdAt));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            default: {
                // Single-value count query; 0 when no row comes back
                Cursor cursor = ((AppDatabase_Impl) this.dao.database).query(this.query, null);
                try {
                    // Only column 0 of the first row is read, and any further rows are ignored.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
