// Bridge: k0.a0_2 is the minified name of the Compose runtime's RememberManager (internal to the runtime), the
// third argument of a slot-table change; held here as it is.
package k0;

public final class a0_2 {
    public final Object m;

    public a0_2(Object manager) {
        this.m = manager;
    }
}
