// Bridge: app.intents.describe is the name under which the code describes an Intent for its log lines; it hands on
// to Intent.toString() and adds the names of the extras, which toString() leaves out.
package app.intents

import android.content.Intent

/** The intent as Intent.toString() gives it, with the keys of its extras. */
fun Intent.describe(): String = toString() + (extras?.keySet()?.sorted()?.let { " extras=$it" } ?: "")
