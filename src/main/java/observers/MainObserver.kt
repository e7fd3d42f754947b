/*
 * Reacts to observed values for MainActivity, with the kind fixed at construction routing every
 * value to one of four branches. Kinds 0 and 1 may navigate to the farms route, and kind 2 calls
 * AppUtils.handleFlag when the value is true. Any other kind handles a notification carried in the
 * activity's launch intent: it reads the intent extras and writes treatment type, tab state,
 * dialog and date fields on mainViewModel. It then navigates to reports and, for mhc, on to a
 * monthly summary. Beyond the activity and kind it keeps no state of its own.
 */
package observers

import app.dairy.util.DairyUtils
import app.util.AppUtils
import com.application.dairy.diary.DiaryState
import com.application.dairy.diary.ReportsItem
import com.application.dairy.diary.login.activity.MainActivity
import dates.DateUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Handles values observed by [MainActivity]; [kind] selects which handler runs.
 *
 * @param activity the activity whose state and navigation are updated
 * @param kind selects the handler for the observed value
 */
class MainObserver(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {
    /**
     * Each branch casts t to the type it expects; a value of another type throws, and so does a
     * null for kind 2.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            // Kinds 0 and 1 differ only in which view-model flag must also be "true".
            0 -> setAuthUiState(t as String?)
            1 -> setFarmsUiState(t as String?)
            2 -> {
                if (t as Boolean) {
                    AppUtils.handleFlag(activity)
                }
            }
            else -> {
                // Do the reset
                val signal = t as String?
                if ("true" == signal) {
                    // This reset runs before the extras are checked, so it happens even when no
                    // notificationType extra exists.
                    activity.mainViewModel.allowedPpmKeyLimitedConfig.value = "false"
                    //check if the notificationType is present in the extras. If yes, then perform necessary action;
                    if (activity.intent.hasExtra("notificationType")) {
                        // notificationType can be null here; the equals calls below are null-safe
                        // extensions, so a null matches no branch.
                        val notificationType: String? =
                            activity.intent.extras!!.getString("notificationType")
                        // An absent mpcId becomes an empty string, which later skips the summary
                        // step; Bundle.getString returns null for a non-string value, and the !!
                        // then throws.
                        val mpcId: String =
                            if (activity.intent.hasExtra("mpcId")) activity.intent.extras!!.getString(
                                "mpcId"
                            )!! else ""
                        // A missing treatmentType defaults to "general"; values other than
                        // "general" and "wht" leave the view-model treatment type unchanged.
                        val treatmentType: String =
                            if (activity.intent.hasExtra("treatmentType")) activity.intent.extras!!.getString(
                                "treatmentType"
                            )!! else "general"
                        // The false argument keeps these comparisons case-sensitive, so
                        // "Treatment" matches none of the branches.
                        if (notificationType.equals("treatment", false)) {
                            // Treatment types map to codes: general is 0, wht is 2, and mhc
                            // further down is 8.
                            if (treatmentType == "general") {
                                activity.mainViewModel.treatmentType.value = 0
                            } else if (treatmentType == "wht") {
                                activity.mainViewModel.treatmentType.value = 2
                            }
                            // The current view-model value is passed on, so an unrecognised
                            // treatmentType hands DairyUtils whatever value was already held.
                            DairyUtils.updateTreatmentType(activity.mainViewModel.treatmentType.value)
                            // mark the tab state
                            val at = activity.mainViewModel.tabState.value
                            // The map is edited in place under key "at" and then written back
                            // through the tabState value setter.
                            at["at"] = "atTreating"
                            activity.mainViewModel.tabState.value = at
                        } else if (notificationType.equals("returntovat", false)) {
                            // The returntovat branch repeats the treatment mapping and differs
                            // only in writing "atWithhold" as the tab value.
                            if (treatmentType == "general") {
                                activity.mainViewModel.treatmentType.value = 0
                            } else if (treatmentType == "wht") {
                                activity.mainViewModel.treatmentType.value = 2
                            }
                            DairyUtils.updateTreatmentType(activity.mainViewModel.treatmentType.value)

                            // mark the tab state
                            val at = activity.mainViewModel.tabState.value
                            at["at"] = "atWithhold"
                            activity.mainViewModel.tabState.value = at
                        } else if (notificationType.equals("mhc", false)) {
                            // mhc sets code 8 whatever treatmentType says and leaves tabState
                            // untouched.
                            activity.mainViewModel.treatmentType.value = 8
                            DairyUtils.updateTreatmentType(activity.mainViewModel.treatmentType.value)
                        }

                        // show the dialog
                        activity.mainViewModel.showDialog.value = true

                        // navigate to the reports screen
                        if (activity.navigator != null) {
                            // showDialog is set and this navigation runs for any notificationType,
                            // including values matching no branch above; a null navigator skips
                            // only the navigation.
                            activity.navigator!!.navigate(ReportsItem.INSTANCE.route, DiaryState.reportsNavOptions)
                        }

                        // open the monthly summary for the month encoded in the MPC id
                        if (notificationType.equals("mhc", false)) {
                            // An empty mpcId, the default when the extra is missing, skips the
                            // summary entirely.
                            if (mpcId.length > 0) {
                                try {
                                    // Dropping the last two characters and appending "01" turns an
                                    // id shaped like A_YYYYMMDD into A_YYYYMM01, the first day of
                                    // that month; a one-character id makes substring throw, and
                                    // the catch absorbs that.
                                    var dt: String = mpcId.substring(
                                        0,
                                        mpcId.length - 2
                                    )
                                    dt += "01"
                                    val dates: Array<String> = dt.split("_").toTypedArray()
                                    // dates[1] is the segment after the first underscore; with no
                                    // underscore the array has one element, and this index throws
                                    // into the catch.
                                    val date: String = dates[1]
                                    val mFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
                                    // parse throws ParseException when the segment does not begin
                                    // with a parseable date, and the default lenient mode lets
                                    // out-of-range fields roll over.
                                    val d: Date = mFormat.parse(date)
                                    val simpleMonthformate: SimpleDateFormat = SimpleDateFormat("MMMM")
                                    val currentMonth = simpleMonthformate.format(d)
                                    // MMMM gives the full month name in the default locale, which
                                    // fills the {label} part of the summary route.
                                    val route = "reports_mhc_summary/{label}".replace(
                                        "{label}",
                                        currentMonth
                                    )
                                    // selectedDate gets only the date segment, whereas
                                    // selectedMonthKey gets the whole adjusted id with its prefix.
                                    activity.mainViewModel.selectedDate.value = date
                                    activity.mainViewModel.selectedMonthKey.value = dt
                                    val monthNo = SimpleDateFormat("MM")
                                    // Month and year are reformatted from the parsed Date rather
                                    // than cut from the string, so any lenient rollover shows up
                                    // in them.
                                    var currentMonthInt: Int = monthNo.format(d).toInt()
                                    val yearNo = SimpleDateFormat("yyyy")
                                    val currentYear: Int = yearNo.format(d).toInt()
                                    // The pair from DateUtils.monthRange supplies selectedMonth as
                                    // its first value and selectedYear as its second.
                                    val currentMonthRange =
                                        DateUtils.monthRange(currentMonthInt, currentYear)
                                    activity.mainViewModel
                                        .selectedMonth = currentMonthRange.first
                                    activity.mainViewModel
                                        .selectedYear = currentMonthRange.second
                                    // The safe call skips navigation when there is no navigator,
                                    // though every selection field has already been written.
                                    activity.navigator?.navigate(route, DiaryState.summaryNavOptions)
                                } catch (e: Exception) {
                                    // Any failure in this chain is printed and ignored; fields
                                    // written before the failure stay set, and no summary
                                    // navigation happens.
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Navigates to the farms screen when the value and the farms state are both "true".
     */
    private fun setFarmsUiState(authState: String?) {
        // Reached for kind 1; a null value, or a farmsState other than exactly "true", does
        // nothing.
        if ("true" == authState && activity.mainViewModel
                .farmsState.value == "true")
            activity.navigator?.navigate("dairy_farms")
    }

    /**
     * Navigates to the farms screen when the value and the auth state are both "true".
     *
     * @param authState observed value
     */
    private fun setAuthUiState(authState: String?) {
        // Reached for kind 0; both strings must equal "true" exactly, and a null navigator also
        // leaves the screen unchanged.
        if ("true" == authState && activity.mainViewModel
                .authState.value == "true")
            activity.navigator?.navigate("dairy_farms")
    }
}
