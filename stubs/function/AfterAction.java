// Bridge: function.AfterAction is an invented name for kotlin.jvm.functions.Function0, used as a type by Java code;
// an interface extending the real one.
package function;

public interface AfterAction extends kotlin.jvm.functions.Function0<Object> {
}
