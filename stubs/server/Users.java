// Part of the backend stand-in (see Main): users and sign-in (SMS code, WeChat), invite codes and
// referrals, group coins (balance, bills, bank card, cash-outs, the newcomer reward), prizes,
// shares and the small service calls; also the plain stand-in for WeChat's sign-in service
// (sns/oauth2/access_token, sns/userinfo). Its tables are seeded from seed/users.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class Users {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final SecureRandom RANDOM = new SecureRandom();
    static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** Bill types, as the group-coin screens read them (MyGroupMoneyRecordAdapter, the type filter). */
    static final int BILL_GROUP_RETURN = 1;
    static final int BILL_SHARE = 2;
    static final int BILL_ORDER_PAY = 3;
    static final int BILL_REFUND = 4;
    static final int BILL_NEW_USER = 5;
    static final int BILL_GROUP_FAILED = 6;
    static final int BILL_CASHOUT = 8;

    static String billTypeView(int type) {
        switch (type) {
            case BILL_GROUP_RETURN:
                return "拼团返团币";
            case BILL_SHARE:
                return "分享赚团币";
            case BILL_ORDER_PAY:
                return "下单抵扣";
            case BILL_REFUND:
                return "退款返还";
            case BILL_NEW_USER:
                return "新人团币";
            case BILL_GROUP_FAILED:
                return "拼团失败返还";
            case BILL_CASHOUT:
                return "团币提现";
            default:
                return "团币";
        }
    }

    /** The tables of seed/users.json; their times may be given as "-N HH:mm:ss" (N days ago). */
    static final String[] SEEDED = {"users", "inviteCodes", "wxAccounts", "addresses", "orders", "groupBuys", "userCoupons",
            "userBills", "cashouts", "prizes", "referrals", "collects", "footprints", "carts", "shares"};
    static final Pattern RELATIVE = Pattern.compile("^([+-]\\d+) (\\d\\d:\\d\\d:\\d\\d)$");

    static void register(Api api, Store store) {
        for (String table : SEEDED) {
            resolveTimes(store.table(table));
        }
        for (JsonObject order : Store.rows(store.table("orders"))) {
            if (!order.has("orderSn")) {
                String digits = str(order, "addTime", "").replaceAll("[^0-9]", "");
                order.addProperty("orderSn", (digits.length() >= 8 ? digits : now().replaceAll("[^0-9]", "")).substring(0, 8)
                        + String.format("%06d", id(order)));
            }
        }
        for (JsonObject bill : Store.rows(store.table("userBills"))) {
            JsonObject order = store.find("orders", "id", intv(bill, "orderId"));
            if (order != null && !bill.has("orderSn")) {
                bill.addProperty("orderSn", str(order, "orderSn"));
            }
        }
        api.on("app/user/register", req -> sendCode(store, req));
        api.on("app/user/login", req -> login(store, req));
        api.on("app/user/index", req -> index(store, req));
        api.on("app/user/bindMobile", req -> bindMobile(store, req));
        api.on("app/invitecode/bound", req -> bindInviteCode(store, req));
        api.on("app/login/login", req -> wxLogin(store, req));
        api.on("sns/oauth2/access_token", req -> wxAccessToken(store, req));
        api.on("sns/userinfo", req -> wxUserInfo(store, req));

        api.on("app/userbill/detail", req -> balance(store, user(store, req)));
        api.on("app/userbill/index", req -> bills(store, req));
        api.on("app/userbalance/detail", req -> bankCard(user(store, req)));
        api.on("app/userbalance/save", req -> saveBankCard(store, req));
        api.on("app/userbill/appCashout", req -> cashout(store, req));
        api.on("app/newUserCoin/save", req -> newUserCoin(store, req));

        api.on("app/survey/getPrizesPool", req -> prizeList(store, user(store, req)));
        api.on("app/survey/awarded", req -> surveyAwarded(store, req));
        api.on("app/recom/prizeDetails", req -> prizeDetails(store, req));
        api.on("app/recom/receivePrize", req -> receivePrize(store, req));
        api.on("app/recom/myRecomList", req -> referrals(store, req));

        api.on("app/share/add", req -> addShare(store, req));
        api.on("wx/home/createGoodsShareQrShareImage", req -> sharePoster(store, req));
        api.on("app/goods/freetel", req -> freeTel(store, req));
        api.on("app/goods/onlinecc", req -> goodsOnline(store, req));
    }

    // ------------------------------------------------------------------ shared helpers

    /** Turns the seed's relative times into full ones, in place. */
    static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveTimes(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            java.util.regex.Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                long day = System.currentTimeMillis() + Long.parseLong(m.group(1).replace("+", "")) * 86_400_000L;
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)) + " " + m.group(2));
            }
        }
        return e;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it is absent or can't be read. */
    static long millis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static double round2(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as JSON: a whole number without ".0", otherwise two decimals at most. */
    static JsonPrimitive money(double value) {
        double v = round2(value);
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return new JsonPrimitive((long) v);
        }
        return new JsonPrimitive(v);
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? null : Store.text(e);
    }

    static String str(JsonObject row, String key, String fallback) {
        String value = str(row, key);
        return value == null ? fallback : value;
    }

    static int intv(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && !e.isJsonNull() && e.isJsonPrimitive()
                && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static double parseMoney(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new Api.Fail(402, "金额不对: " + value);
        }
    }

    static JsonObject settings(Store store) {
        return store.object("userSettings");
    }

    static double setting(Store store, String key, double fallback) {
        JsonObject s = settings(store);
        return s.has(key) ? s.get(key).getAsDouble() : fallback;
    }

    /** The user the request's userId names, or null when it names none (0, empty or unknown). */
    static JsonObject userOrNull(Store store, Api.Req req) {
        String id = req.str("userId");
        if (id == null || "0".equals(id)) {
            return null;
        }
        return store.find("users", "id", id);
    }

    /** The user the request's userId names; a request without a known user fails with 501. */
    static JsonObject user(Store store, Api.Req req) {
        JsonObject user = userOrNull(store, req);
        if (user == null) {
            throw new Api.Fail(501, "请登录");
        }
        return user;
    }

    static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, (a, b) -> {
            int byTime = str(b, "addTime", "").compareTo(str(a, "addTime", ""));
            return byTime != 0 ? byTime : Integer.compare(id(b), id(a));
        });
        return sorted;
    }

    /** Books coins in (io 1) or out (io 2) of a user's balance and writes the bill line. */
    static JsonObject addBill(Store store, JsonObject user, int type, int io, double amount, JsonObject order) {
        double balance = round2(dbl(user, "coinBalance") + (io == 1 ? amount : -amount));
        if (balance < 0) {
            throw new Api.Fail(402, "团币余额不足");
        }
        user.add("coinBalance", money(balance));
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", id(user));
        bill.addProperty("type", type);
        bill.addProperty("typeView", billTypeView(type));
        bill.addProperty("io", io);
        bill.add("amount", money(amount));
        bill.add("balance", money(balance));
        bill.addProperty("addTime", now());
        if (order != null) {
            bill.addProperty("orderId", id(order));
            bill.addProperty("orderSn", str(order, "orderSn"));
        }
        return store.insert("userBills", bill);
    }

    /** The coins a user can take out as cash: what group buys and shares earned, less cash-outs. */
    static double withdrawable(Store store, JsonObject user) {
        double earned = 0;
        double out = 0;
        for (JsonObject bill : store.where("userBills", "userId", id(user))) {
            int type = intv(bill, "type");
            if (type == BILL_GROUP_RETURN || type == BILL_SHARE) {
                earned += dbl(bill, "amount");
            } else if (type == BILL_CASHOUT) {
                out += dbl(bill, "amount");
            }
        }
        return round2(Math.max(0, Math.min(dbl(user, "coinBalance"), earned - out)));
    }

    // ------------------------------------------------------------------ sign-in

    static JsonObject newUser(Store store, String mobile, String nickName, String avatarUrl) {
        JsonObject user = new JsonObject();
        user.addProperty("id", store.nextId("users"));
        user.addProperty("mobile", mobile == null ? "" : mobile);
        user.addProperty("nickName", nickName);
        user.addProperty("avatarUrl", avatarUrl == null ? str(settings(store), "defaultAvatar", "") : avatarUrl);
        user.addProperty("gender", 0);
        user.addProperty("userType", "ANDROID");
        user.addProperty("invitecode", "");
        user.addProperty("newUserCoinTaken", false);
        user.addProperty("coinBalance", 0);
        user.addProperty("addTime", now());
        return store.insert("users", user);
    }

    static Object sendCode(Store store, Api.Req req) {
        String mobile = req.need("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Api.Fail(402, "手机号码不对");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        for (JsonObject old : store.where("smsCodes", "mobile", mobile)) {
            old.addProperty("used", true);
        }
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", code);
        row.addProperty("used", false);
        row.addProperty("addTime", now());
        store.insert("smsCodes", row);
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** Takes the latest unused, unexpired code sent to the number, if it matches. */
    static void checkCode(Store store, String mobile, String code) {
        long valid = (long) (setting(store, "smsCodeMinutes", 10) * 60_000);
        for (JsonObject row : newestFirst(store.where("smsCodes", "mobile", mobile))) {
            if (bool(row, "used")) {
                continue;
            }
            if (System.currentTimeMillis() - millis(str(row, "addTime")) > valid) {
                break;
            }
            if (str(row, "code", "").equals(code)) {
                row.addProperty("used", true);
                return;
            }
            break;
        }
        throw new Api.Fail(402, "验证码错误或已过期");
    }

    static JsonObject loginData(Store store, JsonObject user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        user.addProperty("token", token);
        user.addProperty("lastLoginTime", now());
        JsonObject info = new JsonObject();
        info.addProperty("userId", id(user));
        info.addProperty("userType", str(user, "userType", "ANDROID"));
        info.addProperty("mobile", str(user, "mobile", ""));
        info.addProperty("nickName", str(user, "nickName", ""));
        info.addProperty("avatarUrl", str(user, "avatarUrl", ""));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("invitecode", str(user, "invitecode", ""));
        data.add("userInfo", info);
        return data;
    }

    /** A referral of a newcomer by an existing user, with the referrer's prize. */
    static void addReferral(Store store, JsonObject referrer, JsonObject newcomer, String activityName) {
        if (referrer == null || id(referrer) == id(newcomer)) {
            return;
        }
        if (!store.where("referrals", "refereeUserId", id(newcomer)).isEmpty()) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(referrer));
        row.addProperty("refereeUserId", id(newcomer));
        row.addProperty("activityName", activityName);
        row.addProperty("addTime", now());
        store.insert("referrals", row);
        JsonObject prize = settings(store).getAsJsonObject("referralPrize");
        if (prize != null) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", id(referrer));
            p.addProperty("source", "recom");
            p.addProperty("prizesName", str(prize, "prizesName"));
            p.addProperty("poolName", str(prize, "poolName"));
            p.addProperty("prizePic", str(prize, "prizePic"));
            p.addProperty("received", false);
            p.addProperty("addTime", now());
            p.add("expressInfo", new JsonArray());
            store.insert("prizes", p);
        }
    }

    static Object login(Store store, Api.Req req) {
        String mobile = req.need("mobile");
        String code = req.need("captchaCode");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Api.Fail(402, "手机号码不对");
        }
        checkCode(store, mobile, code);
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(store, mobile, "用户" + mobile.substring(7), null);
            String referee = req.str("referee");
            if (referee != null && !"0".equals(referee)) {
                addReferral(store, store.find("users", "id", referee), user, "邀请新用户注册");
            }
        }
        user.addProperty("userType", req.str("userType", "ANDROID"));
        return loginData(store, user);
    }

    static Object index(Store store, Api.Req req) {
        JsonObject user = userOrNull(store, req);
        int unpaid = 0;
        int unship = 0;
        int unrecv = 0;
        double earned = 0;
        double saved = 0;
        if (user != null) {
            Commerce.expireAll(store);
            for (JsonObject order : store.where("orders", "userId", id(user))) {
                int status = intv(order, "orderStatus");
                if (status == 101) {
                    unpaid++;
                } else if (status == 201) {
                    unship++;
                } else if (status == 301 || status == 302) {
                    unrecv++;
                }
            }
            for (JsonObject bill : store.where("userBills", "userId", id(user))) {
                int type = intv(bill, "type");
                if (type == BILL_GROUP_RETURN || type == BILL_SHARE) {
                    earned += dbl(bill, "amount");
                } else if (type == BILL_ORDER_PAY) {
                    saved += dbl(bill, "amount");
                } else if (type == BILL_REFUND) {
                    saved -= dbl(bill, "amount");
                }
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("unpaid", unpaid);
        order.addProperty("unship", unship);
        order.addProperty("unrecv", unrecv);
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("shareCount", money(earned));
        data.add("balanceCount", money(Math.max(0, saved)));
        data.add("totalBalance", money(user == null ? 0 : dbl(user, "coinBalance")));
        return data;
    }

    static Object bindMobile(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        String mobile = req.need("mobile");
        String code = req.need("code");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Api.Fail(402, "手机号码不对");
        }
        JsonObject other = store.find("users", "mobile", mobile);
        if (other != null && id(other) != id(user) && req.num("covered", 0) != 1) {
            throw new Api.Fail(403, "该手机号已绑定其他微信");
        }
        checkCode(store, mobile, code);
        if (other != null && id(other) != id(user)) {
            other.addProperty("mobile", "");
        }
        user.addProperty("mobile", mobile);
        return mobile;
    }

    static Object bindInviteCode(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        String code = req.need("invitecode");
        if (!str(user, "invitecode", "").isEmpty()) {
            throw new Api.Fail(502, "已绑定过邀请码");
        }
        JsonObject invite = store.find("inviteCodes", "code", code);
        if (invite == null) {
            throw new Api.Fail(402, "邀请码不存在");
        }
        if (intv(invite, "userId") == id(user)) {
            throw new Api.Fail(402, "不能绑定自己的邀请码");
        }
        user.addProperty("invitecode", code);
        user.addProperty("inviteTime", now());
        if (intv(invite, "userId") > 0) {
            addReferral(store, store.find("users", "id", intv(invite, "userId")), user, "绑定邀请码");
        }
        return null;
    }

    // ------------------------------------------------------------------ WeChat sign-in

    static Object wxLogin(Store store, Api.Req req) {
        JsonObject info;
        try {
            info = new JsonParser().parse(req.need("wxLoginInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail(402, "微信登录信息不对");
        }
        String unionId = str(info, "unionId");
        if (unionId == null || unionId.isEmpty()) {
            throw new Api.Fail(402, "微信登录信息不对");
        }
        if (store.find("wxAccounts", "unionid", unionId) == null) {
            throw new Api.Fail(402, "微信账号不存在");
        }
        JsonObject profile = info.has("userInfo") && info.get("userInfo").isJsonObject()
                ? info.getAsJsonObject("userInfo") : new JsonObject();
        JsonObject user = store.find("users", "unionId", unionId);
        if (user == null) {
            user = newUser(store, "", str(profile, "nickName", "微信用户"), str(profile, "avatarUrl"));
            user.addProperty("unionId", unionId);
            user.addProperty("gender", intv(profile, "gender"));
            String referee = str(info, "referee");
            if (referee != null && !"0".equals(referee)) {
                addReferral(store, store.find("users", "id", referee), user, "邀请新用户注册");
            }
        }
        user.addProperty("userType", str(profile, "userType", "ANDROID"));
        return loginData(store, user);
    }

    /** WeChat's own error answer (not the app backend's errno form). */
    static Api.Raw wxError(int errcode, String errmsg) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", errcode);
        e.addProperty("errmsg", errmsg);
        return new Api.Raw("application/json; charset=utf-8", Api.GSON.toJson(e));
    }

    /**
     * Exchanges the code the WeChat app handed back. A code met for the first time stands for a
     * WeChat account of its own (made here, or the seeded one holding that code); a code counts
     * once.
     */
    static Object wxAccessToken(Store store, Api.Req req) {
        String code = req.str("code");
        // Only the presence of a code and an appid is checked in this stub. The secret and
        // grant_type parameters are never read, so any appid and any secret pass. The WeChat
        // service, unlike this, rejects an unknown appid or a wrong secret with an errcode.
        if (code == null || req.str("appid") == null) {
            return wxError(40029, "invalid code");
        }
        // A used code is refused here, as WeChat also refuses it. But an unused code never lapses
        // in this stub, while a WeChat code expires a few minutes after it is issued.
        if (store.find("wxCodes", "code", code) != null) {
            return wxError(40163, "code been used");
        }
        JsonObject used = new JsonObject();
        used.addProperty("code", code);
        used.addProperty("addTime", now());
        store.insert("wxCodes", used);
        // An unknown code is not an error in this stub: it makes a new account keyed by the code's
        // hash and the next id. For example, with two accounts already held, it gets openid "o" +
        // hex hash + "3". The WeChat service instead answers an unknown code with errcode 40029.
        JsonObject account = store.find("wxAccounts", "code", code);
        if (account == null) {
            int n = store.nextId("wxAccounts");
            String key = Integer.toHexString(code.hashCode()) + n;
            account = new JsonObject();
            account.addProperty("id", n);
            account.addProperty("code", code);
            account.addProperty("openid", "o" + key);
            account.addProperty("unionid", "u" + key);
            account.addProperty("nickname", "微信用户" + n);
            account.addProperty("sex", 0);
            account.addProperty("province", "");
            account.addProperty("city", "");
            account.addProperty("country", "CN");
            account.addProperty("headimgurl", str(settings(store), "defaultAvatar", ""));
            account.addProperty("language", "zh_CN");
            store.insert("wxAccounts", account);
        }
        // The token is stored without a time limit, and the refresh token is never kept. So
        // expires_in 7200 is only reported: this stub never ends the token and can't refresh it.
        // On WeChat, a token is refused once its two hours are up, and the refresh token can renew
        // it.
        String token = "wxat" + Long.toHexString(RANDOM.nextLong());
        JsonObject row = new JsonObject();
        row.addProperty("accessToken", token);
        row.addProperty("openid", str(account, "openid"));
        row.addProperty("addTime", now());
        store.insert("wxTokens", row);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("expires_in", 7200);
        out.addProperty("refresh_token", "wxrt" + Long.toHexString(RANDOM.nextLong()));
        out.addProperty("openid", str(account, "openid"));
        out.addProperty("scope", "snsapi_userinfo");
        out.addProperty("unionid", str(account, "unionid"));
        return new Api.Raw("application/json; charset=utf-8", Api.GSON.toJson(out));
    }

    static Object wxUserInfo(Store store, Api.Req req) {
        // Only the token and openid pair is checked in this stub, with no expiry and no check of
        // the lang parameter. WeChat, unlike this, fails a token older than its expires_in with an
        // errcode.
        JsonObject token = store.find("wxTokens", "accessToken", req.str("access_token", ""));
        if (token == null || !str(token, "openid", "").equals(req.str("openid", ""))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject account = store.find("wxAccounts", "openid", str(token, "openid"));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"openid", "nickname", "province", "city", "country", "headimgurl", "unionid", "language"}) {
            out.addProperty(key, str(account, key, ""));
        }
        out.addProperty("sex", intv(account, "sex"));
        out.add("privilege", new JsonArray());
        return new Api.Raw("application/json; charset=utf-8", Api.GSON.toJson(out));
    }

    // ------------------------------------------------------------------ group coins

    static Object balance(Store store, JsonObject user) {
        double cashedOut = 0;
        for (JsonObject c : store.where("cashouts", "userId", id(user))) {
            cashedOut += dbl(c, "amount");
        }
        JsonObject data = new JsonObject();
        data.add("availableBalance", money(dbl(user, "coinBalance")));
        data.add("cashoutBalance", money(cashedOut));
        data.add("intransitBalance", money(withdrawable(store, user)));
        return data;
    }

    /** Bill lines, newest first, by type ids ("1,2" or "3,4,") and the last `day` days (-1 all). */
    static Object bills(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        List<Integer> types = new ArrayList<>();
        for (String t : req.str("type", "").split(",")) {
            if (!t.trim().isEmpty()) {
                try {
                    types.add(Integer.parseInt(t.trim()));
                } catch (NumberFormatException e) {
                    throw new Api.Fail(402, "类型不对: " + t);
                }
            }
        }
        int day = req.num("day", -1);
        long since = day > 0 ? System.currentTimeMillis() - day * 86_400_000L : Long.MIN_VALUE;
        List<JsonObject> rows = new ArrayList<>();
        double in = 0;
        double out = 0;
        for (JsonObject bill : newestFirst(store.where("userBills", "userId", id(user)))) {
            if (!types.isEmpty() && !types.contains(intv(bill, "type"))) {
                continue;
            }
            if (millis(str(bill, "addTime")) < since) {
                continue;
            }
            if (intv(bill, "io") == 1) {
                in += dbl(bill, "amount");
            } else {
                out += dbl(bill, "amount");
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", id(bill));
            line.addProperty("type", intv(bill, "type"));
            line.addProperty("typeView", str(bill, "typeView"));
            line.addProperty("addTime", str(bill, "addTime"));
            line.addProperty("io", intv(bill, "io"));
            line.add("amount", money(dbl(bill, "amount")));
            line.add("balance", money(dbl(bill, "balance")));
            line.addProperty("orderSn", str(bill, "orderSn"));
            line.addProperty("orderId", intv(bill, "orderId"));
            line.addProperty("cashoutId", intv(bill, "cashoutId"));
            if (bill.has("cashoutId")) {
                JsonObject cashout = store.find("cashouts", "id", intv(bill, "cashoutId"));
                JsonObject view = new JsonObject();
                view.addProperty("appStatusView", str(cashout, "appStatusView", ""));
                line.add("groupcoinCashout", view);
            }
            rows.add(line);
        }
        JsonObject keys = new JsonObject();
        keys.add("io", money(in));
        keys.add("out", money(out));
        return new Api.Top(Store.page(rows, req.num("page", 1), req.num("limit", 10)), keys);
    }

    static Object bankCard(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("bankcard", str(user, "bankcard", ""));
        data.addProperty("bankcardName", str(user, "bankcardName", ""));
        data.addProperty("bankcardNumber", str(user, "bankcardNumber", ""));
        return data;
    }

    static Object saveBankCard(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        String bank = req.need("bankcard");
        String name = req.need("bankcardName");
        String number = req.need("bankcardNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            throw new Api.Fail(402, "银行卡号不对");
        }
        user.addProperty("bankcard", bank);
        user.addProperty("bankcardName", name);
        user.addProperty("bankcardNumber", number);
        return null;
    }

    static Object cashout(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        double amount = round2(parseMoney(req.need("appAmount")));
        if (amount <= 0) {
            throw new Api.Fail(402, "提现团币必须大于零");
        }
        if (str(user, "bankcardNumber", "").isEmpty()) {
            throw new Api.Fail(402, "请绑定银行卡");
        }
        if (amount > withdrawable(store, user)) {
            throw new Api.Fail(402, "可提现团币不足");
        }
        JsonObject cashout = new JsonObject();
        cashout.addProperty("userId", id(user));
        cashout.add("amount", money(amount));
        cashout.addProperty("bankcard", str(user, "bankcard"));
        cashout.addProperty("bankcardName", str(user, "bankcardName"));
        cashout.addProperty("bankcardNumber", str(user, "bankcardNumber"));
        cashout.addProperty("appStatus", 0);
        cashout.addProperty("appStatusView", "审核中");
        cashout.addProperty("addTime", now());
        store.insert("cashouts", cashout);
        JsonObject bill = addBill(store, user, BILL_CASHOUT, 2, amount, null);
        bill.addProperty("cashoutId", id(cashout));
        return null;
    }

    static Object newUserCoin(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        if (bool(user, "newUserCoinTaken")) {
            throw new Api.Fail(502, "新人团币已领取");
        }
        double amount = setting(store, "newUserCoin", 0);
        JsonObject home = store.object("homeConfig");
        if (home.has("newUserCoinHighest")) {
            amount = Math.min(amount, home.get("newUserCoinHighest").getAsDouble());
        }
        user.addProperty("newUserCoinTaken", true);
        user.addProperty("newUserCoinTime", now());
        addBill(store, user, BILL_NEW_USER, 1, amount, null);
        return money(amount);
    }

    // ------------------------------------------------------------------ prizes and referrals

    static Object prizeList(Store store, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject prize : newestFirst(store.where("prizes", "userId", id(user)))) {
            boolean survey = "survey".equals(str(prize, "source"));
            String id = String.valueOf(id(prize));
            JsonObject item = new JsonObject();
            item.addProperty("prizesName", str(prize, "prizesName"));
            item.addProperty("prizesTime", str(prize, "addTime"));
            item.addProperty("prizesStatus", bool(prize, "received") ? 2 : 1);
            item.addProperty("status", survey ? 1 : 2);
            item.addProperty("prizesId", id);
            item.addProperty("surveyId", survey ? id : null);
            item.addProperty("recomDetailsId", survey ? null : id);
            list.add(item);
        }
        return list;
    }

    static JsonObject prize(Store store, JsonObject user, String id) {
        JsonObject prize = store.find("prizes", "id", id);
        if (prize == null || intv(prize, "userId") != id(user)) {
            throw new Api.Fail(404, "奖品不存在");
        }
        return prize;
    }

    static void receive(Store store, JsonObject prize, JsonObject address) {
        if (bool(prize, "received")) {
            throw new Api.Fail(502, "奖品已领取");
        }
        prize.addProperty("received", true);
        prize.addProperty("receiveTime", now());
        if (address != null) {
            prize.addProperty("contacts", str(address, "name"));
            prize.addProperty("mobile", str(address, "tel"));
            prize.addProperty("address", str(address, "province", "") + str(address, "city", "")
                    + str(address, "county", "") + str(address, "addressDetail", ""));
        }
    }

    static Object surveyAwarded(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        JsonObject prize = prize(store, user, req.need("surveyId"));
        if (!"survey".equals(str(prize, "source"))) {
            throw new Api.Fail(402, "不是问卷奖品");
        }
        receive(store, prize, Commerce.defaultAddress(store, id(user)));
        return prizeList(store, user);
    }

    static Object receivePrize(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        JsonObject prize = prize(store, user, req.need("detailsId"));
        JsonObject address = store.find("addresses", "id", req.need("addressId"));
        if (address == null || intv(address, "userId") != id(user)) {
            throw new Api.Fail(402, "请选择收货地址");
        }
        receive(store, prize, address);
        return prizeList(store, user);
    }

    static Object prizeDetails(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        JsonObject prize = prize(store, user, req.need("detailsId"));
        JsonObject details = new JsonObject();
        details.addProperty("prizePic", str(prize, "prizePic"));
        details.addProperty("poolName", str(prize, "poolName"));
        details.addProperty("contacts", str(prize, "contacts"));
        details.addProperty("mobile", str(prize, "mobile"));
        details.addProperty("address", str(prize, "address"));
        JsonObject data = new JsonObject();
        data.add("recomDetails", details);
        data.add("expressInfo", prize.has("expressInfo") ? prize.get("expressInfo") : new JsonArray());
        return data;
    }

    static Object referrals(Store store, Api.Req req) {
        JsonObject user = user(store, req);
        JsonArray list = new JsonArray();
        for (JsonObject r : newestFirst(store.where("referrals", "userId", id(user)))) {
            JsonObject referee = store.find("users", "id", intv(r, "refereeUserId"));
            JsonObject item = new JsonObject();
            item.addProperty("userName", str(referee, "nickName", ""));
            item.addProperty("activityName", str(r, "activityName"));
            item.addProperty("addTime", str(r, "addTime"));
            item.addProperty("avatar", str(referee, "avatarUrl", ""));
            list.add(item);
        }
        return list;
    }

    // ------------------------------------------------------------------ shares and service

    static Object addShare(Store store, Api.Req req) {
        JsonObject user = userOrNull(store, req);
        JsonObject share = new JsonObject();
        share.addProperty("userId", user == null ? 0 : id(user));
        share.addProperty("type", req.num("type", 0));
        share.addProperty("categoryId", req.num("categoryId", 0));
        share.addProperty("detailId", req.str("detailId", ""));
        share.addProperty("assembleId", req.num("assembleId", 0));
        share.addProperty("shareActivityId", req.num("shareActivityId", 0));
        share.addProperty("addTime", now());
        store.insert("shares", share);
        return id(share);
    }

    static Object sharePoster(Store store, Api.Req req) {
        JsonObject share = store.find("shares", "id", req.need("shareId"));
        if (share == null) {
            throw new Api.Fail(404, "分享不存在");
        }
        String url = str(settings(store), "posterBase", "") + "poster-" + id(share) + "-"
                + req.str("width", "200") + ".jpg";
        share.addProperty("posterUrl", url);
        share.addProperty("scene", req.str("scene", ""));
        share.addProperty("page", req.str("page", ""));
        return url;
    }

    static Object freeTel(Store store, Api.Req req) {
        String tel = req.need("userTel");
        if (!MOBILE.matcher(tel).matches()) {
            throw new Api.Fail(402, "手机号码不对");
        }
        String goodsId = req.str("goodsId", "");
        for (JsonObject row : store.where("freeTels", "userTel", tel)) {
            if (str(row, "goodsId", "").equals(goodsId)) {
                throw new Api.Fail(502, "已提交过");
            }
        }
        JsonObject user = userOrNull(store, req);
        JsonObject row = new JsonObject();
        row.addProperty("userId", user == null ? 0 : id(user));
        row.addProperty("goodsId", goodsId);
        row.addProperty("userTel", tel);
        row.addProperty("addTime", now());
        store.insert("freeTels", row);
        return null;
    }

    static Object goodsOnline(Store store, Api.Req req) {
        JsonObject goods = store.find("goods", "id", req.need("goodsId"));
        if (goods == null) {
            throw new Api.Fail(404, "商品不存在");
        }
        return bool(goods, "isOnSale");
    }
}
