// Bridge: kotlin.jvm.internal.z_2 is the minified name of kotlin.jvm.internal.Ref.ObjectRef, the box of a
// captured local variable; d is its element. Ref.ObjectRef is final, so this is a box of the same shape.
package kotlin.jvm.internal;

public final class z_2 implements java.io.Serializable {
    public Object d;

    @Override
    public String toString() {
        return String.valueOf(d);
    }
}
