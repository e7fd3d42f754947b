// Stand-in: cl.ScreenshotCapturer stands for Instabug's internal screenshot captor interface (no public
// Instabug API matches): it captures an activity and reports to the handler.
package cl;

import android.app.Activity;

import m5.ScreenshotResultHandler;

public interface ScreenshotCapturer {
    void captureScreenshot(Activity activity, ScreenshotResultHandler listener);
}
