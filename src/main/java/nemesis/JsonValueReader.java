package nemesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public abstract class JsonValueReader {
    public static final Logger LOGGER = Logger.getLogger(JsonValueReader.class.getName());

    public static Object parse(JsonTokenReader jsonReader) throws JsonParseException {
        Map<String, Object> linkedHashMap;
        Checks.checkState(jsonReader.hasNext(), "unexpected end of JSON");
        switch (LayoutFactory.toIndex(jsonReader.peek())) {
            case 0:
                jsonReader.beginArray();
                ArrayList arrayList = new ArrayList();
                while (jsonReader.hasNext()) {
                    arrayList.add(parse(jsonReader));
                }
                Checks.checkState(jsonReader.peek() == 2, "Bad token: " + jsonReader.describePosition(false));
                jsonReader.endArray();
                return Collections.unmodifiableList(arrayList);
            case 2:
                jsonReader.beginObject();
                linkedHashMap = new LinkedHashMap<>();
                while (jsonReader.hasNext()) {
                    linkedHashMap.put(jsonReader.nextName(), parse(jsonReader));
                }
                Checks.checkState(jsonReader.peek() == 4, "Bad token: " + jsonReader.describePosition(false));
                jsonReader.endObject();
                return Collections.unmodifiableMap(linkedHashMap);
            case 5:
                return jsonReader.nextString();
            case 6:
                return jsonReader.nextDouble();
            case 7:
                return jsonReader.nextBoolean();
            case 8:
                jsonReader.nextNull();
                return null;
            default:
                throw new IllegalStateException("Bad token: " + jsonReader.describePosition(false));
        }
    }
}
