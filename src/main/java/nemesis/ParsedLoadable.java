package nemesis;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** A load that reads a document from its address and parses it into {@link #result}. */
public final class ParsedLoadable implements LoadTask {
    /** Parses the loaded data. */
    public interface Parser {
        Object parse(Uri uri, InputStream input) throws IOException;
    }

    public final long taskId;
    public final DataRequest dataSpec;
    public final int type;
    public final StatsSource dataSource;
    public final Parser parser;
    public volatile Object result;

    public ParsedLoadable(DataReader dataSource, Uri uri, int type, Parser parser) {
        this.taskId = LoadEventInfo.ID_SOURCE.getAndIncrement();
        this.dataSpec = new DataRequest(uri);
        this.type = type;
        this.dataSource = new StatsSource(dataSource);
        this.parser = parser;
    }

    @Override
    public void load() throws IOException {
        try (InputStream input = dataSource.open(dataSpec)) {
            result = parser.parse(dataSource.lastUri, input);
        }
    }
}
