package nemesis;

/** Hands the speed-aware progress of the tasks on to its listener (d). */
public final class jf2 {
    public Object d;
}
