package localdb

import app.land.AgriProductRequest
import app.land.ElrinexApplication
import app.sync.PhotoDocument
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import contact.ContactProfile
import kotlinx.coroutines.CoroutineScope
import queries.activeClause
import queries.querySoup
import queries.sqlValue
import treatment.TreatmentRecord

/*
 * The local SmartStore queries that GetDataFromLocalDB's runAnimalTreatmentData…/runBlockApplication…/
 * runContact…/runCustomProducts…/runDocumentId… members run: smart SQL over the synced soups, parsed
 * into the synced models.
 */

/**
 * The treatments of the farm with the Aspire id [filter] of the record type [herdsTabName] (every
 * type when empty), started inside the access dates, latest first; with [isListToRepoDiagnosis]
 * only those with a diagnosis.
 */
class AnimalTreatmentDataQuery(
    private val localDataStore: GetDataFromLocalDB,
    private val filter: String,
    private val herdsTabName: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val isListToRepoDiagnosis: Boolean,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val at = "Animal_Treatment__c"
        return localDataStore.querySoup(
            "SELECT {$at:_soup} FROM {$at} WHERE {$at:Farm__r.Aspire_ID__c} = ${sqlValue(filter)} AND ${activeClause(at)} " +
                (if (herdsTabName.isEmpty()) "" else "AND {$at:RecordType.Name} = ${sqlValue(herdsTabName)} ") +
                (if (isListToRepoDiagnosis) "AND {$at:Diagnosis__c} IS NOT NULL AND {$at:Diagnosis__c} != '' " else "") +
                DataManagerUtil.accessDateRangeQuery("{$at:Treatment_Start_Date_Time__c}", dateRanges) +
                " ORDER BY {$at:Treatment_Start_Date_Time__c} DESC",
            TreatmentRecord.PARSER
        ).records
    }
}

/** The active applications to blocks of the land application with the org id or external GUID [filter]. */
class BlockApplicationEntryQuery(private val localDataStore: GetDataFromLocalDB, private val filter: String) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val atb = "Application_to_Block__c"
        return localDataStore.querySoup(
            "SELECT {$atb:_soup} FROM {$atb} WHERE ({$atb:Product_Application__c} = ${sqlValue(filter)} " +
                "OR {$atb:Product_Application__r.External_GUID__c} = ${sqlValue(filter)}) " +
                "AND {$atb:Active__c} != 'false' AND ({$atb:__locally_deleted__} = 'false' OR {$atb:__locally_deleted__} IS NULL)",
            ElrinexApplication.PARSER
        )
    }
}

/** The stored contacts. */
class ContactQuery(private val localDataStore: GetDataFromLocalDB) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any =
        localDataStore.querySoup("SELECT {Contact:_soup} FROM {Contact}", ContactProfile.PARSER)
}

/** The active custom products of the record type [filter] (every type when empty), by name. */
class CustomProductsQuery(private val localDataStore: GetDataFromLocalDB, private val filter: String) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val ap = "Agricultural_Product__c"
        return localDataStore.querySoup(
            "SELECT {$ap:_soup} FROM {$ap} WHERE {$ap:Type__c} = 'Custom' AND ${activeClause(ap)} " +
                (if (filter.isEmpty()) "" else "AND {$ap:RecordType.Name} = ${sqlValue(filter)} ") +
                "ORDER BY {$ap:Name}",
            AgriProductRequest.PARSER
        )
    }
}

/** The stored photo and document links to records of the type [type] (such as Sales_Document__c), latest first. */
class DocumentIdQuery(private val localDataStore: GetDataFromLocalDB, private val type: String) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val cdl = "ContentDocumentLinkForFD"
        return localDataStore.querySoup(
            "SELECT {$cdl:_soup} FROM {$cdl} WHERE {$cdl:LinkedEntity.Type} = ${sqlValue(type)} " +
                "AND ({$cdl:__locally_deleted__} = 'false' OR {$cdl:__locally_deleted__} IS NULL) " +
                "ORDER BY {$cdl:_soupLastModifiedDate} DESC",
            PhotoDocument.PARSER
        )
    }
}
