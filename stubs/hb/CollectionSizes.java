// Bridge: hb.CollectionSizes is an invented name for kotlin.collections.MapsKt (mapCapacity); it hands
// on to the Kotlin stdlib.
package hb;

import kotlin.collections.MapsKt;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
