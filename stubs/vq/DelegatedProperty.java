// Stand-in: vq.DelegatedProperty stands for the property handles (Kotlin KProperty) of the settings of
// Instabug's internal session store: it names a setting.
package vq;

public final class DelegatedProperty {
    public final String name;

    public DelegatedProperty(String name) {
        this.name = name;
    }
}
