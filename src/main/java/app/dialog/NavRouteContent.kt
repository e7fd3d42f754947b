package app.dialog

import app.dairy.helpers.AppHelpers
import app.dairy.helpers.DiaryComposables
import app.dairy.tasks.TreatmentViewModel
import app.dairy.treatment.TreatmentScreen
import app.ui.compose2.DeviceAndScreenHelpers
import recordings.recordingsScreen
import reports.DateUtils
import k0.*
import i4.*

/**
 * Renders one destination's content. anEnum selects both the screen and the values written to
 * showLoading and title before that screen is drawn.
 */
class `NavRouteContent`(
    private val `showLoading`: k0.a1_2,
    private val `title`: k0.a1_2,
    private val `navController`: i4.z_2,
    private val `dataSource`: TreatmentViewModel,
    private val `anEnum`: Int
) : Function3<i4.k_2, k0.i_2?, Int, Unit> {
    override fun invoke(p0: i4.k_2, p1: k0.i_2?, p2: Int) {
        when(anEnum) {
            0 -> {
                // Branches 0–3 and 7 clear showLoading and set a fixed title. Branches 4–6 and the
                // final else set showLoading to true and blank the title.
                `showLoading`.value = false
                `title`.value = "Dairy Diary"
                DiaryComposables.`showPhotoDialog`(`dataSource`, navController, null, null, p1, 72, 12)
            }
            1 -> {
                `showLoading`.value = false
                `title`.value = "Recordings"
                DeviceAndScreenHelpers.`DeviceAndScreenHelpers`(navController, dataSource, p1, 72)
            }
            2 -> {
                `showLoading`.value = false
                `title`.value = "My Farm"
                DeviceAndScreenHelpers.`renderDrawerContent`(navController, dataSource, p1, 72)
            }
            3 -> {
                `showLoading`.value = false
                `title`.value = "Reports"
                com.bumptech.glide.f_2.r(navController, dataSource, p1, 72)
            }
            else -> when(anEnum) {
                4 -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    // Every read goes through e()?.f, so if e() or f is null the value becomes
                    // null.
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `animalId`: String? = navController.e()?.f?.getString("animalid")
                    // restore the characters that were encoded to keep the route valid
                    val `safeAnimalId`: String? = if(`animalId` != null)
                        // Reverses the placeholder words used for characters in animalid. Example:
                        // "A1sLaShB" becomes "A1/B", and "XamperSandY" becomes "X&Y".
                        `animalId`.replace("hashEdData", "#", false)
                        .replace("amperSand", "&", false)
                        .replace("sLaSh", "/", false)
                    else
                        null
                    // The ?: false default applies only when e() or f is null, not to what
                    // getBoolean returns.
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    TreatmentScreen(
                        72,
                        0,
                        p1,
                        navController,
                        dataSource,
                        `reportsRoutes`,
                        `safeAnimalId`,
                        `externalGuid`,
                        `hideNav`,
                    )
                }
                5 -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `silId`: String? = navController.e()?.f?.getString("animalid")
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    recordingsScreen(
                        72,
                        0,
                        p1,
                        navController,
                        dataSource,
                        `reportsRoutes`,
                        `silId`,
                        `externalGuid`,
                        `hideNav`,
                    )
                }
                6 -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `silId`: String? = navController.e()?.f?.getString("animalid")
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    DateUtils.`DateUtils`(
                        72,
                        0,
                        p1,
                        navController,
                        dataSource,
                        `reportsRoutes`,
                        `silId`,
                        `externalGuid`,
                        `hideNav`,
                    )
                }
                7 -> {
                    `showLoading`.value = false
                    `title`.value = "Recordings"
                    AppHelpers.`AppHelpers`(dataSource, navController, p1, 72)
                }
                else -> {
                    `showLoading`.value = true
                    `title`.value = ""
                    val `reportsRoutes`: String? = navController.e()?.f?.getString("diagnosticsid")
                    val `silId`: String? = navController.e()?.f?.getString("animalid")
                    val `hideNav`: Boolean = navController.e()?.f?.getBoolean("hide_nav") ?: false
                    val `externalGuid`: String? = navController.e()?.f?.getString("EXTERNAL_GUID__C")
                    DateUtils.`showEditDialog`(72, 0, p1, navController, dataSource, `reportsRoutes`, `silId`, `externalGuid`, `hideNav`)
                }
            }
        }
    }

    /**
     * Lets callers pass dataSource before navController. reports_listview relies on this order;
     * both constructors build the same object.
     */
    constructor(
        `showLoading`: k0.a1_2,
        `title`: k0.a1_2,
        `dataSource`: TreatmentViewModel,
        `navController`: i4.z_2,
        `anEnum`: Int
    ) : this(`showLoading`, `title`, `navController`, `dataSource`, `anEnum`)
}
