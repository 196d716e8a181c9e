/*
 * Stores Java enum values in JSON as their ordinal index through Gson. EnumAdapterFactory gives an
 * EnumTypeAdapter to each enum type Gson asks about. That adapter writes value.ordinal() and reads
 * an int back into the constant at that position. EnumIndexDeserializer does the same read through
 * the JsonDeserializer interface. Both readers reject an index outside the constant array with a
 * StatusException. Because positions are stored, reordering or inserting constants changes what
 * stored numbers mean.
 */
package com.fenviza.game.core;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.lang.reflect.Type;

import nemesis.StatusException;

public final class EnumDeserializer {

    /**
     * Shared instance; the private constructor prevents others, and the class itself only groups
     * the nested types.
     */
    public static final EnumDeserializer INSTANCE = new EnumDeserializer();

    private EnumDeserializer() {
    }

    /** Reads and writes enum values as their ordinal index. */
    public static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter {

        private final Class<T> enumClass;

        public EnumTypeAdapter(Class<T> enumClass) {
            this.enumClass = enumClass;
        }

        @Override
        public T read(JsonReader reader) throws IOException {
            int index = reader != null ? reader.nextInt() : 0;
            T[] constants = enumClass.getEnumConstants();
            // For an enum with three constants, indexes 0 to 2 are accepted, while -1 or 3 raise
            // StatusException instead of an array index error.
            if (index < 0 || index >= constants.length) {
                throw new StatusException(
                    "Invalid index for enum " + enumClass.getSimpleName() + ": " + index,
                    4
                );
            }

            return constants[index];
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // The raw TypeAdapter signature takes Object, so this casts and forwards to the typed
            // overload below.
            write(out, (T) value);
        }

        public void write(JsonWriter out, T value) throws IOException {
            // A null enum value becomes JSON null rather than an ordinal.
            if (value != null) {
                if (out != null) {
                    out.value(value.ordinal());
                }
            } else if (out != null) {
                out.nullValue();
            }
        }

    }

    public static final class EnumAdapterFactory implements TypeAdapterFactory {
        public <T> TypeAdapter create(Gson gson, TypeToken<T> type) {
            Class rawType = type.getRawType();

            // Returning null for non-enum types tells Gson this factory does not handle them, so
            // Gson keeps looking through its other adapters.
            if (rawType != null && rawType.isEnum()) {
                return new EnumTypeAdapter(rawType);
            }

            return null;
        }
    }

    public static final class EnumIndexDeserializer<T extends Enum<T>> implements JsonDeserializer {

        private final Class<T> enumClass;

        public EnumIndexDeserializer(Class<T> enumClass) {
            this.enumClass = enumClass;
        }

        public T deserializeValue(JsonElement data, Type indexValue, JsonDeserializationContext context) {
            T[] constants = enumClass.getEnumConstants();
            int index = data != null ? data.getAsInt() : 0;
            // Same bounds rule as EnumTypeAdapter.read, so both paths reject the same out-of-range
            // numbers.
            if (index < 0 || index >= constants.length) {
                throw new StatusException(
                    "Invalid index for enum " + enumClass.getSimpleName() + ": " + index,
                    4
                );
            }

            return constants[index];
        }

        /**
         * Entry point required by the raw JsonDeserializer interface; forwards to the typed
         * method.
         */
        public Object deserialize(JsonElement data, Type indexValue, JsonDeserializationContext context) {
            return deserializeValue(data, indexValue, context);
        }
    }
}
