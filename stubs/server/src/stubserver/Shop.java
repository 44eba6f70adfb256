/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * Coins (炭币), goods and "equipment". Wallets start at zero and grow only through novice tasks,
 * daily questions and challenge rewards; goods are bought with coins when the balance covers the
 * price (reminder packs again and again, each adding its times to its reminder). Alipay / WeChat Pay
 * recharge orders are created but never become paid (no billing here).
 * Tests grant goods through StubServer.grantGoods.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Shop {
    static final String MASTER_KEY = "炭炭万能钥匙";
    static final List<JsonObject> GOODS = new ArrayList<>();
    static final List<JsonObject> COIN_PACKAGES = new ArrayList<>();

    static {
        good("65c0a0000000000000000001", "EQUIPMENT", "炭炭云词库", "导入更多自定义词书，保存并同步我的释义", 300);
        good("65c0a0000000000000000002", "EQUIPMENT", "炭炭妙记", "为单词写妙记，收藏喜欢的妙记", 200);
        good("65c0a0000000000000000003", "EQUIPMENT", "卷王制造机", "短信与电话学习提醒", 200);
        good("65c0a0000000000000000004", "EQUIPMENT", "纠音大师", "录音纠音并获得发音评分", 300);
        good("65c0a0000000000000000005", "EQUIPMENT", "PDF 导出", "把单词表导出为 PDF", 100);
        good("65c0a0000000000000000006", "KEY", MASTER_KEY, "解锁全部装备", 900);
        JsonObject ch = good("65c0a0000000000000000007", "CHALLENGE", "21 天打卡挑战", "连续 21 天完成打卡，成功后奖励 150 炭币", 100);
        ch.getAsJsonObject("attributes").addProperty("check_in_days", 21);
        ch.getAsJsonObject("attributes").addProperty("reward_coins", 150);
        ch.getAsJsonObject("attributes").addProperty("list_count_per_day", 1);
        reminderPackage("65c0a0000000000000000008", "短信提醒包", "MESSAGE", 30, 20);
        reminderPackage("65c0a0000000000000000009", "电话提醒包", "PHONE", 10, 60);
        coinPackage("65c1a0000000000000000001", "60 炭币", 60, 6);
        coinPackage("65c1a0000000000000000002", "300 炭币", 300, 30);
        coinPackage("65c1a0000000000000000003", "680 炭币", 680, 68);
    }

    private static JsonObject good(String id, String type, String name, String desc, int price) {
        JsonArray prices = new JsonArray();
        prices.add(Json.o("currency", "COIN", "id", "65c2" + id.substring(6) + "01", "original_price", (double) price,
                "payment_method", "COIN", "platform", "ANDROID", "promotion_price", (double) price));
        prices.add(Json.o("currency", "COIN", "id", "65c2" + id.substring(6) + "02", "original_price", (double) price,
                "payment_method", "COIN", "platform", "WEBSITE", "promotion_price", (double) price));
        JsonObject g = Json.o("id", id, "catalog", type.equals("CHALLENGE") ? "CHALLENGE" : "EQUIPMENT", "name", name,
                "description", desc, "attributes", Json.o("type", type), "prices", prices);
        GOODS.add(g);
        return g;
    }

    /** A pack of reminder times for the study reminder of this type (MESSAGE or PHONE); bought again and again. */
    private static void reminderPackage(String id, String name, String reminderType, int times, int price) {
        JsonObject a = good(id, "REMINDER_PACKAGE", name, times + " 次" + (reminderType.equals("MESSAGE") ? "短信" : "电话") + "学习提醒", price)
                .getAsJsonObject("attributes");
        a.addProperty("reminder_type", reminderType);
        a.addProperty("count", times);
    }

    private static void coinPackage(String id, String name, int coins, double yuan) {
        JsonArray prices = new JsonArray();
        int k = 0;
        for (String[] pm : new String[][]{{"ANDROID", "ALIPAY"}, {"ANDROID", "WXPAY"}, {"WEBSITE", "ALIPAY"}, {"WEBSITE", "WXPAY"}, {"IOS", "APPLE"}}) {
            k++;
            prices.add(Json.o("id", "65c3" + id.substring(6) + String.format("%02x", k), "platform", pm[0], "payment_method", pm[1],
                    "currency", "CNY", "original_price", yuan, "promotion_price", yuan));
        }
        COIN_PACKAGES.add(Json.o("id", id, "name", name, "description", "充值 " + coins + " 炭币", "ios_id", "coins." + coins,
                "coins", coins, "prices", prices));
    }

    static JsonObject findGood(String idOrName) {
        for (JsonObject g : GOODS) if (idOrName.equals(Json.str(g, "id")) || idOrName.equals(Json.str(g, "name"))) return g;
        return null;
    }

    /** Whether the account owns the good of this name (the master key counts for every equipment). */
    static boolean owns(State st, int userId, String name) {
        List<String> p = st.purchased.get(userId);
        if (p == null) return false;
        JsonObject g = findGood(name), key = findGood(MASTER_KEY);
        return (g != null && p.contains(Json.str(g, "id")))
                || ("EQUIPMENT".equals(g == null ? null : Json.str(g.getAsJsonObject("attributes"), "type")) && p.contains(Json.str(key, "id")));
    }

    static JsonObject wallet(State st, int userId) {
        return st.wallets.computeIfAbsent(userId, k -> {
            String t = StubServer.now();
            return Json.o("user_id", userId, "bonus", 0.0, "website", 0.0, "ios", 0.0, "android", 0.0, "created_time", t, "updated_time", t);
        });
    }

    static double balance(JsonObject w) {
        return Json.d(w, "bonus", 0) + Json.d(w, "website", 0) + Json.d(w, "ios", 0) + Json.d(w, "android", 0);
    }

    /** Adds bonus coins with a ledger entry; returns the entry id. */
    static String credit(State st, int userId, int coins, String creditType, String comment) {
        JsonObject w = wallet(st, userId);
        w.addProperty("bonus", Json.d(w, "bonus", 0) + coins);
        w.addProperty("updated_time", StubServer.now());
        JsonArray parts = new JsonArray();
        parts.add(Json.o("type", "BONUS", "amount", coins));
        return ledger(st, userId, creditType, parts, comment);
    }

    private static String ledger(State st, int userId, String creditType, JsonArray parts, String comment) {
        String t = StubServer.now(), id = StubServer.newId();
        st.credits.add(Json.o("id", id, "user_id", userId, "credit_type", creditType, "wallets", parts, "comment", comment,
                "created_time", t, "updated_time", t, "confirmed_time", t));
        return id;
    }

    private final StubServer s;
    private final State st;

    Shop(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.route("GET", "/users/me/wallet", r -> Json.o("wallet", wallet(st, r.user().id)));
        s.route("GET", "/users/me/wallet-credits", this::credits);
        s.route("GET", "/coin-packages", r -> Json.o("coin_packages", Json.arr(COIN_PACKAGES)));
        s.route("POST", "/coin-orders/alipay", r -> createOrder(r, "ALIPAY"));
        s.route("POST", "/coin-orders/wxpay", r -> createOrder(r, "WXPAY"));
        s.route("GET", "/users/me/coin-orders", this::orders);
        s.route("GET", "/goods", this::goods);
        s.route("POST", "/users/me/goods-orders", this::consume);
    }

    private Object credits(StubServer.Req r) {
        State.User u = r.user();
        String types = r.q("credit_types");
        List<String> filter = types == null || types.isBlank() ? null : List.of(types.split(","));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = st.credits.size() - 1; i >= 0; i--) {
            JsonObject c = st.credits.get(i);
            if (Json.i(c, "user_id", -1) != u.id) continue;
            if (filter != null && !filter.contains(Json.str(c, "credit_type"))) continue;
            JsonObject out = c.deepCopy();
            out.remove("user_id");
            mine.add(out);
        }
        return Json.o("total", mine.size(), "wallet_credits", Json.page(mine, r.qInt("offset", 0), r.qInt("limit", 20)));
    }

    private Object createOrder(StubServer.Req r, String method) {
        State.User u = r.user();
        String pkgId = r.q("coin_package_id"), priceId = r.q("coin_price_id");
        JsonObject pkg = null, price = null;
        for (JsonObject p : COIN_PACKAGES) if (Json.str(p, "id").equals(pkgId)) pkg = p;
        if (pkg == null) throw new StubServer.ApiError(404, "coin_package_not_found", "充值套餐不存在");
        for (JsonObject p : Json.objs(pkg, "prices")) if (Json.str(p, "id").equals(priceId)) price = p;
        if (price == null || !method.equals(Json.str(price, "payment_method")) || !"ANDROID".equals(Json.str(price, "platform"))) {
            throw new StubServer.ApiError(400, "coin_price_invalid", "价格与支付方式不匹配");
        }
        String t = StubServer.now(), id = StubServer.newId(), code = "C" + System.currentTimeMillis() + (100 + StubServer.RANDOM.nextInt(900));
        st.coinOrders.add(Json.o("id", id, "user_id", u.id, "order_code", code, "platform", "ANDROID", "payment_method", method,
                "currency", Json.str(price, "currency"), "price", Json.d(price, "promotion_price", 0), "coins", Json.i(pkg, "coins", 0),
                "status", "CREATED", "comment", Json.str(pkg, "name"), "created_time", t, "updated_time", t,
                "paid_time", null, "canceled_time", null, "refunded_time", null));
        StubServer.log("[pay] order " + code + " created (" + method + "), stays unpaid: no billing in the stand-in");
        // The order string here and the WeChat fields below carry sign=unsigned, so the payment
        // flow will not go through with them, since Alipay and WeChat Pay accept only orders
        // signed with the merchant's key, as a real backend must provide.
        if (method.equals("ALIPAY")) {
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                    + t + "&version=1.0&biz_content={\"out_trade_no\":\"" + code + "\",\"total_amount\":\""
                    + Json.d(price, "promotion_price", 0) + "\",\"subject\":\"" + Json.str(pkg, "name") + "\"}&sign=unsigned";
            return Json.o("url", info);
        }
        return Json.o("order", Json.o("appid", Accounts.WX_APPID, "partnerid", "1600000000", "prepayid", "wx" + id,
                "noncestr", StubServer.randomHex(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", "unsigned"));
    }

    private Object orders(StubServer.Req r) {
        State.User u = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (int i = st.coinOrders.size() - 1; i >= 0; i--) {
            if (Json.i(st.coinOrders.get(i), "user_id", -1) == u.id) mine.add(st.coinOrders.get(i));
        }
        return Json.o("total", mine.size(), "orders", Json.page(mine, r.qInt("offset", 0), r.qInt("limit", 20)));
    }

    private Object goods(StubServer.Req r) {
        State.User u = r.user();
        String type = r.q("type"), goodsId = r.q("goods_id");
        JsonArray out = new JsonArray();
        for (JsonObject g : GOODS) {
            if (type != null && !type.isBlank() && !type.equals(Json.str(g.getAsJsonObject("attributes"), "type")) && !type.equals(Json.str(g, "catalog"))) continue;
            if (goodsId != null && !goodsId.isBlank() && !goodsId.equals(Json.str(g, "id"))) continue;
            out.add(g.deepCopy());
        }
        return Json.o("goods", out, "purchased", Json.arr(st.purchased.getOrDefault(u.id, List.of())));
    }

    private Object consume(StubServer.Req r) {
        State.User u = r.user();
        String goodsId = r.str("goods_id"), priceId = r.str("goods_price_id");
        JsonObject g = goodsId == null ? null : findGood(goodsId);
        if (g == null || !goodsId.equals(Json.str(g, "id"))) throw new StubServer.ApiError(404, "goods_not_found", "商品不存在");
        JsonObject price = null;
        for (JsonObject p : Json.objs(g, "prices")) {
            if (priceId != null && !priceId.isBlank() ? priceId.equals(Json.str(p, "id")) : "ANDROID".equals(Json.str(p, "platform"))) price = p;
        }
        if (price == null) throw new StubServer.ApiError(400, "goods_price_invalid", "商品价格不存在");
        JsonObject attrs = g.getAsJsonObject("attributes");
        String type = Json.str(attrs, "type");
        boolean consumable = type.equals("CHALLENGE") || type.equals("REMINDER_PACKAGE");
        List<String> owned = st.purchased.computeIfAbsent(u.id, k -> new ArrayList<>());
        if (!consumable && owned.contains(goodsId)) throw new StubServer.ApiError(400, "goods_already_purchased", "已经拥有该商品");
        if (type.equals("CHALLENGE")) {
            for (JsonObject c : st.challenges) {
                if (Json.i(c, "user_id", -1) == u.id && "IN_PROGRESS".equals(Json.str(c, "status"))) {
                    throw new StubServer.ApiError(400, "challenge_in_progress", "已有进行中的挑战");
                }
            }
        }
        int cost = (int) Math.round(Json.d(price, "promotion_price", 0));
        JsonObject w = wallet(st, u.id);
        if (balance(w) < cost) throw new StubServer.ApiError(400, "wallet_insufficient_balance", "炭币余额不足");
        // Spend bonus coins first, then the paid sources.
        int left = cost;
        JsonArray parts = new JsonArray();
        for (String src : List.of("bonus", "android", "website", "ios")) {
            int take = (int) Math.min(left, Math.floor(Json.d(w, src, 0)));
            if (take <= 0) continue;
            w.addProperty(src, Json.d(w, src, 0) - take);
            parts.add(Json.o("type", src.toUpperCase(), "amount", -take));
            left -= take;
        }
        w.addProperty("updated_time", StubServer.now());
        ledger(st, u.id, "GOODS_ORDER", parts, "购买 " + Json.str(g, "name"));
        String t = StubServer.now(), id = StubServer.newId();
        JsonObject order = Json.o("id", id, "user_id", u.id, "order_code", "G" + System.currentTimeMillis(), "platform", "ANDROID",
                "payment_method", "COIN", "currency", "COIN", "price", cost, "status", "PAID", "comment", Json.str(g, "name"),
                "created_time", t, "updated_time", t, "paid_time", t, "canceled_time", null, "refunded_time", null);
        st.goodsOrders.add(order);
        if (type.equals("CHALLENGE")) {
            Learner.startChallenge(st, u.id, g, id, cost);
        } else if (type.equals("REMINDER_PACKAGE")) {
            for (JsonObject rem : Json.objs(new Learner(s).reminders(u.id), "reminders")) {
                JsonObject opt = Json.obj(rem, "option");
                if (Json.str(rem, "type").equals(Json.str(attrs, "reminder_type")) && opt != null) {
                    opt.addProperty("max_count", Json.i(opt, "max_count", 0) + Json.i(attrs, "count", 0));
                }
            }
        } else {
            owned.add(goodsId);
        }
        return Json.o("order", order);
    }
}
