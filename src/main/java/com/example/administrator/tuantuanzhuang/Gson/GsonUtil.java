package com.example.administrator.tuantuanzhuang.Gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Parses the server's JSON. A JSON object or array that stands where a String field is declared
 * is kept as its JSON text, so callers can parse it again; a number or boolean there becomes its
 * text.
 */
public class GsonUtil {

    private static final TypeAdapter<String> STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            JsonElement element = JsonParser.parseReader(in);
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            return element.toString();
        }
    };

    private static final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, STRING).create();

    /** null for an empty body, and for one that is not JSON (an error page). */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
