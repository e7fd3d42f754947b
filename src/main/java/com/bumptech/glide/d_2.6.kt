package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import migrations.TriggerMigration

// Piece of d_2: the entry point that picks the database migration path for an upgrade (library code);
// the plan screen composable (n) moved to d_2.main.kt.
object d_2 {

    /**
     * Chooses the upgrade path from oldVersion alone.
     */
    @JvmStatic
    fun n0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Versions 12 to 41 and 42 are inclusive bounds. Anything below 12 or above 42 goes to t,
        // which is the only branch besides m0 that receives newVersion.
        when {

            // Versions 12 to 41 run the step migrations, then the trigger migration
            oldVersion >= 12 && oldVersion <= 41 -> {
                // m0 runs before the trigger migration, so the triggers are applied to whatever
                // schema m0 leaves behind. Swapping the two changes what the triggers see.
                m0(database, oldVersion, newVersion)
                // Both upgrade branches pass the same argument, 18, so any change here must match
                // the version 42 branch.
                TriggerMigration(18).apply(database)
            }

            // Version 42 only needs the trigger migration
            oldVersion == 42 -> {
                TriggerMigration(18).apply(database)
            }

            // Any other version takes the fallback path
            else -> {
                t(database, oldVersion, newVersion)
            }
        }
    }
}
