package nemesis;

/** A source made by an operator over an upstream source: each subscriber connects through connect. */
public abstract class BaseTask implements Source {
    public final Source source;

    public BaseTask(Source source) {
        this.source = source;
    }

    @Override
    public final void subscribe(Downstream downstream) {
        connect(downstream);
    }

    public abstract void connect(Downstream downstream);
}
