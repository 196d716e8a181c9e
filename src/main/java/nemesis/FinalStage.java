package nemesis;

/** The last stage of a result mapper: maps the shared stream's items through its finisher (kind 0). */
public final class FinalStage extends OperatorStream {
    public FinalStage(SharedStream upstream, KeyedFunction finisher, int kind) {
        super(upstream, finisher, kind);
    }
}
