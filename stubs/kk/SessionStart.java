// Stand-in: kk.SessionStart stands for the session-start event of Instabug's internal session tracking (no
// public Instabug API matches): whether the app restarted and when the session started, in microseconds.
package kk;

public final class SessionStart {
    public final long startTimeMicros;
    private final boolean restart;

    public SessionStart(long startTimeMicros, boolean restart) {
        this.startTimeMicros = startTimeMicros;
        this.restart = restart;
    }

    public boolean isRestart() {
        return restart;
    }
}
