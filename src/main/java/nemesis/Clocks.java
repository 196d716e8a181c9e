package nemesis;

/** A source of the current time in milliseconds. */
public abstract class Clocks {
    public static final Clocks SYSTEM = new Clocks() {
        @Override
        public long now() {
            return System.currentTimeMillis();
        }
    };

    public abstract long now();
}
