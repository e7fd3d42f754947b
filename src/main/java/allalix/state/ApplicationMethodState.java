/*
 * Wraps the chosen application method string in one MutableState that screens read and update.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;

public final class ApplicationMethodState {
    public final MutableState<String> applicationMethod;

    public ApplicationMethodState(String applicationMethod) {
        nj.a_2.h(applicationMethod, "applicationMethod");
        this.applicationMethod = bm.i_2.L(applicationMethod);
    }
}
