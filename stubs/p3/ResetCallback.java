// Stand-in: p3.ResetCallback is an interface of outside code that R8 merged into
// app.withholding.WithholdingCalculator: a callback told when its owner resets.
package p3;

public interface ResetCallback {
    void onReset();
}
