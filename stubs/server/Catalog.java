// Part of the backend stand-in (see Main): the catalogue endpoints -- app version, home page, categories
// and their fences, goods lists, goods detail, brands, flash sales, group-buy goods and the share and
// invite activities. Answers are built from the tables of seed/catalog.json (described in
// /work/tools/server-schema.md) and from the user tables the Users and Commerce parts keep.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers the catalogue endpoints that register binds to route names. Each is a lambda over the
 * shared Store that reads the request's parameters and returns the data Api wraps. The row helpers
 * (str, num, dbl, flag, arr) turn missing or JSON-null fields into null, 0, false or an empty
 * array, so endpoints read absent seed fields without checks. time turns seed times of the form
 * "HH:mm:ss" or "+N HH:mm:ss" into dates relative to today, and every time test compares these
 * yyyy-MM-dd HH:mm:ss strings as text against now. A goods' type is "activity" when it is in a
 * flash-sale round not yet ended, else "assemble" when it is in a running group buy, else
 * "common", and the list, detail and fence answers build on it. goodsDetail also changes the
 * store: given a userId, it replaces that user's footprint for the goods with a fresh one.
 */
public class Catalog {

    /** Tables of the users part that the catalogue reads or writes. */
    static final String USERS = "users";
    static final String COLLECTS = "collects";
    static final String FOOTPRINTS = "footprints";
    static final String USER_COUPONS = "userCoupons";
    static final String GROUP_BUYS = "groupBuys";
    static final String BILLS = "userBills";

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static void register(Api api, final Store store) {
        api.on("app/version/findLastAppVersion", req -> lastVersion(store));
        for (JsonObject v : Store.rows(store.table("appVersions"))) {
            api.on(Api.route(java.net.URI.create(str(v, "apkUrl")).getPath()), req -> apk(v));
        }
        api.on("app/home/index", req -> home(store, req));
        api.on("wx/goods/count", req -> onSale(store).size());
        api.on("wx/catalog/all", req -> catalogAll(store));
        api.on("wx/goods/category", req -> brotherCategories(store, req));
        api.on("wx/fence/findFenceList", req -> fences(store, req));
        api.on("wx/fence/findAllList", req -> fenceGoods(store, req));
        api.on("app/goods/list", req -> goodsList(store, req));
        api.on("app/goodsType/getGoodsType", req -> goodsType(store, store.get("goods", req.need("goodsId")).get("id").getAsInt()));
        api.on("app/goods/detail", req -> goodsDetail(store, req));
        api.on("wx/goods/related", req -> related(store, req));
        api.on("app/brand/detail", req -> brandDetail(store, req));
        api.on("app/activity/getActivityGoodsList", req -> activityGoods(store, req));
        api.on("app/assemble/getAssembleGoodsListById", req -> assembleGoodsList(store, req));
        api.on("app/invitecode/activityrule", req -> store.object("inviteRule"));
        api.on("app/shareactivity/getactivity", req -> shareActivity(store, req));
    }

    // ---- times ----

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /**
     * A seed time as a full time: "HH:mm:ss" is today, "+N HH:mm:ss" today plus N days, anything else
     * is taken as it is.
     */
    static String time(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        int days = 0;
        if (v.startsWith("+")) {
            int space = v.indexOf(' ');
            days = Integer.parseInt(v.substring(1, space));
            v = v.substring(space + 1).trim();
        } else if (v.length() > 8) {
            return v;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + v;
    }

    static String time(JsonObject row, String field) {
        return time(str(row, field));
    }

    // ---- row helpers ----

    static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : Store.text(e);
    }

    static int num(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        String t = Store.text(e);
        return "true".equals(t) || "1".equals(t);
    }

    static JsonArray arr(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray array, Object value) {
        for (JsonElement e : array) {
            if (Store.text(e).equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    static List<JsonElement> elements(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e);
        }
        return out;
    }

    /** The ids in a comma list such as "3,7," (blank and "0" entries left out). */
    static Set<String> ids(String list) {
        Set<String> out = new LinkedHashSet<>();
        if (list != null) {
            for (String part : list.split(",")) {
                String p = part.trim();
                if (!p.isEmpty() && !"0".equals(p)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static int userId(Api.Req req) {
        return req.num("userId", 0);
    }

    // ---- categories and goods ----

    static List<JsonObject> onSale(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Store.rows(store.table("goods"))) {
            if (!g.has("isOnSale") || flag(g, "isOnSale")) {
                out.add(g);
            }
        }
        return out;
    }

    static List<JsonObject> children(Store store, int pid) {
        List<JsonObject> out = new ArrayList<>(store.where("categories", "pid", pid));
        out.sort(Comparator.comparingInt(c -> num(c, "sortOrder")));
        return out;
    }

    /** The top category of a category id (itself when it is one), or 0 when unknown. */
    static int topOf(Store store, int categoryId) {
        JsonObject c = store.find("categories", "id", categoryId);
        if (c == null) {
            return 0;
        }
        return num(c, "pid") == 0 ? categoryId : num(c, "pid");
    }

    /** Whether the goods is in one of the categories (its own or its top category). */
    static boolean inCategories(Store store, JsonObject goods, Set<String> categoryIds) {
        int own = num(goods, "categoryId");
        return categoryIds.contains(String.valueOf(own)) || categoryIds.contains(String.valueOf(topOf(store, own)));
    }

    static JsonObject idName(JsonObject category) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(category, "id"));
        o.addProperty("name", str(category, "name"));
        return o;
    }

    /** "common", "activity" (in a flash-sale round not yet over) or "assemble" (in a running group buy). */
    static String goodsType(Store store, int goodsId) {
        if (flashSaleOf(store, goodsId) != null) {
            return "activity";
        }
        if (assembleOf(store, goodsId) != null) {
            return "assemble";
        }
        return "common";
    }

    /** The goods' row in the earliest flash-sale round that has not ended, or null. */
    static JsonObject flashSaleOf(Store store, int goodsId) {
        String now = now();
        JsonObject best = null;
        String bestStart = null;
        for (JsonObject ag : store.where("activityGoods", "goodsId", goodsId)) {
            JsonObject round = store.find("activityRounds", "id", num(ag, "roundId"));
            if (round == null || time(round, "endTime").compareTo(now) <= 0) {
                continue;
            }
            String start = time(round, "startTime");
            if (bestStart == null || start.compareTo(bestStart) < 0) {
                best = ag;
                bestStart = start;
            }
        }
        return best;
    }

    static boolean running(JsonObject activity) {
        String now = now();
        String start = time(activity, "startTime");
        String end = time(activity, "endTime");
        return (start == null || start.compareTo(now) <= 0) && (end == null || end.compareTo(now) > 0);
    }

    /** The goods' row in a running group-buy activity, or null. */
    static JsonObject assembleOf(Store store, int goodsId) {
        for (JsonObject row : store.where("assembleGoods", "goodsId", goodsId)) {
            JsonObject activity = store.find("assembleActivities", "id", num(row, "assembleActivityId"));
            if (activity != null && running(activity)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject goodsTypeInfo(Store store, JsonObject goods) {
        JsonObject o = new JsonObject();
        String type = goodsType(store, num(goods, "id"));
        o.addProperty("goodsType", type);
        JsonObject assemble = "assemble".equals(type) ? assembleOf(store, num(goods, "id")) : null;
        o.addProperty("returnCash", assemble == null ? 0 : num(assemble, "returnCash"));
        o.addProperty("returnPrice", assemble == null ? 0 : dbl(assemble, "returnPrice"));
        return o;
    }

    /** A goods as the list beans read it (CategoryCompreBean, MoreGoodsBean, SearchListBean ...). */
    static JsonObject listItem(Store store, JsonObject goods) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(goods, "id"));
        o.addProperty("name", str(goods, "name"));
        o.addProperty("brief", str(goods, "brief"));
        o.addProperty("picUrl", str(goods, "picUrl"));
        o.addProperty("retailPrice", dbl(goods, "retailPrice"));
        o.addProperty("counterPrice", dbl(goods, "counterPrice"));
        o.addProperty("groupPrice", dbl(goods, "groupPrice"));
        o.add("gallery", arr(goods, "gallery").deepCopy());
        o.add("goodsTypeInfo", goodsTypeInfo(store, goods));
        return o;
    }

    static JsonArray listItems(Store store, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(listItem(store, g));
        }
        return out;
    }

    /** Whether a coupon definition may be used on the goods. */
    static boolean couponFits(Store store, JsonObject coupon, JsonObject goods) {
        int type = num(coupon, "useGoodsType");
        if (type == 1) {
            JsonArray categories = arr(coupon, "categoryIds");
            int own = num(goods, "categoryId");
            return contains(categories, own) || contains(categories, topOf(store, own));
        }
        if (type == 2) {
            return contains(arr(coupon, "goodsIds"), num(goods, "id"));
        }
        return true;
    }

    /** Sorts goods by the list's sort key ("name", "sales", "retail_price"/"price", "add_time") and order. */
    static void sortGoods(List<JsonObject> goods, String sort, String order) {
        Comparator<JsonObject> by;
        boolean desc;
        if ("name".equals(sort)) {
            by = Comparator.comparing(g -> str(g, "name"));
            desc = "desc".equals(order);
        } else if ("sales".equals(sort)) {
            by = Comparator.comparingInt(g -> num(g, "sales"));
            desc = !"asc".equals(order);
        } else if ("retail_price".equals(sort) || "price".equals(sort)) {
            by = Comparator.comparingDouble(g -> dbl(g, "retailPrice"));
            desc = "desc".equals(order);
        } else if ("add_time".equals(sort)) {
            by = Comparator.comparing(g -> str(g, "addTime"));
            desc = !"asc".equals(order);
        } else {
            by = Comparator.comparingInt(g -> num(g, "id"));
            desc = "desc".equals(order);
        }
        Comparator<JsonObject> full = (desc ? by.reversed() : by).thenComparingInt(g -> num(g, "id"));
        goods.sort(full);
    }

    // ---- endpoints ----

    static Object lastVersion(Store store) {
        JsonObject best = null;
        for (JsonObject v : Store.rows(store.table("appVersions"))) {
            if (best == null || Integer.parseInt(str(v, "versionCode")) > Integer.parseInt(str(best, "versionCode"))) {
                best = v;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", str(best, "versionCode"));
        o.addProperty("apkUrl", str(best, "apkUrl"));
        o.addProperty("forcedUpdate", flag(best, "forcedUpdate"));
        o.addProperty("title", str(best, "title"));
        o.addProperty("content", str(best, "content"));
        return o;
    }

    /**
     * The package file an appVersions row offers, a stand-in for the real apk: 64 KiB repeating its
     * apkUrl.
     */
    static Object apk(JsonObject version) {
        int size = 65536;
        StringBuilder body = new StringBuilder(size);
        while (body.length() < size) {
            body.append(str(version, "apkUrl")).append('\n');
        }
        body.setLength(size);
        return new Api.Raw("application/vnd.android.package-archive", body.toString());
    }

    /** The round of an activity that runs now, else the next one to come, else null. */
    static JsonObject currentRound(Store store, int activityId) {
        String now = now();
        JsonObject next = null;
        for (JsonObject r : store.where("activityRounds", "activityId", activityId)) {
            String start = time(r, "startTime");
            String end = time(r, "endTime");
            if (end.compareTo(now) <= 0) {
                continue;
            }
            if (start.compareTo(now) <= 0) {
                return r;
            }
            if (next == null || start.compareTo(time(next, "startTime")) < 0) {
                next = r;
            }
        }
        return next;
    }

    static JsonObject runningAssembleActivity(Store store) {
        for (JsonObject a : Store.rows(store.table("assembleActivities"))) {
            if (running(a)) {
                return a;
            }
        }
        return null;
    }

    static JsonObject assembleItem(Store store, JsonObject row) {
        JsonObject goods = store.find("goods", "id", num(row, "goodsId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(row, "id"));
        o.addProperty("goodsId", num(row, "goodsId"));
        o.addProperty("assembleActivityId", num(row, "assembleActivityId"));
        o.addProperty("goodsName", str(goods, "name"));
        o.addProperty("picUrl", str(goods, "picUrl"));
        o.addProperty("groupPrice", dbl(row, "groupPrice"));
        o.addProperty("counterPrice", dbl(row, "counterPrice"));
        o.addProperty("returnCash", num(row, "returnCash"));
        o.addProperty("returnPrice", dbl(row, "returnPrice"));
        o.addProperty("regimentalDiscountNameView", str(row, "regimentalDiscountNameView"));
        return o;
    }

    static Object home(Store store, Api.Req req) {
        JsonObject data = new JsonObject();
        JsonObject config = store.object("homeConfig");
        JsonObject user = store.find(USERS, "id", userId(req));
        data.addProperty("isNew", flag(user, "newUserCoinTaken"));
        data.addProperty("newUserCoinHighest", dbl(config, "newUserCoinHighest"));

        JsonArray banner = new JsonArray();
        List<JsonObject> banners = Store.rows(store.table("banners"));
        banners.sort(Comparator.comparingInt(b -> num(b, "sortOrder")));
        for (JsonObject b : banners) {
            JsonObject o = new JsonObject();
            o.addProperty("activityType", num(b, "activityType"));
            o.addProperty("link", str(b, "link"));
            o.addProperty("url", str(b, "url"));
            banner.add(o);
        }
        data.add("banner", banner);
        data.add("adList", store.table("homeChannels").deepCopy());
        data.add("adTwoList", store.table("homeAds").deepCopy());

        // the flash sale now running (or next to come) and its goods
        JsonArray activityGoods = new JsonArray();
        JsonObject activity = null;
        for (JsonObject a : Store.rows(store.table("activities"))) {
            JsonObject round = currentRound(store, num(a, "id"));
            if (round == null) {
                continue;
            }
            activity = new JsonObject();
            activity.addProperty("activityId", num(a, "id"));
            activity.addProperty("startTime", time(round, "startTime"));
            activity.addProperty("endTime", time(round, "endTime"));
            for (JsonObject ag : store.where("activityGoods", "roundId", num(round, "id"))) {
                JsonObject goods = store.find("goods", "id", num(ag, "goodsId"));
                JsonObject o = new JsonObject();
                o.addProperty("id", num(ag, "goodsId"));
                o.addProperty("name", str(goods, "name"));
                o.addProperty("picUrl", str(goods, "picUrl"));
                o.addProperty("spikePrice", dbl(ag, "spikePrice"));
                o.addProperty("counterPrice", dbl(ag, "counterPrice"));
                activityGoods.add(o);
            }
            break;
        }
        data.add("activity", activity);
        data.add("activityGoodsList", activityGoods);

        JsonObject assemble = runningAssembleActivity(store);
        JsonArray assembleList = new JsonArray();
        JsonObject assembleVo = null;
        if (assemble != null) {
            assembleVo = new JsonObject();
            assembleVo.addProperty("endTime", time(assemble, "endTime"));
            for (JsonObject row : store.where("assembleGoods", "assembleActivityId", num(assemble, "id"))) {
                assembleList.add(assembleItem(store, row));
            }
        }
        data.add("assembleActivityVo", assembleVo);
        data.add("assembleVoList", assembleList);

        JsonArray hot = new JsonArray();
        List<JsonObject> hotGoods = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            if (flag(g, "isHot")) {
                hotGoods.add(g);
            }
        }
        sortGoods(hotGoods, "sales", "desc");
        for (JsonObject g : hotGoods) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(g, "id"));
            o.addProperty("picUrl", str(g, "picUrl"));
            hot.add(o);
        }
        data.add("hotGoodsList", hot);

        JsonArray floors = new JsonArray();
        for (JsonObject top : children(store, 0)) {
            Set<String> one = Collections.singleton(str(top, "id"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : onSale(store)) {
                if (inCategories(store, g, one)) {
                    goods.add(g);
                }
            }
            if (goods.isEmpty()) {
                continue;
            }
            sortGoods(goods, "sales", "desc");
            JsonArray list = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(4, goods.size()))) {
                list.add(goodsCard(g));
            }
            JsonObject floor = new JsonObject();
            floor.addProperty("id", str(top, "id"));
            floor.addProperty("name", str(top, "name"));
            floor.addProperty("picUrl", str(top, "picUrl"));
            floor.add("goodsList", list);
            floors.add(floor);
        }
        data.add("floorGoodsList", floors);

        JsonArray brands = new JsonArray();
        for (JsonObject b : Store.rows(store.table("brands"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(b, "id"));
            o.addProperty("picUrl", str(b, "picUrl"));
            brands.add(o);
        }
        data.add("hotBrandList", brands);
        data.add("dcTopic", dcTopic(store, config.getAsJsonObject("dcTopic")));
        return data;
    }

    /** The decoration topic of the home page: decorationType "1" case, "2" class, "3" shop, "4" article. */
    static JsonObject dcTopic(Store store, JsonObject topic) {
        if (topic == null) {
            return null;
        }
        String type = str(topic, "decorationType");
        String table = "1".equals(type) ? "dcCases" : "2".equals(type) ? "dcClasses" : "3".equals(type) ? "dcShops" : "articles";
        JsonObject row = store.find(table, "id", num(topic, "id"));
        if (row == null) {
            return null;
        }
        JsonObject content = new JsonObject();
        content.addProperty("id", num(row, "id"));
        content.addProperty("type", row.has("type") ? num(row, "type") : 1);
        content.addProperty("picUrl", str(row, row.has("titlePicUrl") ? "titlePicUrl" : "picUrl"));
        content.addProperty("video", str(row, row.has("titleVideoUrl") ? "titleVideoUrl" : "video"));
        content.addProperty("title", str(row, row.has("articleTitle") ? "articleTitle" : "title"));
        content.addProperty("intro", str(row, row.has("intro") ? "intro" : row.has("introduce") ? "introduce" : "info"));
        content.addProperty("lookNum", num(row, "lookNum"));
        JsonObject o = new JsonObject();
        o.addProperty("decorationType", type);
        o.add("decorationContent", content);
        return o;
    }

    static Object catalogAll(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store, 0)) {
            list.add(idName(c));
        }
        JsonObject data = new JsonObject();
        data.add("categoryList", list);
        return data;
    }

    /** The sub-categories beside a category: a top category's children, or a sub-category's siblings. */
    static List<JsonObject> brothers(Store store, String id) {
        JsonObject c = store.find("categories", "id", id);
        if (c == null) {
            return new ArrayList<>();
        }
        return children(store, num(c, "pid") == 0 ? num(c, "id") : num(c, "pid"));
    }

    static Object brotherCategories(Store store, Api.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : brothers(store, req.need("id"))) {
            list.add(idName(c));
        }
        JsonObject data = new JsonObject();
        data.add("brotherCategory", list);
        return data;
    }

    /** A goods as a small card: name, picture and both prices. */
    static JsonObject goodsCard(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(g, "id"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("picUrl", str(g, "picUrl"));
        o.addProperty("retailPrice", dbl(g, "retailPrice"));
        o.addProperty("counterPrice", dbl(g, "counterPrice"));
        return o;
    }

    static JsonObject fenceGoodsItem(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", num(g, "id"));
        o.addProperty("goodsName", str(g, "name"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("goodsBrief", str(g, "brief"));
        o.addProperty("picUrl", str(g, "picUrl"));
        o.addProperty("retailPrice", dbl(g, "retailPrice"));
        o.addProperty("counterPrice", dbl(g, "counterPrice"));
        return o;
    }

    /** A category's sections: banners, its sub-categories, new, hot, recommended and chosen goods, group buys. */
    static Object fences(Store store, Api.Req req) {
        int top = topOf(store, Integer.parseInt(req.need("categoryId")));
        Set<String> one = Collections.singleton(String.valueOf(top));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            if (inCategories(store, g, one)) {
                goods.add(g);
            }
        }
        List<JsonObject> rows = new ArrayList<>(store.where("fences", "categoryId", top));
        rows.sort(Comparator.comparingInt(f -> num(f, "sortOrder")));
        JsonArray fenceList = new JsonArray();
        for (JsonObject f : rows) {
            String type = str(f, "fenceType");
            JsonObject o = new JsonObject();
            o.addProperty("fenceType", type);
            o.addProperty("fenceName", str(f, "fenceName"));
            o.addProperty("fenceUrl", str(f, "fenceUrl"));
            o.addProperty("fenceIcon", str(f, "fenceIcon"));
            o.addProperty("categoryId", top);
            JsonArray banners = new JsonArray();
            for (JsonElement url : arr(f, "banners")) {
                JsonObject b = new JsonObject();
                b.add("url", url.deepCopy());
                banners.add(b);
            }
            o.add("fenceBannerList", banners);
            JsonArray categories = new JsonArray();
            if ("category".equals(type)) {
                for (JsonObject c : children(store, top)) {
                    JsonObject fc = new JsonObject();
                    fc.addProperty("id", num(c, "id"));
                    fc.addProperty("categoryId", top);
                    fc.addProperty("categoryName", str(c, "name"));
                    fc.addProperty("picUrl", str(c, "picUrl"));
                    categories.add(fc);
                }
            }
            o.add("fenceCategoryList", categories);
            List<JsonObject> chosen = new ArrayList<>();
            if ("new_arrivals".equals(type) || "hot_goods".equals(type)) {
                String field = "new_arrivals".equals(type) ? "isNew" : "isHot";
                for (JsonObject g : goods) {
                    if (flag(g, field)) {
                        chosen.add(g);
                    }
                }
                sortGoods(chosen, "new_arrivals".equals(type) ? "add_time" : "sales", "desc");
            } else if ("recommend_goods".equals(type)) {
                chosen.addAll(goods);
                sortGoods(chosen, "sales", "desc");
            } else if ("boutique_goods".equals(type) || "other".equals(type) || "seckill_goods".equals(type)) {
                for (JsonElement id : arr(f, "goodsIds")) {
                    JsonObject g = store.find("goods", "id", Store.text(id));
                    if (g != null) {
                        chosen.add(g);
                    }
                }
            }
            int limit = f.has("limit") ? num(f, "limit") : 6;
            JsonArray fenceGoods = new JsonArray();
            for (JsonObject g : chosen.subList(0, Math.min(limit, chosen.size()))) {
                fenceGoods.add(fenceGoodsItem(g));
            }
            o.add("fenceGoodsList", fenceGoods);
            JsonArray assembleGoods = new JsonArray();
            if ("assemble_goods".equals(type)) {
                for (JsonObject g : goods) {
                    JsonObject row = assembleOf(store, num(g, "id"));
                    if (row != null) {
                        JsonObject a = new JsonObject();
                        a.addProperty("id", num(g, "id"));
                        a.addProperty("name", str(g, "name"));
                        a.addProperty("picUrl", str(g, "picUrl"));
                        a.addProperty("groupPrice", dbl(row, "groupPrice"));
                        a.addProperty("memberQauantity", num(row, "completeNumber"));
                        assembleGoods.add(a);
                    }
                }
            }
            o.add("assembleGoodsList", assembleGoods);
            fenceList.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("fenceList", fenceList);
        return data;
    }

    /** A category's goods for the list under its sections, narrowed to the chosen sub-categories. */
    static Object fenceGoods(Store store, Api.Req req) {
        String categoryId = req.str("categoryId");
        String twoLevel = req.str("twoLevelCategoryIds");
        Set<String> filter = ids(twoLevel);
        if (filter.isEmpty()) {
            filter = ids(categoryId);
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            if (filter.isEmpty() || inCategories(store, g, filter)) {
                goods.add(g);
            }
        }
        sortGoods(goods, req.str("sort", ""), req.str("order", ""));
        JsonObject data = Store.page(elements(listItems(store, goods)), req.num("page", 1), req.num("limit", 10));
        JsonArray catL2 = new JsonArray();
        Set<String> first = ids(categoryId);
        if (!first.isEmpty()) {
            for (JsonObject c : brothers(store, first.iterator().next())) {
                catL2.add(idName(c));
            }
        }
        data.add("catL2List", catL2);
        data.add("filterCategoryList", catL2.deepCopy());
        return data;
    }

    static Object goodsList(Store store, Api.Req req) {
        String keyword = req.str("keyword");
        String brandId = req.str("brandId");
        String activityType = req.str("activityType");
        String singleType = req.str("singleType");
        JsonObject coupon = req.str("couponId") == null ? null : store.find("coupons", "id", req.str("couponId"));
        if (req.str("couponId") != null && coupon == null) {
            throw new Api.Fail(404, "没有这张优惠券");
        }
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            if (keyword != null) {
                String k = keyword.toLowerCase();
                String text = (str(g, "name") + " " + str(g, "brief") + " " + str(g, "keywords")).toLowerCase();
                if (!text.contains(k)) {
                    continue;
                }
            }
            if (brandId != null && !brandId.equals(str(g, "brandId"))) {
                continue;
            }
            if (activityType != null && !activityType.equals(str(g, "activityType"))) {
                continue;
            }
            if (singleType != null && !singleType.equals(str(g, "singleType"))) {
                continue;
            }
            if (coupon != null && !couponFits(store, coupon, g)) {
                continue;
            }
            matched.add(g);
        }
        // the categories to narrow by are those of the goods the other filters left
        Set<Integer> categoryIds = new LinkedHashSet<>();
        for (JsonObject g : matched) {
            categoryIds.add(num(g, "categoryId"));
        }
        JsonArray filterCategoryList = new JsonArray();
        for (JsonObject c : Store.rows(store.table("categories"))) {
            if (categoryIds.contains(num(c, "id"))) {
                filterCategoryList.add(idName(c));
            }
        }
        Set<String> categories = ids(req.str("categoryId"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : matched) {
            if (categories.isEmpty() || inCategories(store, g, categories)) {
                goods.add(g);
            }
        }
        sortGoods(goods, req.str("sort", ""), req.str("order", ""));
        JsonObject data = Store.page(elements(listItems(store, goods)), req.num("page", 1), req.num("limit", 10));
        data.add("filterCategoryList", filterCategoryList);
        JsonArray catL2 = new JsonArray();
        if (categories.size() == 1) {
            for (JsonObject c : brothers(store, categories.iterator().next())) {
                catL2.add(idName(c));
            }
        }
        data.add("catL2List", catL2);
        return data;
    }

    static String couponShow(JsonObject coupon) {
        String value = str(coupon, "discountValue");
        String off = num(coupon, "discountType") == 2 ? value + "折" : "减" + value;
        int limit = num(coupon, "useLimit");
        String limitValue = str(coupon, "useLimitValue");
        if (limit == 1) {
            return "满" + limitValue + off;
        }
        if (limit == 2) {
            return "满" + limitValue + "件" + off;
        }
        return num(coupon, "discountType") == 2 ? off : "立" + off;
    }

    static Object goodsDetail(Store store, Api.Req req) {
        JsonObject goods = store.get("goods", req.need("id"));
        int goodsId = num(goods, "id");
        int userId = userId(req);
        String type = goodsType(store, goodsId);
        JsonObject data = new JsonObject();

        JsonObject info = new JsonObject();
        for (String field : new String[]{"name", "brief", "sources", "unit", "picUrl", "videoUrl", "detail"}) {
            info.addProperty(field, str(goods, field));
        }
        info.addProperty("id", goodsId);
        info.addProperty("categoryId", num(goods, "categoryId"));
        info.add("gallery", arr(goods, "gallery").deepCopy());
        info.addProperty("retailPrice", dbl(goods, "retailPrice"));
        info.addProperty("counterPrice", dbl(goods, "counterPrice"));
        info.addProperty("groupPrice", dbl(goods, "groupPrice"));
        data.add("info", info);

        boolean collected = false;
        if (userId > 0) {
            for (JsonObject c : store.where(COLLECTS, "userId", userId)) {
                if (num(c, "type") == 0 && num(c, "valueId") == goodsId) {
                    collected = true;
                }
            }
        }
        data.addProperty("userHasCollect", collected ? 1 : 0);

        JsonObject brand = store.find("brands", "id", num(goods, "brandId"));
        if (brand != null) {
            JsonObject b = new JsonObject();
            b.addProperty("id", num(brand, "id"));
            b.addProperty("name", str(brand, "name"));
            data.add("brand", b);
        } else {
            data.add("brand", null);
        }
        JsonArray issue = new JsonArray();
        for (JsonObject i : Store.rows(store.table("issues"))) {
            JsonObject o = new JsonObject();
            o.addProperty("question", str(i, "question"));
            o.addProperty("answer", str(i, "answer"));
            issue.add(o);
        }
        data.add("issue", issue);
        data.add("attribute", arr(goods, "attribute").deepCopy());
        data.addProperty("judgeShare", num(goods, "judgeShare"));
        data.addProperty("maxSharePrice", dbl(goods, "maxSharePrice"));

        // coupons that fit this goods, and whether the user has taken each
        JsonArray couponList = new JsonArray();
        JsonArray couponShow = new JsonArray();
        String now = now();
        for (JsonObject c : Store.rows(store.table("coupons"))) {
            if (!couponFits(store, c, goods) || (str(c, "endTime") != null && time(c, "endTime").compareTo(now) <= 0)) {
                continue;
            }
            boolean taken = false;
            if (userId > 0) {
                for (JsonObject uc : store.where(USER_COUPONS, "userId", userId)) {
                    if (num(uc, "couponId") == num(c, "id")) {
                        taken = true;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("couponId", num(c, "id"));
            o.addProperty("useGoodsDesc", str(c, "useGoodsDesc"));
            o.addProperty("discountType", num(c, "discountType"));
            o.addProperty("discountValue", dbl(c, "discountValue"));
            o.addProperty("useLimit", num(c, "useLimit"));
            o.addProperty("useLimitValue", dbl(c, "useLimitValue"));
            o.addProperty("useTimeType", num(c, "useTimeType"));
            o.addProperty("showTime", time(c, "startTime").substring(0, 10).replace('-', '.') + "-" + time(c, "endTime").substring(0, 10).replace('-', '.'));
            o.addProperty("validDays", num(c, "validDays"));
            o.addProperty("isGet", taken ? 1 : 0);
            couponList.add(o);
            couponShow.add(couponShow(c));
        }
        data.add("couponshowInfo", couponShow);
        data.add("couponList", couponList);

        // flash sale
        JsonObject flash = "activity".equals(type) ? flashSaleOf(store, goodsId) : null;
        if (flash != null) {
            JsonObject round = store.get("activityRounds", num(flash, "roundId"));
            JsonObject activity = store.find("activities", "id", num(flash, "activityId"));
            JsonObject ag = new JsonObject();
            ag.addProperty("spikePrice", dbl(flash, "spikePrice"));
            ag.addProperty("counterPrice", dbl(flash, "counterPrice"));
            data.add("activityGoods", ag);
            JsonObject vo = new JsonObject();
            vo.addProperty("startTime", time(round, "startTime"));
            vo.addProperty("endTime", time(round, "endTime"));
            vo.addProperty("activityRule", str(activity, "activityRule"));
            data.add("activityRoundVo", vo);
        } else {
            data.add("activityGoods", null);
            data.add("activityRoundVo", null);
        }

        // group buy
        JsonObject assemble = "assemble".equals(type) ? assembleOf(store, goodsId) : null;
        JsonArray returnCoins = new JsonArray();
        JsonArray remain = new JsonArray();
        double maxAssemble = 0;
        if (assemble != null) {
            JsonObject vo = new JsonObject();
            vo.addProperty("completeNumber", num(assemble, "completeNumber"));
            vo.addProperty("counterPrice", dbl(assemble, "counterPrice"));
            vo.addProperty("groupPrice", dbl(assemble, "groupPrice"));
            vo.addProperty("returnCash", num(assemble, "returnCash"));
            vo.addProperty("returnPrice", dbl(assemble, "returnPrice"));
            vo.addProperty("regimentalReturnPrice", dbl(assemble, "regimentalReturnPrice"));
            vo.addProperty("regimentalPrice", dbl(assemble, "regimentalPrice"));
            vo.addProperty("groupPlay", str(assemble, "groupPlay"));
            data.add("assembleVo", vo);
            for (JsonElement e : arr(assemble, "returnCoinList")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("completeNumber", num(r, "completeNumber"));
                o.addProperty("returnPrice", dbl(r, "returnPrice"));
                o.addProperty("regimentalReturnPrice", dbl(r, "regimentalReturnPrice"));
                returnCoins.add(o);
                maxAssemble = Math.max(maxAssemble, dbl(r, "returnPrice"));
            }
            JsonObject activity = store.find("assembleActivities", "id", num(assemble, "assembleActivityId"));
            JsonObject rule = new JsonObject();
            rule.addProperty("assemble_rule", str(activity, "assembleRule"));
            data.add("assembleRule", rule);
            // groups that others opened for this goods and that still wait for members
            for (JsonObject group : store.where(GROUP_BUYS, "goodsId", goodsId)) {
                if (!"拼团中".equals(str(group, "status")) || num(group, "userId") == userId) {
                    continue;
                }
                JsonObject owner = store.find(USERS, "id", num(group, "userId"));
                JsonObject o = new JsonObject();
                o.addProperty("id", num(group, "id"));
                o.addProperty("nickname", str(owner, "nickName"));
                o.addProperty("avatar", str(owner, "avatarUrl"));
                remain.add(o);
            }
        } else {
            data.add("assembleVo", null);
            data.add("assembleRule", null);
        }
        data.addProperty("maxAssemblePrice", maxAssemble);
        data.add("assembleActivityReturnCoinList", returnCoins);
        data.add("remainAssembleList", remain);

        // the goods' SKUs with the price of each way of buying
        JsonArray productList = new JsonArray();
        double retail = dbl(goods, "retailPrice");
        for (JsonObject p : store.where("products", "goodsId", goodsId)) {
            double price = dbl(p, "price");
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("number", num(p, "number"));
            o.add("specifications", arr(p, "specifications").deepCopy());
            o.addProperty("price", price);
            o.addProperty("retailPrice", price);
            double spike = flash == null || retail <= 0 ? price : money(price * dbl(flash, "spikePrice") / retail);
            double group = assemble == null || retail <= 0 ? price : money(price * dbl(assemble, "groupPrice") / retail);
            o.addProperty("spikePrice", spike);
            o.addProperty("groupPrice", group);
            o.addProperty("activitySwitch", flash == null ? 0 : 1);
            int left = flash == null ? 0 : Math.max(0, num(flash, "activityStock") - num(flash, "sellNumber"));
            o.addProperty("activityNumber", flash == null ? 0 : Math.min(left, num(p, "number")));
            productList.add(o);
        }
        data.add("productList", productList);

        JsonArray specificationList = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject s : store.where("specifications", "goodsId", goodsId)) {
            String name = str(s, "specification");
            int at = names.indexOf(name);
            if (at < 0) {
                names.add(name);
                JsonObject group = new JsonObject();
                group.addProperty("name", name);
                group.add("valueList", new JsonArray());
                specificationList.add(group);
                at = names.size() - 1;
            }
            JsonObject value = new JsonObject();
            value.addProperty("value", str(s, "value"));
            value.addProperty("picUrl", str(s, "picUrl"));
            specificationList.get(at).getAsJsonObject().getAsJsonArray("valueList").add(value);
        }
        data.add("specificationList", specificationList);

        if (userId > 0) {
            for (JsonObject f : new ArrayList<>(store.where(FOOTPRINTS, "userId", userId))) {
                if (num(f, "goodsId") == goodsId) {
                    store.remove(FOOTPRINTS, f);
                }
            }
            JsonObject footprint = new JsonObject();
            footprint.addProperty("userId", userId);
            footprint.addProperty("goodsId", goodsId);
            footprint.addProperty("addTime", now);
            store.insert(FOOTPRINTS, footprint);
        }
        return data;
    }

    /** Goods like the one shown: its sub-category first, then the rest of its top category. */
    static Object related(Store store, Api.Req req) {
        JsonObject goods = store.get("goods", req.need("id"));
        int own = num(goods, "categoryId");
        int top = topOf(store, own);
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            if (num(g, "id") == num(goods, "id")) {
                continue;
            }
            if (num(g, "categoryId") == own) {
                same.add(g);
            } else if (topOf(store, num(g, "categoryId")) == top) {
                near.add(g);
            }
        }
        sortGoods(same, "sales", "desc");
        sortGoods(near, "sales", "desc");
        same.addAll(near);
        JsonArray list = new JsonArray();
        for (JsonObject g : same.subList(0, Math.min(6, same.size()))) {
            list.add(goodsCard(g));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static Object brandDetail(Store store, Api.Req req) {
        JsonObject brand = store.get("brands", req.need("id"));
        JsonObject data = new JsonObject();
        data.addProperty("picUrl", str(brand, "picUrl"));
        data.addProperty("desc", str(brand, "desc"));
        return data;
    }

    /** A flash sale's rounds (1 to come, 2 running, 3 over) and one page of a round's goods. */
    static Object activityGoods(Store store, Api.Req req) {
        JsonObject activity = store.get("activities", req.need("activityId"));
        int activityId = num(activity, "id");
        String now = now();
        List<JsonObject> rounds = new ArrayList<>(store.where("activityRounds", "activityId", activityId));
        rounds.sort(Comparator.comparing(r -> time(r, "startTime")));
        JsonArray roundTimeList = new JsonArray();
        for (JsonObject r : rounds) {
            String start = time(r, "startTime");
            String end = time(r, "endTime");
            JsonObject o = new JsonObject();
            o.addProperty("activityId", activityId);
            o.addProperty("roundId", num(r, "id"));
            o.addProperty("roundType", now.compareTo(start) < 0 ? 1 : now.compareTo(end) < 0 ? 2 : 3);
            o.addProperty("startTime", start);
            o.addProperty("endTime", end);
            roundTimeList.add(o);
        }
        JsonObject round = req.str("roundId") != null ? store.get("activityRounds", req.str("roundId")) : currentRound(store, activityId);
        JsonArray goods = new JsonArray();
        if (round != null) {
            for (JsonObject ag : store.where("activityGoods", "roundId", num(round, "id"))) {
                JsonObject g = store.find("goods", "id", num(ag, "goodsId"));
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", num(ag, "goodsId"));
                o.addProperty("activityId", activityId);
                o.addProperty("goodsName", str(g, "name"));
                o.addProperty("picUrl", str(g, "picUrl"));
                o.addProperty("spikePrice", dbl(ag, "spikePrice"));
                o.addProperty("counterPrice", dbl(ag, "counterPrice"));
                o.addProperty("activityStock", Math.max(1, num(ag, "activityStock")));
                o.addProperty("sellNumber", num(ag, "sellNumber"));
                goods.add(o);
            }
        }
        JsonObject resultInfo = new JsonObject();
        resultInfo.add("roundTimeList", roundTimeList);
        resultInfo.add("activityGoodsList", Store.page(elements(goods), req.num("pageNo", 1), req.num("pageSize", 10)));
        JsonObject data = new JsonObject();
        data.add("resultInfo", resultInfo);
        return data;
    }

    /** One page of a group-buy activity's goods; an unknown id (the screens send -1) gives every running one. */
    static Object assembleGoodsList(Store store, Api.Req req) {
        String id = req.str("assembleActivityId");
        JsonObject chosen = id == null ? null : store.find("assembleActivities", "id", id);
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.rows(store.table("assembleGoods"))) {
            JsonObject activity = store.find("assembleActivities", "id", num(row, "assembleActivityId"));
            if (activity == null || !running(activity)) {
                continue;
            }
            if (chosen != null && num(chosen, "id") != num(activity, "id")) {
                continue;
            }
            list.add(assembleItem(store, row));
        }
        return Store.page(elements(list), req.num("page", 1), req.num("limit", 10));
    }

    /** The share activity: its goods by category, the latest coin earnings and the user's own total. */
    static Object shareActivity(Store store, Api.Req req) {
        String id = req.str("shareActivityId");
        JsonObject activity = id == null ? null : store.find("shareActivities", "id", id);
        if (activity == null) {
            List<JsonObject> all = Store.rows(store.table("shareActivities"));
            if (all.isEmpty()) {
                throw new Api.Fail(404, "没有这个活动");
            }
            activity = all.get(0);
        }
        JsonObject data = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("status", running(activity) ? 1 : 0);
        info.addProperty("activityName", str(activity, "activityName"));
        data.add("activityInfo", info);

        // coin earnings from sharing (type 2) and group buys (type 1), newest first
        List<JsonObject> earnings = new ArrayList<>();
        for (JsonObject bill : Store.rows(store.table(BILLS))) {
            int t = earningType(bill);
            if (t > 0 && dbl(bill, "amount") > 0) {
                earnings.add(bill);
            }
        }
        earnings.sort(Comparator.comparing((JsonObject b) -> String.valueOf(str(b, "addTime"))).reversed());
        JsonArray roll = new JsonArray();
        for (JsonObject bill : earnings.subList(0, Math.min(20, earnings.size()))) {
            JsonObject user = store.find(USERS, "id", num(bill, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", str(user, "avatarUrl"));
            o.addProperty("nickname", str(user, "nickName"));
            o.addProperty("type", earningType(bill));
            o.addProperty("amount", dbl(bill, "amount"));
            roll.add(o);
        }
        data.add("economizeEarnRoll", roll);

        int userId = userId(req);
        double mine = 0;
        java.util.Map<Integer, Double> totals = new java.util.HashMap<>();
        for (JsonObject bill : earnings) {
            totals.merge(num(bill, "userId"), dbl(bill, "amount"), Double::sum);
        }
        mine = totals.getOrDefault(userId, 0.0);
        int users = store.table(USERS).size();
        int below = 0;
        for (JsonObject u : Store.rows(store.table(USERS))) {
            if (totals.getOrDefault(num(u, "id"), 0.0) < mine) {
                below++;
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("amount", money(mine));
        total.addProperty("percent", users == 0 ? 0 : money(100.0 * below / users));
        data.add("economizeEarnTotal", total);

        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(activity, "goods")) {
            JsonObject part = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement gid : arr(part, "goodsIds")) {
                JsonObject g = store.find("goods", "id", Store.text(gid));
                if (g == null) {
                    continue;
                }
                double maxReturn = 0;
                JsonObject assemble = assembleOf(store, num(g, "id"));
                if (assemble != null) {
                    maxReturn = Math.max(dbl(assemble, "returnPrice"), dbl(assemble, "regimentalReturnPrice"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", num(g, "id"));
                o.addProperty("goodsName", str(g, "name"));
                o.addProperty("picUrl", str(g, "picUrl"));
                o.addProperty("maxReturnPrice", maxReturn);
                o.addProperty("maxSharePrice", dbl(g, "maxSharePrice"));
                o.addProperty("retailPrice", dbl(g, "retailPrice"));
                o.addProperty("counterPrice", dbl(g, "counterPrice"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("categoryName", str(part, "categoryName"));
            o.add("shareActivityGoodsVoList", items);
            goods.add(o);
        }
        data.add("goods", goods);
        return data;
    }

    /** 1 for a group-buy coin return, 2 for a share reward (the bill types of the users part), 0 for any other bill line. */
    static int earningType(JsonObject bill) {
        int type = num(bill, "type");
        return type == 1 || type == 2 ? type : 0;
    }
}
