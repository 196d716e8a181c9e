package nemesis;

/** Makes the parsers of a stream's playlists: the multivariant one, and a media one given the multivariant it belongs to. */
public interface ContentParserFactory {
    ParsedLoadable.Parser createParser();

    ParsedLoadable.Parser createParserFor(MultivariantPlaylist source, PreviousState previous);
}
