/* Part of the backend stand-in (see BackendStub): shapes data into a GraphQL document's answer. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class GqlShapes {
    private GqlShapes() {}

    /** A copy of [fields] of [source] (null where it has none), with __typename = [typename]. */
    static JsonObject pick(JsonObject source, String typename, String... fields) {
        JsonObject out = new JsonObject();
        out.addProperty("__typename", typename);
        for (String field : fields) {
            JsonElement value = source.get(field);
            out.add(field, value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
        return out;
    }

    /** The answer to `displayTags { ...DisplayTag }` for the tags a data item holds. */
    static JsonElement displayTags(JsonElement tags) {
        if (tags == null || tags.isJsonNull()) return JsonNull.INSTANCE;
        JsonArray out = new JsonArray();
        for (JsonElement tag : tags.getAsJsonArray()) {
            JsonObject group = pick(tag.getAsJsonObject(), "DisplayTagGroup", "group");
            JsonArray keys = new JsonArray();
            for (JsonElement k : tag.getAsJsonObject().getAsJsonArray("keys")) {
                JsonObject key = pick(k.getAsJsonObject(), "DisplayTagKey", "id", "startTime", "endTime");
                key.add("picUrl", pick(k.getAsJsonObject(), "DisplayTagPicUrl", "ratioOneToOne"));
                keys.add(key);
            }
            group.add("keys", keys);
            out.add(group);
        }
        return out;
    }
}
