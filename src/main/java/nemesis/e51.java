package nemesis;

/**
 * The state of a download listener: the task models (p), the speed progress handler (n) and the
 * listener told of each step (v).
 */
public final class e51 {
    public final Object p;
    public Object n;
    public Object v;

    public e51(tc0 creator) {
        this.p = new ge1(creator);
    }
}
