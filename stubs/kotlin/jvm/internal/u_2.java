// Bridge: kotlin.jvm.internal.u_2 is the minified name of kotlin.jvm.internal.Ref.BooleanRef, the box of a
// captured local variable; d is its element. Ref.BooleanRef is final, so this is a box of the same shape.
package kotlin.jvm.internal;

public final class u_2 implements java.io.Serializable {
    public boolean d;

    @Override
    public String toString() {
        return String.valueOf(d);
    }
}
