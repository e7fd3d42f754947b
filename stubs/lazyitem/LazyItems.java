// Bridge: lazyitem.LazyItems.pinnableItem is Compose foundation's LazyLayoutPinnableItem(key, index, pinnedItemList,
// content) with the explicit Composer and $changed of the decompiled code (androidx.compose.foundation.lazy.layout.y_2
// is the LazyLayoutPinnedItemList, which Kotlin code can't name).
package lazyitem;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LazyItems {
    private LazyItems() {}

    public static void pinnableItem(Object key, int index, Object pinnedItemList,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(key, index, (LazyLayoutPinnedItemList) pinnedItemList, content, composer, changed);
    }
}
