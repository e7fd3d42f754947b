// Bridge: kotlin.jvm.internal.y_2 is the minified name of kotlin.jvm.internal.Ref.LongRef, the box of a
// captured local variable; d is its element. Ref.LongRef is final, so this is a box of the same shape.
package kotlin.jvm.internal;

public final class y_2 implements java.io.Serializable {
    public long d;

    @Override
    public String toString() {
        return String.valueOf(d);
    }
}
