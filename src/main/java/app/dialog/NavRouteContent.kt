/*
 * Shows one screen, chosen by anEnum. Each branch first writes the loading flag and the title
 * through showLoading and title. It then hands ComposeJvm.call a class name, a function name and
 * that screen's arguments, ending with p1 and one or two integers. ReportsNavGraphBuilder creates
 * instances with selectors 4 to 8 for its reports routes, so they all write the same two holders.
 * Branches that need route values read them by the keys those route patterns declare.
 */
package app.dialog

import app.dairy.tasks.TreatmentViewModel
import k0.*
import i4.*

class `NavRouteContent`(
    private val `showLoading`: k0.a1_2<Any?>,
    private val `title`: k0.a1_2<Any?>,
    private val `navController`: i4.z_2,
    private val `dataSource`: TreatmentViewModel,
    private val `anEnum`: Int
) : Function3<i4.k_2, k0.i_2?, Int, Unit> {
    override fun invoke(p0: i4.k_2, p1: k0.i_2?, p2: Int) {
        // Values 0 to 3 match here. Any other value, negatives included, goes to the nested when:
        // 4 to 7 have their own screens, and the rest reach its last branch, such as the 8 sent
        // for reports_animal_treatment.
        when(anEnum) {
            0 -> {
                // Branches 0 to 3 and 7 clear the loading flag and set a fixed title; branches 4,
                // 5 and 6 and the last branch set the flag and an empty title.
                `showLoading`.value = false
                `title`.value = "Dairy Diary"
                k0.ComposeJvm.call("com.application.dairy.diary.login.presentation.ToDoScreenComposableKt", "ToDoScreenComposable", dataSource, navController, p1, 0)
            }
            1 -> {
                `showLoading`.value = false
                `title`.value = "Recordings"
                k0.ComposeJvm.call("app.ui.compose2.DeviceAndScreenHelpers", "DeviceAndScreenHelpers", navController, dataSource, p1, 72)
            }
            2 -> {
                `showLoading`.value = false
                `title`.value = "My Farm"
                k0.ComposeJvm.call("app.ui.compose2.DeviceAndScreenHelpers", "renderDrawerContent", navController, dataSource, p1, 0)
            }
            3 -> {
                `showLoading`.value = false
                `title`.value = "Reports"
                k0.ComposeJvm.call("com.bumptech.glide.f_2", "r", navController, dataSource, p1, 72)
            }
            else -> when(anEnum) {
                4 -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    // Values are read from navController.e()?.f under the placeholder names of the
                    // reports_* patterns. If any step gives null, the string is null and is passed
                    // on as null.
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `animalId`: String? = navController.e()?.f?.getString("animalid")
                    // restore the characters that were encoded to keep the route valid
                    val `safeAnimalId`: String? = if(`animalId` != null)
                        // The replacements are case-sensitive and run in order, so animalid
                        // "A12hashEdData3sLaShB" becomes "A12#3/B". Only branch 4 decodes
                        // animalid; branches 5 and 6 and the last branch pass it on as read.
                        `animalId`.replace("hashEdData", "#", false)
                        .replace("amperSand", "&", false)
                        .replace("sLaSh", "/", false)
                    else
                        null
                    // A missing hide_nav, or a null anywhere along the chain, gives false.
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    k0.ComposeJvm.call("app.dairy.treatment.TreatmentScreenKt", "TreatmentScreen", navController, dataSource, `reportsRoutes`, `safeAnimalId`, `externalGuid`, `hideNav`, p1, 0)
                }
                5 -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `silId`: String? = navController.e()?.f?.getString("animalid")
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    // The first commit's non-RVM page (AppUtils.RecordingsScreen): the record's diagnosis, mob or animal and
                    // External_GUID__c, not recording a note.
                    k0.ComposeJvm.call("app.delivery.ui.AppUtils", "RecordingsScreen", navController, dataSource, `reportsRoutes`, `silId`, false, `externalGuid`, p1, 0, 0)
                }
                // Reached by reports_osam_animal_treatment and by
                // diaryDetails/{diagnosticsid}/{index}. The second pattern has no animalid,
                // hide_nav or EXTERNAL_GUID__C placeholder.
                6 -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `silId`: String? = navController.e()?.f?.getString("animalid")
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    k0.ComposeJvm.call("com.application.dairy.diary.osam.presentation.OSAMComposableKt", "OSAMComposable", navController, dataSource, `reportsRoutes`, `silId`, `externalGuid`, `hideNav`, p1, 0)
                }
                // Reached by reports_listview. Like branch 0, it passes dataSource before
                // navController.
                7 -> {
                    `showLoading`.value = false
                    `title`.value = "Recordings"
                    k0.ComposeJvm.call("app.dairy.helpers.AppHelpers", "AppHelpers", dataSource, navController, p1, 72)
                }
                else -> {
                    // Receives the 8 from reports_animal_treatment. It reads the same four values
                    // as branch 6 and passes them to showEditDialog in the same order.
                    `showLoading`.value = true
                    `title`.value = ""
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `silId`: String? = navController.e()?.f?.getString("animalid")
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    k0.ComposeJvm.call("ac.DateUtils", "showEditDialog", navController, dataSource, `reportsRoutes`, `silId`, `externalGuid`, `hideNav`, p1, 0)
                }
            }
        }
    }

    // Lets callers pass dataSource before navController, as reports_listview does; it only swaps
    // the two and delegates.
    constructor(
        `showLoading`: k0.a1_2<Any?>,
        `title`: k0.a1_2<Any?>,
        `dataSource`: TreatmentViewModel,
        `navController`: i4.z_2,
        `anEnum`: Int
    ) : this(`showLoading`, `title`, `navController`, `dataSource`, `anEnum`)
}
