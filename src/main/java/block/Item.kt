package block

import sobject.jsonValue
import app.sync.RecordParser
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Block__c record: one property per field, in the order RecordParser (kind 17)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class Item(
    @JvmField var id: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var name: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var farm: JSONObject? = null,
    @JvmField var area: String? = null,
    @JvmField var elrinexCovered: String? = null,
    @JvmField var farmAreaType: String? = null,
    @JvmField var active: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var externalGuid: String? = null,
    @JvmField var blockType: String? = null,
) : ItemContent {
    /** The parser's form: dflt marks the defaulted trailing field (bit 13: selected), so a parsed block starts unselected. */
    constructor(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?, a5: JSONObject?, a6: String?, a7: String?, a8: String?, a9: String?, a10: String?, a11: String?, a12: String?, dflt: Int) :
        this(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12)

    /** Whether the block is ticked in a land application's paddock list (isSelected, isChecked: the same state). */
    @JvmField val selected: MutableState<Boolean> = mutableStateOf(false)
    val isSelected: MutableState<Boolean> get() = selected
    val isChecked: MutableState<Boolean> get() = selected

    /** The block's latest grazing, which a land application's paddock row sums up (Grazing / Feed only). */
    @JvmField var elrinexHistory: PaddockHistoryModel? = null

    var sfId: String?
        get() = id
        set(value) { id = value }
    var externalId: String?
        get() = externalGuid
        set(value) { externalGuid = value }
    var areaHectares: String?
        get() = area
        set(value) { area = value }
    val title: String? get() = name

    override fun getSObjectType(): String = "Block__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("Farm__r", farm)
        json.putOpt("Block_Area__c", jsonValue(area))
        json.putOpt("Elrinex_Covered__c", jsonValue(elrinexCovered))
        json.putOpt("Farm_Area_Type__c", jsonValue(farmAreaType))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("Last_Updated_Date_Time__c", jsonValue(lastUpdatedDateTime))
        json.putOpt("External_GUID__c", jsonValue(externalGuid))
        json.putOpt("Block_Type__c", jsonValue(blockType))
        return json
    }

    companion object {
        /** Parses Block__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(17, 0)
        @JvmField val parser: RecordParser = PARSER
    }
}
