/*
 * Turns the next JSON value from a Gson JsonReader into plain Java objects, recursing through
 * arrays and objects. Arrays become unmodifiable lists, objects become unmodifiable maps in
 * insertion order, numbers become Double and JSON null becomes null.
 */
package nemesis;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public abstract class JsonValueReader {
    public static final Logger LOGGER = Logger.getLogger(JsonValueReader.class.getName());

    public static Object parse(JsonReader jsonReader) throws IOException {
        Map<String, Object> linkedHashMap;
        Checks.require(jsonReader.hasNext(), "unexpected end of JSON");
        // Switches on Gson's JsonToken order: 0 BEGIN_ARRAY, 2 BEGIN_OBJECT, 5 STRING, 6 NUMBER, 7
        // BOOLEAN, 8 NULL; any other token, such as a stray end or name, throws.
        switch (jsonReader.peek().ordinal()) {
            case 0:
                jsonReader.beginArray();
                ArrayList arrayList = new ArrayList();
                while (jsonReader.hasNext()) {
                    // Each element is parsed recursively, so nesting depth sets recursion depth;
                    // [1,"a"] gives [1.0, "a"].
                    arrayList.add(parse(jsonReader));
                }
                Checks.require(jsonReader.peek() == JsonToken.END_ARRAY, "Bad token: " + jsonReader.getPath());
                jsonReader.endArray();
                return Collections.unmodifiableList(arrayList);
            case 2:
                jsonReader.beginObject();
                linkedHashMap = new LinkedHashMap<>();
                while (jsonReader.hasNext()) {
                    // A repeated key overwrites the earlier value but keeps its first position in
                    // the map.
                    linkedHashMap.put(jsonReader.nextName(), parse(jsonReader));
                }
                Checks.require(jsonReader.peek() == JsonToken.END_OBJECT, "Bad token: " + jsonReader.getPath());
                jsonReader.endObject();
                return Collections.unmodifiableMap(linkedHashMap);
            case 5:
                return jsonReader.nextString();
            case 6:
                // Every number, whole or not, is read as a double, so 3 comes back as 3.0.
                return jsonReader.nextDouble();
            case 7:
                return jsonReader.nextBoolean();
            case 8:
                jsonReader.nextNull();
                return null;
            default:
                throw new IllegalStateException("Bad token: " + jsonReader.getPath());
        }
    }
}
