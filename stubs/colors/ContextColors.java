// Bridge: colors.ContextColors is a stand-in name for androidx.core.content.ContextCompat (getColor and the other
// static members are inherited).
package colors;

import androidx.core.content.ContextCompat;

public class ContextColors extends ContextCompat {
    protected ContextColors() {}
}
