/*
 * Provides a single no-argument callback whose behaviour depends on branch, with two untyped
 * captures and an index that are cast back inside invoke. Branch 0 resets an AddElrinexViewModel
 * form and navigates by index, and 1 builds a treatment-report route from a TreatmentRecord.
 * Branch 2 removes a hygiene-check entry, 3 and 4 update Compose boolean and int states, and any
 * other value starts LandApplicationActivity for the selected farm. Each capture must have the
 * type its branch expects, or invoke throws ClassCastException.
 */
package com.application.dairy.diary.landapplication.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.application.dairy.diary.landapplication.LandApplicationActivity
import com.application.dairy.diary.login.presentation.NavigateClearFlagSetter
import com.application.dairy.diary.login.presentation.NavigateFlagSetter
import com.application.dairy.diary.monthlyhyginecheck.presentation.HygieneCheckFormState
import app.farm.navigation.AddElrinexViewModel
import treatment.TreatmentRecord
import app.dairy.tasks.TreatmentViewModel

class LandActionCallback(
    private val firstCapture: Any,
    private val index: Int,
    private val secondCapture: Any,
    private val branch: Int,
) : () -> Unit {

    /**
     * Builds branch 3: the Boolean state is cleared and the Int state receives index.
     */
    constructor(index: Int, firstCapture: MutableState<Boolean>, secondCapture: MutableState<Int>) :
        this(firstCapture, index, secondCapture, 3)

    /**
     * Same fields as the primary constructor, with index moved after both captures.
     */
    constructor(firstCapture: Any, secondCapture: Any, index: Int, branch: Int) :
        this(firstCapture, index, secondCapture, branch)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (branch) {
            0 -> {
                val viewModel = firstCapture as AddElrinexViewModel
                // The form is reset before navigating, so the indexed screen opens with the
                // initial form. With index 2, the {nav_arg_index} placeholder becomes "2".
                viewModel.formState.value = viewModel.initialFormState
                (secondCapture as NavHostController).navigate(
                    LandApplicationActivity.INDEXED_SCREEN.replace("{nav_arg_index}", index.toString())
                )
            }
            1 -> {
                var selected: String? = null
                val record = firstCapture as TreatmentRecord
                val yOfT = record.diagnosticsId
                // An empty diagnosticsId counts as missing and leaves selected null.
                if (yOfT != null && yOfT.isNotEmpty()) selected = record.diagnosticsId
                var h = record.animalId
                if (h == null || h.isEmpty()) h = record.alternateAnimalId
                // With diagnosticsId "D1", an empty animalId and alternateAnimalId "A7", this
                // gives "?diagnosticsid=D1&animalid=A7". With no ids at all it stays "?".
                var route = if (selected != null) "?diagnosticsid=$selected&" else "?"
                if (h != null) route = "${route}animalid=$h"
                // Only index 1 with a status containing "Treatment Added" opens the plain
                // treatment report. Every other case opens the osam report
                // (both single top).
                if (index == 1 && record.treatmentStatus.orEmpty().contains("Treatment Added")) {
                    (secondCapture as NavHostController).navigate("reports_animal_treatment$route", NavigateFlagSetter)
                } else {
                    (secondCapture as NavHostController).navigate("reports_osam_animal_treatment$route", NavigateClearFlagSetter)
                }
            }
            // removeAt changes the list in place without assigning entries.value, so the counter
            // increment is the state write that observers see. An index outside the list throws
            // IndexOutOfBoundsException.
            2 -> {
                ((firstCapture as HygieneCheckFormState).entries.value as MutableList<*>).removeAt(index)
                val intState = secondCapture as MutableState<Int>
                intState.value = intState.value + 1
            }
            3 -> {
                (firstCapture as MutableState<Boolean>).value = false
                (secondCapture as MutableState<Int>).value = index
            }
            4 -> {
                // Collapse every other option, then toggle the tapped one.
                (firstCapture as List<Pair<MutableState<Boolean>, *>>).forEachIndexed { i, option ->
                    if (i != index) option.first.value = false
                }
                // The toggled option comes from secondCapture, not from the list at index. When it
                // is that element, options [open, closed, open] with index 1 end as [closed, open,
                // closed].
                val toggled = (secondCapture as Pair<MutableState<Boolean>, *>).first
                toggled.value = !toggled.value
            }
            else -> {
                val context = firstCapture as Context
                val intent = Intent(context, LandApplicationActivity::class.java)
                val viewModel = secondCapture as TreatmentViewModel
                // selectedIndex must point inside farmList, or the lookups below throw.
                val selectedIndex = viewModel.selectedIndex
                intent.putExtra("Aspire_Id", viewModel.farmList.value[selectedIndex.value].aspireId)
                // Only index 1 adds the grazing extra; other indexes omit it rather than setting
                // it to false.
                if (index == 1) intent.putExtra("IS_FROM_ELRINEX_GRAZING", true)
                // A farm with no entry in userAccessMap still gets the extra, set to an
                // empty list.
                intent.putParcelableArrayListExtra(
                    "User_Access_Start_Date",
                    ArrayList(
                        viewModel.userAccessMap.value[viewModel.farmList.value[selectedIndex.value].aspireId]
                            ?: emptyList()
                    )
                )
                // 115 is the request code given to startActivityForResult. A non-Activity context
                // cannot receive a result, so it uses a plain startActivity.
                if (context is Activity) context.startActivityForResult(intent, 115) else context.startActivity(intent)
            }
        }
    }
}
