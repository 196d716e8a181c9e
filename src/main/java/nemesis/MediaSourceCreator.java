package nemesis;

/** Makes the media source that plays a media entry. */
public interface MediaSourceCreator {
    BaseSource createMediaSource(MediaEntry entry);
}
