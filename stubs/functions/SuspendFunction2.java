// Bridge: functions.SuspendFunction2 is an invented name for kotlin.jvm.functions.Function2, used as a type by Java code;
// an interface extending the real one.
package functions;

public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
