// Bridge: kotlinx.coroutines' callUndeliveredElementCatchingException: a channel's onUndeliveredElement handler
// runs on the element; what it throws comes back wrapped (added to [previous] when there is one).
package channels


object UndeliveredElements {
    @JvmStatic
    fun callCatching(handler: (Any?) -> Unit, element: Any?, previous: Throwable?): Throwable? =
        try {
            handler(element)
            previous
        } catch (e: Throwable) {
            if (previous != null && previous.cause !== e) { previous.addSuppressed(e); previous }
            else RuntimeException("Exception in undelivered element handler for $element", e)
        }
}

