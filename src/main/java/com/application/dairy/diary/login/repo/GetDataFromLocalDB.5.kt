package com.application.dairy.diary.login.repo

import android.util.Log
import block.Item
import exceptions.RepoRefreshException
import grouping.DoseGroup
import app.land.AgriProductRequest
import app.land.FeedApplication
import app.land.AllaLix
import app.land.ElrinexApplication
import land.ProductApplication
import org.json.JSONArray
import records.RecordLookup
import results.collectRecords
import smartstore.QuerySpec
import smartstore.SmartStore
import sobject.SObjectRecord
import app.elrinex.history.SortComparator
import state.toModelSource

class GetDataFromLocalDB(private val store: SmartStore) {

    /**
     * Each query row is an array of [feed, product application, product, elrinex, item]. One
     * AllaLix is built per distinct feed, in order of first appearance.
     */
    fun getAllaLixModelList(key: String): ArrayList<AllaLix> {
        Log.e("------------------recordingDataStart", "Type")
        val result: JSONArray = try {
            // Only page index 0 of the query is read.
            val querySpec = QuerySpec(key, 10000)
            store.runQuery(querySpec, 0)
        } catch (e: java.lang.Exception) {
            // Any query failure is rethrown with the original exception as its cause.
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        Log.e("------------------recordingDataEnd", "type")
        val applicationModels = java.util.ArrayList<AllaLix>()
        val parserFeedApplication = FeedApplication.parser
        val parserProductApplication = ProductApplication.parser
        val parserAgriProduct = AgriProductRequest.parser
        val parserElrinex = ElrinexApplication.parser
        val parserItem = Item.parser

        var jArrayFeedApplication = JSONArray()
        var jArrayProductApplication = JSONArray()
        var jArrayAgri = JSONArray()
        var jArrayElrinex = JSONArray()
        var jArrayItems = JSONArray()


        for (index: Int in 0 until result.length()) {
            // Column 0 is taken from every row with no null check. A feed joined to several
            // products or paddocks repeats across rows, so the duplicates are removed later by
            // applicationId.
            jArrayFeedApplication.put((result[index] as JSONArray)[0])

            // Columns 1 and 2 are taken only as a pair, and only when the product application is
            // not flagged __locally_deleted__. getBoolean requires that flag to be present on
            // every non-null product application.
            if (!(result[index] as JSONArray).isNull(1) && !(result[index] as JSONArray).isNull(2) && !(result[index] as JSONArray).getJSONObject(
                    1
                ).getBoolean("__locally_deleted__")
            ) {
                jArrayProductApplication.put((result[index] as JSONArray)[1])
                jArrayAgri.put((result[index] as JSONArray)[2])
            }

            if (!(result[index] as JSONArray).isNull(3) && !(result[index] as JSONArray).isNull(4)) {
                jArrayElrinex.put((result[index] as JSONArray)[3])
                jArrayItems.put((result[index] as JSONArray)[4])
            }
        }

        /* Parse Feed Applications and drop duplicates */
        val feedResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayFeedApplication.length()) {
            val jsonObject = jArrayFeedApplication.getJSONObject(i)
            // Each parse is wrapped, so a malformed record becomes a failed Result instead of
            // stopping the loop.
            feedResults.add(runCatching { parserFeedApplication.parse(jsonObject) })
        }
        // distinctBy keeps the first record seen for each applicationId.
        val feedList = collectRecords(feedResults).records.distinctBy {
            (it.content as FeedApplication).applicationId
        }

        /* Parse Product Applications and drop duplicates */
        val productAppResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayProductApplication.length()) {
            val jsonObject = jArrayProductApplication.getJSONObject(i)
            productAppResults.add(runCatching { parserProductApplication.parse(jsonObject) })
        }
        val productAppList = collectRecords(productAppResults).records.distinctBy {
            (it.content as ProductApplication).id
        }

        /* Parse Products and drop duplicates */
        val productResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayAgri.length()) {
            val jsonObject = jArrayAgri.getJSONObject(i)
            productResults.add(runCatching { parserAgriProduct.parse(jsonObject) })
        }
        val productList = collectRecords(productResults).records.distinctBy {
            (it.content as AgriProductRequest).productId
        }

        /* Parse Paddocks and drop duplicates */
        val elrinexResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayElrinex.length()) {
            val jsonObject = jArrayElrinex.getJSONObject(i)
            elrinexResults.add(runCatching { parserElrinex.parse(jsonObject) })
        }
        val elrinexList = collectRecords(elrinexResults).records.distinctBy {
            (it.content as ElrinexApplication).id
        }

        /* Parse Items and drop duplicates */
        val itemResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayItems.length()) {
            val jsonObject = jArrayItems.getJSONObject(i)
            itemResults.add(runCatching { parserItem.parse(jsonObject) })
        }
        val itemList = collectRecords(itemResults).records.distinctBy {
            (it.content as Item).id
        }

        // The default is written into the shared record before grouping, so every feed that links
        // this elrinex sees "Percentage".
        elrinexList.forEach { elrinexRecord ->
            val elrinexApplication = elrinexRecord.content as ElrinexApplication
            if (elrinexApplication.valueType.isNullOrEmpty()) {
                elrinexApplication.valueType = "Percentage"
            }
        }

        feedList.forEachIndexed { _, feedRecord ->
            val feed = feedRecord.content as FeedApplication
            if (feed.label.isNullOrEmpty()) {
                // The label falls back to defaultLabel only when it is null or empty.
                feed.label = feed.defaultLabel
            }

            val productAppFilter = productAppList.filter {
                (it.content as ProductApplication).applicationId == feed.applicationId
            }

            val doseGroupProduct =
                productAppFilter.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup>()) { _, productApplicationRecord ->
                    val productApplication = productApplicationRecord.content as ProductApplication
                    val productFilter = productList.filter {
                        val product = it.content as AgriProductRequest
                        // Products match on productId or on externalId equal to the application's
                        // External_GUID__c. When externalData is null or lacks that key, "" is
                        // compared instead, so a product whose externalId is "" also matches.
                        product.productId == productApplication.productId || product.externalId == try {
                            productApplication.externalData?.getString(
                                "External_GUID__c"
                            ) ?: ""
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                    }
                    if (productFilter.isNotEmpty()) {
                        // Only the first matching product is used. Applications with no match
                        // return null and are left out of the list.
                        DoseGroup(
                            productApplication,
                            productFilter[0].content
                        )
                    } else {
                        null
                    }
                }

            val elrinexFilteredList =
                elrinexList.filter {
                    val elrinex = it.content as ElrinexApplication
                    // A elrinex belongs to this feed by applicationId, or by its External_GUID__c
                    // equalling feed.externalGuid. A elrinex without a GUID is compared as "", so
                    // it also matches a feed whose externalGuid is "".
                    elrinex.applicationId == feed.applicationId || (try {
                        elrinex.externalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }) == feed.externalGuid
                }

            val doseGroupItem = elrinexFilteredList.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup>()) { _, elrinexRecord ->
                val elrinex = elrinexRecord.content as ElrinexApplication
                val itemFilter = itemList.filter {
                    val item = it.content as Item
                    item.id == elrinex.itemId || item.externalId == try {
                        elrinex.itemExternalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                }
                if (itemFilter.isNotEmpty()) {
                    DoseGroup(elrinex, itemFilter[0].content)
                } else {
                    null
                }
            }

            /* Sort Elrinex */
            if (doseGroupItem.size > 1) {
                // The in-place sort runs first. A sorted copy using a second comparator is then
                // taken, and only that copy reaches the model.
                doseGroupItem.sortWith(SortComparator(3))
            }
            val elrinexAreas = RecordLookup.sortedCopy(
                doseGroupItem,
                SortComparator(2)
            ).toModelSource()
            applicationModels.add(
                AllaLix(
                    feed,
                    doseGroupProduct,
                    elrinexAreas
                )
            )
        }
        return applicationModels
    }

    /**
     * This is the same grouping as getAllaLixModelList, built from separate fetches
     * instead of one joined query, with sort keys 5 and 4 in place of 3 and 2.
     */
    fun getAllaLixModelListOGReports(
        key: String, andKey: String, itemKey: String
    ): ArrayList<AllaLix> {
        val feedList: List<FeedApplication> = fetchApplications(key)
        val elrinexList: List<ElrinexApplication> = fetchBlockApplications(feedList)
        val productAppList: List<ProductApplication> = fetchProductApplication(feedList)
        val mProductList: List<AgriProductRequest> = fetchProducts(productAppList, "")
        Log.e("---------------------StepQueryProduct", "${mProductList.size}StepQueryProducts")
        val itemList: List<Item> = fetchBlocks(itemKey, isReport = true)
        Log.e("---------------------StepQueryBlock", "${itemList.size}StepQueryBlock")
        val applicationModels = java.util.ArrayList<AllaLix>()
        // As above, valueType is defaulted on the shared objects before any feed links them.
        elrinexList.forEach { elrinexApplication ->
            if (elrinexApplication.valueType.isNullOrEmpty()) {
                elrinexApplication.valueType = "Percentage"
            }
        }
        feedList.forEachIndexed { _, feed ->
            if (feed.label.isNullOrEmpty()) {
                feed.label = feed.defaultLabel
            }
            val productList =
                productAppList.filter {
                    it.applicationId == feed.applicationId
                }
            val doseGroupProduct =
                productList.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup>()) { _, productApplication ->
                    val productFilter = mProductList.filter {
                        it.productId == productApplication.productId || it.externalId == try {
                            productApplication.externalData?.getString(
                                "External_GUID__c"
                            ) ?: ""
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                    }
                    if (productFilter.isNotEmpty()) {
                        DoseGroup(
                            productApplication,
                            productFilter[0]
                        )
                    } else {
                        null
                    }
                }
            val elrinexFiltered =
                elrinexList.filter {
                    it.applicationId == feed.applicationId || (try {
                        it.externalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }) == feed.externalGuid
                }
            val doseGroupItem = elrinexFiltered.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup>()) { _, elrinex ->
                val itemFilter = itemList.filter {
                    it.id == elrinex.itemId || it.externalId == try {
                        elrinex.itemExternalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                }
                if (itemFilter.isNotEmpty()) {
                    // itemFilter is non-empty here, so firstOrNull returns the first match.
                    DoseGroup(elrinex, itemFilter.firstOrNull())
                } else {
                    null
                }
            }

            if (doseGroupItem.size > 1) {
                doseGroupItem.sortWith(SortComparator(5))
            }
            val elrinexAreas = RecordLookup.sortedCopy(
                doseGroupItem,
                SortComparator(4)
            ).toModelSource()
            applicationModels.add(
                AllaLix(
                    feed,
                    doseGroupProduct,
                    elrinexAreas
                )
            )
        }
        return applicationModels
    }
}
