/*
 * Turns an integer category code into a name and a matching provider object, both fixed at
 * construction; codes 1 to 4 give ndk, unknown, crash and termination.
 */
package app.crash.report

import app.bugreport.config.NdkProvider
import category.ReportCategory
import category.UnknownProvider
import crashes.CrashProvider
import kotlin.jvm.internal.Lambda
import terminations.TerminationProvider

class CrashCategory(category: Int) : ReportCategory {
    val name: String
    val type: Lambda<*>

    init {
        when (category) {
            1 -> {
                name = "ndk"
                type = NdkProvider
            }

            2 -> {
                name = "unknown"
                type = UnknownProvider
            }

            3 -> {
                name = "crash"
                type = CrashProvider
            }

            4 -> {
                name = "termination"
                type = TerminationProvider
            }

            else -> {
                // Every code outside 1 to 4, such as 0, 5 or a negative value, becomes "anr".
                name = "anr"
                type = AnrProvider
            }
        }
    }
}
