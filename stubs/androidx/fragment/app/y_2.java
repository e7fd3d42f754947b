// Bridge: androidx.fragment.app.y_2 is the minified name of R8-merged exception classes, chosen by the
// last int: y_2(10, 0) is kotlin.NoWhenBranchMatchedException; y_2(message, kind) carries a message.
package androidx.fragment.app;

public class y_2 extends kotlin.NoWhenBranchMatchedException {
    public final int kind;

    public y_2(int unused, int kind) {
        super();
        this.kind = kind;
    }

    public y_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
