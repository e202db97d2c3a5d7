// Part of the backend stand-in (see Main): the home-decoration content endpoints -- the decoration home
// page, pitfall articles, decoration classes, real cases and experience shops, with their view counts,
// service requests and bookings. Answers are built from the tables of seed/content.json (described in
// /work/tools/server-schema.md); the writes change the counts later reads return.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class Content {

    static void register(Api api, final Store store) {
        api.on("app/dchome/index", req -> home(store));
        api.on("app/article/childrenList", req -> articleMenus(store));
        api.on("app/article/list", req -> articleList(store, req));
        api.on("app/article/detail", req -> articleDetail(store, req));
        api.on("app/class/getCurrentClass", req -> currentClass(store));
        api.on("app/class/pastClass", req -> pastClasses(store, req));
        api.on("app/class/detail", req -> classDetail(store, req));
        api.on("app/dccase/list", req -> caseList(store, req));
        api.on("app/dccase/detail", req -> caseDetail(store, req));
        api.on("app/dcexshop/list", req -> shopList(store, req));
        api.on("app/dcexshop/detail", req -> shopDetail(store, req));
        api.on("app/dcCommon/addLook", req -> addLook(store, req));
        api.on("app/dcService/addService", req -> addService(store, req));
        api.on("app/dcBook/add", req -> addBook(store, req));
    }

    static String str(JsonObject row, String field) {
        return Catalog.str(row, field);
    }

    static int num(JsonObject row, String field) {
        return Catalog.num(row, field);
    }

    /** The table a content type ("article", "class", "case", "shop") is kept in. */
    static String table(String type) {
        if ("article".equals(type)) {
            return "articles";
        }
        if ("class".equals(type)) {
            return "dcClasses";
        }
        if ("case".equals(type)) {
            return "dcCases";
        }
        if ("shop".equals(type)) {
            return "dcShops";
        }
        return null;
    }

    /** The title of a value in one of the filter dictionaries (caseStyle, houseType, acreage, area). */
    static String dictTitle(Store store, String dict, String value) {
        for (JsonElement e : Catalog.arr(store.object("dcDicts"), dict)) {
            JsonObject entry = e.getAsJsonObject();
            if (String.valueOf(value).equals(str(entry, "value"))) {
                return str(entry, "title");
            }
        }
        return null;
    }

    static JsonArray dict(Store store, String dict) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Catalog.arr(store.object("dcDicts"), dict)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", str(e.getAsJsonObject(), "title"));
            o.addProperty("value", str(e.getAsJsonObject(), "value"));
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Catalog.time(r, timeField)))
                .reversed().thenComparingInt(r -> num(r, "id")));
        return out;
    }

    static JsonArray ads(Store store, String position) {
        List<JsonObject> rows = new ArrayList<>(store.where("dcAds", "position", position));
        rows.sort(Comparator.comparingInt(r -> num(r, "sortOrder")));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("addressType", num(r, "addressType"));
            o.addProperty("addressContext", str(r, "addressContext"));
            o.addProperty("adTitle", str(r, "adTitle"));
            o.addProperty("adPicUrl", str(r, "adPicUrl"));
            out.add(o);
        }
        return out;
    }

    // ---- decoration home ----

    static Object home(Store store) {
        JsonObject data = new JsonObject();
        data.add("crossAd1", ads(store, "dchome"));
        JsonArray cases = new JsonArray();
        for (JsonObject c : top(store, "dcCases")) {
            JsonObject o = homeItem(c);
            o.addProperty("caseStyle", dictTitle(store, "caseStyle", str(c, "caseStyle")));
            o.addProperty("houseTypeName", dictTitle(store, "houseType", str(c, "houseType")));
            o.addProperty("acreage", str(c, "acreage"));
            o.addProperty("storeName", (String) null);
            o.addProperty("areaName", (String) null);
            o.addProperty("cityName", str(c, "cityName"));
            cases.add(o);
        }
        data.add("caseList", cases);
        JsonArray shops = new JsonArray();
        for (JsonObject s : top(store, "dcShops")) {
            JsonObject o = homeItem(s);
            o.addProperty("caseStyle", dictTitle(store, "caseStyle", str(s, "caseStyle")));
            o.addProperty("storeName", str(s, "storeName"));
            o.addProperty("areaName", str(s, "areaName"));
            o.addProperty("cityName", str(s, "cityName"));
            o.addProperty("houseTypeName", (String) null);
            o.addProperty("acreage", (String) null);
            shops.add(o);
        }
        data.add("shopList", shops);
        return data;
    }

    /** The rows of a table with the most bookings first, at most four. */
    static List<JsonObject> top(Store store, String table) {
        List<JsonObject> rows = Store.rows(store.table(table));
        rows.sort(Comparator.comparingInt((JsonObject r) -> num(r, "bookNum")).reversed().thenComparingInt(r -> num(r, "id")));
        return rows.subList(0, Math.min(4, rows.size()));
    }

    static JsonObject homeItem(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(row, "id"));
        o.addProperty("picUrl", str(row, "picUrl"));
        o.addProperty("title", str(row, "title"));
        o.addProperty("bookNum", num(row, "bookNum"));
        return o;
    }

    // ---- pitfall articles ----

    static Object articleMenus(Store store) {
        JsonArray categories = new JsonArray();
        List<JsonObject> tops = new ArrayList<>(store.where("articleCategories", "pid", 0));
        tops.sort(Comparator.comparingInt(r -> num(r, "sortOrder")));
        for (JsonObject t : tops) {
            JsonArray subs = new JsonArray();
            List<JsonObject> children = new ArrayList<>(store.where("articleCategories", "pid", num(t, "id")));
            children.sort(Comparator.comparingInt(r -> num(r, "sortOrder")));
            for (JsonObject c : children) {
                JsonObject s = new JsonObject();
                s.addProperty("id", num(c, "id"));
                s.addProperty("pid", num(c, "pid"));
                s.addProperty("name", str(c, "name"));
                subs.add(s);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(t, "id"));
            o.addProperty("name", str(t, "name"));
            o.add("subMenus", subs);
            categories.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("bannerList", ads(store, "article"));
        data.add("categoryList", categories);
        return data;
    }

    static String day(String time) {
        return time == null || time.length() < 10 ? time : time.substring(0, 10);
    }

    /** A menu's articles, newest first: the sub-menu id, or every sub-menu of pId when id is none of them. */
    static Object articleList(Store store, Api.Req req) {
        String id = req.str("id", "0");
        List<JsonObject> rows = new ArrayList<>();
        JsonObject menu = store.find("articleCategories", "id", id);
        boolean top = menu == null || num(menu, "pid") == 0;
        String pid = top ? (menu != null ? id : req.str("pId", "0")) : null;
        for (JsonObject a : Store.rows(store.table("articles"))) {
            if (!top) {
                if (id.equals(str(a, "categoryId"))) {
                    rows.add(a);
                }
            } else {
                JsonObject sub = store.find("articleCategories", "id", num(a, "categoryId"));
                if ("0".equals(pid) || (sub != null && pid.equals(str(sub, "pid")))) {
                    rows.add(a);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : newestFirst(rows, "publishTime")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id"));
            o.addProperty("type", num(a, "type"));
            o.addProperty("titlePicUrl", str(a, "titlePicUrl"));
            o.addProperty("articleTitle", str(a, "articleTitle"));
            o.addProperty("author", str(a, "author"));
            o.addProperty("publishTimeView", day(Catalog.time(a, "publishTime")));
            o.addProperty("lookNum", num(a, "lookNum"));
            list.add(o);
        }
        JsonObject page = Store.page(Catalog.elements(list), req.num("pageNo", 1), req.num("pageSize", 10));
        JsonObject data = new JsonObject();
        data.add("articleVoList", page);
        return data;
    }

    /** The body of an article, case or shop, with the goods marked on its pictures filled in from the goods table. */
    static JsonArray contextList(Store store, JsonObject row) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Catalog.arr(row, "contextList")) {
            JsonObject part = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("valType", str(part, "valType"));
            o.addProperty("context", str(part, "context"));
            o.addProperty("imgUrl", str(part, "imgUrl"));
            JsonArray points = new JsonArray();
            for (JsonElement p : Catalog.arr(part, "shopPicList")) {
                JsonObject point = p.getAsJsonObject();
                JsonObject goods = store.find("goods", "id", num(point, "goodsId"));
                if (goods == null) {
                    continue;
                }
                JsonObject g = new JsonObject();
                g.addProperty("goodsId", num(goods, "id"));
                g.addProperty("goodsNickname", point.has("goodsNickname") ? str(point, "goodsNickname") : str(goods, "name"));
                g.addProperty("picUrl", str(goods, "picUrl"));
                g.addProperty("retailPrice", Catalog.dbl(goods, "retailPrice"));
                g.addProperty("counterPrice", Catalog.dbl(goods, "counterPrice"));
                g.addProperty("horizontal", Catalog.dbl(point, "horizontal"));
                g.addProperty("vertical", Catalog.dbl(point, "vertical"));
                points.add(g);
            }
            o.add("shopPicList", points);
            out.add(o);
        }
        return out;
    }

    /** The share reward of a piece of content: the best share reward of the goods marked in it, or null. */
    static JsonObject goodsShareVo(Store store, JsonObject row) {
        double best = 0;
        for (JsonElement e : Catalog.arr(row, "contextList")) {
            for (JsonElement p : Catalog.arr(e.getAsJsonObject(), "shopPicList")) {
                JsonObject goods = store.find("goods", "id", num(p.getAsJsonObject(), "goodsId"));
                if (goods != null && Catalog.num(goods, "judgeShare") == 1) {
                    best = Math.max(best, Catalog.dbl(goods, "maxSharePrice"));
                }
            }
        }
        if (best <= 0) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("returnPrice", best);
        return o;
    }

    /** Other rows of the same table as {id, picUrl, title}, newest first, at most six. */
    static JsonArray related(Store store, String table, JsonObject row, String picField, String titleField, List<JsonObject> from) {
        JsonArray out = new JsonArray();
        for (JsonObject r : from) {
            if (num(r, "id") == num(row, "id")) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(r, "id"));
            o.addProperty("picUrl", str(r, picField));
            o.addProperty("title", str(r, titleField));
            out.add(o);
            if (out.size() == 6) {
                break;
            }
        }
        return out;
    }

    static Object articleDetail(Store store, Api.Req req) {
        JsonObject a = store.get("articles", req.need("articleId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("articleTitle", str(a, "articleTitle"));
        vo.addProperty("title", str(a, "articleTitle"));
        vo.addProperty("author", str(a, "author"));
        vo.addProperty("type", num(a, "type"));
        vo.addProperty("titlePicUrl", str(a, "titlePicUrl"));
        vo.addProperty("picUrl", str(a, "titlePicUrl"));
        vo.addProperty("titleVideoUrl", str(a, "titleVideoUrl"));
        vo.addProperty("publishTimeView", day(Catalog.time(a, "publishTime")));
        vo.addProperty("lookNum", num(a, "lookNum"));
        JsonObject data = new JsonObject();
        data.add("articleVo", vo);
        data.add("caseX", null);
        data.add("exShop", null);
        data.add("goodsShareVo", goodsShareVo(store, a));
        data.add("contextList", contextList(store, a));
        data.add("related", related(store, "articles", a, "titlePicUrl", "articleTitle",
                newestFirst(store.where("articles", "categoryId", num(a, "categoryId")), "publishTime")));
        return data;
    }

    // ---- classes ----

    static String classPlace(JsonObject c) {
        return String.valueOf(str(c, "cityName")) + String.valueOf(str(c, "districtName"));
    }

    static JsonObject speaker(JsonObject c) {
        JsonObject s = c.has("speaker") && c.get("speaker").isJsonObject() ? c.getAsJsonObject("speaker") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("personName", str(s, "personName"));
        o.addProperty("introduce", str(s, "introduce"));
        o.addProperty("picUrl", str(s, "picUrl"));
        return o;
    }

    static JsonArray process(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Catalog.arr(c, "process")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("processContent", str(p, "processContent"));
            o.addProperty("processBeginTime", str(p, "processBeginTime"));
            o.addProperty("processEndTime", str(p, "processEndTime"));
            out.add(o);
        }
        return out;
    }

    /** The class's day and time as shown, e.g. "2024-05-18 14:00". */
    static String activityTime(JsonObject c) {
        String t = Catalog.time(c, "activityDate");
        return t == null ? null : t.substring(0, 16);
    }

    /** Classes whose day has come (past) or not (to come), past ones newest first, coming ones soonest first. */
    static List<JsonObject> classes(Store store, boolean past) {
        String now = Catalog.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.rows(store.table("dcClasses"))) {
            if (Catalog.time(c, "activityDate").compareTo(now) < 0 == past) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((JsonObject c) -> Catalog.time(c, "activityDate")));
        if (past) {
            out.sort(Comparator.comparing((JsonObject c) -> Catalog.time(c, "activityDate")).reversed());
        }
        return out;
    }

    static Object currentClass(Store store) {
        List<JsonObject> coming = classes(store, false);
        JsonObject data = new JsonObject();
        if (coming.isEmpty()) {
            data.add("classVo", null);
            return data;
        }
        JsonObject c = coming.get(0);
        JsonObject vo = new JsonObject();
        vo.addProperty("id", num(c, "id"));
        vo.addProperty("type", num(c, "type"));
        vo.addProperty("picUrl", str(c, "picUrl"));
        vo.addProperty("video", str(c, "video"));
        vo.addProperty("title", str(c, "title"));
        vo.addProperty("lookNum", num(c, "lookNum"));
        vo.addProperty("bookNum", num(c, "bookNum"));
        vo.add("speakerVo", speaker(c));
        vo.addProperty("currentLive", str(c, "currentLive"));
        vo.addProperty("activityTime", activityTime(c));
        vo.addProperty("cityAndDistrictName", classPlace(c));
        vo.addProperty("content", str(c, "content"));
        vo.add("classProcessVoList", process(c));
        data.add("classVo", vo);
        return data;
    }

    static Object pastClasses(Store store, Api.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : classes(store, true)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("type", num(c, "type"));
            o.addProperty("picUrl", str(c, "picUrl"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("introduce", str(c, "introduce"));
            o.addProperty("periodical", Catalog.time(c, "activityDate").substring(0, 7));
            o.addProperty("lookNum", num(c, "lookNum"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("dcList", Store.page(Catalog.elements(list), req.num("page", 1), req.num("limit", 10)));
        return data;
    }

    static Object classDetail(Store store, Api.Req req) {
        JsonObject c = store.get("dcClasses", req.need("id"));
        JsonObject vo = new JsonObject();
        vo.addProperty("type", num(c, "type"));
        vo.addProperty("picUrl", str(c, "picUrl"));
        vo.addProperty("video", str(c, "video"));
        vo.addProperty("title", str(c, "title"));
        vo.addProperty("numberOfPeople", num(c, "bookNum"));
        vo.addProperty("lookNum", num(c, "lookNum"));
        vo.addProperty("activityTime", activityTime(c));
        vo.addProperty("cityName", str(c, "cityName"));
        vo.addProperty("districtName", str(c, "districtName"));
        vo.addProperty("content", str(c, "content"));
        vo.add("speakerVo", speaker(c));
        vo.add("classProcessVoList", process(c));
        JsonObject data = new JsonObject();
        data.add("classVo", vo);
        data.add("dcList", related(store, "dcClasses", c, "picUrl", "title", classes(store, true)));
        return data;
    }

    // ---- real cases and experience shops ----

    /** Whether a row's field is one of the chosen values (a comma list such as "1,3,"); no choice lets all pass. */
    static boolean chosen(Set<String> values, String value) {
        return values.isEmpty() || values.contains(String.valueOf(value));
    }

    /** Whether an area in ㎡ falls in one of the chosen acreage ranges. */
    static boolean inAcreage(Store store, Set<String> values, double acreage) {
        if (values.isEmpty()) {
            return true;
        }
        for (JsonElement e : Catalog.arr(store.object("dcDicts"), "acreage")) {
            JsonObject range = e.getAsJsonObject();
            if (values.contains(str(range, "value")) && acreage >= Catalog.dbl(range, "min")
                    && (!range.has("max") || acreage < Catalog.dbl(range, "max"))) {
                return true;
            }
        }
        return false;
    }

    static Object caseList(Store store, Api.Req req) {
        Set<String> styles = Catalog.ids(req.str("caseStyle"));
        Set<String> houseTypes = Catalog.ids(req.str("houseType"));
        Set<String> acreages = Catalog.ids(req.str("acreage"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Store.rows(store.table("dcCases"))) {
            if (chosen(styles, str(c, "caseStyle")) && chosen(houseTypes, str(c, "houseType"))
                    && inAcreage(store, acreages, Catalog.dbl(c, "acreage"))) {
                rows.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : newestFirst(rows, "addTime")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("picUrl", str(c, "picUrl"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("intro", str(c, "intro"));
            o.addProperty("lookNum", num(c, "lookNum"));
            o.addProperty("bookNum", num(c, "bookNum"));
            o.addProperty("caseStyle", dictTitle(store, "caseStyle", str(c, "caseStyle")));
            o.addProperty("houseType", dictTitle(store, "houseType", str(c, "houseType")));
            o.addProperty("acreage", str(c, "acreage") + "㎡");
            list.add(o);
        }
        JsonObject data = Store.page(Catalog.elements(list), req.num("page", 1), req.num("limit", 10));
        data.add("caseStyleList", dict(store, "caseStyle"));
        data.add("houseTypeList", dict(store, "houseType"));
        data.add("acreageList", dict(store, "acreage"));
        return data;
    }

    static Object caseDetail(Store store, Api.Req req) {
        JsonObject c = store.get("dcCases", req.need("id"));
        JsonObject vo = new JsonObject();
        for (String field : new String[]{"picUrl", "title", "headPic", "level", "uname", "cost", "hname", "caseType", "intro", "cityName"}) {
            vo.addProperty(field, str(c, field));
        }
        vo.addProperty("type", 1);
        vo.addProperty("lookNum", num(c, "lookNum"));
        vo.addProperty("bookNum", num(c, "bookNum"));
        vo.addProperty("caseStyle", dictTitle(store, "caseStyle", str(c, "caseStyle")));
        vo.addProperty("houseType", dictTitle(store, "houseType", str(c, "houseType")));
        vo.addProperty("acreage", str(c, "acreage") + "㎡");
        JsonObject data = new JsonObject();
        data.add("articleVo", null);
        data.add("caseX", vo);
        data.add("exShop", null);
        data.add("goodsShareVo", goodsShareVo(store, c));
        data.add("contextList", contextList(store, c));
        data.add("related", related(store, "dcCases", c, "picUrl", "title", newestFirst(Store.rows(store.table("dcCases")), "addTime")));
        return data;
    }

    static Object shopList(Store store, Api.Req req) {
        Set<String> styles = Catalog.ids(req.str("caseStyle"));
        Set<String> areas = Catalog.ids(req.str("areaCode"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : Store.rows(store.table("dcShops"))) {
            if (chosen(styles, str(s, "caseStyle")) && chosen(areas, str(s, "areaCode"))) {
                rows.add(s);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : newestFirst(rows, "addTime")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(s, "id"));
            o.addProperty("picUrl", str(s, "picUrl"));
            o.addProperty("title", str(s, "title"));
            o.addProperty("info", str(s, "info"));
            o.addProperty("lookNum", num(s, "lookNum"));
            o.addProperty("bookNum", num(s, "bookNum"));
            o.addProperty("areaName", str(s, "areaName"));
            o.addProperty("cityName", str(s, "cityName"));
            o.addProperty("caseStyle", dictTitle(store, "caseStyle", str(s, "caseStyle")));
            list.add(o);
        }
        JsonObject data = Store.page(Catalog.elements(list), req.num("page", 1), req.num("limit", 10));
        data.add("caseStyleList", dict(store, "caseStyle"));
        data.add("areaList", dict(store, "area"));
        return data;
    }

    static Object shopDetail(Store store, Api.Req req) {
        JsonObject s = store.get("dcShops", req.need("id"));
        JsonObject vo = new JsonObject();
        for (String field : new String[]{"picUrl", "title", "storeName", "areaName", "cityName", "caseType", "info"}) {
            vo.addProperty(field, str(s, field));
        }
        vo.addProperty("type", 1);
        vo.addProperty("lookNum", num(s, "lookNum"));
        vo.addProperty("bookNum", num(s, "bookNum"));
        vo.addProperty("caseStyle", dictTitle(store, "caseStyle", str(s, "caseStyle")));
        JsonObject data = new JsonObject();
        data.add("articleVo", null);
        data.add("caseX", null);
        data.add("exShop", vo);
        data.add("goodsShareVo", goodsShareVo(store, s));
        data.add("contextList", contextList(store, s));
        data.add("related", related(store, "dcShops", s, "picUrl", "title", newestFirst(Store.rows(store.table("dcShops")), "addTime")));
        return data;
    }

    // ---- writes ----

    /** One more view of an article, class, case or shop. */
    static Object addLook(Store store, Api.Req req) {
        String table = table(req.need("type"));
        if (table == null) {
            throw new Api.Fail(401, "参数不对: type");
        }
        JsonObject row = store.get(table, req.need("id"));
        row.addProperty("lookNum", num(row, "lookNum") + 1);
        JsonObject look = new JsonObject();
        look.addProperty("userId", req.num("userId", 0));
        look.addProperty("type", req.str("type"));
        look.addProperty("targetId", num(row, "id"));
        look.addProperty("addTime", Catalog.now());
        store.insert("dcLooks", look);
        return null;
    }

    /**
     * A service request (consultation, visit or sign-up). One aimed at a class, case or shop counts as
     * one more booking of it.
     */
    static Object addService(Store store, Api.Req req) {
        int type = req.num("type", -1);
        if (type < 0) {
            throw new Api.Fail(401, "参数不对: type");
        }
        String targetType = req.str("targetType");
        int targetId = req.num("targetId", 0);
        String table = table(targetType);
        if (table != null && targetId > 0) {
            JsonObject row = store.get(table, targetId);
            row.addProperty("bookNum", num(row, "bookNum") + 1);
        }
        JsonObject service = new JsonObject();
        service.addProperty("userId", req.num("userId", 0));
        service.addProperty("type", type);
        service.addProperty("targetId", targetId);
        service.addProperty("targetType", targetType == null ? "" : targetType);
        service.addProperty("addTime", Catalog.now());
        store.insert("dcServices", service);
        return null;
    }

    /** A booking left with a phone number. */
    static Object addBook(Store store, Api.Req req) {
        String mobile = req.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Api.Fail(402, "手机号格式不正确");
        }
        JsonObject book = new JsonObject();
        book.addProperty("userId", req.num("userId", 0));
        book.addProperty("mobile", mobile);
        book.addProperty("addTime", Catalog.now());
        store.insert("dcBooks", book);
        return null;
    }
}
