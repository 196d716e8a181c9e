package nemesis;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The parsers of short loaded documents, by kind; 25: an xs:dateTime time, as milliseconds since the epoch. */
public final class TaggedParser implements ParsedLoadable.Parser {
    public final int kind;

    public TaggedParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        String line = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).readLine();
        return SdkInfo.parseXsDateTime(line == null ? "" : line);
    }
}
