package mobs

import java.util.UUID

/**
 * A mob of the monthly numbers' animals (mixed aged cows, heifers, calves, breeding bulls): its predominant breed
 * ([name]), the description of breed Other ([description]), the month's closing [number], and [id], its entry
 * (Recording_Page_Entry__c) in the store; [tag] is the entry's category (FDR_Category__c).
 */
class MobEntry(
    @JvmField var tag: String,
    @JvmField var number: Int?,
    @JvmField var id: String,
    @JvmField var description: String,
    @JvmField var name: String,
) {
    /** A mob not recorded yet, with no breed and the closing [number] (-1: none). */
    constructor(number: Int) : this("", number, UUID.randomUUID().toString(), "", "")

    /** The mob's name as the lists show it: the breed, or "Other - description". */
    val label: String get() = if (name.equals("Other", ignoreCase = true)) "Other - $description" else name
}
