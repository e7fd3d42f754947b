package app.elrinex.history

import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import com.salesforce.androidsdk.smartstore.store.SmartStore

/** The land application query that GetDataFromLocalDB.getAllaLixModelList reads. */
object AllaLixQueries {
    /**
     * One row per land application of the farm and product line and block of it, as [application,
     * product application, product, application to block, block] (aliases aa, pa, ap, atb, b), for
     * active applications not deleted on the device, inside the access dates (dated by
     * Application_Date_Time__c, else Date__c). Callers append further conditions, each starting with AND.
     */
    @JvmStatic
    fun filterClause(farmId: String, dateRanges: List<AccessDateRangeData>): String =
        "SELECT aa.{Agrichemical_Application__c:_soup}, pa.{Product_Application__c:_soup}, ap.{Agricultural_Product__c:_soup}, " +
            "atb.{Application_to_Block__c:_soup}, b.{Block__c:_soup} FROM {Agrichemical_Application__c} aa " +
            "LEFT JOIN {Product_Application__c} pa ON (pa.{Product_Application__c:Agricultural_Application__c} = aa.{Agrichemical_Application__c:Id} " +
            "OR pa.{Product_Application__c:Agricultural_Application__r.External_GUID__c} = aa.{Agrichemical_Application__c:External_GUID__c}) " +
            "LEFT JOIN {Agricultural_Product__c} ap ON (ap.{Agricultural_Product__c:Id} = pa.{Product_Application__c:Agricultural_Product__c} " +
            "OR ap.{Agricultural_Product__c:External_GUID__c} = pa.{Product_Application__c:Agricultural_Product__r.External_GUID__c}) " +
            "LEFT JOIN {Application_to_Block__c} atb ON (atb.{Application_to_Block__c:Product_Application__c} = aa.{Agrichemical_Application__c:Id} " +
            "OR atb.{Application_to_Block__c:Product_Application__r.External_GUID__c} = aa.{Agrichemical_Application__c:External_GUID__c}) " +
            "LEFT JOIN {Block__c} b ON (b.{Block__c:Id} = atb.{Application_to_Block__c:Block__c} " +
            "OR b.{Block__c:External_GUID__c} = atb.{Application_to_Block__c:Block__r.External_GUID__c}) " +
            "WHERE aa.{Agrichemical_Application__c:Farm__r.Aspire_ID__c} = ${SmartStore.quote(farmId)} " +
            "AND aa.{Agrichemical_Application__c:Active__c} = 'true' " +
            "AND (aa.{Agrichemical_Application__c:__locally_deleted__} = 'false' OR aa.{Agrichemical_Application__c:__locally_deleted__} IS NULL) " +
            DataManagerUtil.accessDateRangeQuery(
                "IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c})", dateRanges
            ) + " "
}
