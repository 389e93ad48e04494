/* Part of the backend stand-in (see BackendStub): the brands recommended for a shop category. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SidebarApi {
    private SidebarApi() {}

    static void register() {
        BackendStub.GRAPHQL.put("android_getCategoryRecommendBrand", (request, data) -> {
            int shopId = request.variables.get("shopId").getAsInt();
            JsonElement categoryId = request.variables.get("categoryId");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonObject("sidebar").getAsJsonArray("recommendedBrands")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("shopId").getAsInt() != shopId) continue;
                // without a category (variable unset or null) every category's brands of the shop
                if (categoryId != null && !categoryId.isJsonNull() && !t.get("categoryId").getAsString().equals(categoryId.getAsString())) continue;
                JsonObject item = GqlShapes.pick(t, "LayoutTemplateData", "title", "link", "displayDef");
                item.add("picturePath", GqlShapes.pick(t, "LayoutPicturePath", "fullUrl"));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("layoutTemplate", list);
            return answer;
        });
    }
}
