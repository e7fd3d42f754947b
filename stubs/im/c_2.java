// Bridge: im.c_2 is a minified class into which R8 merged PainterResources_androidKt (P = painterResource), a
// density outline (G = dp to px with LocalDensity), Instabug's termination snapshot of a session (v) and a page
// without arguments (i).
package im;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;

public final class c_2 {
    private c_2() {}

    /** painterResource(id). */
    public static Painter P(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /**
     * The page without arguments that ElrinexComposables mode 11 shows. No file tells what it holds, and nothing of
     * the program shows that mode: an empty page the size of its place.
     */
    public static void i(Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(
                androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f),
                composer, 0);
    }

    /** LocalDensity.current.toPx(dp.dp). */
    public static float G(float dp, Composer composer) {
        Density density = (Density) composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
        return density.getDensity() * dp;
    }

    /** The termination snapshot read for the session [sessionId], or a new one of that session when none was read. */
    public static on.j_2 v(android.content.Context context, on.j_2 snapshot, String sessionId) {
        return snapshot != null ? snapshot : new on.j_2(sessionId);
    }
}
