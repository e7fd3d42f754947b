// Bridge: content.ContentSetter.setContent is a stand-in name for androidx.activity.compose setContent (default
// parent composition).
package content;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentSetter {
    private ContentSetter() {}

    /** activity.setContent(content). */
    @SuppressWarnings("unchecked")
    public static void setContent(ComponentActivity activity, Function2<?, ?, ?> content) {
        ComponentActivityKt.setContent(activity, null, (Function2<? super Composer, ? super Integer, Unit>) content);
    }
}
