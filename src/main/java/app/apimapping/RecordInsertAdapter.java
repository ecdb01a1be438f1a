/*
 * Holds the insert SQL for notifications and for the two search-location tables, chosen by kind,
 * and bind fills the statement parameters from an entity. The positions used in bind follow the
 * column order of the matching SQL string, so changing one without the other shifts values into
 * the wrong columns. Notifications are inserted with OR ABORT, so a conflict fails the insert,
 * while location rows use OR REPLACE, so a conflicting row is replaced.
 */
package app.apimapping;

import D0.u_2;

import H0.j;

import com.cyteto.cache.AppDatabase_Impl;
import com.cyteto.entity.room.NotificationEntity;
import com.cyteto.entity.room.RentalSearchLocationEntity;

public final class RecordInsertAdapter extends u_2 {
    public final int kind;

    public RecordInsertAdapter(AppDatabase_Impl appDatabase_Impl, int i) {
        super(appDatabase_Impl);
        this.kind = i;
    }

    @Override
    public final String c() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) stores an id of 0 as NULL, while a nonzero id is stored as given;
                // for example, id 7 is written as 7.
                return "INSERT OR ABORT INTO `notifications` (`id`,`title`,`description`,`target`,`type`,`image`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `rental_search_location` (`name`,`lat`,`lng`,`created_at`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `return_trip_search_location` (`name`,`lat`,`lng`,`created_at`) VALUES (?,?,?,?)";
        }
    }

    public void bind(j statement, Object obj) {
        switch (this.kind) {
            case 0:
                NotificationEntity notificationEntity = (NotificationEntity) obj;
                statement.n(1, notificationEntity.getId());
                // Title through image are each checked for null: a null value goes through t and a
                // present value through m, at the same position.
                if (notificationEntity.getTitle() == null) {
                    statement.t(2);
                } else {
                    statement.m(2, notificationEntity.getTitle());
                }
                if (notificationEntity.getDescription() == null) {
                    statement.t(3);
                } else {
                    statement.m(3, notificationEntity.getDescription());
                }
                if (notificationEntity.getTarget() == null) {
                    statement.t(4);
                } else {
                    statement.m(4, notificationEntity.getTarget());
                }
                if (notificationEntity.getType() == null) {
                    statement.t(5);
                } else {
                    statement.m(5, notificationEntity.getType());
                }
                if (notificationEntity.getImage() == null) {
                    statement.t(6);
                } else {
                    statement.m(6, notificationEntity.getImage());
                }
                // created_at goes to position 7 without a null check, unlike the five text columns
                // above it.
                statement.m(7, notificationEntity.getCreated_at());
                return;
            default:
                // Kinds 1 and 2 both reach this branch and read the entity as a
                // RentalSearchLocationEntity. They bind name, lat, lng and created_at at positions
                // 1 to 4, matching the order of the INSERT column list.
                RentalSearchLocationEntity rentalSearchLocationEntity = (RentalSearchLocationEntity) obj;
                statement.m(1, rentalSearchLocationEntity.getName());
                statement.u(2, rentalSearchLocationEntity.getLat());
                statement.u(3, rentalSearchLocationEntity.getLng());
                statement.n(4, rentalSearchLocationEntity.getCreated_at());
                return;
        }
    }
}
