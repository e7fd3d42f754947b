/*
 * Wraps the chosen application type string in one MutableState that screens read and update.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;

public final class ApplicationTypeState {
    public final MutableState<String> applicationType;

    public ApplicationTypeState(String applicationType) {
        nj.a_2.h(applicationType, "applicationType");
        this.applicationType = bm.i_2.L(applicationType);
    }
}
