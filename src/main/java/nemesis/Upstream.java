package nemesis;

/** What a stream transformer is applied to: it hands back its source. */
public interface Upstream {
    Source source();
}
