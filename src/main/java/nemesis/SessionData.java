package nemesis;

/** The session part of a crash report (held and compared by SessionReport). */
public final class SessionData {
}
