/*
 * Shows a category dropdown above the farm's photo evidence, grouped under headers, and opens a
 * tapped entry's page. Picking a category writes its index to the view model, which restarts the
 * one effect. That effect reloads the evidence list for the chosen option's second value, then
 * runs CategoryPicklistLoader and DiaryEntriesLoader with the remembered states they are given.
 * The composition reads those states to draw the label, the menu and the list.
 */
package app.ui.category

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * Recordings' photo evidence (option 10): the category picker (CategoryPicklistLoader, "All Categories" last) and the
 * farm's photo evidence of that category by date, newest first (DiaryEntriesLoader); a row opens its page
 * (dairy_photo_evidence).
 */
@Composable
fun PhotoEvidenceList(navController: NavController, viewModel: TreatmentViewModel) {
    val categories = remember { mutableStateOf<List<Pair<String, String>>>(emptyList()) }
    val categoryOptions = remember { mutableStateOf<List<Pair<String, String>>>(emptyList()) }
    // remember has no key, so this keeps the view model's index from the first composition; later
    // changes reach it only through code that is given this state, such as CategoryPicklistLoader.
    val selectedCategory = remember { mutableStateOf(viewModel.selectedCategoryIndex.value) }
    // Holds Any? items, which the list casts: each must be a ScoredItem whose items are
    // DiaryState, or composition throws a ClassCastException.
    val groups = remember { mutableStateListOf<Any?>() }
    val expanded = remember { mutableStateOf(false) }
    // A change to either key cancels a running load and starts all three steps again, in this
    // order.
    LaunchedEffect(viewModel.selectedIndex.value, viewModel.selectedCategoryIndex.value) {
        // getOrNull gives null while categoryOptions is still empty, as on the first run before
        // the picklist loads, or when the index is past its end; the list then loads with a null
        // category.
        viewModel.loadPhotoEvidenceList(categoryOptions.value.getOrNull(viewModel.selectedCategoryIndex.value)?.second)
        CategoryPicklistLoader(viewModel, categories, categoryOptions, selectedCategory).load()
        DiaryEntriesLoader(groups, viewModel).load()
    }
    Column {
        Box {
            Row(Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Falls back to "All Categories" when selectedCategory has no option, for example
                // while the options are still empty.
                Text(categoryOptions.value.getOrNull(selectedCategory.value)?.first ?: "All Categories", Modifier.weight(1f),
                    color = colorResource(R.color.grey_dark_text))
                Icon(Icons.Filled.ArrowDropDown, contentDescription = "")
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Each option shows the first value of its pair, and a pick stores only its index,
                // which restarts the effect above.
                categoryOptions.value.forEachIndexed { index, (label, _) ->
                    DropdownMenuItem(onClick = {
                        expanded.value = false
                        viewModel.selectedCategoryIndex.value = index
                    }) { Text(label) }
                }
            }
        }
        Divider()
        LazyColumn {
            // Each group adds one header item and then one item per row, with its own divider, in
            // the order groups holds them.
            for (group in groups) {
                group as ScoredItem
                item {
                    Text(group.title, Modifier.fillMaxWidth().padding(16.dp, 12.dp, 16.dp, 4.dp), fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.grey_dark_faint_text))
                }
                for (row in group.items) {
                    row as DiaryState
                    item {
                        Column(Modifier.fillMaxWidth().clickable { openPage(navController, row) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                            Text(row.diaryName, fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
                            Text(row.category, color = colorResource(R.color.grey_dark_faint_text))
                        }
                        Divider(Modifier.padding(start = 16.dp))
                    }
                }
            }
        }
    }
}

/** Opens [row]'s page under Reports, with the arguments MainActivity gives it after a save. */
private fun openPage(navController: NavController, row: DiaryState) {
    val arg = { value: String -> Uri.encode(value) }
    // Each value goes through Uri.encode, so a title such as "Gate / fence" becomes
    // "Gate%20%2F%20fence" and cannot split the route. The org id fills both record_id and sfid.
    navController.navigate("dairy_photo_evidence?record_id=${arg(row.elrinexId)}?record_category=${arg(row.category)}" +
        "?externalid=${arg(row.syncVersionId)}?sfid=${arg(row.elrinexId)}?paname=${arg(row.diaryName)}?invoicedate=${arg(row.invoiceDate)}")
}
