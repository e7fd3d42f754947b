/*
 * Chooses a SQLite upgrade path from the old version alone.
 */
package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import migrations.MigrationScript

object DatabaseMigrations {

    fun upgradeDatabase(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Versions 12 to 42 inclusive run migrateDatabase, then script 19; 43 runs only script 19;
        // any other version, such as 11 or 44, takes the fallback.
        if (oldVersion >= 12 && oldVersion <= 42) {
            migrateDatabase(database, oldVersion, newVersion)
            MigrationScript(19).applyTo(database)
        } else if (oldVersion == 43) {
            MigrationScript(19).applyTo(database)
        } else {
            fallbackToDestructiveMigration(database, oldVersion, newVersion)
        }
    }
}
