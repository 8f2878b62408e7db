// Stand-in for the shop's server (for the tests and the start command): the order endpoints: cart
// checkout, coupons for an order, orders and their states, reviews, payment by balance and the
// Alipay/WeChat order strings and return checks (which never report a payment that did not
// happen), group-buy orders.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;

class OrderApi {

    static void register(ShopServer s) {
        s.api("/pay/goodsCartDeal", OrderApi::goodsCartDeal);
        s.api("/pay/validCoupons", r -> {
            Store.Account a = r.user();
            String type = type(r);
            return ok(WalletApi.coupons(valid(a, type, sum(goods(r, type)))));
        });
        s.api("/pay/goodsCartOrder", OrderApi::goodsCartOrder);
        s.api("/pay/prepayOrder", r -> {
            Store.Account a = r.user();
            Store.Order o = unpaid(r, a);
            return ok(obj("orderid", o.orderid, "balance", a.balance, "addtime", o.addtime, "totalcost", o.totalcost,
                    "isusebalance", o.usebalance ? "1" : "0"));
        });
        s.api("/pay/balancePayOrder", r -> {
            Store.Account a = r.user();
            Store.Order o = unpaid(r, a);
            checkPaypass(r, a);
            if (a.balance.compareTo(o.totalcost) < 0) throw fail("余额不足");
            a.balance = a.balance.subtract(o.totalcost);
            r.store.paid(o, "余额支付");
            return ok(obj("couponback", 0, "msg", "支付成功"));
        });
        s.api("/alipay/replyOrderString", r -> {
            Store.Order o = online(r);
            return ok(obj("orderstring", alipay(o.orderid, o.online, "团团订单"), "orderid", o.orderid));
        });
        s.api("/wechat/replySign", r -> ok(wechat(online(r).orderid)));
        s.api("/alipay/DoAlipayReturn", OrderApi::payReturn);
        s.api("/wechat/DoWechatReturn", OrderApi::payReturn);
        s.api("/order", r -> {
            Store.Account a = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (Store.Order o : r.store.orders(a.mobile)) {
                if (!o.deleted && o.type.equals(r.p("type"))) rows.add(row(r, o));
            }
            return ShopServer.paged(rows, r);
        });
        s.api("/order/orderInfo", r -> {
            Store.Order o = own(r, r.user());
            Store.Shop shop = r.store.shops.get(o.type);
            JsonObject row = row(r, o);
            row.addProperty("paytype", o.paytype);
            row.addProperty("deliverfee", money(o.deliverfee));
            row.addProperty("coupon", money(o.coupon));
            row.addProperty("malltype", o.type);
            row.addProperty("evaluate", o.evaluated ? "1" : "0");
            row.addProperty("mallphone", shop == null ? "" : shop.phone);
            row.add("harvest", obj("name", o.harvestname, "mobile", o.harvestmobile, "address", o.harvestaddress));
            return ok(row);
        });
        s.api("/order/cancelOrder", r -> {
            Store.Order o = own(r, r.user());
            if (!o.statu.equals("0")) throw fail("该订单不能取消");
            state(o, "4", "已取消");
            for (Store.Coupon c : r.store.accounts.get(o.mobile).coupons) if (c.usedby.equals(o.orderid)) c.usedby = "";
            return ok("取消成功");
        });
        s.api("/order/deleteOrder", r -> {
            Store.Order o = own(r, r.user());
            if (!o.statu.equals("4")) throw fail("该订单不能删除");
            o.deleted = true;
            return ok("删除成功");
        });
        s.api("/pay/checkdelivery", r -> {
            Store.Order o = own(r, r.user());
            if (!o.statu.equals("2")) throw fail("该订单还不能提货");
            state(o, "3", "待评价");
            return ok("提货成功");
        });
        s.api("/order/evaluateOrder", OrderApi::evaluateOrder);
        s.api("/groupbuy/createDeal", r -> {
            Store.Account a = r.user();
            Store.GroupBuy g = openGroup(r, a);
            Store.Shop shop = ShopApi.openShop(r, r.store.products.get(g.pid).shop);
            Store.Address h = defaultAddress(a);
            JsonArray goods = new JsonArray();
            goods.add(obj("name", g.name, "num", 1, "price", g.price));
            return ok(obj("balance", a.balance, "hasharvest", h == null ? 0 : 1,
                    "defaultharvest", h == null ? null : harvest(r, h), "mallname", shop.name,
                    "malllipic", r.img(shop.lipic), "totalcost", g.price, "deliverfee", "0.00", "goodsinfo", goods));
        });
        s.api("/groupbuy/createOrder", r -> {
            Store.Account a = r.user();
            Store.GroupBuy g = openGroup(r, a);
            Store.Product p = r.store.products.get(g.pid);
            ShopApi.openShop(r, p.shop);
            Store.Order o = newOrder(r, a, p.shop);
            consignee(r, a, o);
            Store.Item i = new Store.Item();
            i.id = p.id;
            i.name = g.name;
            i.num = 1;
            i.price = g.price;
            o.items.add(i);
            o.activeid = g.activeid;
            o.goods = g.price;
            o.totalcost = g.price;
            return ok(obj("orderid", o.orderid));
        });
    }

    private static String type(ShopServer.Req r) {
        String type = r.p("type");
        if (!type.equals("1") && !type.equals("2")) throw fail("店铺类型有误");
        return type;
    }

    /** The cart rows of the goods parameter: "pid| activeid|num" joined by commas. */
    static List<Store.Item> goods(ShopServer.Req r, String type) {
        List<Store.Item> items = new ArrayList<>();
        for (String row : r.p("goods").split(",")) {
            if (row.trim().isEmpty()) continue;
            String[] f = row.split("\\|");
            Store.Product p = f.length == 3 ? r.store.products.get(f[0].trim()) : null;
            if (p == null || !p.shop.equals(type)) throw fail("商品已下架");
            int num = ShopServer.number(f[2]);
            if (num < 1) throw fail("商品数量有误");
            if (!p.activeid.isEmpty() && num > 1) throw fail(p.title + "每单限购1件");
            if (num > p.inventory) throw fail(p.title + "库存不足");
            Store.Item i = new Store.Item();
            i.id = p.id;
            i.name = p.title;
            i.num = num;
            i.price = p.price;
            items.add(i);
        }
        if (items.isEmpty()) throw fail("购物车是空的");
        return items;
    }

    static BigDecimal sum(List<Store.Item> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (Store.Item i : items) total = total.add(i.price.multiply(BigDecimal.valueOf(i.num)));
        return total;
    }

    /** The account's coupons usable on a shop order of this type and goods total. */
    static List<Store.Coupon> valid(Store.Account a, String type, BigDecimal total) {
        List<Store.Coupon> list = new ArrayList<>();
        for (Store.Coupon c : a.coupons) {
            if (WalletApi.usable(c) && (c.scope.equals("0") || c.scope.equals(type)) && total.compareTo(c.min) >= 0) list.add(c);
        }
        return list;
    }

    private static Store.Address defaultAddress(Store.Account a) {
        for (Store.Address h : a.addresses) if (h.isdefault) return h;
        return a.addresses.isEmpty() ? null : a.addresses.get(0);
    }

    /** An address as DefaultharvestUtil reads it. */
    private static JsonObject harvest(ShopServer.Req r, Store.Address h) {
        return obj("harvestid", h.harvestid, "name", h.name, "sex", h.sexuality.equals("1") ? "男生" : "女生",
                "mobile", h.mobile, "address", r.store.place(h.school, h.area, h.floor));
    }

    private static JsonObject goodsCartDeal(ShopServer.Req r) {
        Store.Account a = r.user();
        String type = type(r);
        Store.Shop shop = ShopApi.openShop(r, type);
        List<Store.Item> items = goods(r, type);
        BigDecimal total = sum(items);
        if (total.compareTo(shop.startingprice) < 0) throw fail("未达到起送价￥" + money(shop.startingprice));
        JsonArray info = new JsonArray();
        for (Store.Item i : items) info.add(obj("name", i.name, "num", i.num, "price", i.price));
        Store.Address h = defaultAddress(a);
        return ok(obj("totalcost", total.doubleValue(), "deliverfee", shop.deliverfee, "malltype", Integer.parseInt(type),
                "mallname", shop.name, "malllipic", r.img(shop.lipic), "goodsinfo", info, "balance", a.balance,
                "coupon", String.valueOf(valid(a, type, total).size()), "hasharvest", h == null ? "0" : "1",
                "defaultharvest", h == null ? null : harvest(r, h)));
    }

    static Store.Order newOrder(ShopServer.Req r, Store.Account a, String type) {
        Store.Order o = new Store.Order();
        o.orderid = r.store.newOrderId("");
        o.type = type;
        o.mobile = a.mobile;
        o.addtime = ShopServer.now();
        o.usebalance = r.p("usebalance").equals("1");
        return o;
    }

    /** Sets the order's consignee from the harvestid parameter and stores the order. */
    private static void consignee(ShopServer.Req r, Store.Account a, Store.Order o) {
        Store.Address h = null;
        for (Store.Address x : a.addresses) if (x.harvestid.equals(r.p("harvestid"))) h = x;
        if (h == null) throw fail("请选择收货地址");
        o.harvestname = h.name;
        o.harvestmobile = h.mobile;
        o.harvestaddress = r.store.place(h.school, h.area, h.floor);
        r.store.orders.put(o.orderid, o);
    }

    /** The coupon of the couponid parameter if it is usable among these, else none. */
    static Store.Coupon coupon(ShopServer.Req r, List<Store.Coupon> usable) {
        String id = r.p("couponid");
        if (id.isEmpty() || id.equals("null")) return null;
        for (Store.Coupon c : usable) if (c.id.equals(id)) return c;
        throw fail("该优惠券不可用");
    }

    private static JsonObject goodsCartOrder(ShopServer.Req r) {
        Store.Account a = r.user();
        String type = type(r);
        Store.Shop shop = ShopApi.openShop(r, type);
        List<Store.Item> items = goods(r, type);
        BigDecimal total = sum(items);
        if (total.compareTo(shop.startingprice) < 0) throw fail("未达到起送价￥" + money(shop.startingprice));
        Store.Coupon c = coupon(r, valid(a, type, total));
        Store.Order o = newOrder(r, a, type);
        o.items = items;
        o.goods = total;
        o.deliverfee = shop.deliverfee;
        o.coupon = c == null ? BigDecimal.ZERO : c.amount;
        o.totalcost = total.add(o.deliverfee).subtract(o.coupon).max(BigDecimal.ZERO);
        consignee(r, a, o);
        if (c != null) {
            c.usedby = o.orderid;
            o.couponid = c.id;
        }
        return ok(obj("orderid", o.orderid));
    }

    /** The account's order named by the orderid parameter. */
    static Store.Order own(ShopServer.Req r, Store.Account a) {
        Store.Order o = r.store.orders.get(r.p("orderid"));
        if (o == null || o.deleted || !o.mobile.equals(a.mobile)) throw fail("订单不存在");
        return o;
    }

    static Store.Order unpaid(ShopServer.Req r, Store.Account a) {
        Store.Order o = own(r, a);
        if (!o.statu.equals("0")) throw fail(o.statutxt.equals("已取消") ? "订单已取消" : "订单已支付");
        return o;
    }

    private static void checkPaypass(ShopServer.Req r, Store.Account a) {
        if (a.paypass.isEmpty()) throw fail("请先设置支付密码");
        if (!a.paypass.equals(r.p("paypass"))) throw fail("支付密码错误");
    }

    /** Prepares the online part of an order's payment: the total less the balance if it is used. */
    private static Store.Order online(ShopServer.Req r) {
        Store.Account a = r.user();
        Store.Order o = unpaid(r, a);
        BigDecimal fromBalance = BigDecimal.ZERO;
        if (o.usebalance && a.balance.signum() > 0) {
            checkPaypass(r, a);
            fromBalance = a.balance.min(o.totalcost);
        }
        o.online = o.totalcost.subtract(fromBalance);
        if (o.online.signum() <= 0) throw fail("余额足够，请使用余额支付");
        return o;
    }

    /** The DoAlipayReturn / DoWechatReturn check: SUCCESS only for an order or recharge really paid. */
    private static JsonObject payReturn(ShopServer.Req r) {
        Store.Order o = r.store.orders.get(r.p("orderid"));
        Store.Charge c = r.store.charges.get(r.p("orderid"));
        JsonObject reply;
        if (o != null) {
            if (o.statu.equals("0") || o.statutxt.equals("已取消")) throw fail("订单未支付");
            reply = ok("支付成功");
            reply.addProperty("referralcode", "");
        } else if (c != null) {
            if (!c.paid) throw fail("充值未到账");
            Store.Account a = r.store.accounts.get(c.mobile);
            reply = ok("充值成功，到账￥" + money(c.amount.add(c.gift)) + "，您的推荐码：" + a.referralcode);
            reply.addProperty("referralcode", a.referralcode);
        } else {
            throw fail("订单不存在");
        }
        return reply;
    }

    static void state(Store.Order o, String statu, String text) {
        o.statu = statu;
        o.statutxt = text;
    }

    /** An order as OrederUtilData reads it (buyitems also as BuytimesUtil/BuyitemsUtil read them). */
    private static JsonObject row(ShopServer.Req r, Store.Order o) {
        Store.Shop shop = r.store.shops.get(o.type);
        JsonArray items = new JsonArray();
        int n = 0;
        for (Store.Item i : o.items) {
            items.add(obj("id", i.id, "name", i.name, "num", i.num, "price", i.price));
            n += i.num;
        }
        String name = o.items.isEmpty() ? "" : o.items.get(0).name + (o.items.size() > 1 ? "等" + n + "件商品" : " x" + n);
        return obj("orderid", o.orderid, "mallname", shop == null ? "线下买单" : shop.name, "statu", o.statu,
                "statutxt", o.statutxt, "addtime", o.addtime, "malllipic", shop == null ? "" : r.img(shop.lipic),
                "ordername", name, "buyitems", items, "totalcost", o.totalcost);
    }

    private static JsonObject evaluateOrder(ShopServer.Req r) {
        Store.Account a = r.user();
        Store.Order o = own(r, a);
        if (!o.statu.equals("3")) throw fail("该订单不能评价");
        JsonArray items;
        try {
            items = new JsonParser().parse(r.p("items")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("请评价商品");
        }
        int service = Math.max(0, Math.min(5, ShopServer.number(r.p("servicelevel"))));
        int shipments = Math.max(0, Math.min(5, ShopServer.number(r.p("shipmentslevel"))));
        Map<String, Store.Review> byPid = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            String pid = it.has("pid") ? it.get("pid").getAsString() : "";
            Store.Item item = null;
            for (Store.Item i : o.items) if (i.id.equals(pid)) item = i;
            if (item == null) throw fail("商品不在订单中");
            int level = it.has("describelevel") ? ShopServer.number(it.get("describelevel").getAsString()) : 0;
            if (level < 1 || level > 5) throw fail("请评价商品等级");
            Store.Review v = new Store.Review();
            v.pid = pid;
            v.activeid = o.activeid;
            v.shop = o.type;
            v.nickname = a.nickname;
            v.avatar = a.avatar;
            v.content = it.has("content") ? it.get("content").getAsString() : "";
            v.pname = item.name;
            v.describelevel = level;
            v.servicelevel = service;
            v.shipmentslevel = shipments;
            v.addtime = ShopServer.now();
            v.buytime = o.addtime;
            byPid.put(pid, v);
        }
        if (byPid.isEmpty()) throw fail("请评价商品");
        r.store.reviews.addAll(byPid.values());
        o.evaluated = true;
        state(o, "4", "已完成");
        return ok("评价成功");
    }

    /** The group buy of the activeid parameter, if this account may still join it. */
    private static Store.GroupBuy openGroup(ShopServer.Req r, Store.Account a) {
        Store.GroupBuy g = ShopApi.groupBuy(r);
        if (ShopApi.left(g) <= 0 || g.inventory <= 0) throw fail("团购已结束");
        int mine = 0;
        for (Store.Order o : r.store.orders(a.mobile)) {
            if (o.activeid.equals(g.activeid) && !o.statutxt.equals("已取消")) mine++;
        }
        if (mine >= g.buylimit) throw fail("已达到限购数量");
        return g;
    }

    // ---- payment strings (nothing is paid by making them) ----

    static String alipay(String orderid, BigDecimal amount, String subject) {
        try {
            String biz = obj("out_trade_no", orderid, "total_amount", money(amount), "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m").toString();
            String s = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(ShopServer.now() + ":00", "UTF-8") + "&version=1.0";
            // Alipay's RSA2 sign type means an SHA256withRSA signature made with the merchant's
            // private key over the parameters, but this stub only Base64-encodes a bare SHA-256
            // digest of the string, with no key, so the sign would not pass Alipay's check.
            byte[] sign = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return s + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sign), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a WeChat PayReq, as WetcharData reads them. */
    static JsonObject wechat(String orderid) {
        String appid = "wx0000000000000000", partnerid = "1900000000";
        // In WeChat Pay the prepayid is issued by WeChat's unified-order call, but this stub makes
        // one up from the clock and the order id, and signs below with a fixed key in the code
        // instead of a merchant's API key.
        String prepayid = "wx" + System.currentTimeMillis() + orderid;
        String noncestr = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String s = "appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid=" + partnerid
                + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=standin";
        StringBuilder sign = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return obj("orderid", orderid, "appid", appid, "partnerid", partnerid, "prepayid", prepayid,
                "noncestr", noncestr, "timestamp", timestamp, "sign", sign.toString());
    }
}
