/*
 * Passes info to dispatchPostFling beside zero velocity, first when jump is set, otherwise second.
 */
package app.ui.lambdas

import velocity.VelocityValues

suspend fun animateScrollJob(
    jump: Boolean,
    state: ViewHolder,
    info: Long,
) {
    if (!jump) {
        state.dispatcher.dispatchPostFling(VelocityValues.ZERO, info)
    } else {
        state.dispatcher.dispatchPostFling(info, VelocityValues.ZERO)
    }
}
