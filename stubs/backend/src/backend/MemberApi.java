/*
 * Stand-in for the backend's member-zone calls (part of the backend stand-in): each part of a member's zone
 * (api/member/zone/<part>?shopId=&memberCode=), LINE binding and the e-invoice carrier, computed from
 * data.get("member"): points summed from the member's point records, tier and gift from the trades, and so on.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class MemberApi {
    private MemberApi() {}

    static void register() {
        BackendStub.REST.put("api/member/zone/*", MemberApi::part);
        BackendStub.REST.put("api/member/line/bindingenabled", (r, d) -> {
            JsonObject m = member(d, r.query.get("shopId"), r.query.get("memberCode"));
            boolean on = m != null && shop(d, r.query.get("shopId")).get("lineBindingEnabled").getAsBoolean() && !m.get("lineBound").getAsBoolean();
            JsonObject a = answer(m != null);
            a.addProperty("Data", on);
            return a;
        });
        BackendStub.REST.put("api/member/line/joiningreward", (r, d) -> {
            JsonObject a = answer(true);
            a.add("Data", shop(d, r.query.get("shopId")).get("lineJoiningReward"));
            return a;
        });
        BackendStub.REST.put("api/member/line/bind", (r, d) -> {
            JsonObject m = member(d, r.body.get("shopId").getAsString(), r.body.get("memberCode").getAsString());
            boolean ok = m != null && !r.body.get("accessToken").getAsString().isEmpty()
                    && m.get("cellPhone").getAsString().equals(r.body.get("cellPhone").getAsString());
            if (ok) m.addProperty("lineBound", true);
            JsonObject a = answer(ok);
            a.addProperty("Message", ok ? "LINE account bound" : "The phone number does not match the member");
            return a;
        });
        BackendStub.REST.put("api/member/einvoicecarrier", (r, d) -> {
            JsonObject m = member(d, r.body.get("shopId").getAsString(), r.body.get("memberCode").getAsString());
            String carrier = r.body.get("carrier").getAsString();
            boolean ok = m != null && carrier.matches("/[0-9A-Z.+-]{7}");
            if (ok) m.addProperty("eInvoiceCarrierSaved", carrier);
            JsonObject a = answer(ok);
            a.addProperty("Message", ok ? "Saved" : "Not a mobile barcode carrier");
            return a;
        });
    }

    private static JsonObject area(JsonObject d) {
        return d.getAsJsonObject("member");
    }

    private static JsonObject shop(JsonObject d, String shopId) {
        JsonObject s = area(d).getAsJsonObject("shops").getAsJsonObject(shopId);
        if (s == null) throw new IllegalArgumentException("no shop " + shopId);
        return s;
    }

    /** The member of the shop with the code, as the calls name them (shopId, memberCode); null for none (signed out: ""). */
    static JsonObject member(JsonObject d, String shopId, String code) {
        for (JsonElement e : area(d).getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("code").getAsString().equals(code) && m.get("shopId").getAsString().equals(shopId)) return m;
        }
        return null;
    }

    /** The member's entries of a table kept by member code (its own array, which may be added to); none for no member. */
    static JsonArray ofMember(JsonObject table, JsonObject member) {
        String code = member == null ? null : member.get("code").getAsString();
        return code != null && table.has(code) ? table.getAsJsonArray(code) : new JsonArray();
    }

    private static JsonObject answer(boolean ok) {
        JsonObject a = new JsonObject();
        a.addProperty("ReturnCode", ok ? "API0001" : "API0002");
        a.addProperty("Message", ok ? "Success" : "member not found");
        return a;
    }

    private static double sum(JsonArray records, String field, boolean skipExpired) {
        double total = 0;
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (!skipExpired || !o.get("expired").getAsBoolean()) total += o.get(field).getAsDouble();
        }
        return total;
    }

    /** The member's tier: the highest whose threshold the trades reach (index into the shop's tiers), -1 for none. */
    private static int tier(JsonArray tiers, double spent) {
        int at = -1;
        for (int i = 0; i < tiers.size(); i++) if (spent >= tiers.get(i).getAsJsonObject().get("threshold").getAsDouble()) at = i;
        return at;
    }

    private static JsonElement part(BackendStub.Request r, JsonObject d) {
        Map<String, String> q = r.query;
        String part = r.path.substring("api/member/zone/".length());
        JsonObject s = shop(d, q.get("shopId"));
        JsonObject m = member(d, q.get("shopId"), q.get("memberCode"));
        JsonObject a = answer(m != null);
        if (m == null) return a;
        JsonObject data = new JsonObject();
        double spent = sum(m.getAsJsonArray("trades"), "amount", false);
        JsonArray tiers = s.getAsJsonArray("tiers");
        int tier = tier(tiers, spent);
        switch (part) {
            case "vipmemberdataroot": {
                JsonObject info = new JsonObject();
                info.add("Name", m.get("name"));
                info.add("MemberCode", m.get("code"));
                info.add("EInvoiceCarrier", m.get("eInvoiceCarrier"));
                data.add("VipMemberInfo", info);
                JsonObject card = new JsonObject();
                int level = m.get("cardLevel").getAsInt();
                card.addProperty("Level", level);
                card.add("Name", s.getAsJsonArray("cardLevels").get(level));
                data.add("VipShopMemberCard", card);
                JsonObject trades = new JsonObject();
                trades.addProperty("TradesCount", m.getAsJsonArray("trades").size());
                trades.addProperty("TradesSum", spent);
                String last = "";
                for (JsonElement t : m.getAsJsonArray("trades")) {
                    String date = t.getAsJsonObject().get("date").getAsString();
                    if (date.compareTo(last) > 0) last = date;
                }
                trades.addProperty("LastTradesDataUpdatedDateTime", last);
                data.add("TradesInfo", trades);
                JsonObject status = new JsonObject();
                status.add("StatusTypeDef", m.get("status"));
                data.add("VipMember", status);
                data.add("VipMemberCustomRuleList", m.get("customRules"));
                break;
            }
            case "totalbalancepoint":
                data.addProperty("TotalBalancePoint", sum(m.getAsJsonArray("points"), "value", true));
                break;
            case "vipmemberdisplaysettings":
                a.add("Data", s.get("displaySettings"));
                return a;
            case "vipmemberdisplaylink":
                a.add("Data", s.get("displayLinks"));
                return a;
            case "memberzonesettings":
                a.add("Data", s.get("settings"));
                a.add("FunctionOrder", s.get("functionOrder"));
                return a;
            case "nonvipopencardpresentstatus":
            case "opencardpresentstatus":
            case "birthdaypresentstatus": {
                String type = part.replace("presentstatus", "");
                for (JsonElement e : m.getAsJsonArray("presents")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("type").getAsString().equalsIgnoreCase(type)) continue;
                    data.addProperty("EnablePresentBtn", !p.get("received").getAsBoolean());
                    data.add("SourceId", p.get("sourceId"));
                    data.add("SourceType", p.get("sourceType"));
                }
                if (data.size() == 0) a.addProperty("Message", "no present");
                break;
            }
            case "crmmembertier":
                if (tiers.size() == 0) return answer(false);
                data.add("TierName", tier < 0 ? null : tiers.get(tier).getAsJsonObject().get("name"));
                if (tier + 1 < tiers.size()) {
                    JsonObject next = tiers.get(tier + 1).getAsJsonObject();
                    data.add("NextTierName", next.get("name"));
                    data.addProperty("AmountToNextTier", next.get("threshold").getAsDouble() - spent);
                }
                break;
            case "crmshopmembercard": {
                JsonArray names = new JsonArray();
                for (JsonElement t : tiers) names.add(t.getAsJsonObject().get("name"));
                data.add("LevelNames", names);
                break;
            }
            case "crmmemberpromotion": {
                JsonArray found = new JsonArray();
                for (JsonElement e : s.getAsJsonArray("promotions")) {
                    JsonObject p = e.getAsJsonObject();
                    if (tier >= 0 && p.get("tier").getAsString().equals(tiers.get(tier).getAsJsonObject().get("name").getAsString())) found.add(p);
                }
                a.add("Data", found);
                return a;
            }
            case "shippingstatus": {
                int waiting = 0, shipping = 0;
                for (JsonElement e : m.getAsJsonArray("orders")) {
                    String st = e.getAsJsonObject().get("status").getAsString();
                    if (st.equals("WaitingToShip")) waiting++;
                    if (st.equals("Shipping")) shipping++;
                }
                data.addProperty("WaitingToShip", waiting);
                data.addProperty("Shipping", shipping);
                break;
            }
            case "fullcostgift": {
                JsonObject gift = s.getAsJsonObject("fullCostGift");
                data.add("Title", gift.get("title"));
                data.addProperty("AmountLeft", Math.max(0, gift.get("threshold").getAsDouble() - spent));
                break;
            }
            default:
                throw new IllegalArgumentException("no member part " + part);
        }
        a.add("Data", data);
        return a;
    }
}
