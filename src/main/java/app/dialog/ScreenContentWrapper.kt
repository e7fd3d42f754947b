/*
 * Forwards all its constructor values, plus the caller's p0, to
 * DiaryComposables.PipelineFormState, and adjusts changed before passing it on.
 */
package app.dialog

import app.dairy.helpers.DiaryComposables
import kotlinx.coroutines.CoroutineScope
import k0.*
import g0.*

class `ScreenContentWrapper`(
    private val `SearchFieldsBlock`: String,
    private val `anEnum`: List<*>,
    private val `data`: CoroutineScope,
    private val `DiaryDefinitions`: g0.a1_2,
    private val `id`: Long,
    private val `name`: String,
    private val `items`: String,
    private val `onComplete`: Function1<Any?, Unit>,
    private val `changed`: Int,
    private val `VerifyDeleteByPredicateQuery`: Int
) : Function2<k0.i_2, Int, Unit> {
    override fun invoke(p0: k0.i_2, p1: Int) {
        // changed or 1 sets the lowest bit before bm.i_2.W receives it, so 6 becomes 7 and 7 stays
        // 7. VerifyDeleteByPredicateQuery goes through unchanged.
        DiaryComposables.`PipelineFormState`(
            `SearchFieldsBlock`,
            `anEnum`,
            `data`,
            `DiaryDefinitions`,
            `id`,
            `name`,
            `items`,
            `onComplete`,
            p0,
            bm.i_2.W(`changed` or 1),
            `VerifyDeleteByPredicateQuery`
        )
    }
}
