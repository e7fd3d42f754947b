package o6

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import mobs.MobEntry

/**
 * The mobs of the month that MNActivity records, by type (TYPE_MIXED_AGED, TYPE_HEIFERS, TYPE_CALVES,
 * TYPE_BREEDING_BULLS): each type's list, the mobs removed from it (cleared on submit), and the mob picked for
 * editing (its index in the list, -1 for a new one); and the answers of the calves and breeding bulls screens.
 */
class AnimalGroupSelection {
    @JvmField val mixedAgedList: SnapshotStateList<MobEntry> = mutableStateListOf()
    @JvmField val heiferList: SnapshotStateList<MobEntry> = mutableStateListOf()
    @JvmField val calvesList: SnapshotStateList<MobEntry> = mutableStateListOf()
    @JvmField val breedingBullsList: SnapshotStateList<MobEntry> = mutableStateListOf()

    @JvmField val mixedAgedSet: MutableSet<MobEntry> = linkedSetOf()
    @JvmField val heiferSet: MutableSet<MobEntry> = linkedSetOf()
    @JvmField val calvesSet: MutableSet<MobEntry> = linkedSetOf()
    @JvmField val breedingBullsSet: MutableSet<MobEntry> = linkedSetOf()

    @JvmField var mixedAgedIndex: Int = -1
    @JvmField var heiferIndex: Int = -1
    @JvmField var calvesIndex: Int = -1
    @JvmField var breedingBullsIndex: Int = -1

    /** "Yes" or "No": were there breeding bulls, and replacement calves or rising 1 year heifers, this month. */
    @JvmField var breedingAnswer: String = ""
    @JvmField var calvesAnswer: String = ""

    /** The mobs of [type]. */
    fun listOf(type: String): SnapshotStateList<MobEntry> = when (type) {
        "TYPE_BREEDING_BULLS" -> breedingBullsList
        "TYPE_CALVES" -> calvesList
        "TYPE_HEIFERS" -> heiferList
        else -> mixedAgedList
    }

    /** The mobs removed from [type]'s list. */
    fun removedOf(type: String): MutableSet<MobEntry> = when (type) {
        "TYPE_BREEDING_BULLS" -> breedingBullsSet
        "TYPE_CALVES" -> calvesSet
        "TYPE_HEIFERS" -> heiferSet
        else -> mixedAgedSet
    }

    /** Puts [entry] into [type]'s list, in the place of the mob with its id when there is one. */
    fun addMember(entry: MobEntry, type: String) {
        val list = listOf(type)
        val at = list.indexOfFirst { it.id == entry.id }
        if (at >= 0) list[at] = entry else list.add(entry)
    }

    /** Empties the lists and answers (a month read again). */
    fun clear() {
        for (type in arrayOf("TYPE_MIXED_AGED", "TYPE_HEIFERS", "TYPE_CALVES", "TYPE_BREEDING_BULLS")) {
            listOf(type).clear()
            removedOf(type).clear()
        }
        mixedAgedIndex = -1; heiferIndex = -1; calvesIndex = -1; breedingBullsIndex = -1
        breedingAnswer = ""; calvesAnswer = ""
    }
}
