package nemesis;

/** A crash report as it is stored and sent (SessionReport is the one kind). */
public abstract class Report {
}
