/*
 * Supplies the SQL text for the delete statements, chosen by kind: clear all notifications, delete
 * one notification by id, or trim the oldest entry from one of the two search-location tables.
 */
package app.apimapping;

import D0.u_2;

import com.cyteto.cache.AppDatabase_Impl;

public final class RecordDeleteQuery extends u_2 {
    public final int kind;

    public RecordDeleteQuery(AppDatabase_Impl appDatabase_Impl, int i) {
        super(appDatabase_Impl);
        this.kind = i;
    }

    @Override
    public final String c() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM notifications";
            case 1:
                return "DELETE FROM notifications WHERE id =?";
            case 2:
                // Removes every row that shares the smallest created_at, so rows tied on the
                // oldest timestamp go together. On an empty table the subquery yields NULL and no
                // row matches.
                return "DELETE FROM rental_search_location WHERE created_at = (SELECT MIN(created_at) FROM rental_search_location)";
            default:
                // Kind 3 and any unlisted kind use the return-trip table.
                return "DELETE FROM return_trip_search_location WHERE created_at = (SELECT MIN(created_at) FROM return_trip_search_location)";
        }
    }
}
