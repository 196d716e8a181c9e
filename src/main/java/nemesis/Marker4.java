package nemesis;

/** A named marker value that stands for a state (compared by identity). */
public final class Marker4 {
    public final String symbol;

    public Marker4(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
