// Stand-in for SmartStore's QuerySpec (Salesforce Mobile SDK; see README, stubs): a smart SQL query over
// soups and the page size it is read with. The builders of the other query kinds produce smart SQL too.
package com.salesforce.androidsdk.smartstore.store

class QuerySpec(@JvmField val smartSql: String, @JvmField val pageSize: Int) {

    enum class Order(val sql: String) { ascending("ASC"), descending("DESC") }

    companion object {
        @JvmStatic
        fun buildSmartQuerySpec(smartSql: String, pageSize: Int): QuerySpec = QuerySpec(smartSql, pageSize)

        /** Every entry of [soupName], ordered by [orderPath]. */
        @JvmStatic
        fun buildAllQuerySpec(soupName: String, orderPath: String?, order: Order, pageSize: Int): QuerySpec =
            QuerySpec("SELECT {$soupName:_soup} FROM {$soupName}" +
                (if (orderPath != null) " ORDER BY {$soupName:$orderPath} ${order.sql}" else ""), pageSize)

        /** The entries of [soupName] whose [path] equals [matchKey]. The value is quoted as an SQL literal. */
        @JvmStatic
        fun buildExactQuerySpec(soupName: String, path: String, matchKey: String, orderPath: String?, order: Order, pageSize: Int): QuerySpec =
            QuerySpec("SELECT {$soupName:_soup} FROM {$soupName} WHERE {$soupName:$path} = " +
                SmartStore.quote(matchKey) +
                (if (orderPath != null) " ORDER BY {$soupName:$orderPath} ${order.sql}" else ""), pageSize)
    }
}
