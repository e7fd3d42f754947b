// Bridge: containerScroll and rememberContainerScrollState are the names under which the code scrolls a container:
// Compose's Modifier.verticalScroll and rememberScrollState.
package app.ui.state

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [modifier].verticalScroll([state]). */
fun containerScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

/** rememberScrollState(). */
@Composable
fun rememberContainerScrollState(): ScrollState = rememberScrollState()
