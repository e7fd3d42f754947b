// Bridge: kotlin.jvm.internal.j_2 is the minified name of kotlin.jvm.internal.FunctionReferenceImpl
// (arity, bound receiver, owner class, name, JVM signature, flags).
package kotlin.jvm.internal;

@SuppressWarnings("rawtypes")
public class j_2 extends FunctionReferenceImpl {
    public j_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
