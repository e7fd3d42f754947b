// Stand-in for the Salesforce Mobile SDK's SmartStore (see README, stubs): soups of JSON entries kept in
// Android's SQLite (one table per soup, the entry as JSON text), queried by smart SQL. In smart SQL,
// {soup} names a soup's table, {soup:_soup} the whole entry, {soup:_soupEntryId} its id and
// {soup:path} a field of the entry (a dotted path reaches into nested objects); booleans read as the
// text 'true' or 'false', as SmartStore indexes them. Each entry carries _soupEntryId and
// _soupLastModifiedDate. The one-letter members are the names the app calls them by in its build.
package com.salesforce.androidsdk.smartstore.store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONObject

class SmartStore(context: Context, dbName: String) {
    private val db: SQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(dbName).apply { parentFile?.mkdirs() }, null)

    init {
        db.execSQL("CREATE TABLE IF NOT EXISTS soup_names (name TEXT PRIMARY KEY)")
    }

    /** The database, also the lock the app takes around a transaction. */
    fun getDatabase(): SQLiteDatabase = db

    @Synchronized
    fun registerSoup(soupName: String, indexSpecs: Array<IndexSpec>? = null) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ${table(soupName)} (id INTEGER PRIMARY KEY AUTOINCREMENT, soup TEXT NOT NULL, created INTEGER, lastModified INTEGER)")
        db.execSQL("INSERT OR IGNORE INTO soup_names (name) VALUES (?)", arrayOf(soupName))
    }

    fun hasSoup(soupName: String): Boolean =
        db.rawQuery("SELECT 1 FROM soup_names WHERE name = ?", arrayOf(soupName)).use { it.moveToFirst() }

    fun getAllSoupNames(): List<String> =
        db.rawQuery("SELECT name FROM soup_names", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    fun clearSoup(soupName: String) {
        db.delete(table(soupName), null, null)
    }

    fun dropSoup(soupName: String) {
        db.execSQL("DROP TABLE IF EXISTS ${table(soupName)}")
        db.delete("soup_names", "name = ?", arrayOf(soupName))
    }

    fun create(soupName: String, soupElt: JSONObject): JSONObject {
        checkSoup(soupName)
        val now = System.currentTimeMillis()
        val values = ContentValues().apply { put("soup", "{}"); put("created", now); put("lastModified", now) }
        val id = db.insertOrThrow(table(soupName), null, values)
        return write(soupName, soupElt, id, now)
    }

    /** Saves [soupElt] under [soupEntryId] (the entry it replaces). */
    fun update(soupName: String, soupElt: JSONObject, soupEntryId: Long): JSONObject {
        checkSoup(soupName)
        return write(soupName, soupElt, soupEntryId, System.currentTimeMillis())
    }

    /** Creates the entry, or replaces the one with the same _soupEntryId. */
    fun upsert(soupName: String, soupElt: JSONObject): JSONObject = upsert(soupName, soupElt, SOUP_ENTRY_ID)

    /** Creates the entry, or replaces the one whose [externalIdPath] has the same value. */
    @Synchronized
    fun upsert(soupName: String, soupElt: JSONObject, externalIdPath: String): JSONObject {
        val key = if (externalIdPath == SOUP_ENTRY_ID) soupElt.opt(SOUP_ENTRY_ID) else soupElt.opt(externalIdPath)
        val existing = when {
            key == null || key == JSONObject.NULL -> -1L
            externalIdPath == SOUP_ENTRY_ID -> (key as Number).toLong()
            else -> lookupSoupEntryId(soupName, externalIdPath, key.toString())
        }
        return if (existing >= 0) update(soupName, soupElt, existing) else create(soupName, soupElt)
    }

    /** The _soupEntryId of the entry whose [fieldPath] is [fieldValue], or -1. */
    fun lookupSoupEntryId(soupName: String, fieldPath: String, fieldValue: String): Long {
        checkSoup(soupName)
        return db.rawQuery("SELECT id FROM ${table(soupName)} WHERE ${path(table(soupName), fieldPath)} = ?", arrayOf(fieldValue))
            .use { if (it.moveToFirst()) it.getLong(0) else -1L }
    }

    fun retrieve(soupName: String, vararg soupEntryIds: Long): JSONArray {
        checkSoup(soupName)
        val result = JSONArray()
        for (id in soupEntryIds) {
            db.rawQuery("SELECT soup FROM ${table(soupName)} WHERE id = ?", arrayOf(id.toString()))
                .use { if (it.moveToFirst()) result.put(JSONObject(it.getString(0))) }
        }
        return result
    }

    fun delete(soupName: String, vararg soupEntryIds: Long) {
        checkSoup(soupName)
        for (id in soupEntryIds) db.delete(table(soupName), "id = ?", arrayOf(id.toString()))
    }

    /** Runs the query and returns page [pageIndex]: one JSONArray of columns per row, or the entries themselves when only _soup is selected. */
    fun query(querySpec: QuerySpec, pageIndex: Int): JSONArray {
        // The page is taken from the query as a whole, so a query with its own LIMIT stays valid.
        val sql = "SELECT * FROM (${toSql(querySpec.smartSql)}) LIMIT ${querySpec.pageSize} OFFSET ${querySpec.pageSize * pageIndex}"
        val result = JSONArray()
        db.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val row = JSONArray()
                for (i in 0 until cursor.columnCount) row.put(column(cursor, i))
                result.put(row)
            }
        }
        return result
    }

    /** The number of rows the query gives. */
    fun countQuery(querySpec: QuerySpec): Int =
        db.rawQuery("SELECT count(*) FROM (${toSql(querySpec.smartSql)})", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** Deletes the entries whose ids the query selects. */
    fun deleteByQuery(soupName: String, querySpec: QuerySpec) {
        checkSoup(soupName)
        db.execSQL("DELETE FROM ${table(soupName)} WHERE id IN (${toSql(querySpec.smartSql)})")
    }

    fun beginTransaction() = db.beginTransaction()
    fun setTransactionSuccessful() = db.setTransactionSuccessful()
    fun endTransaction() = db.endTransaction()

    // The names the app calls these by in its build.
    fun q(querySpec: QuerySpec, pageIndex: Int): JSONArray = query(querySpec, pageIndex)
    fun runQuery(querySpec: QuerySpec, pageIndex: Int): JSONArray = query(querySpec, pageIndex)
    fun h(): SQLiteDatabase = getDatabase()
    fun a() = beginTransaction()
    fun x() = setTransactionSuccessful()
    fun f() = endTransaction()
    fun d(soupName: String, soupEntryIds: Array<Long>) = delete(soupName, *soupEntryIds.toLongArray())
    fun y(soupName: String, soupElt: JSONObject, soupEntryId: Long): JSONObject = update(soupName, soupElt, soupEntryId)

    private fun write(soupName: String, soupElt: JSONObject, id: Long, now: Long): JSONObject {
        soupElt.put(SOUP_ENTRY_ID, id)
        soupElt.put(SOUP_LAST_MODIFIED_DATE, now)
        val values = ContentValues().apply { put("soup", soupElt.toString()); put("lastModified", now) }
        db.update(table(soupName), values, "id = ?", arrayOf(id.toString()))
        return soupElt
    }

    private fun checkSoup(soupName: String) {
        if (!hasSoup(soupName)) throw SmartStoreException("Soup: $soupName does not exist")
    }

    private fun column(cursor: Cursor, i: Int): Any = when (cursor.getType(i)) {
        Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
        Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
        Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
        else -> cursor.getString(i).let { text ->
            if (cursor.getColumnName(i).endsWith(SOUP_MARK)) JSONObject(text) else text
        }
    }

    class SmartStoreException(message: String) : RuntimeException(message)

    /** An index of a soup: a path and its type. Entries are queried by any path, so indexes only name fields. */
    class IndexSpec(@JvmField val path: String, @JvmField val type: String)

    companion object {
        const val SOUP_ENTRY_ID = "_soupEntryId"
        const val SOUP_LAST_MODIFIED_DATE = "_soupLastModifiedDate"
        private const val SOUP_MARK = "__soup"

        private fun table(soupName: String) = "\"soup_" + soupName.replace("\"", "") + "\""

        @JvmStatic
        fun quote(value: String): String = "'" + value.replace("'", "''") + "'"

        /** The SQL of a field of an entry: booleans as 'true'/'false', other values as stored. */
        private fun path(alias: String, fieldPath: String): String = when (fieldPath) {
            "_soup" -> "$alias.soup"
            SOUP_ENTRY_ID -> "$alias.id"
            SOUP_LAST_MODIFIED_DATE -> "$alias.lastModified"
            else -> {
                val p = quote("$." + fieldPath.split('.').joinToString(".") { "\"" + it + "\"" })
                "(CASE json_type($alias.soup, $p) WHEN 'true' THEN 'true' WHEN 'false' THEN 'false' ELSE json_extract($alias.soup, $p) END)"
            }
        }

        /**
         * Smart SQL to SQL. {soup} becomes the soup's table under the soup's name (or the alias that
         * follows it), and {soup:path} the field of that table's entry (also without the alias prefix). A selected whole entry is
         * named so that query returns it as a JSON object.
         */
        @JvmStatic
        fun toSql(smartSql: String): String {
            // Tables: "{soup} alias" keeps the alias; a bare "{soup}" is named after the soup.
            val aliases = HashMap<String, String>()
            var sql = Regex("\\{([A-Za-z0-9_]+)\\}(\\s+(?!(?i:WHERE|GROUP|ORDER|LIMIT|JOIN|LEFT|INNER|ON|UNION|AS)\\b)([A-Za-z_][A-Za-z0-9_]*))?")
                .replace(smartSql) { m ->
                    val soup = m.groupValues[1]
                    val alias = m.groupValues[3]
                    aliases[soup] = alias.ifEmpty { "\"" + soup + "\"" }
                    if (alias.isNotEmpty()) "${table(soup)} $alias" else "${table(soup)} AS \"$soup\""
                }
            // Fields: "alias.{soup:path}" or "{soup:path}".
            var n = 0
            sql = Regex("(([A-Za-z_][A-Za-z0-9_]*)\\.)?\\{([A-Za-z0-9_]+):([^}]+)\\}").replace(sql) { m ->
                val alias = m.groupValues[2].ifEmpty { aliases[m.groupValues[3]] ?: ("\"" + m.groupValues[3] + "\"") }
                val fieldPath = m.groupValues[4].trim()
                if (fieldPath == "_soup") "$alias.soup AS \"c${n++}$SOUP_MARK\"" else path(alias, fieldPath)
            }
            return sql
        }
    }
}
