package nemesis;

/** Makes what a stream says about seeking in it. */
public interface PositionProvider {
    PlaybackPosition createPosition();
}
