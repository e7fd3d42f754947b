// Bridge: app.state.SaveableState is the state that DialogContent's listSaver saves (a state whose current value
// is kept, as a Compose Saver keeps a sheet's or a swipe's); the one member that the saver reads.
package app.state

interface SaveableState {
    /** The value to save. */
    fun currentValue(): Any?
}
