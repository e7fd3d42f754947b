// Bridge: bugreport.ResultMapper is an invented name for the boundary function of Compose's text
// selection adjustment, (Int) -> TextRange: it maps an offset to the range around it (a u1.PackedIntValue).
package bugreport;

public interface ResultMapper {
    Object invoke(int offset);
}
