// Bridge: hashing.HashUtils is an invented name for kotlin.collections.MapsKt (mapCapacity); it hands on
// to the Kotlin stdlib.
package hashing;

import kotlin.collections.MapsKt;

public final class HashUtils {
    private HashUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
