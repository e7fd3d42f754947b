// Bridge: kotlin.jvm.internal.x_2 is the minified name of kotlin.jvm.internal.Ref.IntRef, the box of a
// captured local variable; d is its element. Ref.IntRef is final, so this is a box of the same shape.
package kotlin.jvm.internal;

public final class x_2 implements java.io.Serializable {
    public int d;

    @Override
    public String toString() {
        return String.valueOf(d);
    }
}
