// Bridge: functions.Function1 is an invented name for kotlin.jvm.functions.Function1, used as a type by Java code;
// an interface extending the real one.
package functions;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
