// Bridge: collectionutils.RecordLookup is an invented name for kotlin.collections.CollectionsKt;
// firstOrNull hands on to it.
package collectionutils

object RecordLookup {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
