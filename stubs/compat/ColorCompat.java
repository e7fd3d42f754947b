// Bridge: compat.ColorCompat is a stand-in name for androidx.core.content.ContextCompat (getColor and the other
// static members are inherited).
package compat;

import androidx.core.content.ContextCompat;

public class ColorCompat extends ContextCompat {
    protected ColorCompat() {}
}
