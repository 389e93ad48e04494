/*
 * Stand-in for the shop's backend, staff board part: answers the staff-board list and detail
 * queries from stubs/backend/data/staffBoard.json (the shop's boards and their works), filtering
 * the works by the query's workFilters and cutting the page its paging asks for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class StaffBoardApi {
    private StaffBoardApi() {}

    static void register() {
        BackendStub.GRAPHQL.put("android_getStaffBoardList", (request, data) -> {
            JsonObject out = new JsonObject();
            out.add("boardModule", boardModule(request.variables, data.getAsJsonObject("staffBoard"), null));
            return out;
        });
        BackendStub.GRAPHQL.put("android_getStaffBoardDetail", (request, data) -> {
            JsonObject board = data.getAsJsonObject("staffBoard");
            JsonObject vars = request.variables;
            String workId = vars.get("workId").getAsString();
            JsonObject work = null;
            for (JsonElement w : board.getAsJsonArray("works")) {
                if (w.getAsJsonObject().get("workId").getAsString().equals(workId)) work = w.getAsJsonObject();
            }
            JsonObject out = new JsonObject();
            out.add("work", work == null || boardOf(vars, board) == null ? JsonNull.INSTANCE : detailWork(work));
            if (vars.get("isLoadBoardModule").getAsBoolean()) out.add("boardModule", boardModule(vars, board, workId));
            return out;
        });
    }

    private static JsonObject boardOf(JsonObject vars, JsonObject board) {
        for (JsonElement b : board.getAsJsonArray("boards")) {
            if (b.getAsJsonObject().get("shopId").getAsInt() == vars.get("shopId").getAsInt()) return b.getAsJsonObject();
        }
        return null;
    }

    /** The shop's boards, each with its works that pass the filters (less [exclude]), one page of them. */
    private static JsonElement boardModule(JsonObject vars, JsonObject board, String exclude) {
        JsonObject shopBoard = boardOf(vars, board);
        if (shopBoard == null) return JsonNull.INSTANCE;
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement id : shopBoard.getAsJsonArray("workIds")) {
            for (JsonElement w : board.getAsJsonArray("works")) {
                JsonObject work = w.getAsJsonObject();
                if (work.get("workId").equals(id) && !id.getAsString().equals(exclude) && passes(work, vars.get("workFilters"))) works.add(work);
            }
        }
        JsonObject paging = vars.has("workPagingOpts") && vars.get("workPagingOpts").isJsonObject() ? vars.getAsJsonObject("workPagingOpts") : new JsonObject();
        int next = paging.has("next") ? paging.get("next").getAsInt() : 0;
        int length = paging.has("length") ? paging.get("length").getAsInt() : works.size();
        int end = Math.min(works.size(), next + length);
        JsonArray page = new JsonArray();
        for (int i = Math.min(next, end); i < end; i++) page.add(listWork(works.get(i)));
        JsonObject pagingOut = typed("Paging");
        pagingOut.addProperty("next", end);
        pagingOut.addProperty("length", page.size());
        pagingOut.addProperty("totalLength", works.size());
        JsonObject workContent = typed("WorkContent");
        workContent.add("works", page);
        workContent.add("paging", pagingOut);
        JsonObject b = typed("Board");
        b.add("workContent", workContent);
        JsonArray boards = new JsonArray();
        boards.add(b);
        JsonObject content = typed("BoardContent");
        content.add("boards", boards);
        JsonObject module = typed("BoardModule");
        module.add("boardContent", content);
        return module;
    }

    /** A work passes when, for every filter, its field named by the label is one of the filter's ids. */
    private static boolean passes(JsonObject work, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        for (JsonElement f : filters.getAsJsonArray()) {
            if (!f.isJsonObject()) continue;
            JsonObject filter = f.getAsJsonObject();
            if (!filter.has("label") || !filter.has("salesSellerIds")) continue;
            JsonElement value = work.get(filter.get("label").getAsString());
            if (value == null || !filter.getAsJsonArray("salesSellerIds").contains(value)) return false;
        }
        return true;
    }

    private static JsonObject typed(String typename) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", typename);
        return o;
    }

    private static JsonObject images(JsonObject work) {
        JsonObject image = typed("ResizedMainImage");
        String url = work.get("image").getAsString();
        for (String size : new String[] {"s", "m", "l"}) image.addProperty(size, url + "?size=" + size);
        image.addProperty("origin", url);
        return image;
    }

    private static JsonArray contents(JsonObject work, boolean withType) {
        JsonArray contents = new JsonArray();
        JsonObject image = typed("BoardWorkContent");
        image.add("resizeImage", images(work));
        image.add("video", JsonNull.INSTANCE);
        if (withType) image.addProperty("contentType", "IMAGE");
        contents.add(image);
        if (work.has("video")) {
            JsonObject video = typed("BoardWorkContent");
            JsonObject v = typed("BoardWorkVideoContent");
            v.add("url", work.get("video"));
            video.add("resizeImage", JsonNull.INSTANCE);
            video.add("video", v);
            if (withType) video.addProperty("contentType", "VIDEO");
            contents.add(video);
        }
        return contents;
    }

    private static JsonObject base(JsonObject work, boolean detail) {
        JsonObject out = typed("BoardWork");
        for (String f : detail ? new String[] {"primaryTitle", "primaryId", "secondaryTitle", "information"}
                : new String[] {"workId", "primaryId", "primaryTitle", "secondaryId", "secondaryTitle", "information"}) {
            out.add(f, work.get(f));
        }
        out.add("contents", contents(work, detail));
        out.addProperty("hasVideoContent", work.has("video"));
        out.addProperty("videoContentIndex", work.has("video") ? 1 : -1);
        return out;
    }

    private static JsonObject listWork(JsonObject work) {
        return base(work, false);
    }

    private static JsonObject detailWork(JsonObject work) {
        JsonObject out = base(work, true);
        out.add("resizedMainImages", images(work));
        JsonArray products = new JsonArray();
        for (JsonElement p : work.getAsJsonArray("products")) {
            JsonObject info = p.getAsJsonObject().deepCopy();
            info.addProperty("__typename", "BoardProductInfo");
            JsonObject product = typed("BoardProduct");
            product.add("info", info);
            products.add(product);
        }
        out.add("products", products);
        return out;
    }
}
