/*
 * Registers one of two route sets on p0, chosen by SwitchingField. Each route gets a content
 * object built from the shared showLoading, title and subtitle holders, navController and
 * dataSource, plus an integer selector that picks the screen inside that object. Every
 * registration is one c_2.h call. It takes p0, the route pattern, either an array of declared
 * arguments wrapped by d_2.d0 or null, the content wrapped by d_2.G with a per-route integer and
 * true, and a trailing integer. The names in the query-string patterns must match the keys
 * NavRouteContent reads.
 */
package app.dialog

import app.dairy.tasks.TreatmentViewModel
import o6.FarmActivityItemContent
import k0.*
import i4.*

class `ReportsNavGraphBuilder`(
    private val showLoading: k0.a1_2<Any?>,
    private val title: k0.a1_2<Any?>,
    private val subtitle: k0.a1_2<android.graphics.Bitmap?>,
    private val dataSource: TreatmentViewModel,
    private val navController: i4.z_2,
    private val `SwitchingField`: Int
) : Function1<i4.x_2, Unit> {
    // Every c_2.h call that has an argument array passes 4 as its last integer. Of the calls that
    // pass null, only diaryDetails also passes 4; the rest pass 6. Each d_2.G call gets an integer
    // that no other route here uses.
    override fun invoke(p0: i4.x_2) {
        // 0 builds the reports graph, any other value the farm graph
        when(`SwitchingField`) {
            0 -> {
                // RouteContent selectors 1 to 11 are each used once across the two branches, 1 to
                // 3 here and 4 to 11 in the farm set. One builder runs only one branch, so it
                // registers only part of them.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_details",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, dataSource, navController, 1),
                        -845806078,
                        true,
                    ),
                    6,
                )
                // RouteContent is built with dataSource and navController in either order:
                // selectors 1 and 8 put dataSource first, and the others put navController first.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_diary_mhc_overview",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 2),
                        1263503403,
                        true,
                    ),
                    6,
                )
                // {label} is a path placeholder, and null is passed where the query-string routes
                // pass their argument array.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_mhc_summary/{label}",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, subtitle, title, navController, dataSource, 3),
                        -69295798,
                        true,
                    ),
                    6,
                )
                // Selector 8 is not one of NavRouteContent's numbered cases, so this route gets
                // its last branch, showEditDialog. The four pairs from app.parked.k_2.R tie each
                // placeholder name to an argument object. Each name must equal a key
                // NavRouteContent reads; for example, "diagnosticsid" feeds its reportsRoutes.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_animal_treatment?diagnosticsid={diagnosticsid}&animalid={animalid}&hide_nav={hide_nav}&&DIAGNOSTICS={DIAGNOSTICS}&EXTERNAL_GUID__C={EXTERNAL_GUID__C}",
                    com.bumptech.glide.d_2.d0(
                        arrayOf<i4.e_2>(
                            app.parked.k_2.R("diagnosticsid", DiagnosticsIdArg),
                            app.parked.k_2.R("animalid", AnimalIdArg),
                            app.parked.k_2.R("hide_nav", HideNavArg),
                            app.parked.k_2.R("EXTERNAL_GUID__C", ExternalGuidArg)
                        )
                    ),
                    com.bumptech.glide.d_2.G(
                        NavRouteContent(showLoading, title, navController, dataSource, 8),
                        -1402094999,
                        true,
                    ),
                    4,
                )
                // Selector 4 is NavRouteContent's TreatmentScreen branch. It is the only branch
                // that maps hashEdData, amperSand and sLaSh in animalid back to #, & and /.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_wht?diagnosticsid={diagnosticsid}&animalid={animalid}&hide_nav={hide_nav}&&DIAGNOSTICS={DIAGNOSTICS}&EXTERNAL_GUID__C={EXTERNAL_GUID__C}",
                    com.bumptech.glide.d_2.d0(
                        arrayOf<i4.e_2>(
                            app.parked.k_2.R("diagnosticsid", WhtDiagnosticsIdArg),
                            app.parked.k_2.R("animalid", WhtAnimalIdArg),
                            app.parked.k_2.R("hide_nav", WhtHideNavArg),
                            app.parked.k_2.R("EXTERNAL_GUID__C", WhtExternalGuidArg)
                        )
                    ),
                    com.bumptech.glide.d_2.G(
                        NavRouteContent(showLoading, title, navController, dataSource, 4),
                        1560073096,
                        true,
                    ),
                    4,
                )
                // Selector 5 leads to AppUtils.RecordingsScreen. The NonRvm* objects pair with the
                // same four keys as the other query-string routes.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_nonrvm?diagnosticsid={diagnosticsid}&animalid={animalid}&hide_nav={hide_nav}&&DIAGNOSTICS={DIAGNOSTICS}&EXTERNAL_GUID__C={EXTERNAL_GUID__C}",
                    com.bumptech.glide.d_2.d0(
                        arrayOf<i4.e_2>(
                            app.parked.k_2.R("diagnosticsid", NonRvmDiagnosticsIdArg),
                            app.parked.k_2.R("animalid", NonRvmAnimalIdArg),
                            app.parked.k_2.R("hide_nav", NonRvmHideNavArg),
                            app.parked.k_2.R("EXTERNAL_GUID__C", NonRvmExternalGuidArg)
                        )
                    ),
                    com.bumptech.glide.d_2.G(
                        NavRouteContent(showLoading, title, navController, dataSource, 5),
                        227273895,
                        true,
                    ),
                    4,
                )
                // Selector 6 leads to OSAMComposable. Here hide_nav is paired with
                // BooleanNavArgument rather than with an Osam-named object.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_osam_animal_treatment?diagnosticsid={diagnosticsid}&animalid={animalid}&hide_nav={hide_nav}&&DIAGNOSTICS={DIAGNOSTICS}&EXTERNAL_GUID__C={EXTERNAL_GUID__C}",
                    com.bumptech.glide.d_2.d0(
                        arrayOf<i4.e_2>(
                            app.parked.k_2.R("diagnosticsid", OsamDiagnosticsIdArg),
                            app.parked.k_2.R("animalid", OsamAnimalIdArg),
                            app.parked.k_2.R("hide_nav", BooleanNavArgument),
                            app.parked.k_2.R("EXTERNAL_GUID__C", OsamExternalGuidArg)
                        )
                    ),
                    com.bumptech.glide.d_2.G(
                        NavRouteContent(showLoading, title, navController, dataSource, 6),
                        -1105525306,
                        true,
                    ),
                    4,
                )
                // The sick list's rows (DiaryItemRow) open their record by its diagnosis, as selector 6.
                com.bumptech.glide.c_2.h(
                    p0,
                    "diaryDetails/{diagnosticsid}/{index}",
                    null,
                    com.bumptech.glide.d_2.G(
                        NavRouteContent(showLoading, title, navController, dataSource, 6),
                        -1105525307,
                        true,
                    ),
                    4,
                )
                // FarmActivityItemContent gets only navController, dataSource and selector 22, not
                // the loading or title holders. The LA_EXTERNAL_GUID__C placeholder has no
                // declared argument here.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_laagrichemical?LA_EXTERNAL_GUID__C={LA_EXTERNAL_GUID__C}",
                    null,
                    com.bumptech.glide.d_2.G(
                        FarmActivityItemContent(navController, dataSource, 22),
                        1856642789,
                        true,
                    ),
                    6,
                )
                // Uses selector 23 of FarmActivityItemContent, with six placeholders and no
                // declared argument array.
                com.bumptech.glide.c_2.h(
                    p0,
                    "dairy_photo_evidence?record_id={record_id}?record_category={record_category}?externalid={externalid}?sfid={sfid}?paname={paname}?invoicedate={invoicedate}",
                    null,
                    com.bumptech.glide.d_2.G(
                        FarmActivityItemContent(navController, dataSource, 23),
                        523843588,
                        true,
                    ),
                    6,
                )
                // reports_listview uses NavRouteContent's secondary constructor, which takes
                // dataSource before navController. Selector 7 shows AppHelpers under the title
                // Recordings, with the loading flag cleared.
                com.bumptech.glide.c_2.h(
                    p0,
                    "reports_listview",
                    null,
                    com.bumptech.glide.d_2.G(
                        NavRouteContent(showLoading, title, dataSource, navController, 7),
                        -808955613,
                        true,
                    ),
                    6,
                )
            }
            else -> {
                // In the farm set, FarmRouteContent is used only by farm_fsp (1) and farm_elrinex
                // (2) and takes no navController. The remaining farm routes use RouteContent
                // selectors 4 to 11.
                com.bumptech.glide.c_2.h(
                    p0,
                    "farm_fsp",
                    null,
                    com.bumptech.glide.d_2.G(
                        FarmRouteContent(showLoading, title, subtitle, dataSource, 1),
                        -653039253,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "farm_elrinex",
                    null,
                    com.bumptech.glide.d_2.G(
                        FarmRouteContent(showLoading, title, subtitle, dataSource, 2),
                        -831191724,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "farm_fepsummary",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 5),
                        -1750969677,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "custom_product_list",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 6),
                        1624219666,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "feed_docket_list",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 7),
                        704441713,
                        true,
                    ),
                    6,
                )
                // fep_list is the only farm route whose RouteContent call puts dataSource before
                // navController.
                com.bumptech.glide.c_2.h(
                    p0,
                    "fep_list",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, dataSource, navController, 8),
                        -215336240,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "farm_custom_product_summary",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 9),
                        -1135114193,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "farm_list",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 10),
                        -2054892146,
                        true,
                    ),
                    6,
                )
                com.bumptech.glide.c_2.h(
                    p0,
                    "farm_fepcomplete",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 11),
                        1320297197,
                        true,
                    ),
                    6,
                )
                // Registered last, even though its selector, 4, is the lowest in this set. None of
                // its four placeholders is declared in an argument array.
                com.bumptech.glide.c_2.h(
                    p0,
                    "feed_Docket?sales_document_id={sales_document_id}?delivery_reference={delivery_reference}?invoice_date={invoice_date}?distributor={distributor}",
                    null,
                    com.bumptech.glide.d_2.G(
                        RouteContent(showLoading, title, subtitle, navController, dataSource, 4),
                        400519244,
                        true,
                    ),
                    6,
                )
            }
        }
    }
}
