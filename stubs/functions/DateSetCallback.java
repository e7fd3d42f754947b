// Bridge: functions.DateSetCallback is an invented name for kotlin.jvm.functions.Function4, used as a type by Java code;
// an interface extending the real one.
package functions;

public interface DateSetCallback extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
