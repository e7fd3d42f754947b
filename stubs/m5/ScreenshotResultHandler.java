// Stand-in: m5.ScreenshotResultHandler stands for the callback of Instabug's internal screenshot capture
// (no public Instabug API matches): it receives the captured bitmap or the failure.
package m5;

import android.graphics.Bitmap;

public interface ScreenshotResultHandler {
    void onBitmap(Bitmap bitmap);

    void onFailure(Throwable error);
}
