/*
 * Semantics block that sets one fixed content description reading Treating on its node.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val TreatingSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Treating"
}
