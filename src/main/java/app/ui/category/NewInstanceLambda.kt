package app.ui.category

import app.elrinex.state.ElrinexState

object NewInstanceLambda : Function2<Int, Int, ElrinexState> {
    /**
     * Both arguments are ignored, and every call returns a new default ElrinexState.
     */
    override fun invoke(p1: Int, p2: Int): ElrinexState {
        return ElrinexState()
    }
}
