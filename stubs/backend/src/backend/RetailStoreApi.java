/*
 * Stand-in for the backend's retail-store calls (part of the backend stand-in): cities and areas,
 * an area's stores, the stores that deliver to an address (enabled ones within 5 km, nearest
 * first), address search, the store at an address or a device location, the member's address book,
 * and a sale page's stock in the nearby stores, computed from data.get("retailStore"). Its
 * "addressBooks" holds each member's entries by member code; the member is the one the call names
 * (shopId and memberCode, as the member zone's calls name it, looked up in data.get("member")), and
 * with none (signed out) the address book is empty.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class RetailStoreApi {
    private RetailStoreApi() {}

    private static final int DELIVERY_RANGE_M = 5000;
    private static final int LOCATION_RANGE_M = 1000;

    static void register() {
        BackendStub.REST.put("api/retailstore/cities", (r, d) -> cities(r.query, area(d)));
        BackendStub.REST.put("api/retailstore/stores", (r, d) -> areaStores(r.query, area(d)));
        BackendStub.REST.put("api/retailstore/delivery/stores", (r, d) -> deliveryStores(param(r.query, "address"), area(d)));
        BackendStub.REST.put("api/retailstore/address/search", (r, d) -> search(param(r.query, "keyword"), area(d)));
        BackendStub.REST.put("api/retailstore/address/store", (r, d) -> addressStore(address(param(r.query, "address"), area(d)), area(d)));
        BackendStub.REST.put("api/retailstore/location", (r, d) -> locationStore(r.query, area(d)));
        BackendStub.REST.put("api/retailstore/addressbooks",
                (r, d) -> wrap(MemberApi.ofMember(area(d).getAsJsonObject("addressBooks"),
                        MemberApi.member(d, r.query.get("shopId"), r.query.get("memberCode")))));
        BackendStub.REST.put("api/retailstore/stocks", (r, d) -> stocks(r.query, area(d)));
    }

    private static JsonObject area(JsonObject data) {
        return data.getAsJsonObject("retailStore");
    }

    private static String param(Map<String, String> q, String key) {
        return URLDecoder.decode(q.getOrDefault(key, ""), StandardCharsets.UTF_8).trim();
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("Data", data);
        return reply;
    }

    private static List<JsonObject> objects(JsonObject a, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Metres between two points (haversine). */
    private static int distance(JsonObject p, JsonObject s) {
        double lat1 = Math.toRadians(p.get("latitude").getAsDouble()), lat2 = Math.toRadians(s.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(s.get("longitude").getAsDouble() - p.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** A store as the app reads it (RetailStoreWrapper's fields). */
    private static JsonObject store(JsonObject s, int distance) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "latitude", "longitude", "name", "cityName", "address", "pickupTime", "weekdayOpenTime", "weekendOpenTime"})
            o.add(key, s.get(key));
        o.addProperty("isFullOrder", false);
        o.addProperty("isRetailStoreEnable", s.get("enabled").getAsBoolean());
        o.addProperty("isSelected", false);
        o.addProperty("distance", distance);
        return o;
    }

    private static boolean fits(JsonObject s, Map<String, String> q) {
        return !"true".equals(q.get("enabled")) || s.get("enabled").getAsBoolean();
    }

    /** With enabled=true only the cities and areas that have an enabled store. */
    private static JsonElement cities(Map<String, String> q, JsonObject a) {
        JsonArray cities = new JsonArray();
        for (JsonObject c : objects(a, "cities")) {
            JsonArray areas = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("areas")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (objects(a, "stores").stream().anyMatch(s -> s.get("areaId").getAsInt() == id && fits(s, q))) areas.add(e);
            }
            if (areas.size() == 0) continue;
            JsonObject city = new JsonObject();
            city.add("id", c.get("id"));
            city.add("name", c.get("name"));
            city.add("areas", areas);
            cities.add(city);
        }
        return wrap(cities);
    }

    private static JsonElement areaStores(Map<String, String> q, JsonObject a) {
        int areaId = Integer.parseInt(q.getOrDefault("areaId", "0"));
        JsonArray stores = new JsonArray();
        for (JsonObject s : objects(a, "stores")) if (s.get("areaId").getAsInt() == areaId && fits(s, q)) stores.add(store(s, 0));
        return wrap(stores);
    }

    private static JsonObject address(String address, JsonObject a) {
        for (JsonObject p : objects(a, "addresses")) if (p.get("address").getAsString().equalsIgnoreCase(address)) return p;
        return null;
    }

    /** Enabled stores within delivery range of [place], nearest first. */
    private static List<JsonObject> near(JsonObject place, JsonObject a) {
        List<JsonObject> found = new ArrayList<>();
        if (place == null) return found;
        for (JsonObject s : objects(a, "stores")) {
            int d = distance(place, s);
            if (s.get("enabled").getAsBoolean() && d <= DELIVERY_RANGE_M) found.add(store(s, d));
        }
        found.sort(Comparator.comparingInt(s -> s.get("distance").getAsInt()));
        return found;
    }

    private static JsonElement deliveryStores(String address, JsonObject a) {
        JsonArray stores = new JsonArray();
        near(address(address, a), a).forEach(stores::add);
        return wrap(stores);
    }

    /** Addresses containing the keyword (any case); an empty keyword matches nothing. */
    private static JsonElement search(String keyword, JsonObject a) {
        JsonArray found = new JsonArray();
        String k = keyword.toLowerCase();
        for (JsonObject p : objects(a, "addresses")) {
            if (k.isEmpty() || !p.get("address").getAsString().toLowerCase().contains(k)) continue;
            JsonObject m = new JsonObject();
            m.add("FullAddress", p.get("address"));
            found.add(m);
        }
        return wrap(found);
    }

    /** The nearest store that delivers to the address; "NoStore" when none does. */
    private static JsonElement addressStore(JsonObject place, JsonObject a) {
        List<JsonObject> stores = near(place, a);
        JsonObject reply = new JsonObject();
        if (stores.isEmpty()) {
            reply.addProperty("ReturnCode", "NoStore");
            return reply;
        }
        JsonObject info = new JsonObject();
        info.add("LocationId", stores.get(0).get("id"));
        info.add("LocationName", stores.get(0).get("name"));
        info.add("FullAddress", place.get("address"));
        reply.add("Data", info);
        reply.addProperty("ReturnCode", "Success");
        return reply;
    }

    /** The known address nearest the position (within 1 km) and its store. */
    private static JsonElement locationStore(Map<String, String> q, JsonObject a) {
        JsonObject here = new JsonObject();
        here.addProperty("latitude", Double.parseDouble(q.getOrDefault("lat", "0")));
        here.addProperty("longitude", Double.parseDouble(q.getOrDefault("lng", "0")));
        JsonObject nearest = objects(a, "addresses").stream().filter(p -> distance(here, p) <= LOCATION_RANGE_M)
                .min(Comparator.comparingInt(p -> distance(here, p))).orElse(null);
        return addressStore(nearest, a);
    }

    /** The sale page's stock in the store and, nearest first, in the other stores that have some. */
    private static JsonElement stocks(Map<String, String> q, JsonObject a) {
        int salePageId = Integer.parseInt(q.getOrDefault("salePageId", "0")), storeId = Integer.parseInt(q.getOrDefault("storeId", "0"));
        JsonObject current = objects(a, "stores").stream().filter(s -> s.get("id").getAsInt() == storeId).findFirst().orElse(null);
        JsonObject reply = new JsonObject();
        reply.addProperty("storeName", current == null ? "" : current.get("name").getAsString());
        reply.addProperty("currentStoreClosed", current != null && current.get("closed").getAsBoolean());
        int currentQty = 0;
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonObject st : objects(a, "stocks")) {
            if (st.get("salePageId").getAsInt() != salePageId) continue;
            int id = st.get("storeId").getAsInt(), qty = st.get("qty").getAsInt();
            if (id == storeId) { currentQty = qty; continue; }
            if (qty <= 0) continue;
            JsonObject s = objects(a, "stores").stream().filter(x -> x.get("id").getAsInt() == id).findFirst().orElseThrow();
            JsonObject o = new JsonObject();
            o.addProperty("storeId", id);
            o.add("storeName", s.get("name"));
            o.addProperty("qty", qty);
            o.addProperty("distance", current == null ? 0 : distance(current, s));
            stocks.add(o);
        }
        stocks.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
        reply.addProperty("currentQty", currentQty);
        JsonArray list = new JsonArray();
        stocks.forEach(list::add);
        reply.add("stocks", list);
        return reply;
    }
}
