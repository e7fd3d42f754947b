/*
 * Turns the stored applications of one block into flat history rows. Each repository call feeds
 * the next: block, block applications, feed applications for those applications and the given ids,
 * product lines, then the products they reference. Rows are built per block application, per
 * matching feed application, and per product line. The unit and quantity shown depend on the
 * application's start-date value compared with the dose options. Every row is returned as a
 * success.
 */
package app.elrinex.history

import app.dairy.util2.AppUtils
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import app.dairy.util.DairyUtils
import app.dose.DoseOptions
import java.text.SimpleDateFormat

/**
 * Builds the elrinex history of the first matching block: one row per product line of each
 * application, or a single row without product data when an application has no lines.
 */
suspend fun fetchElrinexHistory(
    repo: GetDataFromLocalDB,
    firstFilter: String, secondFilter: String, thirdFilter: String, elrinexIds: List<String>
): Any? {
    val list = ArrayList<PaddockHistoryModel>()
    // first() throws when no block matches the three filters, so the whole fetch fails rather than
    // returning an empty list.
    val block = repo.fetchBlocks(firstFilter, secondFilter, thirdFilter).first()
    
    val blockApps = repo.fetchBlockApplications(ArrayList(), block, true)
    val feedApps = repo.fetchAgriApplications(firstFilter, elrinexIds, blockApps)
    val lines = repo.fetchProductApplication(feedApps)
    val productsRes = repo.fetchProducts(lines)
    
    // With duplicate product ids, associateBy keeps the last product, so lines always resolve to
    // that one.
    val productMap = productsRes.associateBy { it.productId }
    
    // A feed application whose key matches several block applications produces rows under each of
    // them.
    blockApps.forEach { blockApp ->
        val apps = feedApps.filter { it.applicationKey == blockApp.applicationKey }
        
        apps.forEach { app ->
            val appLines = lines.filter { it.feedKey == app.applicationKey }
            
            val startDate = app.startDate ?: ""
            // An empty end date falls back to the alternative date; a missing one stays empty.
            val endDate = app.endDate?.let { if (it.isEmpty()) app.fallbackDate else it } ?: ""
            // Null or empty gives 0 days; a non-numeric value makes toInt throw and aborts the
            // fetch. For example, "3" shifts the end date by three days.
            val duration = app.durationText?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
            val endDateObj = DairyUtils.addDaysToDate(endDate, duration)
            // The shifted end date is formatted with the default locale and time zone, so the
            // offset depends on the device, for example +1200.
            val finalDateStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(endDateObj.time)
            
            // An application with no product lines still gets one row, with empty product, unit
            // and quantity fields. The empty list also makes the loop below do nothing, so the two
            // cases never both add rows.
            if (appLines.isEmpty()) {
                list.add(PaddockHistoryModel(
                    blockName = block.name ?: "",
                    blockCode = block.code ?: "",
                    blockGroup = block.owner ?: "",
                    product = "",
                    date = finalDateStr,
                    time = endDate,
                    applicationType = startDate,
                    elrinex = blockApp.elrinexName ?: "",
                    hectares = blockApp.quantity.toIntOrNull() ?: 0,
                    feedingDetail = app.feedingDetail ?: "",
                    extraDetail = app.extraDetail ?: "",
                    unit = app.unitText ?: "",
                    otherBlockElrinexInvolved = null,
                    appBlockKey = block.id,
                    appBlockLabel = block.label,
                    applicationId = app.applicationKey,
                    offLabel = "",
                    label = "",
                    quantity = "",
                    productString = blockApp.productKind,
                    productId = app.productKey,
                    rawLocalStoreDate = DairyUtils.parseIsoToEpochDay(endDate),
                    false,
                    extraDose = blockApp.notes,
                    farmProdUniqueId = ""
                ))
            }
            
            appLines.forEach { line ->
                val product = productMap[line.productId]
                // Both stay empty when the start date matches none of the three dose options.
                var unit = ""
                var quantity = ""
                val productLabel = product?.productName ?: ""
                val productType = product?.productType ?: ""
                
                when (startDate) {
                    DoseOptions.APPLICATION_MEASURED -> {
                        // A measured product takes its quantity text and the product's unit
                        // detail, falling back to its unit label. Without quantity text, effluent
                        // lines use the qualifier as the quantity instead.
                        if (productLabel == DoseOptions.PRODUCT_MEASURED) {
                            quantity = line.quantityText?.takeIf { it.isNotEmpty() } ?: ""
                            if (quantity.isNotEmpty()) {
                                unit = product?.unitDetail ?: product?.unitLabel ?: ""
                            } else if (line.qualifier != null && productType == "Effluent") {
                                // The comparison is case sensitive, so only exactly "Tonnes (T)"
                                // is shortened to "t"; other units pass through unchanged.
                                unit = if (line.unitText.equals("Tonnes (T)", false)) "t" else line.unitText ?: ""
                                quantity = line.qualifier ?: ""
                            }
                        } else {
                            // Other products in a measured application take the product unit label
                            // first, then the line's unit.
                            unit = product?.unitLabel ?: line.unitText ?: ""
                            quantity = line.qualifier ?: ""
                        }
                    }
                    DoseOptions.APPLICATION_PRODUCT_UNIT -> {
                        unit = product?.unitLabel ?: ""
                        quantity = line.productLabel ?: ""
                    }
                    DoseOptions.APPLICATION_LINE_UNIT -> {
                        unit = line.unitText ?: ""
                        quantity = line.productLabel ?: ""
                    }
                }
                
                // The computed unit goes into offLabel, the computed quantity into label, and the
                // product name into quantity. The row's unit field always holds the application's
                // unit text.
                list.add(PaddockHistoryModel(
                    blockName = block.name ?: "",
                    blockCode = block.code ?: "",
                    blockGroup = block.owner ?: "",
                    product = product?.formulation ?: "",
                    date = finalDateStr,
                    time = endDate,
                    applicationType = startDate,
                    elrinex = blockApp.elrinexName ?: "",
                    hectares = blockApp.quantity.toIntOrNull() ?: 0,
                    feedingDetail = app.feedingDetail ?: "",
                    extraDetail = app.extraDetail ?: "",
                    unit = app.unitText ?: "",
                    otherBlockElrinexInvolved = null,
                    appBlockKey = block.id,
                    appBlockLabel = block.label,
                    applicationId = app.applicationKey,
                    offLabel = unit,
                    label = quantity,
                    quantity = productLabel,
                    productString = blockApp.productKind,
                    productId = app.productKey,
                    rawLocalStoreDate = DairyUtils.parseIsoToEpochDay(endDate),
                    false,
                    extraDose = blockApp.notes,
                    farmProdUniqueId = product?.productType
                ))
            }
        }
    }
    
    // Every row is wrapped as a success, so the collected result carries no failures from this
    // step.
    return AppUtils.collectResults(list.map { Result.success(it) })
}
