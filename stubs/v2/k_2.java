// Bridge: v2.k_2 is the minified name of androidx.core.content.ContextCompat; its static members are inherited.
package v2;

import androidx.core.content.ContextCompat;

public class k_2 extends ContextCompat {
    protected k_2() {}
}
