package app.dairy.tasks

import com.application.dairy.diary.paddock.model.PaddockHistoryModel

/** The selectors of lists' items: q, a paddock history entry's type (its record type). */
object q2_2 {
    @JvmField
    val q: (Any?) -> Any? = { entry -> (entry as? PaddockHistoryModel)?.applicationType }
}
