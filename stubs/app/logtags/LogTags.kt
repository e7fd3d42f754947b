// Bridge: app.logtags.LogTags holds the log tag of the intent helpers that the minifier parked in DialogContent.
package app.logtags

object LogTags {
    const val TAG = "Intents"
}
