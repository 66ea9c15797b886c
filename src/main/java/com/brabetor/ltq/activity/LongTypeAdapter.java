/*
 * Gson deserializer that turns a JSON value into a long without throwing on unexpected shapes.
 * deserialize delegates to readLong and returns the boxed result, and one shared INSTANCE is
 * exposed. JSON numbers are read directly and strings are parsed. Objects, arrays, null and
 * booleans all become 0.
 */
package com.brabetor.ltq.activity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;

public final class LongTypeAdapter<T> implements JsonDeserializer {
    public static final LongTypeAdapter INSTANCE = new LongTypeAdapter();

    LongTypeAdapter() {
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return readLong(json, type, context);
    }

    // Numbers and numeric strings are read as a long; anything else gives 0
    public final long readLong(JsonElement json, Type type, JsonDeserializationContext context) {
        long value;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                value = json.getAsLong();
            } else {
                JsonPrimitive stringPrimitive = json.getAsJsonPrimitive();
                if (stringPrimitive.isString()) {
                    String text = json.getAsString();
                    // "42" gives 42, while "4x" yields null and so 0.
                    Long parsed = StringsKt.toLongOrNull(text);
                    value = parsed != null ? parsed : 0L;
                    return value;
                }

                // Reached only by a non-number, non-string primitive, i.e. a boolean.
                value = 0L;
            }
        } else {
            value = 0L;
        }

        return value;
    }
}
