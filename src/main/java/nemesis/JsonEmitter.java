package nemesis;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/** Writes values as JSON to a writer, as its configuration says, through Gson. */
public final class JsonEmitter {
    public static final Gson GSON = new Gson();
    public final Writer out;
    public final JsonWriter writer;

    public JsonEmitter(Writer out, boolean formatting, boolean escaping, boolean strictness, boolean nullPolicy) {
        this.out = out;
        this.writer = new JsonWriter(out);
        if (formatting) {
            writer.setIndent("  ");
        }
        writer.setHtmlSafe(escaping);
        writer.setLenient(!strictness);
        writer.setSerializeNulls(nullPolicy);
    }

    public void write(Object value) {
        if (value == null) {
            GSON.toJson(JsonNull.INSTANCE, writer);
            return;
        }
        GSON.toJson(value, value.getClass(), writer);
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
