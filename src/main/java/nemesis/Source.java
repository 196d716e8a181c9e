package nemesis;

/** A source of items that a Downstream subscribes to. */
public interface Source {
    void subscribe(Downstream downstream);
}
