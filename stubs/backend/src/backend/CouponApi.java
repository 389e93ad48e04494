/*
 * Stand-in for the backend's coupon calls (part of the backend stand-in): the coupons by filter and
 * sort, the member's collected coupons, and a keyed-in code, computed from data.get("coupon"), whose
 * "collected" holds each member's collected coupon ids by member code. The member is the one the call
 * names (shopId and memberCode, as the member zone's calls name it, looked up in data.get("member")):
 * with none (signed out) nothing is collected and a key-in is refused. A code it knows puts its coupon
 * among that member's collected ones (in this stand-in's data).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CouponApi {
    private CouponApi() {}

    static void register() {
        BackendStub.REST.put("api/coupon/list", (request, data) -> list(request.query, data, false));
        BackendStub.REST.put("api/coupon/member", (request, data) -> list(request.query, data, true));
        BackendStub.REST.put("api/coupon/keyin", CouponApi::keyIn);
    }

    private static JsonObject area(JsonObject data) {
        return data.getAsJsonObject("coupon");
    }

    /** The member's collected coupon ids as kept in the data (a key-in adds to them); none for no member. */
    private static JsonArray collected(JsonObject data, JsonObject member) {
        return MemberApi.ofMember(area(data).getAsJsonObject("collected"), member);
    }

    private static boolean has(JsonArray ids, long id) {
        for (JsonElement e : ids) if (e.getAsLong() == id) return true;
        return false;
    }

    /** "All" (or 0 for the category) lets every coupon through; "All" on a coupon fits every platform. */
    private static boolean fits(JsonObject c, Map<String, String> q) {
        String type = q.getOrDefault("type", "All"), platform = q.getOrDefault("platform", "All");
        String attribute = q.getOrDefault("attribute", "All");
        long category = Long.parseLong(q.getOrDefault("shopCategoryId", "0"));
        String cPlatform = c.get("platform").getAsString();
        return (type.equals("All") || type.equals(c.get("type").getAsString()))
                && (category == 0 || category == c.get("shopCategoryId").getAsLong())
                && (platform.equals("All") || cPlatform.equals("All") || platform.equals(cPlatform))
                && (attribute.equals("All") || attribute.equals(c.get("attribute").getAsString()));
    }

    private static JsonElement list(Map<String, String> q, JsonObject data, boolean memberOnly) {
        JsonArray collected = collected(data, MemberApi.member(data, q.get("shopId"), q.get("memberCode")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : area(data).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = has(collected, c.get("id").getAsLong());
            if ((!memberOnly || mine) && fits(c, q)) {
                JsonObject item = coupon(c);
                item.addProperty("collected", mine);
                found.add(item);
            }
        }
        String sort = q.getOrDefault("sort", "Newest");
        Comparator<JsonObject> order = sort.equals("EndSoon")
                ? Comparator.comparing((JsonObject c) -> c.get("endAt").getAsString())
                : Comparator.comparing((JsonObject c) -> c.get("startAt").getAsString()).reversed();
        found.sort(order);
        JsonArray coupons = new JsonArray();
        found.forEach(coupons::add);
        JsonObject reply = new JsonObject();
        reply.add("coupons", coupons);
        return reply;
    }

    private static JsonObject coupon(JsonObject c) {
        JsonObject item = new JsonObject();
        for (String key : new String[] {"id", "name", "type", "platform", "startAt", "endAt"}) item.add(key, c.get(key));
        return item;
    }

    private static String field(JsonObject body, String key) {
        return body == null || !body.has(key) || body.get(key).isJsonNull() ? "" : body.get(key).getAsString();
    }

    /** A known code is accepted and its coupon joins the member's; an unknown one, or one with no member, is refused. */
    private static JsonElement keyIn(BackendStub.Request request, JsonObject data) {
        String code = field(request.body, "code").trim();
        JsonObject member = MemberApi.member(data, field(request.body, "shopId"), field(request.body, "memberCode"));
        JsonObject reply = new JsonObject();
        for (JsonElement e : area(data).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (member != null && !c.get("code").isJsonNull() && c.get("code").getAsString().equalsIgnoreCase(code)) {
                long id = c.get("id").getAsLong();
                JsonArray collected = collected(data, member);
                if (!has(collected, id)) collected.add(id);
                area(data).getAsJsonObject("collected").add(member.get("code").getAsString(), collected);
                reply.addProperty("accepted", true);
                reply.add("coupon", coupon(c));
                reply.add("walletActivation", c.get("walletActivation"));
                return reply;
            }
        }
        reply.addProperty("accepted", false);
        reply.addProperty("walletActivation", false);
        return reply;
    }
}
