package com.application.dairy.diary.allalix.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.land.ElrinexActions
import lists.EntryRow
import paddocklist.ElrinexListState
import search.SearchBarContext

/** The key of a search result row: its place and its entry, so that equal entries keep their own rows. */
object SearchResultItemKey : (Int, Any?) -> Any? {
    override fun invoke(index: Int, item: Any?): Any? = "$index:$item"
}

/** A row of the paddock search's results (LambdaDispatcher kind 9), picked as the list's rows are. */
fun SearchResultRowContent(results: List<*>, actions: ElrinexActions, listState: ElrinexListState, search: SearchBarContext,
                           selection: MutableState<*>, kind: Int): @Composable LazyItemScope.(Int) -> Unit =
    { index -> EntryRow(results[index], actions, listState) }

/** A record form's page state (the lists' form items): whether the form shows its errors. */
class ScreenState(@JvmField val showErrors: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false))
