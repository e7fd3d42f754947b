// Bridge: callbacks.NoDuplicateCallback is an invented name for kotlin.jvm.functions.Function0 (what
// CustomProductViewModel.checkDuplicate runs when the name is free), used as a type by Java code.
package callbacks;

public interface NoDuplicateCallback extends kotlin.jvm.functions.Function0<Object> {
}
