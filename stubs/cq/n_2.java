// Bridge: cq.n_2 is the minified name of kotlin.Unit. Kotlin sees the typealias in n_2.kt; this class is
// only for Java code, which keeps `cq.n_2.a` in local variables as a plain "no value" result. Java
// cannot name kotlin.Unit under another type, so its `a` is a marker of its own, not Unit.INSTANCE.
package cq;

public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
