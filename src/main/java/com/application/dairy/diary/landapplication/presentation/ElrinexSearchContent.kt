/*
 * Renders one of two Compose layouts for choosing paddocks from the shared paddocks state, picked
 * by the branch fixed at construction. The recently-used layout passes that list, with the
 * selection, result and expansion states, to PaddockListSection. The search layout puts
 * search-state selection buttons, a lazy list and a continue button around the same list, or shows
 * a no-match hint with an add link. All four untyped captures are cast back inside invoke, so a
 * capture stored in the wrong slot throws ClassCastException during composition. The file-wide
 * suppression hides the unchecked-cast warnings that these generic casts raise.
 */
@file:Suppress("UNCHECKED_CAST")

package com.application.dairy.diary.landapplication.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.application.dairy.diary.customproduct.NavigateAction
import components.ActionButton
import components.PaddockListSection
import components.PrimaryButton
import handlers.ClickAction
import handlers.ListContent
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.land.ElrinexActions
import allalix.state.FormFlagsState
import com.application.dairy.diary.allalix.presentation.SelectionStateAction
import app.farm.navigation.AddElrinexViewModel

/**
 * Content for the elrinex search with two layouts: branch 0 shows the recently used list, and any
 * other branch shows the full search page. Only the public constructors give the captures their
 * types and order.
 */
class ElrinexSearchContent private constructor(
    private val branch: Int,
    private val paddocks: MutableState<*>,
    private val firstCapture: Any,
    private val secondCapture: Any,
    private val thirdCapture: Any,
    private val fourthCapture: Any,
) : @Composable (Any?) -> Unit {

    /**
     * Search-page constructor: it stores branch 1 and puts searchState, navigator, elrinexActions
     * and viewModel into the first to fourth captures, in the order the else branch casts them.
     */
    constructor(
        searchState: FormFlagsState,
        paddocks: MutableState<*>,
        navigator: NavHostController,
        elrinexActions: ElrinexActions,
        viewModel: AddElrinexViewModel,
    ) : this(1, paddocks, searchState, navigator, elrinexActions, viewModel)

    /**
     * Recently-used constructor: it stores branch 0. The parameter order differs from the capture
     * order, so selectionHandler goes to fourthCapture, and selectedItemState, searchResults and
     * expandedState fill the first three.
     */
    constructor(
        paddocks: MutableState<*>,
        selectionHandler: ElrinexSelectionHandler,
        selectedItemState: MutableState<*>,
        searchResults: MutableState<*>,
        expandedState: MutableState<*>,
    ) : this(0, paddocks, selectedItemState, searchResults, expandedState, selectionHandler)

    @Composable
    override fun invoke(scope: Any?) {
        // Only 0 selects the recently-used list, and 1 or any other value reaches the search page.
        when (branch) {
            0 -> {
                val selectionHandler = fourthCapture as ElrinexSelectionHandler
                val selectedItemState = firstCapture as MutableState<*>
                // Read through the read-only State type because this branch never writes
                // searchResults. The object stored is the MutableState given to the constructor.
                val searchResults = secondCapture as State<*>
                val expandedState = thirdCapture as MutableState<*>
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp)
                        .semantics(properties = JscrollSemantics)
                ) {
                    // paddocks.value must be a List or the cast throws. isSearchResultEmpty is
                    // true whenever searchResults holds an empty list, even if paddocks has items.
                    PaddockListSection(
                        title = "RECENTLY USED",
                        items = paddocks.value as List<*>,
                        selectionHandler = selectionHandler,
                        selectedItemState = selectedItemState,
                        isSearchResultEmpty = (searchResults.value as List<*>).isEmpty(),
                        expandedState = expandedState,
                    )
                }
            }
            else -> {
                // The casts mirror the search-page constructor's slot order. A non-FormFlagsState
                // in the first slot fails here before anything is drawn.
                val searchState = firstCapture as FormFlagsState
                val navigator = secondCapture as NavHostController
                val elrinexActions = thirdCapture as ElrinexActions
                val viewModel = fourthCapture as AddElrinexViewModel
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.white_background), RectangleShape)
                        .padding(start = 12.dp, end = 12.dp)
                        .fillMaxSize()
                ) {
                    // The hint is only shown when a search term matched no paddocks.
                    if ((searchState.searchText.value as TextFieldValue).text.isEmpty() || (paddocks.value as List<*>).isNotEmpty()) {
                        // The label and both colours are resolved during composition, because
                        // stringResource and colorResource read the current resources.
                        val addLabel = stringResource(R.string.add_new_elrinex)
                        val primaryColor = colorResource(R.color.blue_primary)
                        val whiteColor = colorResource(R.color.white)
                        // Add New Elrinex link above the list. It uses NavigateAction with 18,
                        // while the link under the no-match hint uses 17.
                        ActionButton(
                            Modifier.padding(top = 16.dp, bottom = 16.dp),
                            addLabel,
                            NavigateAction(navigator, 18),
                            true,
                            whiteColor,
                            primaryColor,
                            isLink = true,
                        )
                        // uppercase() ignores the device locale, so the heading's casing does not
                        // change with the language setting.
                        val availableLabel = stringResource(R.string.available_paddocks).uppercase()
                        Text(
                            text = availableLabel,
                            color = colorResource(R.color.medium_gray),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // A 12dp top gap separates the heading from this thin 0.5dp rule.
                        Divider(
                            modifier = Modifier.padding(top = 12.dp),
                            color = colorResource(R.color.hint_color),
                            thickness = 0.5.dp,
                        )
                        // The leading and trailing buttons both run SelectionStateAction on the
                        // same paddocks, differing only by 0 and 1.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Generic type arguments are erased at run time, so this cast to
                            // MutableState<List<block.Item>> always succeeds. A list holding other
                            // types would only fail later, where its elements are read as Item.
                            TextButton(
                                onClick = SelectionStateAction(searchState, paddocks as MutableState<List<block.Item>>, 0),
                                modifier = Modifier.semantics(properties = LeadingActionSemantics),
                                enabled = true,
                                contentPadding = PaddingValues(0.dp),
                                content = ElrinexSearchLabels.leading,
                            )
                            TextButton(
                                onClick = SelectionStateAction(searchState, paddocks as MutableState<List<block.Item>>, 1),
                                modifier = Modifier.semantics(properties = TrailingActionSemantics),
                                enabled = true,
                                contentPadding = PaddingValues(0.dp),
                                content = ElrinexSearchLabels.trailing,
                            )
                        }
                        // This closing rule sits between the two buttons and the list.
                        Divider(color = colorResource(R.color.hint_color), thickness = 0.5.dp)
                        // weight(1f) gives the list all the height left in the Column, which keeps
                        // the continue button below it on screen. ListContent gets the same state,
                        // actions and viewModel, plus 9 passed through unchanged.
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            content = ListContent(searchState, paddocks, elrinexActions, viewModel, 9),
                        )
                        val continueLabel = stringResource(R.string.continue_cta)
                        // Enabled when at least one selectedItems entry has isChecked true. For
                        // example, with three unchecked items firstOrNull returns null and the
                        // button is disabled, and checking any one enables it. An empty list also
                        // disables it.
                        val enabled = (searchState.selectedItems as List<block.Item>).firstOrNull { it.isChecked.value } != null
                        // ClickAction receives the actions, paddocks, search state and navigator,
                        // with 10 passed through unchanged.
                        PrimaryButton(
                            Modifier.padding(top = 8.dp, bottom = 16.dp),
                            continueLabel,
                            ClickAction(elrinexActions, paddocks, searchState, navigator, 10),
                            enabled,
                        )
                    } else {
                        // Reached only when the search text is non-empty and paddocks is empty,
                        // for example text "north" with no matching paddocks.
                        val bodyStyle = MaterialTheme.typography.body1
                        Text(
                            text = "Can’t find the elrinex you are looking for?\nAdd a elrinex by tapping ‘Add New Elrinex +’ link below the search bar.",
                            modifier = Modifier.padding(top = 12.dp),
                            color = colorResource(R.color.black),
                            textAlign = TextAlign.Center,
                            style = bodyStyle,
                        )
                        // Same label and colours as the link above the list, read again because
                        // this branch composes on its own.
                        val addLabel = stringResource(R.string.add_new_elrinex)
                        val primaryColor = colorResource(R.color.blue_primary)
                        val whiteColor = colorResource(R.color.white)
                        ActionButton(
                            Modifier.padding(top = 16.dp, bottom = 16.dp),
                            addLabel,
                            NavigateAction(navigator, 17),
                            true,
                            whiteColor,
                            primaryColor,
                            isLink = true,
                        )
                    }
                }
            }
        }
    }
}
