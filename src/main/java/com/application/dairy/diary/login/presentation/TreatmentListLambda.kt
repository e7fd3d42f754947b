/*
 * One function object that plays two roles chosen by mode: with mode 0 it handles a tap on a
 * treatment row, and otherwise it fills a LazyListScope with treatment list items. The three
 * constructor values are untyped and cast differently for each mode. Mode 0 expects a Boolean
 * state, a selected-record state and the record list. Mode 1 expects a record ArrayList, the view
 * model and a NavController. Other modes expect a map state keyed by "Today" and "Upcoming", the
 * view model and a NavController. A mode paired with the wrong arguments fails with
 * ClassCastException when it is called.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import treatment.TreatmentRecord
import app.dairy.tasks.TreatmentViewModel
import java.util.ArrayList

/**
 * Item selection (mode 0) and LazyColumn content of the treatment lists (other modes).
 */
internal class TreatmentListLambda(
    private val source: Any,
    private val viewModel: Any,
    private val navigator: Any,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(index: Any?) {
        return when (mode) {
            0 -> {
                // The tap index must be a Number inside the record list held in navigator; an
                // index out of range throws IndexOutOfBoundsException.
                val idx = (index as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                (source as MutableState<Boolean>).value = true
                @Suppress("UNCHECKED_CAST")
                (viewModel as MutableState<TreatmentRecord?>).value = (navigator as List<TreatmentRecord>)[idx]
                // The explicit Unit keeps this branch the same type as the list branch, because
                // the when is returned.
                Unit
            }
            else -> populateLazyList(index as LazyListScope)
        }
    }

    /**
     * Emits items in display order; each items call gets a type lambda and a content lambda built
     * over the same list, so both index the same rows.
     */
    fun populateLazyList(listScope: LazyListScope) {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            1 -> {
                val recordList = source as ArrayList<TreatmentRecord>
                val vm = viewModel as TreatmentViewModel
                val nav = navigator as NavController
                // Mode 1 layout: one fixed item, the record rows, five fixed items, then the same
                // records again with a different content variant.
                listScope.item(content = AnimalTreatmentLambdaHolder4.lambda1 as @Composable LazyItemScope.() -> Unit)
                // Taken by position, null is the key and ItemKeyLambda(recordList, 4) is the
                // contentType, so these rows keep index-based keys.
                listScope.items(recordList.size, null, ItemKeyLambda(recordList, 4), TreatmentItemContent(recordList, vm, nav, 0))
                listScope.item(content = AnimalTreatmentLambdaHolder4.lambda2 as @Composable LazyItemScope.() -> Unit)
                listScope.item(content = AnimalTreatmentLambdaHolder4.lambda3 as @Composable LazyItemScope.() -> Unit)
                listScope.item(content = AnimalTreatmentLambdaHolder4.lambda4 as @Composable LazyItemScope.() -> Unit)
                listScope.item(content = AnimalTreatmentLambdaHolder4.lambda5 as @Composable LazyItemScope.() -> Unit)
                listScope.item(content = AnimalTreatmentLambdaHolder4.lambda6 as @Composable LazyItemScope.() -> Unit)
                // The second pass over the same records uses type variant 5 and content variant 1;
                // an empty list emits no rows in either pass.
                listScope.items(recordList.size, null, ItemKeyLambda(recordList, 5), TreatmentItemContent(recordList, vm, nav, 1))
            }
            else -> {
                val vm = viewModel as TreatmentViewModel
                // Other modes begin with a header item built from the view model and the
                // NavController.
                listScope.item(content = TreatmentHeaderContent(vm, 1, navigator as NavController))

                val stateMap = source as MutableState<Map<String, List<TreatmentEntry>>>
                // A missing "Today" key reads as null and is handled like an empty list.
                val today = stateMap.value["Today"]
                if (!today.isNullOrEmpty()) {
                    val pending = today.count { it.treatments.isEmpty() }
                    // Rows are emitted only when at least one entry has treatments, e.g. 3 entries
                    // all with empty treatments give pending 3 and no rows, while 1 empty of 3
                    // emits all 3, the empty one included.
                    if (today.size != pending) {
                        // The list is read again from the state and copied with toList, so the
                        // rows work on a snapshot taken while the list is built.
                        val todayList = stateMap.value["Today"]!!.toList()
                        val nav = navigator as NavController
                        listScope.items(todayList.size, null, ItemKeyLambda(todayList, 6), TreatmentItemContent(todayList, vm, nav, 2))
                    }
                }

                // The section header and divider are always emitted, even when Today produced no
                // rows.
                listScope.item(content = TreatmentSectionHolder.sectionHeader)
                listScope.item(content = TreatmentSectionHolder.sectionDivider)

                val upcoming = stateMap.value["Upcoming"]
                if (!upcoming.isNullOrEmpty()) {
                    val pending = upcoming.count { it.treatments.isEmpty() }
                    // Same rule as Today: all Upcoming entries are shown unless every one of them
                    // has empty treatments, using type variant 7 and content variant 3.
                    if (upcoming.size != pending) {
                        val upcomingList = stateMap.value["Upcoming"]!!.toList()
                        val nav = navigator as NavController
                        listScope.items(upcomingList.size, null, ItemKeyLambda(upcomingList, 7), TreatmentItemContent(upcomingList, vm, nav, 3))
                    }
                }

                // The footer closes the list whichever sections produced rows.
                listScope.item(content = TreatmentSectionHolder.sectionFooter)
            }
        }
    }
}
