// Part of the backend stand-in (see Main): the cart (also for users not logged in, under an
// anonymous id), checkout, orders and their states, addresses, coupons held, favourites, footprints
// and group buys; also the plain billing stand-in for WeChat Pay (pay/unifiedorder), which only
// ever answers a prepay id for an unpaid order: no payment completes through it. Orders that
// nothing is left to pay for (coupons and group coins cover them) are paid at once.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Commerce {

    static void register(Api api, Store store) {
        api.on("app/userAnonymousRela/getAnonymousId", req -> anonymousId(store));
        api.on("app/userAnonymousRela/combineIntoCart", req -> combineIntoCart(store, req));
        api.on("app/userAnonymousRela/getUserCartList", req -> cartList(store, req));
        api.on("app/userAnonymousRela/updateCartForProductId", req -> updateCartLine(store, req));
        api.on("app/userAnonymousRela/updateCartForAll", req -> checkAll(store, req));
        api.on("app/userAnonymousRela/updateCartForStatusByCartId", req -> checkLine(store, req));
        api.on("app/userAnonymousRela/deleteCartByCartId", req -> deleteLines(store, req));
        api.on("app/usercart/add", req -> addToCart(store, req));
        api.on("app/usercart/settle", req -> settle(store, req));
        api.on("app/usercart/settle/details", req -> settleDetails(store, req));
        api.on("app/cart/fastadd", req -> fastAdd(store, req));
        api.on("app/cart/checkout", req -> checkout(store, req));

        api.on("app/order/submit", req -> submitFast(store, req));
        api.on("app/cartorder/submit", req -> submitCart(store, req));
        api.on("app/order/list", req -> orderList(store, req));
        api.on("app/order/detail", req -> orderDetail(store, req));
        api.on("app/order/cancel", req -> cancelOrder(store, req));
        api.on("app/order/delete", req -> deleteOrder(store, req));
        api.on("app/order/refund", req -> refundOrder(store, req));
        api.on("app/order/confirm", req -> confirmOrder(store, req));
        api.on("pay/unifiedorder", req -> unifiedOrder(store, req));
        api.on("app/pay/callback", req -> payCallback(store, req));

        api.on("app/address/save", req -> saveAddress(store, req));
        api.on("app/address/list", req -> addressList(store, req));
        api.on("app/address/delete", req -> deleteAddress(store, req));

        api.on("app/couponnew/getCouponListForGetInfo", req -> couponsToGet(store, req));
        api.on("app/couponnew/add", req -> takeCoupon(store, req));
        api.on("app/couponnew/getCouponListByUserIdV2", req -> myCoupons(store, req));
        api.on("app/couponnew/getCouponInfoById", req -> couponInfo(store, req));

        api.on("app/collect/list", req -> collectList(store, req));
        api.on("app/collect/addordelete", req -> toggleCollect(store, req));
        api.on("app/footprint/list", req -> footprintList(store, req));
        api.on("app/footprint/delete", req -> deleteFootprint(store, req));

        api.on("app/assemble/get", req -> groupDetail(store, req));
        api.on("app/groupon/myGroupList", req -> myGroups(store, req));
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject row, String key) {
        return Users.str(row, key);
    }

    static String str(JsonObject row, String key, String fallback) {
        return Users.str(row, key, fallback);
    }

    static int intv(JsonObject row, String key) {
        return Users.intv(row, key);
    }

    static double dbl(JsonObject row, String key) {
        return Users.dbl(row, key);
    }

    static boolean bool(JsonObject row, String key) {
        return Users.bool(row, key);
    }

    static int id(JsonObject row) {
        return Users.id(row);
    }

    static String now() {
        return Users.now();
    }

    static double setting(Store store, String key, double fallback) {
        JsonObject s = store.object("commerceSettings");
        return s.has(key) ? s.get(key).getAsDouble() : fallback;
    }

    static String join(JsonArray values, String separator) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : values) {
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(Store.text(e));
        }
        return out.toString();
    }

    static JsonArray array(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject page(List<? extends JsonElement> rows, Api.Req req) {
        return Store.page(rows, req.num("page", 1), req.num("limit", 10));
    }

    /** "yyyy.MM.dd-yyyy.MM.dd" of a validity span. */
    static String showTime(String start, String end) {
        return day(start) + "-" + day(end);
    }

    static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10).replace('-', '.');
    }

    // ------------------------------------------------------------------ goods and prices

    static JsonObject goods(Store store, int goodsId) {
        return store.find("goods", "id", goodsId);
    }

    static boolean onSale(JsonObject goods) {
        return goods != null && (!goods.has("isOnSale") || bool(goods, "isOnSale"));
    }

    static String picOf(JsonObject goods, JsonObject product) {
        String url = str(product, "url");
        return url == null || url.isEmpty() ? str(goods, "picUrl") : url;
    }

    /** The flash-sale row of the goods when its round is running now, else null. */
    static JsonObject runningFlash(Store store, int goodsId) {
        JsonObject flash = Catalog.flashSaleOf(store, goodsId);
        if (flash == null) {
            return null;
        }
        JsonObject round = store.find("activityRounds", "id", intv(flash, "roundId"));
        return round != null && Catalog.running(round) ? flash : null;
    }

    static int flashLeft(JsonObject flash) {
        return Math.max(0, intv(flash, "activityStock") - intv(flash, "sellNumber"));
    }

    /** A product's price in a flash sale or group buy, in the same proportion as the goods' price. */
    static double scaled(JsonObject goods, JsonObject product, double goodsPrice) {
        double retail = dbl(goods, "retailPrice");
        double price = dbl(product, "price");
        return retail <= 0 ? price : Catalog.money(price * goodsPrice / retail);
    }

    /** One goods line being checked out or ordered. */
    static class Line {
        JsonObject cart;
        JsonObject goods;
        JsonObject product;
        int number;
        double price;
        /** "common", "activity" (flash-sale price) or "assemble" (group price). */
        String kind = "common";
        JsonObject flash;
        JsonObject assemble;

        double total() {
            return Users.round2(price * number);
        }
    }

    /**
     * The line of a cart row: a cart purchase pays the flash-sale price while the round runs and
     * the retail price otherwise; a direct purchase pays what its forceGoodsType asks for.
     */
    static Line line(Store store, JsonObject cart, boolean direct) {
        Line line = new Line();
        line.cart = cart;
        line.goods = goods(store, intv(cart, "goodsId"));
        line.product = store.find("products", "id", intv(cart, "productId"));
        line.number = intv(cart, "number");
        if (!onSale(line.goods)) {
            throw new Api.Fail(402, "商品已下架: " + str(line.goods, "name", String.valueOf(intv(cart, "goodsId"))));
        }
        if (line.product == null || intv(line.product, "goodsId") != id(line.goods)) {
            throw new Api.Fail(402, "商品规格已失效，请重新选择: " + str(line.goods, "name"));
        }
        if (line.number < 1) {
            throw new Api.Fail(402, "商品数量不对");
        }
        if (line.number > intv(line.product, "number")) {
            throw new Api.Fail(402, "库存不足: " + str(line.goods, "name"));
        }
        line.price = dbl(line.product, "price");
        String force = str(cart, "forceGoodsType", "");
        JsonObject flash = runningFlash(store, id(line.goods));
        if (direct && ("open_regiment".equals(force) || "offered".equals(force))) {
            line.assemble = Catalog.assembleOf(store, id(line.goods));
            if (line.assemble == null) {
                throw new Api.Fail(402, "拼团活动已结束");
            }
            line.kind = "assemble";
            line.price = scaled(line.goods, line.product, dbl(line.assemble, "groupPrice"));
        } else if ((direct && "activity".equals(force)) || (!direct && flash != null)) {
            if (flash == null) {
                throw new Api.Fail(402, "秒杀未开始或已结束");
            }
            int limit = (int) setting(store, "flashSaleLimit", 1);
            if (line.number > limit) {
                throw new Api.Fail(402, "秒杀商品每人限购" + limit + "件");
            }
            if (line.number > flashLeft(flash)) {
                throw new Api.Fail(402, "秒杀商品已抢光");
            }
            line.kind = "activity";
            line.flash = flash;
            line.price = scaled(line.goods, line.product, dbl(flash, "spikePrice"));
        }
        return line;
    }

    static double goodsTotal(List<Line> lines) {
        double total = 0;
        for (Line l : lines) {
            total += l.total();
        }
        return Users.round2(total);
    }

    static boolean physical(List<Line> lines) {
        for (Line l : lines) {
            if (intv(l.goods, "singleType") == 0) {
                return true;
            }
        }
        return false;
    }

    static double freight(Store store, List<Line> lines) {
        if (!physical(lines)) {
            return 0;
        }
        return goodsTotal(lines) >= setting(store, "freightFreeFrom", 99) ? 0 : setting(store, "freightPrice", 10);
    }

    // ------------------------------------------------------------------ coupons

    static String couponEnd(JsonObject coupon) {
        return Catalog.time(coupon, "endTime");
    }

    static boolean couponOpen(JsonObject coupon) {
        String end = couponEnd(coupon);
        return end == null || end.compareTo(now()) > 0;
    }

    static int taken(Store store, int couponId) {
        return store.where("userCoupons", "couponId", couponId).size();
    }

    static int takenBy(Store store, int couponId, JsonObject user) {
        int n = 0;
        if (user != null) {
            for (JsonObject uc : store.where("userCoupons", "userId", id(user))) {
                if (intv(uc, "couponId") == couponId) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A user counts as new for the newcomer coupons until an order of theirs is paid. */
    static boolean newcomer(Store store, JsonObject user) {
        for (JsonObject order : store.where("orders", "userId", id(user))) {
            if (order.has("payTime")) {
                return false;
            }
        }
        return true;
    }

    /** "unused", "used" or "expired": the state of a coupon a user holds. */
    static String couponState(JsonObject held) {
        if (held.has("orderId") && !held.get("orderId").isJsonNull()) {
            return "used";
        }
        return str(held, "endTime", "").compareTo(now()) <= 0 ? "expired" : "unused";
    }

    static String couponText(JsonObject coupon) {
        String limit;
        int useLimit = intv(coupon, "useLimit");
        if (useLimit == 1) {
            limit = "满" + Users.money(dbl(coupon, "useLimitValue")) + "元";
        } else if (useLimit == 2) {
            limit = "满" + intv(coupon, "useLimitValue") + "件";
        } else {
            limit = "无门槛";
        }
        if (intv(coupon, "discountType") == 2) {
            return limit + Users.money(dbl(coupon, "discountValue")) + "折";
        }
        return limit + "减" + Users.money(dbl(coupon, "discountValue")) + "元";
    }

    /** The discount a coupon gives on the lines, or a Fail with the reason it doesn't suit. */
    static double discount(Store store, JsonObject coupon, List<Line> lines) {
        double amount = 0;
        int pieces = 0;
        for (Line l : lines) {
            if (Catalog.couponFits(store, coupon, l.goods)) {
                amount += l.total();
                pieces += l.number;
            }
        }
        if (pieces == 0) {
            throw new Api.Fail(402, "所结算商品中没有符合条件的商品");
        }
        int useLimit = intv(coupon, "useLimit");
        if ((useLimit == 1 && amount < dbl(coupon, "useLimitValue"))
                || (useLimit == 2 && pieces < dbl(coupon, "useLimitValue"))) {
            throw new Api.Fail(402, "未满足使用门槛");
        }
        double off = intv(coupon, "discountType") == 2
                ? amount * (1 - dbl(coupon, "discountValue") / 10)
                : dbl(coupon, "discountValue");
        return Users.round2(Math.max(0, Math.min(off, amount)));
    }

    static JsonObject couponVo(JsonObject coupon, JsonObject held) {
        JsonObject vo = new JsonObject();
        vo.addProperty("useGoodsDesc", str(coupon, "useGoodsDesc"));
        vo.addProperty("discountType", intv(coupon, "discountType"));
        vo.add("discountValue", Users.money(dbl(coupon, "discountValue")));
        vo.addProperty("useLimit", intv(coupon, "useLimit"));
        vo.add("useLimitValue", Users.money(dbl(coupon, "useLimitValue")));
        vo.addProperty("showTime", showTime(str(held, "startTime"), str(held, "endTime")));
        return vo;
    }

    static JsonObject couponData(Store store, JsonObject user, List<Line> lines) {
        List<JsonObject> suit = new ArrayList<>();
        JsonArray noSuit = new JsonArray();
        for (JsonObject held : store.where("userCoupons", "userId", id(user))) {
            if (!"unused".equals(couponState(held))) {
                continue;
            }
            JsonObject coupon = store.find("coupons", "id", intv(held, "couponId"));
            if (coupon == null) {
                continue;
            }
            try {
                double off = discount(store, coupon, lines);
                JsonObject o = new JsonObject();
                o.add("couponVo", couponVo(coupon, held));
                o.add("discountPrice", Users.money(off));
                o.addProperty("couponUserId", id(held));
                suit.add(o);
            } catch (Api.Fail f) {
                JsonObject o = new JsonObject();
                o.add("couponVo", couponVo(coupon, held));
                o.addProperty("reason", f.getMessage());
                noSuit.add(o);
            }
        }
        suit.sort((a, b) -> Double.compare(b.get("discountPrice").getAsDouble(), a.get("discountPrice").getAsDouble()));
        JsonArray suits = new JsonArray();
        for (JsonObject o : suit) {
            suits.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("suit", suits);
        data.add("noSuit", noSuit);
        return data;
    }

    /** A coupon definition as the coupon lists read it; the kind of each value as the bean has it. */
    static JsonObject couponItem(Store store, JsonObject coupon, JsonObject user, boolean textTypes) {
        JsonObject o = new JsonObject();
        o.addProperty("couponId", intv(coupon, "id"));
        o.addProperty("useGoodsDesc", str(coupon, "useGoodsDesc"));
        o.addProperty("discountType", intv(coupon, "discountType"));
        o.addProperty("discountValue", Users.money(dbl(coupon, "discountValue")).getAsString());
        if (textTypes) {
            o.addProperty("useLimit", String.valueOf(intv(coupon, "useLimit")));
            o.addProperty("useLimitValue", Users.money(dbl(coupon, "useLimitValue")).getAsString());
            o.addProperty("useTimeType", String.valueOf(intv(coupon, "useTimeType")));
        } else {
            o.addProperty("useLimit", intv(coupon, "useLimit"));
            o.add("useLimitValue", Users.money(dbl(coupon, "useLimitValue")));
            o.addProperty("useTimeType", intv(coupon, "useTimeType"));
        }
        o.addProperty("showTime", showTime(Catalog.time(coupon, "startTime"), couponEnd(coupon)));
        o.addProperty("validDays", intv(coupon, "validDays"));
        o.addProperty("isGet", takenBy(store, intv(coupon, "id"), user) > 0 ? 1 : 0);
        o.addProperty("useDesc", str(coupon, "useDesc"));
        o.addProperty("useGoodsType", String.valueOf(intv(coupon, "useGoodsType")));
        return o;
    }

    static Object couponsToGet(Store store, Api.Req req) {
        JsonObject user = Users.userOrNull(store, req);
        JsonArray list = new JsonArray();
        for (JsonObject coupon : Store.rows(store.table("coupons"))) {
            if (!couponOpen(coupon)) {
                continue;
            }
            boolean held = takenBy(store, id(coupon), user) > 0;
            if (!held && taken(store, id(coupon)) >= intv(coupon, "total")) {
                continue;
            }
            if (intv(coupon, "usePeopleType") == 1 && user != null && !newcomer(store, user) && !held) {
                continue;
            }
            list.add(couponItem(store, coupon, user, false));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static Object takeCoupon(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonObject coupon = store.find("coupons", "id", req.need("couponId"));
        if (coupon == null) {
            throw new Api.Fail(404, "优惠券不存在");
        }
        String start = Catalog.time(coupon, "startTime");
        if (!couponOpen(coupon) || (start != null && start.compareTo(now()) > 0)) {
            throw new Api.Fail(402, "优惠券不在领取时间内");
        }
        if (takenBy(store, id(coupon), user) >= Math.max(1, intv(coupon, "limitNum"))) {
            throw new Api.Fail(502, "已领取过该优惠券");
        }
        if (taken(store, id(coupon)) >= intv(coupon, "total")) {
            throw new Api.Fail(502, "优惠券已领完");
        }
        if (intv(coupon, "usePeopleType") == 1 && !newcomer(store, user)) {
            throw new Api.Fail(402, "仅限新用户领取");
        }
        JsonObject held = new JsonObject();
        held.addProperty("userId", id(user));
        held.addProperty("couponId", id(coupon));
        held.addProperty("addTime", now());
        if (intv(coupon, "useTimeType") == 2) {
            held.addProperty("startTime", now());
            held.addProperty("endTime", Users.time(System.currentTimeMillis() + intv(coupon, "validDays") * 86_400_000L));
        } else {
            held.addProperty("startTime", start);
            held.addProperty("endTime", couponEnd(coupon));
        }
        store.insert("userCoupons", held);
        return null;
    }

    static Object myCoupons(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonArray use = new JsonArray();
        JsonArray noUse = new JsonArray();
        JsonArray expired = new JsonArray();
        for (JsonObject held : Users.newestFirst(store.where("userCoupons", "userId", id(user)))) {
            JsonObject coupon = store.find("coupons", "id", intv(held, "couponId"));
            if (coupon == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("couponId", String.valueOf(id(coupon)));
            for (String key : new String[]{"discountType", "useGoodsType", "useLimit", "usePeopleType", "useTimeType", "limitNum", "validDays"}) {
                o.addProperty(key, String.valueOf(intv(coupon, key)));
            }
            o.addProperty("discountValue", Users.money(dbl(coupon, "discountValue")).getAsString());
            o.addProperty("useLimitValue", Users.money(dbl(coupon, "useLimitValue")).getAsString());
            o.addProperty("useDesc", str(coupon, "useDesc"));
            o.addProperty("useGoodsDesc", str(coupon, "useGoodsDesc"));
            o.addProperty("startTime", str(held, "startTime"));
            o.addProperty("endTime", str(held, "endTime"));
            o.addProperty("showTime", showTime(str(held, "startTime"), str(held, "endTime")));
            o.addProperty("addTime", str(held, "addTime"));
            o.addProperty("getTime", str(held, "addTime"));
            o.addProperty("isGet", 1);
            o.addProperty("total", intv(coupon, "total"));
            o.addProperty("availableNum", Math.max(0, intv(coupon, "total") - taken(store, id(coupon))));
            String state = couponState(held);
            ("used".equals(state) ? use : "expired".equals(state) ? expired : noUse).add(o);
        }
        JsonObject data = new JsonObject();
        data.add("use", use);
        data.add("noUse", noUse);
        data.add("expired", expired);
        return data;
    }

    static Object couponInfo(Store store, Api.Req req) {
        JsonObject coupon = store.find("coupons", "id", req.need("couponId"));
        if (coupon == null) {
            throw new Api.Fail(404, "优惠券不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("info", couponText(coupon));
        return data;
    }

    // ------------------------------------------------------------------ cart

    /** Whose cart a request means: the user's, or else the anonymous id's. */
    static class Owner {
        final String field;
        final String value;
        final JsonObject user;

        Owner(String field, String value, JsonObject user) {
            this.field = field;
            this.value = value;
            this.user = user;
        }
    }

    static Owner owner(Store store, Api.Req req) {
        JsonObject user = Users.userOrNull(store, req);
        if (user != null) {
            return new Owner("userId", String.valueOf(id(user)), user);
        }
        String anonymousId = req.str("anonymousId");
        if (anonymousId != null && store.find("anonymousIds", "anonymousId", anonymousId) != null) {
            return new Owner("anonymousId", anonymousId, null);
        }
        throw new Api.Fail(501, "请登录");
    }

    static List<JsonObject> cartRows(Store store, Owner owner) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("carts", owner.field, owner.value)) {
            if (!bool(row, "fast")) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(id(b), id(a)));
        return rows;
    }

    static JsonObject cartRow(Store store, Owner owner, String cartId) {
        JsonObject row = store.find("carts", "id", cartId);
        if (row == null || bool(row, "fast") || !owner.value.equals(str(row, owner.field))) {
            throw new Api.Fail(404, "购物车里没有这件商品");
        }
        return row;
    }

    static Object anonymousId(Store store) {
        String value = "anon" + Long.toHexString(Users.RANDOM.nextLong() & Long.MAX_VALUE);
        JsonObject row = new JsonObject();
        row.addProperty("anonymousId", value);
        row.addProperty("addTime", now());
        store.insert("anonymousIds", row);
        return value;
    }

    /** Adds to a cart, joining a row of the same product. */
    static JsonObject putInCart(Store store, Owner owner, JsonObject goods, JsonObject product, int number) {
        int stock = intv(product, "number");
        for (JsonObject row : cartRows(store, owner)) {
            if (intv(row, "productId") == id(product)) {
                int total = intv(row, "number") + number;
                if (total > stock) {
                    throw new Api.Fail(402, "库存不足");
                }
                row.addProperty("number", total);
                return row;
            }
        }
        if (number > stock) {
            throw new Api.Fail(402, "库存不足");
        }
        JsonObject row = new JsonObject();
        if (owner.user != null) {
            row.addProperty("userId", id(owner.user));
        } else {
            row.addProperty("anonymousId", owner.value);
        }
        row.addProperty("goodsId", id(goods));
        row.addProperty("productId", id(product));
        row.addProperty("number", number);
        row.addProperty("checked", true);
        row.add("addPrice", Users.money(dbl(product, "price")));
        row.addProperty("addTime", now());
        return store.insert("carts", row);
    }

    static JsonObject productOf(Store store, JsonObject goods, String productId) {
        JsonObject product = store.find("products", "id", productId);
        if (product == null || intv(product, "goodsId") != id(goods)) {
            throw new Api.Fail(402, "请选择商品规格");
        }
        return product;
    }

    static JsonObject goodsOnSale(Store store, String goodsId) {
        JsonObject goods = store.find("goods", "id", goodsId);
        if (goods == null) {
            throw new Api.Fail(404, "商品不存在");
        }
        if (!onSale(goods)) {
            throw new Api.Fail(402, "商品已下架");
        }
        return goods;
    }

    static Object addToCart(Store store, Api.Req req) {
        Owner owner = owner(store, req);
        JsonObject goods = goodsOnSale(store, req.need("goodsId"));
        JsonObject product = productOf(store, goods, req.need("productId"));
        int number = req.num("number", 1);
        if (number < 1) {
            throw new Api.Fail(402, "商品数量不对");
        }
        return id(putInCart(store, owner, goods, product, number));
    }

    static Object combineIntoCart(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        String anonymousId = req.need("anonymousId");
        if (store.find("anonymousIds", "anonymousId", anonymousId) == null) {
            throw new Api.Fail(404, "匿名购物车不存在");
        }
        Owner owner = new Owner("userId", String.valueOf(id(user)), user);
        for (JsonObject row : new ArrayList<>(store.where("carts", "anonymousId", anonymousId))) {
            store.remove("carts", row);
            JsonObject goods = goods(store, intv(row, "goodsId"));
            JsonObject product = store.find("products", "id", intv(row, "productId"));
            if (goods == null || product == null) {
                continue;
            }
            JsonObject joined = null;
            for (JsonObject mine : cartRows(store, owner)) {
                if (intv(mine, "productId") == id(product)) {
                    joined = mine;
                }
            }
            if (joined != null) {
                joined.addProperty("number", Math.min(intv(product, "number"), intv(joined, "number") + intv(row, "number")));
            } else {
                row.remove("anonymousId");
                row.addProperty("userId", id(user));
                store.table("carts").add(row);
            }
        }
        return null;
    }

    /** Why a cart row can't be bought now ("type" and "reason"), or null when it can. */
    static String[] invalid(JsonObject goods, JsonObject product) {
        if (!onSale(goods)) {
            return new String[]{"offShelf", "商品已下架"};
        }
        if (product == null || intv(product, "goodsId") != id(goods)) {
            return new String[]{"noSpecification", "商品规格已变化，请重新选择"};
        }
        if (intv(product, "number") <= 0) {
            return new String[]{"soldOut", "商品已售罄"};
        }
        return null;
    }

    static JsonObject cartVo(Store store, JsonObject row, String[] invalid) {
        JsonObject goods = goods(store, intv(row, "goodsId"));
        JsonObject product = store.find("products", "id", intv(row, "productId"));
        if (product != null && intv(product, "goodsId") != intv(row, "goodsId")) {
            product = null;
        }
        String type = goods == null ? "common" : Catalog.goodsType(store, id(goods));
        double price = product == null ? dbl(goods, "retailPrice") : dbl(product, "price");
        JsonObject o = new JsonObject();
        o.addProperty("cartId", id(row));
        o.addProperty("goodsId", intv(row, "goodsId"));
        o.addProperty("productId", intv(row, "productId"));
        o.addProperty("goodsName", str(goods, "name", ""));
        o.addProperty("goodsType", type);
        o.addProperty("type", invalid == null ? "" : invalid[0]);
        o.addProperty("picUrl", picOf(goods, product));
        o.addProperty("specification", product == null ? "" : join(array(product, "specifications"), ","));
        o.addProperty("reason", invalid == null ? "" : invalid[1]);
        o.addProperty("number", intv(row, "number"));
        o.addProperty("productStock", product == null ? 0 : intv(product, "number"));
        o.add("retailPrice", Users.money(price));
        o.add("counterPrice", Users.money(dbl(goods, "counterPrice")));
        if (invalid == null) {
            double former = dbl(row, "addPrice");
            o.add("formerPrice", Users.money(former));
            o.add("differencePrice", Users.money(Math.max(0, former - price)));
        } else {
            double lowest = 0;
            for (JsonObject p : goods == null ? new ArrayList<JsonObject>() : store.where("products", "goodsId", id(goods))) {
                if (lowest == 0 || dbl(p, "price") < lowest) {
                    lowest = dbl(p, "price");
                }
            }
            o.add("formerPrice", Users.money(lowest == 0 ? dbl(goods, "retailPrice") : lowest));
            o.addProperty("differencePrice", 0);
        }
        o.addProperty("status", bool(row, "checked"));
        o.addProperty("showTitle", false);
        o.addProperty("invalideNum", 0);
        JsonObject flash = goods == null ? null : Catalog.flashSaleOf(store, id(goods));
        if (flash != null && product != null) {
            JsonObject round = store.find("activityRounds", "id", intv(flash, "roundId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("startTime", Catalog.time(round, "startTime"));
            vo.addProperty("endTime", Catalog.time(round, "endTime"));
            vo.addProperty("roundType", Catalog.running(round) ? 1 : 0);
            vo.addProperty("roundId", String.valueOf(intv(flash, "roundId")));
            vo.add("spikePrice", Users.money(scaled(goods, product, dbl(flash, "spikePrice"))));
            vo.addProperty("activityStockSwitch", 1);
            vo.addProperty("activityStock", Math.min(flashLeft(flash), intv(product, "number")));
            vo.addProperty("limitedNumber", (int) setting(store, "flashSaleLimit", 1));
            o.add("userCartActivityVo", vo);
        } else {
            o.add("userCartActivityVo", null);
        }
        JsonObject assemble = goods == null ? null : Catalog.assembleOf(store, id(goods));
        if (assemble != null && product != null) {
            JsonObject activity = store.find("assembleActivities", "id", intv(assemble, "assembleActivityId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("startTime", Catalog.time(activity, "startTime"));
            vo.addProperty("endTime", Catalog.time(activity, "endTime"));
            vo.addProperty("roundType", Catalog.running(activity) ? 1 : 0);
            vo.addProperty("roundId", String.valueOf(intv(assemble, "assembleActivityId")));
            vo.addProperty("completeNumber", intv(assemble, "completeNumber"));
            vo.add("groupPrice", Users.money(scaled(goods, product, dbl(assemble, "groupPrice"))));
            vo.add("returnPrice", Users.money(dbl(assemble, "returnPrice")));
            o.add("userCartGroupVo", vo);
        } else {
            o.add("userCartGroupVo", null);
        }
        return o;
    }

    static JsonArray cartCoupons(Store store, JsonObject user, List<JsonObject> goodsList) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : Store.rows(store.table("coupons"))) {
            if (!couponOpen(coupon)) {
                continue;
            }
            boolean fits = false;
            for (JsonObject g : goodsList) {
                fits |= Catalog.couponFits(store, coupon, g);
            }
            if (fits) {
                JsonObject o = couponItem(store, coupon, user, true);
                o.remove("useGoodsType");
                o.addProperty("currPosition", 0);
                list.add(o);
            }
        }
        return list;
    }

    static Object cartList(Store store, Api.Req req) {
        Owner owner = owner(store, req);
        JsonArray valid = new JsonArray();
        JsonArray failure = new JsonArray();
        JsonArray down = new JsonArray();
        List<JsonObject> allGoods = new ArrayList<>();
        List<JsonObject> downGoods = new ArrayList<>();
        for (JsonObject row : cartRows(store, owner)) {
            JsonObject goods = goods(store, intv(row, "goodsId"));
            String[] invalid = invalid(goods, store.find("products", "id", intv(row, "productId")));
            JsonObject vo = cartVo(store, row, invalid);
            if (invalid != null) {
                failure.add(vo);
                continue;
            }
            valid.add(vo);
            allGoods.add(goods);
            if (vo.get("differencePrice").getAsDouble() > 0) {
                down.add(vo.deepCopy());
                downGoods.add(goods);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allProductNum", valid.size() + failure.size());
        data.addProperty("downProductNum", down.size());
        data.add("allCouponList", cartCoupons(store, owner.user, allGoods));
        data.add("downCouponList", cartCoupons(store, owner.user, downGoods));
        data.add("userCartProductVoList", valid);
        data.add("failureUserCartProductVoList", failure);
        data.add("downUserCartProductVoList", down);
        return data;
    }

    static Object updateCartLine(Store store, Api.Req req) {
        Owner owner = owner(store, req);
        JsonObject row = cartRow(store, owner, req.need("cartId"));
        JsonObject goods = goodsOnSale(store, str(row, "goodsId"));
        JsonObject product = productOf(store, goods, req.str("productId", str(row, "productId")));
        int number = req.num("number", intv(row, "number"));
        if (number < 1) {
            throw new Api.Fail(402, "商品数量不对");
        }
        for (JsonObject other : cartRows(store, owner)) {
            if (id(other) != id(row) && intv(other, "productId") == id(product)) {
                number += intv(other, "number");
                store.remove("carts", other);
            }
        }
        if (number > intv(product, "number")) {
            throw new Api.Fail(402, "库存不足");
        }
        if (intv(row, "productId") != id(product)) {
            row.add("addPrice", Users.money(dbl(product, "price")));
        }
        row.addProperty("productId", id(product));
        row.addProperty("number", number);
        if (req.str("status") != null) {
            row.addProperty("checked", req.num("status", 1) == 1);
        }
        return null;
    }

    static Object checkAll(Store store, Api.Req req) {
        Owner owner = owner(store, req);
        boolean checked = req.num("status", 1) == 1;
        for (JsonObject row : cartRows(store, owner)) {
            row.addProperty("checked", checked);
        }
        return null;
    }

    static Object checkLine(Store store, Api.Req req) {
        Owner owner = owner(store, req);
        boolean checked = req.num("status", 1) == 1;
        for (String cartId : Catalog.ids(req.need("cartId"))) {
            cartRow(store, owner, cartId).addProperty("checked", checked);
        }
        return null;
    }

    static Object deleteLines(Store store, Api.Req req) {
        Owner owner = owner(store, req);
        int deleteType = req.num("deleteType", 1);
        if (deleteType == 3 && owner.user == null) {
            throw new Api.Fail(501, "请登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String cartId : Catalog.ids(req.need("cartIds"))) {
            rows.add(cartRow(store, owner, cartId));
        }
        for (JsonObject row : rows) {
            store.remove("carts", row);
            if (deleteType == 3 && collectOf(store, owner.user, intv(row, "goodsId")) == null) {
                JsonObject collect = new JsonObject();
                collect.addProperty("userId", id(owner.user));
                collect.addProperty("type", 0);
                collect.addProperty("valueId", intv(row, "goodsId"));
                collect.addProperty("addTime", now());
                store.insert("collects", collect);
            }
        }
        return null;
    }

    /** The checked cart rows, as a list of ids that the checkout reads back. */
    static Object settle(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        Owner owner = new Owner("userId", String.valueOf(id(user)), user);
        List<Line> lines = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (String cartId : Catalog.ids(req.need("cartIds"))) {
            JsonObject row = cartRow(store, owner, cartId);
            try {
                lines.add(line(store, row, false));
            } catch (Api.Fail f) {
                throw new Api.Fail(601, f.getMessage());
            }
            ids.append(ids.length() == 0 ? "" : ",").append(cartId);
        }
        if (lines.isEmpty()) {
            throw new Api.Fail(402, "请选择商品");
        }
        String sent = req.str("totalPrice");
        if (sent != null && Math.abs(Users.parseMoney(sent) - goodsTotal(lines)) > 0.005) {
            throw new Api.Fail(601, "商品价格有变化，请重新确认");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cartIds", ids.toString());
        return data;
    }

    static JsonObject addressOf(Store store, JsonObject user, int addressId) {
        JsonObject address = store.find("addresses", "id", addressId);
        return address != null && intv(address, "userId") == id(user) ? address : null;
    }

    static JsonObject defaultAddress(Store store, int userId) {
        JsonObject first = null;
        for (JsonObject a : store.where("addresses", "userId", userId)) {
            if (bool(a, "isDefault")) {
                return a;
            }
            if (first == null) {
                first = a;
            }
        }
        return first;
    }

    static JsonObject checkoutData(Store store, JsonObject user, List<Line> lines, int cartId, int addressId) {
        JsonArray goodsList = new JsonArray();
        int number = 0;
        for (Line l : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("picUrl", picOf(l.goods, l.product));
            o.addProperty("goodsName", str(l.goods, "name"));
            o.add("price", Users.money(l.price));
            o.add("specifications", array(l.product, "specifications").deepCopy());
            o.addProperty("number", l.number);
            goodsList.add(o);
            number += l.number;
        }
        double total = goodsTotal(lines);
        double freight = freight(store, lines);
        JsonObject address = addressId > 0 ? addressOf(store, user, addressId) : null;
        if (address == null) {
            address = defaultAddress(store, id(user));
        }
        JsonObject checked = null;
        if (address != null) {
            checked = new JsonObject();
            for (String key : new String[]{"tel", "name", "province", "city", "county", "addressDetail"}) {
                checked.addProperty(key, str(address, key));
            }
            checked.addProperty("id", id(address));
        }
        JsonObject data = new JsonObject();
        data.add("couponData", couponData(store, user, lines));
        data.add("orderTotalPrice", Users.money(total + freight));
        data.add("userBalance", Users.money(dbl(user, "coinBalance")));
        data.add("goodsTotalPrice", Users.money(total));
        data.add("checkedGoodsList", goodsList);
        data.addProperty("goodsNum", number);
        data.add("freightPrice", Users.money(freight));
        data.add("checkedAddress", checked);
        data.addProperty("containPhysical", physical(lines));
        data.addProperty("cartId", cartId);
        return data;
    }

    /** The checkout of checked cart rows: kept as a checkout row whose id goes to cartorder/submit. */
    static Object settleDetails(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        Owner owner = new Owner("userId", String.valueOf(id(user)), user);
        List<Line> lines = new ArrayList<>();
        JsonArray ids = new JsonArray();
        for (String cartId : Catalog.ids(req.need("cartIds"))) {
            lines.add(line(store, cartRow(store, owner, cartId), false));
            ids.add(Integer.parseInt(cartId));
        }
        if (lines.isEmpty()) {
            throw new Api.Fail(402, "请选择商品");
        }
        JsonObject checkout = new JsonObject();
        checkout.addProperty("userId", id(user));
        checkout.add("cartIds", ids);
        checkout.addProperty("addTime", now());
        store.insert("checkouts", checkout);
        return checkoutData(store, user, lines, id(checkout), req.num("addressId", 0));
    }

    static void checkInnerBuy(JsonObject user, Api.Req req) {
        if ("innerbuy".equals(req.str("activityType")) && Users.str(user, "invitecode", "").isEmpty()) {
            throw new Api.Fail(402, "内购商品请先绑定邀请码");
        }
    }

    /** A group the user may join: open, not run out, and not one of theirs. */
    static JsonObject joinableGroup(Store store, JsonObject user, int goodsId, int groupId) {
        expireGroups(store);
        JsonObject group = store.find("groupBuys", "id", groupId);
        if (group == null || intv(group, "goodsId") != goodsId) {
            throw new Api.Fail(404, "拼团不存在");
        }
        if (!"拼团中".equals(str(group, "status"))) {
            throw new Api.Fail(402, "该团已结束");
        }
        for (JsonElement m : array(group, "members")) {
            if (intv(m.getAsJsonObject(), "userId") == id(user)) {
                throw new Api.Fail(402, "您已参加该团");
            }
        }
        return group;
    }

    /** The id of the first group of the goods that the user may join, or 0 when there is none. */
    static int firstJoinable(Store store, JsonObject user, int goodsId) {
        for (JsonObject group : store.where("groupBuys", "goodsId", goodsId)) {
            try {
                return id(joinableGroup(store, user, goodsId, id(group)));
            } catch (Api.Fail closedOrOwn) {
                // try the next one
            }
        }
        return 0;
    }

    static Object fastAdd(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        checkInnerBuy(user, req);
        JsonObject goods = goodsOnSale(store, req.need("goodsId"));
        JsonObject product = productOf(store, goods, req.need("productId"));
        String force = req.str("forceGoodsType", "common");
        int assembleId = req.num("assembleId", 0);
        if ("offered".equals(force)) {
            if (assembleId == 0) {
                // the detail page's "join now" names no group: the first one open to the user
                assembleId = firstJoinable(store, user, id(goods));
            }
            joinableGroup(store, user, id(goods), assembleId);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("goodsId", id(goods));
        row.addProperty("productId", id(product));
        row.addProperty("number", req.num("number", 1));
        row.addProperty("checked", true);
        row.addProperty("fast", true);
        row.addProperty("forceGoodsType", force);
        row.addProperty("groupType", req.str("groupType", ""));
        row.addProperty("assembleId", assembleId);
        row.add("addPrice", Users.money(dbl(product, "price")));
        row.addProperty("addTime", now());
        line(store, row, true);
        return id(store.insert("carts", row));
    }

    static JsonObject fastRow(Store store, JsonObject user, String cartId) {
        JsonObject row = store.find("carts", "id", cartId);
        if (row == null || !bool(row, "fast") || intv(row, "userId") != id(user)) {
            throw new Api.Fail(404, "下单商品不存在");
        }
        return row;
    }

    static Object checkout(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        checkInnerBuy(user, req);
        JsonObject row = fastRow(store, user, req.need("cartId"));
        if ("offered".equals(str(row, "forceGoodsType"))) {
            joinableGroup(store, user, intv(row, "goodsId"), intv(row, "assembleId"));
        }
        List<Line> lines = Collections.singletonList(line(store, row, true));
        return checkoutData(store, user, lines, id(row), req.num("addressId", 0));
    }

    // ------------------------------------------------------------------ orders

    static String statusText(Store store, JsonObject order) {
        switch (intv(order, "orderStatus")) {
            case 101:
                return "待付款";
            case 102:
                return "已取消";
            case 103:
                return "已取消(超时)";
            case 201:
                JsonObject group = store.find("groupBuys", "id", intv(order, "groupBuyId"));
                return group != null && "拼团中".equals(str(group, "status")) ? "待成团" : "待发货";
            case 202:
                return "已删除";
            case 203:
                return "退款中";
            case 301:
                return "待收货";
            case 302:
                return "部分发货";
            case 401:
                return "已完成";
            case 402:
                return "已退款";
            default:
                return "";
        }
    }

    /** Gives back what an order that is not paid held: stock, flash-sale stock and the coupon. */
    static void release(Store store, JsonObject order) {
        for (JsonElement e : array(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject product = store.find("products", "id", intv(g, "productId"));
            if (product != null) {
                product.addProperty("number", intv(product, "number") + intv(g, "number"));
            }
            JsonObject flash = store.find("activityGoods", "id", intv(g, "activityGoodsId"));
            if (flash != null) {
                flash.addProperty("sellNumber", Math.max(0, intv(flash, "sellNumber") - intv(g, "number")));
            }
            JsonObject goods = goods(store, intv(g, "goodsId"));
            if (goods != null) {
                goods.addProperty("sales", Math.max(0, intv(goods, "sales") - intv(g, "number")));
            }
        }
        JsonObject held = store.find("userCoupons", "id", intv(order, "couponUserId"));
        if (held != null && intv(held, "orderId") == id(order)) {
            held.remove("orderId");
            held.remove("usedTime");
        }
    }

    /** Orders left unpaid past their time are cancelled; groups past their end fail. */
    static void expireAll(Store store) {
        String now = now();
        for (JsonObject order : Store.rows(store.table("orders"))) {
            String expire = str(order, "expireTime");
            if (intv(order, "orderStatus") == 101 && expire != null && expire.compareTo(now) <= 0) {
                order.addProperty("orderStatus", 103);
                order.addProperty("endTime", now);
                release(store, order);
            }
        }
        expireGroups(store);
    }

    static void expireGroups(Store store) {
        String now = now();
        for (JsonObject group : Store.rows(store.table("groupBuys"))) {
            if (!"拼团中".equals(str(group, "status")) || str(group, "endTime", "").compareTo(now) > 0) {
                continue;
            }
            group.addProperty("status", "拼团失败");
            for (JsonElement m : array(group, "members")) {
                JsonObject order = store.find("orders", "id", intv(m.getAsJsonObject(), "orderId"));
                if (order == null || intv(order, "orderStatus") != 201) {
                    continue;
                }
                order.addProperty("orderStatus", 402);
                order.addProperty("refundTime", now);
                if (dbl(order, "billPrice") > 0) {
                    JsonObject user = store.find("users", "id", intv(order, "userId"));
                    Users.addBill(store, user, Users.BILL_GROUP_FAILED, 1, dbl(order, "billPrice"), order);
                }
            }
        }
    }

    static JsonObject returnTier(JsonObject assemble, int members) {
        JsonObject tier = new JsonObject();
        tier.addProperty("completeNumber", intv(assemble, "completeNumber"));
        tier.addProperty("returnPrice", dbl(assemble, "returnPrice"));
        tier.addProperty("regimentalReturnPrice", dbl(assemble, "regimentalReturnPrice"));
        for (JsonElement e : array(assemble, "returnCoinList")) {
            JsonObject t = e.getAsJsonObject();
            if (intv(t, "completeNumber") <= members && intv(t, "completeNumber") >= intv(tier, "completeNumber")) {
                tier = t;
            }
        }
        return tier;
    }

    /** Marks an order paid: takes the group coins it uses, and opens or joins its group. */
    static void pay(Store store, JsonObject order) {
        JsonObject user = store.get("users", intv(order, "userId"));
        if (dbl(order, "billPrice") > 0) {
            Users.addBill(store, user, Users.BILL_ORDER_PAY, 2, dbl(order, "billPrice"), order);
        }
        order.addProperty("orderStatus", 201);
        order.addProperty("payTime", now());
        order.remove("expireTime");
        String force = str(order, "forceGoodsType", "");
        if (!"open_regiment".equals(force) && !"offered".equals(force)) {
            return;
        }
        JsonObject g = array(order, "goods").get(0).getAsJsonObject();
        JsonObject member = new JsonObject();
        member.addProperty("userId", id(user));
        member.addProperty("orderId", id(order));
        member.addProperty("addTime", now());
        JsonObject group;
        if ("open_regiment".equals(force)) {
            group = new JsonObject();
            group.addProperty("goodsId", intv(g, "goodsId"));
            group.addProperty("productId", intv(g, "productId"));
            group.addProperty("assembleGoodsId", intv(g, "assembleGoodsId"));
            group.addProperty("userId", id(user));
            group.addProperty("startTime", now());
            group.addProperty("endTime", Users.time(System.currentTimeMillis() + (long) (setting(store, "groupHours", 24) * 3_600_000L)));
            group.addProperty("status", "拼团中");
            group.add("members", new JsonArray());
            member.addProperty("memberType", "leader");
            store.insert("groupBuys", group);
        } else {
            group = joinableGroup(store, user, intv(g, "goodsId"), intv(order, "assembleId"));
            member.addProperty("memberType", "member");
        }
        group.getAsJsonArray("members").add(member);
        order.addProperty("groupBuyId", id(group));
        JsonObject assemble = store.find("assembleGoods", "id", intv(group, "assembleGoodsId"));
        int members = group.getAsJsonArray("members").size();
        if (assemble != null && members >= intv(assemble, "completeNumber")) {
            group.addProperty("status", "拼团成功");
            group.addProperty("successTime", now());
            JsonObject tier = returnTier(assemble, members);
            for (JsonElement e : group.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                double coins = "leader".equals(str(m, "memberType")) ? dbl(tier, "regimentalReturnPrice") : dbl(tier, "returnPrice");
                if (coins > 0) {
                    Users.addBill(store, store.get("users", intv(m, "userId")), Users.BILL_GROUP_RETURN, 1, coins,
                            store.find("orders", "id", intv(m, "orderId")));
                }
            }
        }
    }

    static Object submit(Store store, Api.Req req, JsonObject user, List<Line> lines, JsonObject fast) {
        boolean physical = physical(lines);
        JsonObject address = null;
        if (physical) {
            address = addressOf(store, user, req.num("addressId", 0));
            if (address == null) {
                throw new Api.Fail(402, "请选择收货地址");
            }
        }
        double goodsPrice = goodsTotal(lines);
        double freight = freight(store, lines);
        double couponPrice = 0;
        JsonObject held = null;
        int couponUserId = req.num("couponUserId", 0);
        if (couponUserId > 0) {
            held = store.find("userCoupons", "id", couponUserId);
            if (held == null || intv(held, "userId") != id(user) || !"unused".equals(couponState(held))) {
                throw new Api.Fail(402, "优惠券不可用");
            }
            couponPrice = discount(store, store.get("coupons", intv(held, "couponId")), lines);
        }
        double due = Users.round2(Math.max(0, goodsPrice + freight - couponPrice));
        double coins = 0;
        if ("groupcoinbill".equals(req.str("groupcoinbill"))) {
            coins = Users.round2(Math.min(Users.parseMoney(req.str("billPrice", "0")), due));
            if (coins > dbl(user, "coinBalance") + 0.001) {
                throw new Api.Fail(402, "团币余额不足");
            }
            coins = Math.max(0, coins);
        }
        JsonObject order = new JsonObject();
        int id = store.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("userId", id(user));
        order.addProperty("orderSn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id));
        order.addProperty("orderStatus", 101);
        order.addProperty("addTime", now());
        order.addProperty("message", req.str("message", ""));
        order.addProperty("consignee", address == null ? "" : str(address, "name"));
        order.addProperty("mobile", address == null ? "" : str(address, "tel"));
        order.addProperty("address", address == null ? "" : str(address, "province", "") + " " + str(address, "city", "")
                + " " + str(address, "county", "") + " " + str(address, "addressDetail", ""));
        order.add("goodsPrice", Users.money(goodsPrice));
        order.add("freightPrice", Users.money(freight));
        order.add("couponPrice", Users.money(couponPrice));
        order.addProperty("couponUserId", held == null ? 0 : id(held));
        order.add("billPrice", Users.money(coins));
        order.add("wxPrice", Users.money(due - coins));
        String force = fast == null ? "" : str(fast, "forceGoodsType", "");
        order.addProperty("forceGoodsType", force);
        order.addProperty("assembleId", fast == null ? 0 : intv(fast, "assembleId"));
        JsonArray goods = new JsonArray();
        for (Line l : lines) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", id(l.goods));
            g.addProperty("productId", id(l.product));
            g.addProperty("goodsName", str(l.goods, "name"));
            g.addProperty("picUrl", picOf(l.goods, l.product));
            g.addProperty("number", l.number);
            g.add("price", Users.money(l.price));
            g.add("specifications", array(l.product, "specifications").deepCopy());
            g.addProperty("kind", l.kind);
            if (l.flash != null) {
                g.addProperty("activityGoodsId", id(l.flash));
                l.flash.addProperty("sellNumber", intv(l.flash, "sellNumber") + l.number);
            }
            if (l.assemble != null) {
                g.addProperty("assembleGoodsId", id(l.assemble));
            }
            goods.add(g);
            l.product.addProperty("number", intv(l.product, "number") - l.number);
            l.goods.addProperty("sales", intv(l.goods, "sales") + l.number);
            if (l.cart != null) {
                store.remove("carts", l.cart);
            }
        }
        order.add("goods", goods);
        order.add("logistics", new JsonArray());
        store.insert("orders", order);
        if (held != null) {
            held.addProperty("orderId", id);
            held.addProperty("usedTime", now());
        }
        int orderAssembleId = "offered".equals(force) ? intv(fast, "assembleId") : 0;
        if (due - coins <= 0) {
            pay(store, order);
            orderAssembleId = intv(order, "groupBuyId");
        } else {
            order.addProperty("expireTime", Users.time(System.currentTimeMillis() + (long) (setting(store, "payMinutes", 30) * 60_000L)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderSn", str(order, "orderSn"));
        data.addProperty("orderAssembleId", orderAssembleId);
        return data;
    }

    static Object submitFast(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        checkInnerBuy(user, req);
        JsonObject row = fastRow(store, user, req.need("cartId"));
        if ("offered".equals(str(row, "forceGoodsType"))) {
            joinableGroup(store, user, intv(row, "goodsId"), intv(row, "assembleId"));
        }
        List<Line> lines = Collections.singletonList(line(store, row, true));
        return submit(store, req, user, lines, row);
    }

    static Object submitCart(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonObject checkout = store.find("checkouts", "id", req.need("cartId"));
        if (checkout == null || intv(checkout, "userId") != id(user)) {
            throw new Api.Fail(404, "结算单不存在");
        }
        Owner owner = new Owner("userId", String.valueOf(id(user)), user);
        List<Line> lines = new ArrayList<>();
        for (JsonElement cartId : array(checkout, "cartIds")) {
            lines.add(line(store, cartRow(store, owner, Store.text(cartId)), false));
        }
        Object data = submit(store, req, user, lines, null);
        store.remove("checkouts", checkout);
        return data;
    }

    static JsonObject myOrder(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        expireAll(store);
        JsonObject order = store.find("orders", "id", req.need("orderId"));
        if (order == null || intv(order, "userId") != id(user)) {
            throw new Api.Fail(404, "订单不存在");
        }
        return order;
    }

    static final Map<Integer, List<Integer>> SHOW_TYPES = new LinkedHashMap<>();

    static {
        SHOW_TYPES.put(1, Collections.singletonList(101));
        SHOW_TYPES.put(2, Collections.singletonList(201));
        SHOW_TYPES.put(3, Arrays.asList(301, 302));
        SHOW_TYPES.put(4, Collections.singletonList(401));
        SHOW_TYPES.put(5, Arrays.asList(203, 402));
    }

    static Object orderList(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        expireAll(store);
        List<Integer> statuses = SHOW_TYPES.get(req.num("showType", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : Users.newestFirst(store.where("orders", "userId", id(user)))) {
            int status = intv(order, "orderStatus");
            if (status == 202 || (statuses != null && !statuses.contains(status))) {
                continue;
            }
            JsonArray goodsList = new JsonArray();
            int number = 0;
            for (JsonElement e : array(order, "goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("goodsName", str(g, "goodsName"));
                o.addProperty("picUrl", str(g, "picUrl"));
                goodsList.add(o);
                number += intv(g, "number");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id(order));
            o.addProperty("orderSn", str(order, "orderSn"));
            o.addProperty("orderStatus", status);
            o.addProperty("orderStatusText", statusText(store, order));
            o.add("wxPrice", Users.money(dbl(order, "wxPrice")));
            o.addProperty("goodsNum", number);
            o.add("goodsList", goodsList);
            rows.add(o);
        }
        return page(rows, req);
    }

    static JsonObject orderGoodsView(JsonObject g, boolean withId) {
        JsonObject o = new JsonObject();
        if (withId) {
            o.addProperty("goodsId", intv(g, "goodsId"));
        }
        o.addProperty("goodsName", str(g, "goodsName"));
        o.addProperty("picUrl", str(g, "picUrl"));
        o.addProperty("number", intv(g, "number"));
        o.add("price", Users.money(dbl(g, "price")));
        o.add("specifications", array(g, "specifications").deepCopy());
        return o;
    }

    /** Whether a paid order can't be refunded now: its group is still forming, or it was asked. */
    static boolean noRefund(Store store, JsonObject order) {
        JsonObject group = store.find("groupBuys", "id", intv(order, "groupBuyId"));
        return order.has("refundTime") || (group != null && "拼团中".equals(str(group, "status")));
    }

    static Object orderDetail(Store store, Api.Req req) {
        JsonObject order = myOrder(store, req);
        JsonObject info = new JsonObject();
        info.addProperty("id", id(order));
        info.addProperty("orderStatus", intv(order, "orderStatus"));
        info.addProperty("orderStatusText", statusText(store, order));
        for (String key : new String[]{"orderSn", "addTime", "message", "consignee", "mobile", "address"}) {
            info.addProperty(key, str(order, key, ""));
        }
        for (String key : new String[]{"goodsPrice", "freightPrice", "couponPrice", "billPrice", "wxPrice"}) {
            info.add(key, Users.money(dbl(order, key)));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : array(order, "goods")) {
            goods.add(orderGoodsView(e.getAsJsonObject(), true));
        }
        JsonArray parcels = new JsonArray();
        JsonArray express = new JsonArray();
        for (JsonElement e : array(order, "logistics")) {
            JsonObject parcel = e.getAsJsonObject();
            JsonArray inParcel = new JsonArray();
            for (JsonElement at : array(parcel, "goodsIndexes")) {
                int index = at.getAsInt();
                if (index >= 0 && index < array(order, "goods").size()) {
                    inParcel.add(orderGoodsView(array(order, "goods").get(index).getAsJsonObject(), false));
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("shipChannel", str(parcel, "shipChannel"));
            p.addProperty("shipSn", str(parcel, "shipSn"));
            p.add("orderGoodssList", inParcel);
            parcels.add(p);
            JsonObject x = new JsonObject();
            x.addProperty("shipperName", str(parcel, "shipChannel"));
            x.addProperty("logisticCode", str(parcel, "shipSn"));
            x.add("traces", array(parcel, "traces").deepCopy());
            express.add(x);
        }
        JsonObject data = new JsonObject();
        data.add("orderInfo", info);
        data.addProperty("refund", intv(order, "orderStatus") == 201 && noRefund(store, order));
        data.add("orderGoods", goods);
        data.add("orderGoodsLogistics", parcels);
        data.add("expressInfoList", express);
        return data;
    }

    static Object cancelOrder(Store store, Api.Req req) {
        JsonObject order = myOrder(store, req);
        if (intv(order, "orderStatus") != 101) {
            throw new Api.Fail(402, "订单不能取消");
        }
        order.addProperty("orderStatus", 102);
        order.addProperty("endTime", now());
        order.remove("expireTime");
        release(store, order);
        return null;
    }

    static Object deleteOrder(Store store, Api.Req req) {
        JsonObject order = myOrder(store, req);
        List<Integer> deletable = Arrays.asList(102, 103, 203, 401, 402);
        if (!deletable.contains(intv(order, "orderStatus"))) {
            throw new Api.Fail(402, "订单不能删除");
        }
        order.addProperty("deletedFrom", intv(order, "orderStatus"));
        order.addProperty("orderStatus", 202);
        order.addProperty("deleteTime", now());
        return null;
    }

    static Object refundOrder(Store store, Api.Req req) {
        JsonObject order = myOrder(store, req);
        if (intv(order, "orderStatus") != 201) {
            throw new Api.Fail(402, "订单不能退款");
        }
        if (noRefund(store, order)) {
            throw new Api.Fail(402, "拼团中的订单暂不能退款");
        }
        order.addProperty("orderStatus", 203);
        order.addProperty("refundTime", now());
        return null;
    }

    static Object confirmOrder(Store store, Api.Req req) {
        JsonObject order = myOrder(store, req);
        if (intv(order, "orderStatus") != 301) {
            throw new Api.Fail(402, "订单不能确认收货");
        }
        order.addProperty("orderStatus", 401);
        order.addProperty("confirmTime", now());
        return null;
    }

    // ------------------------------------------------------------------ WeChat Pay stand-in

    static final Pattern XML_FIELD = Pattern.compile("<(\\w+)>\\s*(?:<!\\[CDATA\\[(.*?)\\]\\]>|([^<]*))\\s*</\\1>", Pattern.DOTALL);

    static Map<String, String> readXml(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        Matcher m = XML_FIELD.matcher(body == null ? "" : body);
        while (m.find()) {
            out.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3).trim());
        }
        return out;
    }

    static Api.Raw xml(Map<String, String> fields) {
        StringBuilder out = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue().replace("]]>", "]]]]><![CDATA[>"))
                    .append("]]></").append(e.getKey()).append('>');
        }
        return new Api.Raw("text/xml; charset=utf-8", out.append("</xml>").toString());
    }

    static Api.Raw payFail(Map<String, String> in, String code, String description) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("return_code", "SUCCESS");
        out.put("return_msg", "OK");
        out.put("appid", in.getOrDefault("appid", ""));
        out.put("mch_id", in.getOrDefault("mch_id", ""));
        out.put("result_code", "FAIL");
        out.put("err_code", code);
        out.put("err_code_des", description);
        return xml(out);
    }

    /**
     * WeChat Pay's unified order, as a billing stand-in: for an unpaid order and the amount still
     * due it records and answers a prepay id. The payment it stands for is never completed.
     */
    static Object unifiedOrder(Store store, Api.Req req) {
        Map<String, String> in = readXml(req.body);
        // Each listed key is checked only for being present and non-empty; the sign is never
        // verified against the other fields and the merchant key. WeChat Pay, unlike this stub,
        // rejects a request whose signature does not match.
        for (String key : new String[]{"appid", "mch_id", "nonce_str", "sign", "body", "out_trade_no", "total_fee", "notify_url", "trade_type"}) {
            if (in.getOrDefault(key, "").isEmpty()) {
                Map<String, String> out = new LinkedHashMap<>();
                out.put("return_code", "FAIL");
                out.put("return_msg", "缺少参数" + key);
                return xml(out);
            }
        }
        String tradeNo = in.get("out_trade_no");
        int dash = tradeNo.lastIndexOf('-');
        JsonObject order = store.find("orders", "orderSn", dash < 0 ? tradeNo : tradeNo.substring(0, dash));
        expireAll(store);
        if (order == null) {
            return payFail(in, "ORDERNOTEXIST", "订单不存在");
        }
        if (intv(order, "orderStatus") != 101) {
            return payFail(in, intv(order, "orderStatus") >= 201 ? "ORDERPAID" : "ORDERCLOSED", "订单不是待支付状态");
        }
        long fee;
        try {
            fee = Long.parseLong(in.get("total_fee"));
        } catch (NumberFormatException e) {
            return payFail(in, "PARAM_ERROR", "total_fee不对");
        }
        if (fee != Math.round(dbl(order, "wxPrice") * 100)) {
            return payFail(in, "PARAM_ERROR", "金额与订单不符");
        }
        String prepayId = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + Long.toHexString(Users.RANDOM.nextLong() & Long.MAX_VALUE);
        JsonObject payment = new JsonObject();
        payment.addProperty("prepayId", prepayId);
        payment.addProperty("outTradeNo", tradeNo);
        payment.addProperty("orderId", id(order));
        payment.addProperty("totalFee", fee);
        payment.addProperty("tradeState", "NOTPAY");
        payment.addProperty("addTime", now());
        store.insert("payments", payment);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("return_code", "SUCCESS");
        out.put("return_msg", "OK");
        out.put("appid", in.get("appid"));
        out.put("mch_id", in.get("mch_id"));
        out.put("nonce_str", Long.toHexString(Users.RANDOM.nextLong() & Long.MAX_VALUE));
        // The sign in this answer is random hex, not a signature computed over the answer's fields
        // as WeChat Pay sends it, so a client that verifies the response signature will reject it.
        out.put("sign", Long.toHexString(Users.RANDOM.nextLong() & Long.MAX_VALUE).toUpperCase());
        out.put("result_code", "SUCCESS");
        out.put("prepay_id", prepayId);
        out.put("trade_type", in.get("trade_type"));
        return xml(out);
    }

    /**
     * The payment notice WeChat Pay would post. It is taken only for a payment that the billing
     * stand-in completed, which it never does, so every notice is answered FAIL and no order
     * becomes paid through it.
     */
    static Object payCallback(Store store, Api.Req req) {
        Map<String, String> in = readXml(req.body);
        Map<String, String> out = new LinkedHashMap<>();
        JsonObject payment = store.find("payments", "outTradeNo", in.getOrDefault("out_trade_no", ""));
        if (payment == null) {
            out.put("return_code", "FAIL");
            out.put("return_msg", "没有这笔支付");
            return xml(out);
        }
        if (!"SUCCESS".equals(str(payment, "tradeState"))) {
            payment.addProperty("lastNotice", now());
            out.put("return_code", "FAIL");
            out.put("return_msg", "支付未完成");
            return xml(out);
        }
        JsonObject order = store.find("orders", "id", intv(payment, "orderId"));
        if (order != null && intv(order, "orderStatus") == 101) {
            pay(store, order);
        }
        out.put("return_code", "SUCCESS");
        out.put("return_msg", "OK");
        return xml(out);
    }

    // ------------------------------------------------------------------ addresses

    static Object saveAddress(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonObject sent;
        try {
            sent = new JsonParser().parse(req.need("address")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail(402, "地址不对");
        }
        for (String key : new String[]{"name", "tel", "province", "city", "county", "areaCode", "addressDetail"}) {
            if (str(sent, key, "").trim().isEmpty()) {
                throw new Api.Fail(401, "参数不对: " + key);
            }
        }
        JsonObject address;
        int addressId = intv(sent, "id");
        if (addressId > 0) {
            address = addressOf(store, user, addressId);
            if (address == null) {
                throw new Api.Fail(404, "地址不存在");
            }
        } else {
            address = new JsonObject();
            address.addProperty("userId", id(user));
            address.addProperty("addTime", now());
            store.insert("addresses", address);
        }
        for (String key : new String[]{"name", "tel", "province", "city", "county", "areaCode", "addressDetail"}) {
            address.addProperty(key, str(sent, key).trim());
        }
        boolean isDefault = bool(sent, "isDefault") || defaultAddress(store, id(user)) == address
                && store.where("addresses", "userId", id(user)).size() == 1;
        if (isDefault) {
            for (JsonObject a : store.where("addresses", "userId", id(user))) {
                a.addProperty("isDefault", false);
            }
        }
        address.addProperty("isDefault", isDefault);
        address.addProperty("updateTime", now());
        JsonObject keys = new JsonObject();
        keys.addProperty("status", 1);
        return new Api.Top(id(address), keys);
    }

    static Object addressList(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        List<JsonObject> rows = new ArrayList<>(store.where("addresses", "userId", id(user)));
        rows.sort((a, b) -> bool(a, "isDefault") != bool(b, "isDefault") ? (bool(a, "isDefault") ? -1 : 1) : Integer.compare(id(b), id(a)));
        JsonArray list = new JsonArray();
        for (JsonObject a : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id(a));
            for (String key : new String[]{"name", "tel", "province", "city", "county", "addressDetail", "areaCode"}) {
                o.addProperty(key, str(a, key));
            }
            o.addProperty("isDefault", bool(a, "isDefault"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static Object deleteAddress(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonObject address = addressOf(store, user, req.num("id", 0));
        if (address == null) {
            throw new Api.Fail(404, "地址不存在");
        }
        store.remove("addresses", address);
        if (bool(address, "isDefault")) {
            JsonObject next = defaultAddress(store, id(user));
            if (next != null) {
                next.addProperty("isDefault", true);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ favourites and footprints

    static JsonObject collectOf(Store store, JsonObject user, int goodsId) {
        for (JsonObject c : store.where("collects", "userId", id(user))) {
            if (intv(c, "type") == 0 && intv(c, "valueId") == goodsId) {
                return c;
            }
        }
        return null;
    }

    static Object collectList(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Users.newestFirst(store.where("collects", "userId", id(user)))) {
            if (intv(c, "type") != req.num("type", 0)) {
                continue;
            }
            JsonObject goods = goods(store, intv(c, "valueId"));
            if (goods == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id(c));
            o.addProperty("valueId", id(goods));
            o.addProperty("name", str(goods, "name"));
            o.addProperty("brief", str(goods, "brief"));
            o.addProperty("picUrl", str(goods, "picUrl"));
            o.add("retailPrice", Users.money(dbl(goods, "retailPrice")));
            rows.add(o);
        }
        return page(rows, req);
    }

    static Object toggleCollect(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonObject goods = store.find("goods", "id", req.need("valueId"));
        if (goods == null) {
            throw new Api.Fail(404, "商品不存在");
        }
        JsonObject collect = collectOf(store, user, id(goods));
        JsonObject data = new JsonObject();
        if (collect != null) {
            store.remove("collects", collect);
            data.addProperty("type", "delete");
        } else {
            collect = new JsonObject();
            collect.addProperty("userId", id(user));
            collect.addProperty("type", 0);
            collect.addProperty("valueId", id(goods));
            collect.addProperty("addTime", now());
            store.insert("collects", collect);
            data.addProperty("type", "add");
        }
        return data;
    }

    static Object footprintList(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        List<JsonObject> rows = new ArrayList<>();
        String lastDay = null;
        for (JsonObject f : Users.newestFirst(store.where("footprints", "userId", id(user)))) {
            JsonObject goods = goods(store, intv(f, "goodsId"));
            if (goods == null) {
                continue;
            }
            String day = str(f, "addTime", "");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            JsonObject o = new JsonObject();
            o.addProperty("id", id(f));
            o.addProperty("goodsId", id(goods));
            o.addProperty("addTime", str(f, "addTime"));
            o.addProperty("showTime", lastDay != null && !lastDay.equals(day));
            o.addProperty("name", str(goods, "name"));
            o.addProperty("picUrl", str(goods, "picUrl"));
            o.addProperty("brief", str(goods, "brief"));
            o.add("retailPrice", Users.money(dbl(goods, "retailPrice")));
            rows.add(o);
            lastDay = day;
        }
        return page(rows, req);
    }

    static Object deleteFootprint(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        JsonObject footprint = store.find("footprints", "id", req.need("id"));
        if (footprint == null || intv(footprint, "userId") != id(user)) {
            throw new Api.Fail(404, "足迹不存在");
        }
        store.remove("footprints", footprint);
        return null;
    }

    // ------------------------------------------------------------------ group buys

    static JsonObject member(JsonObject group, int userId) {
        for (JsonElement e : array(group, "members")) {
            if (intv(e.getAsJsonObject(), "userId") == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object groupDetail(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        expireGroups(store);
        JsonObject group = store.find("groupBuys", "id", req.need("assembleId"));
        if (group == null) {
            throw new Api.Fail(404, "拼团不存在");
        }
        JsonObject goods = goods(store, intv(group, "goodsId"));
        JsonObject product = store.find("products", "id", intv(group, "productId"));
        JsonObject assemble = store.find("assembleGoods", "id", intv(group, "assembleGoodsId"));
        JsonObject leader = store.find("users", "id", intv(group, "userId"));
        int members = array(group, "members").size();

        JsonObject data = new JsonObject();
        data.addProperty("isPresence", member(group, id(user)) != null);
        data.addProperty("isGroupStatus", "拼团成功".equals(str(group, "status")));
        data.addProperty("expireTime", str(group, "endTime"));
        int maxComplete = intv(assemble, "completeNumber");
        double maxReturn = dbl(assemble, "returnPrice");
        for (JsonElement e : array(assemble, "returnCoinList")) {
            JsonObject t = e.getAsJsonObject();
            if (intv(t, "completeNumber") >= maxComplete) {
                maxComplete = intv(t, "completeNumber");
                maxReturn = dbl(t, "returnPrice");
            }
        }
        JsonObject tier = members >= intv(assemble, "completeNumber") ? returnTier(assemble, members) : null;
        data.addProperty("difference", Math.max(0, intv(assemble, "completeNumber") - members));
        data.add("maxReturnPrice", Users.money(maxReturn));
        data.add("currentReturnPrice", Users.money(tier == null ? 0 : dbl(tier, "returnPrice")));
        data.addProperty("cutOff", array(assemble, "returnCoinList").size() > 1 ? 1 : 0);
        data.addProperty("maxCompleteNumber", maxComplete);
        data.addProperty("currentNumber", members);
        int next = 0;
        double nextReturn = 0;
        for (JsonElement e : array(assemble, "returnCoinList")) {
            JsonObject t = e.getAsJsonObject();
            if (intv(t, "completeNumber") > members && (next == 0 || intv(t, "completeNumber") < next)) {
                next = intv(t, "completeNumber");
                nextReturn = dbl(t, "returnPrice");
            }
        }
        data.addProperty("nextDifferencePerson", next == 0 ? 0 : next - members);
        data.add("nextReturnPrice", Users.money(nextReturn));

        JsonObject a = new JsonObject();
        a.addProperty("id", id(group));
        a.addProperty("goodsId", intv(group, "goodsId"));
        a.addProperty("productId", intv(group, "productId"));
        a.addProperty("assembleActivityId", intv(assemble, "assembleActivityId"));
        a.addProperty("assembleStatus", "拼团中".equals(str(group, "status")) ? 1 : "拼团成功".equals(str(group, "status")) ? 2 : 3);
        a.addProperty("expireTime", str(group, "endTime"));
        a.addProperty("addTime", str(group, "startTime"));
        a.add("groupPrice", Users.money(dbl(assemble, "groupPrice")));
        a.add("regimentalPrice", Users.money(dbl(assemble, "regimentalPrice")));
        a.add("regimentalReturnPrice", Users.money(dbl(assemble, "regimentalReturnPrice")));
        a.add("returnPrice", Users.money(dbl(assemble, "returnPrice")));
        data.add("assemble", a);

        JsonObject userVo = new JsonObject();
        userVo.addProperty("nickname", str(leader, "nickName", ""));
        userVo.addProperty("avatar", str(leader, "avatarUrl", ""));
        data.add("userVo", userVo);

        JsonObject g = new JsonObject();
        g.addProperty("id", id(goods));
        g.addProperty("name", str(goods, "name"));
        g.addProperty("brief", str(goods, "brief"));
        g.addProperty("categoryId", intv(goods, "categoryId"));
        g.addProperty("brandId", intv(goods, "brandId"));
        g.addProperty("picUrl", str(goods, "picUrl"));
        g.addProperty("unit", str(goods, "unit"));
        g.addProperty("isOnSale", onSale(goods));
        g.add("counterPrice", Users.money(dbl(goods, "counterPrice")));
        g.add("retailPrice", Users.money(dbl(goods, "retailPrice")));
        g.add("groupPrice", Users.money(dbl(goods, "groupPrice")));
        g.add("gallery", array(goods, "gallery").deepCopy());
        data.add("goods", g);

        JsonObject p = new JsonObject();
        if (product != null) {
            p.addProperty("id", id(product));
            p.addProperty("goodsId", id(goods));
            p.add("price", Users.money(dbl(product, "price")));
            p.add("retailPrice", Users.money(dbl(product, "price")));
            p.add("groupPrice", Users.money(scaled(goods, product, dbl(assemble, "groupPrice"))));
            p.addProperty("number", intv(product, "number"));
            p.addProperty("url", str(product, "url"));
            p.add("specifications", array(product, "specifications").deepCopy());
        }
        data.add("product", p);

        JsonArray others = new JsonArray();
        for (JsonObject row : Store.rows(store.table("assembleGoods"))) {
            JsonObject og = goods(store, intv(row, "goodsId"));
            if (intv(row, "assembleActivityId") != intv(assemble, "assembleActivityId") || !onSale(og)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id(row));
            o.addProperty("assembleActivityId", intv(row, "assembleActivityId"));
            o.addProperty("goodsId", id(og));
            o.addProperty("goodsName", str(og, "name"));
            o.addProperty("picUrl", str(og, "picUrl"));
            o.addProperty("groupPlay", str(row, "groupPlay"));
            o.add("counterPrice", Users.money(dbl(row, "counterPrice")));
            o.add("groupPrice", Users.money(dbl(row, "groupPrice")));
            o.add("regimentalReturnPrice", Users.money(dbl(row, "regimentalReturnPrice")));
            o.add("regimentalPrice", Users.money(dbl(row, "regimentalPrice")));
            o.addProperty("completeNumber", intv(row, "completeNumber"));
            o.add("returnPrice", Users.money(dbl(row, "returnPrice")));
            o.addProperty("returnCash", intv(row, "returnCash"));
            o.addProperty("regimentalDiscountNameView", str(row, "regimentalDiscountNameView"));
            o.add("gallery", array(og, "gallery").deepCopy());
            others.add(o);
        }
        data.add("assembleGoods", others);

        JsonArray memberList = new JsonArray();
        for (JsonElement e : array(group, "members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject who = store.find("users", "id", intv(m, "userId"));
            JsonObject order = store.find("orders", "id", intv(m, "orderId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", intv(m, "userId"));
            o.addProperty("orderId", intv(m, "orderId"));
            o.addProperty("assembleId", id(group));
            o.addProperty("memberType", str(m, "memberType"));
            o.addProperty("memberId", intv(m, "userId"));
            o.addProperty("nickname", str(who, "nickName", ""));
            o.addProperty("avatar", str(who, "avatarUrl", ""));
            o.add("orderAmount", Users.money(dbl(order, "goodsPrice")));
            o.add("cashAmount", Users.money(dbl(order, "wxPrice")));
            o.addProperty("dealStatus", "拼团成功".equals(str(group, "status")));
            o.addProperty("addTime", str(m, "addTime"));
            memberList.add(o);
        }
        data.add("MemberList", memberList);
        return data;
    }

    static Object myGroups(Store store, Api.Req req) {
        JsonObject user = Users.user(store, req);
        expireGroups(store);
        JsonArray numberList = new JsonArray();
        JsonArray assembleList = new JsonArray();
        List<JsonObject> groups = new ArrayList<>(Store.rows(store.table("groupBuys")));
        groups.sort((a, b) -> str(b, "startTime", "").compareTo(str(a, "startTime", "")));
        for (JsonObject group : groups) {
            JsonObject m = member(group, id(user));
            if (m == null) {
                continue;
            }
            JsonObject goods = goods(store, intv(group, "goodsId"));
            JsonObject leader = store.find("users", "id", intv(group, "userId"));
            JsonObject assemble = store.find("assembleGoods", "id", intv(group, "assembleGoodsId"));
            JsonObject order = store.find("orders", "id", intv(m, "orderId"));
            JsonObject g = order == null || array(order, "goods").size() == 0 ? null : array(order, "goods").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("assembleId", id(group));
            o.addProperty("userName", str(leader, "nickName", ""));
            o.addProperty("assembleNum", array(group, "members").size());
            o.addProperty("startTime", str(group, "startTime"));
            o.addProperty("endTime", str(group, "endTime"));
            o.addProperty("picUrl", str(goods, "picUrl"));
            o.addProperty("goodsName", str(goods, "name"));
            o.addProperty("number", g == null ? 0 : intv(g, "number"));
            o.add("price", Users.money(g == null ? dbl(assemble, "groupPrice") : dbl(g, "price")));
            o.addProperty("groupTypeStr", intv(assemble, "completeNumber") + "人团 " + str(assemble, "regimentalDiscountNameView", ""));
            o.addProperty("status", str(group, "status"));
            (intv(group, "userId") == id(user) ? assembleList : numberList).add(o);
        }
        JsonObject data = new JsonObject();
        data.add("numberList", numberList);
        data.add("assembleList", assembleList);
        return data;
    }
}
