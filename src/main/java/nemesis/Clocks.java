package nemesis;

public class Clocks {
    public static final Clocks SYSTEM = new Clocks();
}
