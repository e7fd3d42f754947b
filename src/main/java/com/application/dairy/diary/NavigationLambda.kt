/*
 * Provides one arity-1 function object per integer index, and each either configures navigation
 * options, sets popUpTo inclusiveness, or handles a Marketing Cloud initialization status. The
 * companion builds thirty shared instances, navAction0 to navAction29, and exposes some of them,
 * cast to (NavOptionsBuilder) -> Unit, as named option blocks for record-screen navigation. invoke
 * picks its behaviour from index alone and casts its argument to the type that branch expects, so
 * each instance must be called with the matching argument type or a ClassCastException follows.
 * Several named constants share one instance and therefore behave identically.
 */
package com.application.dairy.diary

import androidx.navigation.NavOptionsBuilder
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import kotlin.jvm.internal.Lambda
import navigation.NavigationOptions
import navigation.PopUpToOptions
import navigation.*

class NavigationLambda(val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Each instance carries no state apart from its index, so these shared vals can be reused by
    // every caller.
    companion object {
        val navAction0 = NavigationLambda(0)
        val navAction1 = NavigationLambda(1)
        val navAction2 = NavigationLambda(2)
        val navAction3 = NavigationLambda(3)
        val navAction4 = NavigationLambda(4)
        val navAction5 = NavigationLambda(5)
        val navAction6 = NavigationLambda(6)

        val navAction7 = NavigationLambda(7)
        val navAction8 = NavigationLambda(8)
        val navAction9 = NavigationLambda(9)
        val navAction10 = NavigationLambda(10)
        val navAction11 = NavigationLambda(11)
        val navAction12 = NavigationLambda(12)
        val navAction13 = NavigationLambda(13)
        val navAction14 = NavigationLambda(14)
        val navAction15 = NavigationLambda(15)
        val navAction16 = NavigationLambda(16)
        val navAction17 = NavigationLambda(17)
        val navAction18 = NavigationLambda(18)
        val navAction19 = NavigationLambda(19)
        val navAction20 = NavigationLambda(20)
        val navAction21 = NavigationLambda(21)
        val navAction22 = NavigationLambda(22)
        val navAction23 = NavigationLambda(23)
        val navAction24 = NavigationLambda(24)
        val navAction25 = NavigationLambda(25)
        val navAction26 = NavigationLambda(26)
        val navAction27 = NavigationLambda(27)
        val navAction28 = NavigationLambda(28)
        val navAction29 = NavigationLambda(29)

        // MainActivity's navigations after a record screen returns. A report list opens with the
        // Reports route popped; a detail opens on top of it; the custom product list pops back to
        // My Farm.
        @Suppress("UNCHECKED_CAST")
        private fun options(action: NavigationLambda) = action as (NavOptionsBuilder) -> Unit

        @JvmField val ANIMAL_TREATMENT_REMOVED_OPTIONS = options(navAction6)
        @JvmField val ANIMAL_TREATMENT_REPORTS_OPTIONS = options(navAction8)
        /**
         * Trace for index 9: it is not a popUpTo index, not 0 and not 1 to 4, so invoke calls
         * configureNavigate, whose else branch sets only launchSingleTop.
         */
        @JvmField val ANIMAL_TREATMENT_DETAIL_OPTIONS = options(navAction9)
        @JvmField val OSAM_REPORTS_OPTIONS = options(navAction13)
        @JvmField val OSAM_DETAIL_OPTIONS = options(navAction14)
        @JvmField val AGRICHEMICAL_REPORTS_OPTIONS = options(navAction16)
        @JvmField val AGRICHEMICAL_DETAIL_OPTIONS = options(navAction17)
        /**
         * Index 19 is the only case in configureNavigate that pops to MyFarmItem.INSTANCE.route
         * instead of the Reports route.
         */
        @JvmField val CUSTOM_PRODUCT_LIST_OPTIONS = options(navAction19)
        @JvmField val WHT_REMOVED_OPTIONS = options(navAction21)
        @JvmField val NON_RVM_REMOVED_OPTIONS = options(navAction26)
        @JvmField val NON_RVM_REPORTS_OPTIONS = options(navAction28)
        @JvmField val NON_RVM_DETAIL_OPTIONS = options(navAction29)
        /**
         * Reuses instances 8 and 9, so photo-evidence navigation is configured exactly like
         * animal-treatment reports and details.
         */
        @JvmField val PHOTO_EVIDENCE_REPORTS_OPTIONS = options(navAction8)
        @JvmField val PHOTO_EVIDENCE_DETAIL_OPTIONS = options(navAction9)
        /**
         * Same instance as ANIMAL_TREATMENT_REMOVED_OPTIONS: pop the Reports route inclusively and
         * launch single-top.
         */
        @JvmField val RESULT_CANCELLED_OPTIONS = options(navAction6)
    }

    // Indices 1 to 4 return null without touching p1, and every other branch returns Unit; an
    // index with no case of its own, including any outside 0 to 29, goes to configureNavigate.
    override fun invoke(p1: Any?): Any? {
        when (index) {
            // These indices expect a PopUpToOptions argument; any other argument type fails at the
            // cast.
            5, 7, 10, 12, 15, 18, 20, 22, 25, 27 -> {
                configurePopUpTo(p1 as PopUpToOptions)
            }

            // Index 0 handles a Marketing Cloud status rather than configuring navigation.
            0 -> {
                guardSdkInitialized(p1 as InitializationStatus)
            }

            1, 2, 3, 4 -> return null
            else -> configureNavigate(p1 as NavigationOptions)
        }
        return Unit
    }

    // Nine indices (6, 8, 11, 13, 16, 21, 23, 26, 28) pop up to the Reports route inclusively,
    // removing it from the back stack before pushing the destination; launchSingleTop keeps a
    // second copy from being pushed when the destination is already on top.
    fun configureNavigate(navigate: NavigationOptions) = when (index) {
        // Add specific configurations for certain page actions
        6 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        8 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        11 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        13 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        16 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        19 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(MyFarmItem.INSTANCE.route) {
                inclusive = true
            }
        }

        21 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        23 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        26 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }

        28 -> {
            navigate.launchSingleTop = true
            navigate.popUpTo(ReportsItem.INSTANCE.route) {
                inclusive = true
            }
        }


        else -> {
            // Default configurations
            navigate.launchSingleTop = true
        }
    }

    // Every index ends with inclusive = true: 27 and any index missing from the first list reach
    // the same assignment through else.
    fun configurePopUpTo(p0: PopUpToOptions) = when (index) {
        5, 7, 10, 12, 15, 18, 20, 22, 25 -> {
            p0.inclusive = true
        }

        else -> {
            p0.inclusive = true
        }
    }

    // Converts the status to a string and discards it, so index 0 has no effect beyond reading
    // status.
    fun guardSdkInitialized(it: InitializationStatus) {
        it.status.toString()
    }
}
