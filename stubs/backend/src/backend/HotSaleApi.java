/* Part of the backend stand-in (see BackendStub): a shop's best sellers of a period. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HotSaleApi {
    private HotSaleApi() {}

    static void register() {
        BackendStub.GRAPHQL.put("HotSaleRankingList", (request, data) -> {
            int shopId = request.variables.get("shopId").getAsInt();
            int maxCount = request.variables.get("maxCount").getAsInt();
            String period = request.variables.get("period").getAsString();
            List<JsonObject> pages = new ArrayList<>();
            for (JsonElement e : data.getAsJsonObject("hotsale").getAsJsonArray("sales")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("shopId").getAsInt() == shopId && s.get("period").getAsString().equals(period)) pages.add(s);
            }
            // the ranking: most sold first
            pages.sort(Comparator.comparingInt((JsonObject s) -> s.get("soldQty").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject s : pages.subList(0, Math.min(Math.max(maxCount, 0), pages.size()))) {
                JsonObject item = GqlShapes.pick(s, "HotSaleRankingResult", "salePageId", "salePageTitle", "picUrl",
                        "price", "suggestPrice", "priceDisplayType", "pairsPrice", "pairsPoints");
                item.add("displayTags", GqlShapes.displayTags(s.get("displayTags")));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("hotSaleRankingList", list);
            return answer;
        });
    }
}
