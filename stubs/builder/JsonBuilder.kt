// Bridge: builder.JsonBuilder is an invented name for an R8 outline of a data class's hashCode:
// hashWith(value, seed, factor) is (value.hashCode() + seed) * factor.
package builder

object JsonBuilder {
    @JvmStatic
    fun hashWith(value: Any?, seed: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + seed) * factor
}
