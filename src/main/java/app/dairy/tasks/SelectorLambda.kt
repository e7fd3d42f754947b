/*
 * Provides shared (Any?) -> Any? functions, one per integer kind, held as named instances in the
 * companion object. invoke dispatches on kind. Some kinds return a fixed null or Unit, some cast
 * the input and read a label, title, date or type, and one quotes text. Another moves a timestamp
 * to ten o'clock, and the rest cast or pass the input through. Each case casts its input to the
 * type it expects, so a wrong type throws ClassCastException; only kinds 26 and 27 use safe casts.
 */
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package app.dairy.tasks

import model.Item
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.application.dairy.diary.paddock.presentation.ElrinexRecord
import ip.e
import java.util.Calendar

/** Shared single-argument lambdas; [kind] selects what each instance does. */
class SelectorLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * Each instance holds nothing but its kind, so one object can be reused wherever that function
     * is needed.
     */
    companion object {
        val QUOTE_TEXT           = SelectorLambda(0)
        val START_OF_DAY_MILLIS  = SelectorLambda(1)
        val NULL_RESULT_2        = SelectorLambda(2)
        val NULL_RESULT_3        = SelectorLambda(3)
        val NULL_RESULT_4        = SelectorLambda(4)
        val NULL_RESULT_5        = SelectorLambda(5)
        val NULL_RESULT_6        = SelectorLambda(6)
        val NULL_RESULT_7        = SelectorLambda(7)
        val NULL_RESULT_8        = SelectorLambda(8)
        val QUOTE_TEXT_2          = SelectorLambda(9)
        val HISTORY_SUBTITLE     = SelectorLambda(10)
        val NULL_RESULT_11        = SelectorLambda(11)
        val NULL_RESULT_12      = SelectorLambda(12)
        val HISTORY_TITLE        = SelectorLambda(13)
        val ENTRY_LABEL          = SelectorLambda(14)
        val PAIR_ENTRY_LABEL     = SelectorLambda(15)
        val PRESENTATION_TITLE   = SelectorLambda(16)
        val MEASURE_LAYOUT_18    = SelectorLambda(18)
        val LAYOUT_INT           = SelectorLambda(19)
        val LAYOUT_UNIT          = SelectorLambda(20)
        val LAYOUT_RESULT_21     = SelectorLambda(21)
        val LAYOUT_RESULT_22     = SelectorLambda(22)
        val MEASURE_HEIGHT_23    = SelectorLambda(23)
        val NULL_OR_TRUE         = SelectorLambda(24)
        val TRIM_LINE            = SelectorLambda(25)
        val SUSPEND_TO_JOB       = SelectorLambda(26)
        val SUSPEND_TO_SCOPE     = SelectorLambda(27)
        val IDENTITY             = SelectorLambda(28)
    }

    /**
     * Only kind 0 quotes the text, so Cow becomes 'Cow'. Every other kind, including 9, returns
     * the text unchanged.
     */
    fun formatLabel(s: String) : CharSequence = when(kind) {
        0 -> "'$s'"
       else -> s
    }

    /**
     * Only kind 17 reads the height from the layout value; any other kind gets Float.MAX_VALUE.
     */
    fun measureHeight(layoutInfo: ip.j_2) : Float = when(kind) {
        17 -> layoutInfo.e() - 0f
       else -> Float.MAX_VALUE
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = input.let {
        when (kind) {
            28 -> it
            // Yields true for null input and false for anything else.
            24 -> if(null==it) true else false
            0 -> formatLabel(it as String)
            9 -> formatLabel(it as String)
            14 -> (it as Item).label
            25 -> it as String
            15 -> ((it as cq.g_2).e as Item).label
            16 -> (it as ElrinexRecord).title
            // Kinds 2 to 8, 11 and 12 ignore the input and always return null.
            11, 12 -> null
            2, 3, 4, 5, 6, 7, 8 -> null
            // These are safe casts, so input of another type gives null instead of throwing.
            26 -> it as? kotlinx.coroutines.x_2
            27 -> it as? kotlinx.coroutines.t0_2
            // Moves the given time to 10:00:00.000 of the same day
            1 -> (it as Number).toLong()
                .let { millis ->
                    try {
                        // Calendar.getInstance() uses the default time zone, so a time of 15:42
                        // becomes 10:00:00.000 of the same local day, even though that is earlier.
                        // If any step throws, the input millis are returned unchanged.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = millis
                        calendar.set(Calendar.HOUR_OF_DAY, 10)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        calendar.timeInMillis
                    } catch (e: Exception) {
                        millis
                    }
                }
            17, 23 -> measureHeight(it as ip.j_2)
            // Reads element 0 of the list as an Int, so an empty list throws
            // IndexOutOfBoundsException.
            18 -> d9.q_2((it as List<Any?>).get(0) as Int)
            // A fractional Number is truncated, so 3.7 gives 3.
            19 -> (input as Number).toInt()
            22 -> Unit
            21 -> Unit
            20 -> Unit
            10 -> (it as PaddockHistoryModel).applicationDate
            13 -> (it as PaddockHistoryModel).applicationType
            else -> null
        }
    }
}
