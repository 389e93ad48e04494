/* Part of the backend stand-in (see BackendStub): the back-in-stock subscriptions of a member. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BackInStockApi {
    private BackInStockApi() {}

    static void register() {
        BackendStub.GRAPHQL.put("android_backInStockList", (request, data) -> {
            int shopId = request.variables.get("shopId").getAsInt();
            String memberCode = request.variables.get("memberCode").getAsString();
            JsonArray skus = new JsonArray();
            for (JsonElement e : data.getAsJsonObject("backinstock").getAsJsonArray("subscriptions")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("shopId").getAsInt() != shopId || !s.get("memberCode").getAsString().equals(memberCode)) continue;
                JsonObject sku = GqlShapes.pick(s, "SkuProductCard", "id", "salePageId", "salePageTitle", "propertyName",
                        "price", "suggestPrice", "imageList", "subscribedTime", "isSoldOut", "soldOutActionType",
                        "salePageCode", "salePageStatusDef", "priceDisplayType", "pairsPrice", "pairsPoints");
                sku.add("displayTags", GqlShapes.displayTags(s.get("displayTags")));
                skus.add(sku);
            }
            JsonObject paging = new JsonObject();
            paging.addProperty("__typename", "Paging");
            paging.addProperty("next", -1);
            paging.addProperty("length", skus.size());
            paging.addProperty("totalLength", skus.size());
            JsonObject subscribed = new JsonObject();
            subscribed.addProperty("__typename", "SubscribedSku");
            subscribed.add("skuList", skus);
            subscribed.add("paging", paging);
            JsonObject backInStock = new JsonObject();
            backInStock.addProperty("__typename", "BackInStock");
            backInStock.addProperty("totalSubscribedCount", skus.size());
            backInStock.add("subscribedSku", subscribed);
            JsonObject answer = new JsonObject();
            answer.add("backInStock", backInStock);
            return answer;
        });
    }
}
