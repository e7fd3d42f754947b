package monthly

import app.sync.VatRecord
import records.MpcRecordInfo

/**
 * A structure's answer for the month (MonthlyPadLambda): days used, hours a day and percentage of the herd,
 * and [used] 1 for Yes, 0 for No (the three numbers then null).
 */
data class PadEntry(val days: Int?, val hours: Int?, val percentage: Int?, val used: Int)

/** The month's answers by section: Feed_Pads, Stand_Offs_Loafing_Pads, Housing. */
class MonthlyDetails(@JvmField val sections: HashMap<String, PadEntry> = HashMap())

/** The season's farm dairy record (FDR) page, its entries (Recording_Page_Entry__c), and the month being recorded. */
class MonthlyNumbers(
    @JvmField var page: MpcRecordInfo?,
    @JvmField val entries: MutableList<VatRecord>,
    @JvmField val month: String,
    @JvmField val details: MonthlyDetails = MonthlyDetails(),
)
