// Stand-in: jp.ScreenshotResult stands for the result of Instabug's internal screenshot capture (no public
// Instabug API matches): it draws the activity's window into a bitmap, with the ignored views hidden.
package jp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import hj.ScreenshotOptions;

public final class ScreenshotResult {
    private final Bitmap bitmap;

    private ScreenshotResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static ScreenshotResult captureActivityScreenshot(Activity activity, ScreenshotOptions options) {
        View decorView = activity.getWindow().getDecorView();
        List<View> hidden = new ArrayList<>();
        for (int id : options.ignoredViewIds) {
            View view = decorView.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
                hidden.add(view);
            }
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
            decorView.draw(new Canvas(bitmap));
            return new ScreenshotResult(bitmap);
        } finally {
            for (View view : hidden) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
