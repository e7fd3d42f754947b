// Bridge: core.Unit is an invented name for kotlin.Unit, used by Java code only. Java cannot name
// kotlin.Unit under another type, so INSTANCE is a "no value" marker of its own, not Unit.INSTANCE.
package core;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
