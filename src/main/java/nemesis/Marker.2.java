package nemesis;

public interface Marker {}
