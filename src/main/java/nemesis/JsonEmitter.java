package nemesis;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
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
        try {
            if (value == null) {
                GSON.getAdapter(JsonElement.class).write(writer, JsonNull.INSTANCE);
                return;
            }
            @SuppressWarnings("unchecked")
            TypeAdapter<Object> adapter = (TypeAdapter<Object>) GSON.getAdapter(TypeToken.get(value.getClass()));
            adapter.write(writer, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
