package nemesis;

import java.util.Random;

/** The words that UsernameWatcher puts together into name suggestions. */
public final class SuggestionWords {
    public static final Random RANDOM = new Random();
    public static final String[] DEFAULT_PREFIXES = {StringDecoder.decode("", "")};
    public static final String[] ALTERNATE_PREFIXES = {StringDecoder.decode("", "")};
    public static final String[] SUFFIXES = {StringDecoder.decode("", "")};

    private SuggestionWords() {
    }
}
