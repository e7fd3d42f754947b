package app.ui.category

import app.elrinex.state.ElrinexStateHolder

class SeedZeroEmitter(
    private val flow: ElrinexStateHolder,
) {
    suspend fun emit() {
        // Sends 0 through the holder on every call and reads nothing else.
        ElrinexStateHolder.emit(flow, 0)
    }
}
