package nemesis;

/** A progression of ints from first towards last by a (possibly negative) step. */
public final class IntSteps {
    public final int first;
    public final int last;
    public final int step;

    public IntSteps(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
