package flags

/** Whether the app is still launching; MainActivity turns it off once its UI and checks are set up. */
object LaunchFlags {
    var enabled: Boolean = true
}
