// Bridge: callbacks.DuplicateFoundCallback is an invented name for kotlin.jvm.functions.Function0 (what
// CustomProductViewModel.checkDuplicate runs when the name is taken), used as a type by Java code.
package callbacks;

public interface DuplicateFoundCallback extends kotlin.jvm.functions.Function0<Object> {
}
