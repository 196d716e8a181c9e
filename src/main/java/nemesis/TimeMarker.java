package nemesis;

public final class TimeMarker {
    public void mark() {
    }
}
