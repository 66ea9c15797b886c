package app.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// Panels send some fields either as a value or as an array; these read both shapes.

/** List of text (e.g. backdrop_path): an array, or one string ("" gives an empty list). */
final class StringListTypeToken extends TypeToken<List<String>> {
}

final class StringListDeserializer implements JsonDeserializer<List<String>> {
    static final StringListDeserializer INSTANCE = new StringListDeserializer();

    @Override
    public List<String> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        List<String> list = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    list.add(item.getAsString());
                }
            }
        } else if (json.isJsonPrimitive() && json.getAsString().length() > 0) {
            list.add(json.getAsString());
        }
        return list;
    }
}

/** Text: a value, or an array whose items are joined with ", ". */
final class JoinedTextTypeToken extends TypeToken<String> {
}

final class JoinedTextDeserializer implements JsonDeserializer<String> {
    static final JoinedTextDeserializer INSTANCE = new JoinedTextDeserializer();

    @Override
    public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            StringBuilder text = new StringBuilder();
            for (JsonElement item : json.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    text.append(text.length() > 0 ? ", " : "").append(item.getAsString());
                }
            }
            return text.toString();
        }
        return json.isJsonPrimitive() ? json.getAsString() : null;
    }
}

/** List of ids (e.g. category_ids): an array, or one number or numeric string. */
final class IdListTypeToken extends TypeToken<List<Integer>> {
}

final class IdListDeserializer implements JsonDeserializer<List<Integer>> {
    static final IdListDeserializer INSTANCE = new IdListDeserializer();

    @Override
    public List<Integer> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        List<Integer> list = new ArrayList<>();
        JsonArray items = new JsonArray();
        if (json.isJsonArray()) {
            items = json.getAsJsonArray();
        } else if (json.isJsonPrimitive()) {
            items.add(json);
        }
        for (JsonElement item : items) {
            try {
                list.add(Integer.parseInt(item.getAsString().trim()));
            } catch (RuntimeException e) {
                // not an id
            }
        }
        return list;
    }
}
