// Bridge: e.m_2 is the minified name of androidx.activity.compose.ManagedActivityResultLauncher (a = launch).
package e

import androidx.activity.compose.ManagedActivityResultLauncher

typealias m_2 = ManagedActivityResultLauncher<Any?, Any?>

/** launch(input). */
fun ManagedActivityResultLauncher<Any?, Any?>.a(input: Any?) = launch(input)
