package com.fenviza.game.core;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import nemesis.StatusException;
import nemesis.gb1;
import nemesis.j23;
import nemesis.ma1;
import nemesis.na1;
import nemesis.vx0;
import nemesis.xa1;

public final class EnumDeserializer {

    public static final EnumDeserializer INSTANCE = new EnumDeserializer();

    private EnumDeserializer() {
    }

    /** Reads and writes enum values as their ordinal index. */
    public static final class EnumTypeAdapter<T extends Enum<T>> extends j23 {

        private final Class<T> enumClass;

        public EnumTypeAdapter(Class<T> enumClass) {
            this.enumClass = enumClass;
        }

        @Override
        public T read(xa1 reader) {
            int index = reader != null ? reader.I() : 0;
            T[] constants = enumClass.getEnumConstants();
            if (index < 0 || index >= constants.length) {
                throw new StatusException(
                    "Invalid index for enum " + enumClass.getSimpleName() + ": " + index,
                    4
                );
            }

            return constants[index];
        }

        @Override
        public void write(gb1 out, Object value) {
            write(out, (T) value);
        }

        public void write(gb1 out, T value) {
            if (value != null) {
                if (out != null) {
                    out.F(value.ordinal());
                }
            } else if (out != null) {
                out.A();
            }
        }

    }

    public static final class EnumAdapterFactory {
        public <T> j23 create(vx0 gson, TypeToken<T> type) {
            Class rawType = type.getRawType();

            if (rawType != null && rawType.isEnum()) {
                return new EnumTypeAdapter(rawType);
            }

            return null;
        }
    }

    public static final class EnumIndexDeserializer<T extends Enum<T>> {

        private final Class<T> enumClass;

        public EnumIndexDeserializer(Class<T> enumClass) {
            this.enumClass = enumClass;
        }

        public T deserializeValue(na1 data, Type indexValue, ma1 context) {
            T[] constants = enumClass.getEnumConstants();
            int index = data != null ? data.a() : 0;
            if (index < 0 || index >= constants.length) {
                throw new StatusException(
                    "Invalid index for enum " + enumClass.getSimpleName() + ": " + index,
                    4
                );
            }

            return constants[index];
        }

        public Object deserialize(na1 data, Type indexValue, ma1 context) {
            return deserializeValue(data, indexValue, context);
        }
    }
}
