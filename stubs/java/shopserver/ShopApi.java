// Stand-in for the shop's server (for the tests and the start command): the shop endpoints: home
// banners, recommends and activities, shop info, sections and products, product and group-buy
// details, review lists, favourites.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;

class ShopApi {

    static void register(ShopServer s) {
        s.api("/home/banner", ShopApi::banner);
        s.api("/home/recommends", r -> {
            List<JsonElement> all = new ArrayList<>();
            for (String id : r.store.recommends) {
                Store.Product p = r.store.products.get(id);
                List<Store.Review> rs = reviews(r.store, p.id, null, null);
                int good = count(rs, "1");
                all.add(obj("id", p.id, "title", p.title, "price", p.price, "record", String.valueOf(p.record),
                        "totalcomments", String.valueOf(rs.size()),
                        "goodrate", String.valueOf(rs.isEmpty() ? 0 : good * 100 / rs.size()),
                        "hints", String.valueOf(p.hints), "lipic", r.img(p.lipic)));
            }
            return ShopServer.paged(all, r);
        });
        s.api("/activity", r -> {
            JsonArray today = new JsonArray();
            for (String name : r.store.activities) today.add(obj("name", name));
            JsonArray groups = new JsonArray();
            for (Store.GroupBuy g : r.store.groupbuys.values()) if (left(g) > 0) groups.add(obj("name", g.name));
            JsonArray arr = new JsonArray();
            arr.add(obj("statu", today.size() > 0 ? "1" : "0", "activitys", today));
            arr.add(obj("statu", groups.size() > 0 ? "1" : "0", "activitys", groups));
            return ok(arr);
        });
        s.api("/shoppingmall/fruitInfo", r -> shopInfo(r, "1"));
        s.api("/shoppingmall/takeawayInfo", r -> shopInfo(r, "2"));
        s.api("/shoppingmall/fruitSection", r -> sections(r, "1"));
        s.api("/shoppingmall/takeawaySection", r -> sections(r, "2"));
        s.api("/shoppingmall/fruit", r -> products(r, "1"));
        s.api("/shoppingmall/takeaway", r -> products(r, "2"));
        s.api("/product", ShopApi::product);
        s.api("/product/collectProduct", r -> {
            Store.Account a = r.user();
            if (!r.store.products.containsKey(r.p("pid"))) throw fail("商品不存在");
            if (!a.favourites.add(r.p("pid"))) throw fail("已收藏该商品");
            return ok("收藏成功");
        });
        s.api("/product/cancelCollect", r -> {
            if (!r.user().favourites.remove(r.p("pid"))) throw fail("未收藏该商品");
            return ok("已取消收藏");
        });
        s.api("/member/collection", r -> {
            JsonArray arr = new JsonArray();
            for (String pid : r.user().favourites) {
                Store.Product p = r.store.products.get(pid);
                arr.add(obj("pid", p.id, "lipic", r.img(p.lipic), "name", p.title, "description", p.description,
                        "price", p.price, "inventory", String.valueOf(p.inventory), "record", String.valueOf(p.record),
                        "hints", String.valueOf(p.hints)));
            }
            return ok(obj("collection", arr));
        });
        s.api("/shoppingmall/groupbuy", r -> {
            List<JsonElement> all = new ArrayList<>();
            for (Store.GroupBuy g : r.store.groupbuys.values()) all.add(group(r, g));
            return ShopServer.paged(all, r);
        });
        s.api("/groupbuy/productInfo", r -> ok(group(r, groupBuy(r))));
        s.api("/product/productEvaluate", r -> reviewReply(r, reviews(r.store, r.p("pid"), null, null)));
        s.api("/groupbuy/productEvaluate", r -> reviewReply(r, reviews(r.store, null, r.p("activeid"), null)));
        s.api("/shoppingmall/fruitEvaluate", r -> shopReviews(r, "1"));
        s.api("/shoppingmall/takeawayEvaluate", r -> shopReviews(r, "2"));
    }

    private static JsonObject banner(ShopServer.Req r) {
        JsonArray arr = new JsonArray();
        for (Store.Banner b : r.store.banners) {
            JsonArray nexts = new JsonArray();
            for (String img : b.images) nexts.add(obj("adfile", r.img(img)));
            arr.add(obj("position", b.position, "statu", b.statu, "name", b.name, "taid", b.taid, "nexts", nexts));
        }
        return ok(arr);
    }

    /** The shop, answering SHOPFAIL with its notice when it is closed. */
    static Store.Shop openShop(ShopServer.Req r, String type) {
        Store.Shop shop = r.store.shops.get(type);
        if (shop == null) throw fail("店铺不存在");
        if (!shop.open) throw new ShopServer.Fail("SHOPFAIL", shop.closedmsg);
        return shop;
    }

    private static JsonObject shopInfo(ShopServer.Req r, String type) {
        Store.Shop s = openShop(r, type);
        return ok(obj("name", s.name, "announcement", s.announcement, "discountdesc", s.discountdesc,
                "dispatchdesc", s.dispatchdesc, "lipic", r.img(s.lipic), "startingprice", s.startingprice,
                "deliverfee", s.deliverfee));
    }

    private static JsonObject sections(ShopServer.Req r, String type) {
        JsonArray arr = new JsonArray();
        for (Store.Section s : r.store.sections) if (s.shop.equals(type)) arr.add(obj("section", s.id, "name", s.name));
        return ok(arr);
    }

    private static JsonObject products(ShopServer.Req r, String type) {
        List<JsonElement> all = new ArrayList<>();
        for (Store.Product p : r.store.products.values()) {
            if (p.shop.equals(type) && p.section.equals(r.p("section"))) {
                all.add(obj("id", p.id, "lipic", r.img(p.lipic), "title", p.title, "price", p.price,
                        "activeid", p.activeid, "hints", String.valueOf(p.hints), "type", Integer.parseInt(p.shop)));
            }
        }
        return ShopServer.paged(all, r);
    }

    private static JsonObject product(ShopServer.Req r) {
        Store.Product p = r.store.products.get(r.p("pid"));
        if (p == null) throw fail("商品不存在");
        Store.Account a = r.store.byToken(r.p("token"));
        JsonArray pictures = new JsonArray();
        pictures.add(obj("url", r.img(p.lipic)));
        return ok(obj("id", p.id, "type", p.shop, "name", p.title, "description", p.description, "price", p.price,
                "record", String.valueOf(p.record), "iscollected", a != null && a.favourites.contains(p.id) ? "1" : "0",
                "pictures", pictures, "detailinfo", r.url("/detail/p" + p.id + ".html")));
    }

    static Store.GroupBuy groupBuy(ShopServer.Req r) {
        Store.GroupBuy g = r.store.groupbuys.get(r.p("activeid"));
        if (g == null) throw fail("团购不存在");
        return g;
    }

    /** Seconds left until the group buy ends. */
    static long left(Store.GroupBuy g) {
        return Math.max(0, (g.end - System.currentTimeMillis()) / 1000);
    }

    /** A group buy as GroupShopData and ProductDetilData read it. */
    private static JsonObject group(ShopServer.Req r, Store.GroupBuy g) {
        long left = left(g);
        Store.Product p = r.store.products.get(g.pid);
        JsonArray pictures = new JsonArray();
        for (String img : g.pictures) pictures.add(obj("url", r.img(img)));
        JsonArray people = new JsonArray();
        for (String img : g.avatars) people.add(obj("avatar", r.img(img)));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return obj("activeid", g.activeid, "name", g.name, "lipic", r.img(g.lipic), "price", g.price, "unit", g.unit,
                "discount", g.discount, "statu", left > 0 && g.inventory > 0 ? 1 : 0,
                "participants", String.valueOf(g.avatars.size()), "participantslist", people,
                "inventory", String.valueOf(g.inventory), "buylimit", String.valueOf(g.buylimit),
                "leftday", left / 86400, "lefthour", left % 86400 / 3600, "leftmin", left % 3600 / 60,
                "leftsec", left % 60, "leftseconds", left,
                "starttime", f.format(new Date(g.end - g.hoursleft * 3600_000L)), "endtime", f.format(new Date(g.end)),
                "pictures", pictures, "description", g.description, "detailinfo", r.url("/detail/g" + g.activeid + ".html"),
                "hints", String.valueOf(p == null ? 0 : p.hints), "record", String.valueOf(p == null ? 0 : p.record));
    }

    /** Reviews of a product, of a group buy or of a shop, newest first. */
    static List<Store.Review> reviews(Store store, String pid, String activeid, String shop) {
        List<Store.Review> list = new ArrayList<>();
        for (Store.Review v : store.reviews) {
            if ((pid == null || pid.equals(v.pid)) && (activeid == null || activeid.equals(v.activeid))
                    && (shop == null || shop.equals(v.shop))) list.add(0, v);
        }
        return list;
    }

    /** The level of a review as the app's tabs count it: "1" good (4-5 stars), "2" middle (3), "3" poor (1-2). */
    static String level(Store.Review v) {
        return v.describelevel >= 4 ? "1" : v.describelevel == 3 ? "2" : "3";
    }

    private static int count(List<Store.Review> rs, String level) {
        int n = 0;
        for (Store.Review v : rs) if (level(v).equals(level)) n++;
        return n;
    }

    /** A reply with EvaluationData (the counts per level, a page of the list filtered by "level") and "more". */
    private static JsonObject reviewReply(ShopServer.Req r, List<Store.Review> rs) {
        List<JsonElement> rows = new ArrayList<>();
        String level = r.p("level");
        for (Store.Review v : rs) {
            if (level.isEmpty() || level.equals("0") || level.equals(level(v))) {
                rows.add(obj("nickname", v.nickname, "avatar", r.img(v.avatar), "addtime", v.addtime,
                        "content", v.content, "buytime", v.buytime, "pname", v.pname,
                        "describelevel", String.valueOf(v.describelevel)));
            }
        }
        JsonObject reply = ShopServer.paged(rows, r);
        reply.add("data", obj("totalevaluate", String.valueOf(rs.size()), "goodevaluate", String.valueOf(count(rs, "1")),
                "middleevaluate", String.valueOf(count(rs, "2")), "badevaluate", String.valueOf(count(rs, "3")),
                "evaluatelist", reply.get("data")));
        return reply;
    }

    private static JsonObject shopReviews(ShopServer.Req r, String shop) {
        List<Store.Review> rs = reviews(r.store, null, null, shop);
        int[] sum = new int[3], n = new int[3];
        for (Store.Review v : rs) {
            int[] levels = {v.servicelevel, v.describelevel, v.shipmentslevel};
            for (int i = 0; i < 3; i++) {
                sum[i] += levels[i];
                if (levels[i] > 0) n[i]++;
            }
        }
        // Levels left at 0 (not rated) count in no average.
        JsonObject synthesis = obj("all", avg(sum[0] + sum[1] + sum[2], n[0] + n[1] + n[2]),
                "servicelevel", avg(sum[0], n[0]), "describelevel", avg(sum[1], n[1]), "shipmentslevel", avg(sum[2], n[2]));
        JsonObject reply = reviewReply(r, rs);
        reply.add("data", obj("evaluate", reply.get("data"), "synthesis", synthesis));
        return reply;
    }

    private static String avg(int sum, int n) {
        return n == 0 ? "0.0" : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toPlainString();
    }
}
