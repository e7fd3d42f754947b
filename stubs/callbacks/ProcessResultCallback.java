// Bridge: callbacks.ProcessResultCallback is an invented name for kotlin.jvm.functions.Function1 (what
// CustomProductViewModel.processProduct hands the saved record to), used as a type by Java code.
package callbacks;

public interface ProcessResultCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
