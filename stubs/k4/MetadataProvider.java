// Bridge: k4.MetadataProvider is an invented name for androidx.profileinstaller.ProfileInstaller's
// DiagnosticsCallback, of which the merged code keeps the result callback only (the logging one of
// ProfileInstaller). Nothing hands the merged class to ProfileInstaller, so it declares that member only.
package k4;

public interface MetadataProvider {
    void onResultReceived(int code, Object data);
}
