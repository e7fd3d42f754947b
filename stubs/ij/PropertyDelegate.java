// Stand-in: ij.PropertyDelegate stands for the delegates behind the settings of Instabug's internal session
// store (Kotlin property delegates; no public Instabug API matches): it reads a setting's value.
package ij;

import vq.DelegatedProperty;

public interface PropertyDelegate {
    Object getValue(Object thisRef, DelegatedProperty property);
}
