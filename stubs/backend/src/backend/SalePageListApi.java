/*
 * Stand-in for the backend's sale-page list calls (stubs/backend/data/salePageList.json): the GraphQL
 * operation android_getSalePagePaging (a category's sale pages, or with category 0 the shop's, filtered,
 * sorted and paged as asked) and the REST call salepagelist/categories/<id>?shopId= (the category and its sub-categories).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SalePageListApi {
    private SalePageListApi() {}

    static void register() {
        BackendStub.GRAPHQL.put("android_getSalePagePaging", SalePageListApi::paging);
        BackendStub.REST.put("salepagelist/categories/*", SalePageListApi::category);
    }

    private static JsonObject findCategory(JsonObject data, int shopId, int categoryId) {
        for (JsonElement e : data.getAsJsonObject("salePageList").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopId").getAsInt() == shopId && c.get("id").getAsInt() == categoryId) return c;
        }
        return null;
    }

    /** Category 0, a link's "no category": the shop's sale pages of all its categories, each page once. */
    private static JsonObject allCategories(JsonObject data, int shopId) {
        JsonArray pages = new JsonArray();
        Set<JsonElement> ids = new HashSet<>();
        for (JsonElement e : data.getAsJsonObject("salePageList").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopId").getAsInt() != shopId) continue;
            for (JsonElement p : c.getAsJsonArray("salePages")) if (ids.add(p.getAsJsonObject().get("salePageId"))) pages.add(p);
        }
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.add("name", JsonNull.INSTANCE);
        all.addProperty("orderByDef", "Newest");
        all.add("salePages", pages);
        return all;
    }

    private static JsonElement category(BackendStub.Request request, JsonObject data) {
        int id = Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1));
        JsonObject c = findCategory(data, Integer.parseInt(request.query.getOrDefault("shopId", "0")), id);
        if (c == null) throw new IllegalArgumentException("no category " + id);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("name", c.get("name"));
        JsonArray subs = new JsonArray();
        for (JsonElement sub : c.getAsJsonArray("subCategoryIds")) {
            JsonObject s = findCategory(data, c.get("shopId").getAsInt(), sub.getAsInt());
            if (s == null) continue;
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("name", s.get("name"));
            subs.add(o);
        }
        answer.add("subCategories", subs);
        return answer;
    }

    private static String string(JsonObject vars, String name) {
        JsonElement e = vars.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonElement paging(BackendStub.Request request, JsonObject data) {
        JsonObject vars = request.variables;
        int shopId = vars.get("shopId").getAsInt(), categoryId = vars.get("categoryId").getAsInt();
        JsonObject c = categoryId == 0 ? allCategories(data, shopId) : findCategory(data, shopId, categoryId);
        JsonObject answer = new JsonObject();
        if (c == null) {
            answer.add("shopCategory", JsonNull.INSTANCE);
            return answer;
        }
        String serviceType = string(vars, "serviceType");
        String location = string(vars, "locationId");
        String min = string(vars, "minPrice"), max = string(vars, "maxPrice");
        JsonArray tagFilters = vars.has("tagFilters") && vars.get("tagFilters").isJsonArray() ? vars.getAsJsonArray("tagFilters") : new JsonArray();
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("salePages")) {
            JsonObject p = e.getAsJsonObject();
            double price = p.get("price").getAsDouble();
            if (serviceType != null && !p.getAsJsonArray("serviceTypes").contains(new com.google.gson.JsonPrimitive(serviceType))) continue;
            if (min != null && price < Double.parseDouble(min) || max != null && price > Double.parseDouble(max)) continue;
            // a retail store's list holds only the pages that the store (locationId) has
            if (location != null && p.has("storeIds") && !p.getAsJsonArray("storeIds").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(location)))) continue;
            if (matchesTags(p, tagFilters)) pages.add(p);
        }
        String orderBy = string(vars, "salePageListOrderBy");
        if (orderBy == null) orderBy = c.get("orderByDef").getAsString();
        Comparator<JsonObject> order = switch (orderBy) {
            case "Newest" -> Comparator.comparing((JsonObject p) -> p.get("sellingStartDateTime").getAsString()).reversed();
            case "PriceHighToLow" -> Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed();
            case "PriceLowToHigh" -> Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble());
            case "Sales" -> Comparator.comparingInt((JsonObject p) -> p.get("sales").getAsInt()).reversed();
            default -> (a, b) -> 0; // Curator: the data's order
        };
        pages.sort(order);
        int start = vars.get("salePageListStartIndex").getAsInt(), count = vars.get("salePageListCount").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(pages.size(), start + count); i++) list.add(salePage(pages.get(i)));

        JsonObject response = new JsonObject();
        response.addProperty("__typename", "SalePageListResponse");
        response.addProperty("dataSource", "ShopCategory");
        response.addProperty("listModeDef", "List");
        response.add("orderByDef", c.get("orderByDef"));
        response.add("salePageList", list);
        response.add("shopCategoryId", c.get("id"));
        response.add("shopCategoryName", c.get("name"));
        response.addProperty("statusDef", "Normal");
        response.addProperty("totalSize", pages.size());
        JsonObject range = new JsonObject();
        range.addProperty("__typename", "PriceRange");
        range.addProperty("max", pages.stream().mapToDouble(p -> p.get("price").getAsDouble()).max().orElse(0));
        range.addProperty("min", pages.stream().mapToDouble(p -> p.get("price").getAsDouble()).min().orElse(0));
        response.add("priceRange", range);
        response.add("tags", tags(pages));
        JsonObject category = new JsonObject();
        category.addProperty("__typename", "ShopCategory");
        category.add("salePageList", response);
        answer.add("shopCategory", category);
        return answer;
    }

    /** A page passes when, for each filter, it has a tag of the filter's group with one of its keys. */
    private static boolean matchesTags(JsonObject page, JsonArray filters) {
        for (JsonElement f : filters) {
            JsonObject filter = f.getAsJsonObject();
            boolean found = false;
            for (JsonElement t : page.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                found |= tag.get("groupId").equals(filter.get("groupId")) && filter.getAsJsonArray("keyIds").contains(tag.get("keyId"));
            }
            if (!found) return false;
        }
        return true;
    }

    private static JsonObject salePage(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "SalePage");
        for (String key : new String[] {"salePageId", "title", "price", "suggestPrice", "sellingStartDateTime"}) o.add(key, p.get(key));
        o.addProperty("isSoldOut", false);
        o.addProperty("isComingSoon", false);
        o.add("displayTags", new JsonArray());
        o.add("salePageGroup", JsonNull.INSTANCE);
        return o;
    }

    /** The tag groups of the pages, each with its keys, in order of first use. */
    private static JsonArray tags(List<JsonObject> pages) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject p : pages) {
            for (JsonElement t : p.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                JsonObject group = groups.computeIfAbsent(tag.get("groupId").getAsString(), id -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("__typename", "ItemTagGroup");
                    g.addProperty("groupId", id);
                    g.add("groupDisplayName", tag.get("groupName"));
                    g.addProperty("isKeyShowMore", false);
                    g.add("keys", new JsonArray());
                    return g;
                });
                JsonArray keys = group.getAsJsonArray("keys");
                boolean known = false;
                for (JsonElement k : keys) known |= k.getAsJsonObject().get("keyId").equals(tag.get("keyId"));
                if (known) continue;
                JsonObject key = new JsonObject();
                key.addProperty("__typename", "ItemTagKey");
                key.add("keyId", tag.get("keyId"));
                key.add("keyDisplayName", tag.get("keyName"));
                keys.add(key);
            }
        }
        JsonArray groupList = new JsonArray();
        groups.values().forEach(groupList::add);
        JsonObject itemTag = new JsonObject();
        itemTag.addProperty("__typename", "ItemTag");
        itemTag.addProperty("isGroupShowMore", false);
        itemTag.add("groups", groupList);
        JsonArray tags = new JsonArray();
        tags.add(itemTag);
        return tags;
    }
}
