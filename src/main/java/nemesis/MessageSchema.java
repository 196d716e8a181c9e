package nemesis;

/** The schema of a message type, as BaseWrapper keeps it; no member is called on it. */
public interface MessageSchema {
}
