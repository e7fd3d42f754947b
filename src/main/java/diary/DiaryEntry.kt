package diary

/**
 * The whole herd treatment being recorded (WholeHerdTreatmentActivity): the Group/Mob picked ([category],
 * "New..." with the new one's [newText], kept as [name]), the reason ([animal], "Other" with the text [other],
 * kept as [title]), the treatment details ([items]) and the Group/Mob's animal ids ([entries]).
 */
class DiaryEntry {
    @JvmField var category: String? = null
    @JvmField var animal: String? = null
    @JvmField var newText: String = ""
    @JvmField var other: String = ""
    @JvmField var name: String? = null
    @JvmField var title: String? = null
    @JvmField var items: ArrayList<Any?>? = null
    @JvmField var entries: ArrayList<String>? = null

    /** The Group/Mob's animal ids under the name the animal ID step (TreatmentListUpdate) uses. */
    var animalIds: ArrayList<String>?
        get() = entries
        set(value) { entries = value }
}
