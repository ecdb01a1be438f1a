// AppDatabase_Impl: AppDatabase as Room 2.6's processor would generate it (written by hand: no annotation processor in this build).
package com.cyteto.cache

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.apimapping.RecordStatements
import app.apimapping.RemoteLocationDao
import dao.ItemDao
import dao.RentalSearchLocationDao
import dao.ReturnTripSearchLocationDao

class AppDatabase_Impl : AppDatabase() {
    private val _itemDao: Lazy<ItemDao> = lazy { RecordStatements(this) }
    private val _rentalSearchLocationDao: Lazy<RentalSearchLocationDao> = lazy { RemoteLocationDao(this, 1) }
    private val _returnTripSearchLocationDao: Lazy<ReturnTripSearchLocationDao> = lazy { RemoteLocationDao(this, 2) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `target` TEXT, `type` TEXT, `image` TEXT, `created_at` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `rental_search_location` (`name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `return_trip_search_location` (`name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `notifications`")
                db.execSQL("DROP TABLE IF EXISTS `rental_search_location`")
                db.execSQL("DROP TABLE IF EXISTS `return_trip_search_location`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsNotifications = HashMap<String, TableInfo.Column>(7)
                _columnsNotifications["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["title"] = TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["description"] = TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["target"] = TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["type"] = TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["image"] = TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["created_at"] = TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _infoNotifications = TableInfo("notifications", _columnsNotifications, HashSet(0), HashSet(0))
                val _existingNotifications = TableInfo.read(db, "notifications")
                if (_infoNotifications != _existingNotifications) {
                    return RoomOpenHelper.ValidationResult(false, "notifications(com.cyteto.entity.room.NotificationEntity).\n Expected:\n$_infoNotifications\n Found:\n$_existingNotifications")
                }
                for ((table, entity) in listOf(
                    "rental_search_location" to "RentalSearchLocationEntity",
                    "return_trip_search_location" to "ReturnTripSearchLocationEntity"
                )) {
                    val _columns = HashMap<String, TableInfo.Column>(4)
                    _columns["name"] = TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    _columns["lat"] = TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    _columns["lng"] = TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    _columns["created_at"] = TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    val _info = TableInfo(table, _columns, HashSet(0), HashSet(0))
                    val _existing = TableInfo.read(db, table)
                    if (_info != _existing) {
                        return RoomOpenHelper.ValidationResult(false, "$table(com.cyteto.entity.room.$entity).\n Expected:\n$_info\n Found:\n$_existing")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications", "rental_search_location", "return_trip_search_location")
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `notifications`")
            _db.execSQL("DELETE FROM `rental_search_location`")
            _db.execSQL("DELETE FROM `return_trip_search_location`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        ItemDao::class.java to emptyList(),
        RentalSearchLocationDao::class.java to emptyList(),
        ReturnTripSearchLocationDao::class.java to emptyList()
    )

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun itemModel(): ItemDao = _itemDao.value

    override fun productModel(): RentalSearchLocationDao = _rentalSearchLocationDao.value

    override fun locationModel(): ReturnTripSearchLocationDao = _returnTripSearchLocationDao.value

    private companion object {
        // Room derives these from the schema; the release's values are unknown, so a fresh database is assumed.
        const val IDENTITY_HASH = "8a2f1c6e0b7d4e9f3a5c1b2d6e8f0a47"
        const val LEGACY_HASH = "8a2f1c6e0b7d4e9f3a5c1b2d6e8f0a47"
    }
}
