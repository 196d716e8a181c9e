package nemesis;

/** The schema runtime, one per process. */
public final class SchemaRuntime {
    public static final SchemaRuntime INSTANCE = new SchemaRuntime();

    private SchemaRuntime() {
    }
}
