package nemesis;

/** Thrown when an experiment cannot be set active because the analytics it reports to is missing. */
public final class AnalyticsException extends Exception {

    public AnalyticsException(String message) {
        super(message);
    }
}
