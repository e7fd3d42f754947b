package com.bumptech.glide

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.instabug.library.Instabug

/**
 * The members of the minifier's merged class d_2 that the app calls; d_2.kt … d_2.7.kt hold its other
 * pieces (see README).
 */
object d_2 {
    /**
     * The page of the photo evidence [externalId] (dairy_photo_evidence; its record id, category, org id, title
     * and date come from the route): DatabaseMigrations.PhotoEvidenceDetail with the document's notes once loaded.
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun p(navController: androidx.navigation.NavHostController, viewModel: app.dairy.tasks.TreatmentViewModel, recordId: String,
          recordCategory: String?, externalId: String, sfid: String, paName: String, invoiceDate: String) {
        val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId.orEmpty()
        DatabaseMigrations.PhotoEvidenceDetail(navController, viewModel, viewModel.recordingDetail.value?.data?.document?.notes.orEmpty(),
            recordCategory, externalId, farm, paName, invoiceDate)
    }

    /** A composable lambda made once, outside composition. */
    @JvmStatic
    fun G(block: Any, key: Int, tracked: Boolean): r0.c_2 =
        r0.c_2(composableLambdaInstance(key, tracked, block))

    /** A composable lambda remembered in the current group, holding the latest [block]. */
    @JvmStatic
    fun F(composer: Composer, key: Int, block: Any): r0.c_2 =
        r0.c_2(composableLambda(composer, key, true, block))

    /** Runs an Instabug API call once the SDK is built, as Instabug's own API checker does. */
    @JvmStatic
    fun C(call: Runnable, apiName: String) {
        if (Instabug.isBuilt()) {
            call.run()
        } else {
            Log.w("IBG-Core", "$apiName was called before Instabug.Builder().build() was called")
        }
    }

    /** The index of a collection walked in order went past Int.MAX_VALUE. */
    @JvmStatic
    fun C0(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun <T> c0(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> d0(elements: Array<out T>): List<T> = elements.asList()

    // Main screen (issue 4)
    @JvmStatic
    fun <T> d0(first: T, second: T): List<T> = listOf(first, second)

    /** Modifier.background(color). */
    @JvmStatic
    fun w(modifier: androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color): androidx.compose.ui.Modifier =
        modifier.background(color)

    // ldB (MultiSortComparator): the last index of a list.
    @JvmStatic
    fun V(list: List<*>): Int = list.size - 1

    // Monthly numbers (issue 15)
    /**
     * DatabaseMigrations.MonthlyNumberScreen: adds a mob of [mobType] (TYPE_MIXED_AGED …): its predominant breed,
     * a description when the breed is Other, and the month's closing number (at most 9999). Continue is enabled
     * only when a breed and a number are set and, for Other, a description too.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun o(navController: androidx.navigation.NavController, viewModel: app.dairy.tasks.TreatmentViewModel, mobType: String) =
        com.application.dairy.diary.montlynumber.presentation.AddMobScreen(navController, viewModel, mobType)
}
