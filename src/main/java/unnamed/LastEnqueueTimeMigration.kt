/*
 * After Room's auto-migration, resets last_enqueue_time in WorkSpec from 0 to -1; rows with any
 * other value are left unchanged.
 */
package unnamed

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class LastEnqueueTimeMigration : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }
}
