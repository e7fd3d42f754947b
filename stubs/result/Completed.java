// Bridge: result.Completed is an invented name for kotlin.Unit; `value` is Unit.INSTANCE.
package result;

public final class Completed {
    public static final kotlin.Unit value = kotlin.Unit.INSTANCE;

    private Completed() {
    }
}
