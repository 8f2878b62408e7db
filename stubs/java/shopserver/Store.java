// Stand-in for the shop's server (for the tests and the start command): its in-memory state,
// seeded from /shopserver/seed.json. The server's handlers change it; tests read it.
package shopserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** A school (grade 1), a campus (grade 2) or a dorm building (grade 3). */
    public static class Node {
        public String id, name;
        public List<Node> campuses = new ArrayList<>(), dorms = new ArrayList<>();
    }

    public static class Shop {
        public String type, name, lipic, phone, announcement, discountdesc, dispatchdesc, closedmsg;
        public BigDecimal startingprice, deliverfee;
        public boolean open;
    }

    public static class Section {
        public String id, shop, name;
    }

    public static class Product {
        public String id, shop, section, title, lipic, activeid = "", description, detail;
        public BigDecimal price;
        public int hints, record, inventory;
    }

    public static class GroupBuy {
        public String activeid, pid, name, unit, discount, lipic, description, detail;
        public BigDecimal price;
        public int buylimit, inventory, hoursleft;
        public List<String> pictures = new ArrayList<>(), avatars = new ArrayList<>();
        public long end;
    }

    public static class Banner {
        public String position, statu, name, taid;
        public List<String> images = new ArrayList<>();
    }

    public static class Package {
        public String activeid, icon;
        public BigDecimal amount, gift;
        public int available;
    }

    public static class Carrier {
        public String name, rs;
        public boolean cmcc;
        public List<String> prefixes = new ArrayList<>();
        public List<Package> packages = new ArrayList<>();
    }

    public static class Address {
        public String harvestid, name, sexuality, mobile, school, area, floor;
        public boolean isdefault;
    }

    /** scope: "0" any shop order, "1" fruit shop, "2" takeaway shop, "3" offline pay. */
    public static class Coupon {
        public String id, name, scope, start, end;
        public BigDecimal amount, min;
        public String usedby = "";
    }

    public static class Account {
        public String userid, user_id, mobile, password, paypass = "", nickname, avatar, sex = "",
                school, area, floor, referralcode, idcardstatu = "0";
        public BigDecimal balance = BigDecimal.ZERO;
        public int bonus;
        public List<Address> addresses = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public Set<String> favourites = new LinkedHashSet<>();
    }

    public static class Item {
        public String id, name;
        public int num;
        public BigDecimal price;
    }

    /**
     * type: "1" fruit shop, "2" takeaway shop, "3" offline pay. statu: "0" unpaid, "1" paid,
     * "2" ready for pickup, "3" to review, "4" done or cancelled.
     */
    public static class Order {
        public String orderid, type, mobile, statu = "0", statutxt = "待付款", addtime, paytype = "",
                activeid = "", couponid = "", harvestname = "", harvestmobile = "", harvestaddress = "",
                message = "", school = "", offlinetype = "";
        public List<Item> items = new ArrayList<>();
        public BigDecimal goods = BigDecimal.ZERO, deliverfee = BigDecimal.ZERO, coupon = BigDecimal.ZERO,
                totalcost = BigDecimal.ZERO, online = BigDecimal.ZERO;
        public boolean usebalance, evaluated, deleted;
    }

    /** A balance recharge by Alipay or WeChat. */
    public static class Charge {
        public String orderid, mobile, activeid, referralcode, addtime;
        public BigDecimal amount, gift;
        public boolean paid;
    }

    public static class Review {
        public String pid, activeid = "", shop, nickname, avatar, content = "", pname, addtime, buytime;
        public int describelevel, servicelevel, shipmentslevel;
    }

    public static class Parcel {
        public String express_id, user_id, company_id, address, phone, put_time, pick_time = "";
        public boolean picked;
    }

    private static class Version {
        String current, file;
    }

    private static class Seed {
        Version version;
        List<Node> schools;
        List<Shop> shops;
        List<Section> sections;
        List<Product> products;
        List<String> activities;
        List<GroupBuy> groupbuys;
        List<Banner> banners;
        List<String> recommends;
        List<Carrier> carriers;
        Account account;
        List<Parcel> parcels;
        List<Review> reviews;
    }

    public String version, updatefile;
    public List<Node> schools;
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public List<Section> sections;
    public final Map<String, Product> products = new LinkedHashMap<>();
    public List<String> activities, recommends;
    public final Map<String, GroupBuy> groupbuys = new LinkedHashMap<>();
    public List<Banner> banners;
    public List<Carrier> carriers;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smscodes = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Charge> charges = new LinkedHashMap<>();
    public List<Review> reviews;
    public List<Parcel> parcels;
    private int seq;

    Store() {
        load();
    }

    /** Drops all state and reads the seed again. */
    public synchronized void load() {
        Seed s;
        try (InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json")) {
            s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("shopserver/seed.json not readable", e);
        }
        version = s.version.current;
        updatefile = s.version.file;
        schools = s.schools;
        shops.clear();
        for (Shop x : s.shops) shops.put(x.type, x);
        sections = s.sections;
        products.clear();
        for (Product x : s.products) products.put(x.id, x);
        activities = s.activities;
        recommends = s.recommends;
        groupbuys.clear();
        long now = System.currentTimeMillis();
        for (GroupBuy g : s.groupbuys) {
            g.end = now + g.hoursleft * 3600_000L;
            groupbuys.put(g.activeid, g);
        }
        banners = s.banners;
        carriers = s.carriers;
        accounts.clear();
        accounts.put(s.account.mobile, s.account);
        tokens.clear();
        smscodes.clear();
        orders.clear();
        charges.clear();
        reviews = s.reviews;
        parcels = s.parcels;
        seq = 1000;
    }

    // ---- what the tests read ----

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** The last SMS code issued to this phone, or null. */
    public synchronized String smsCode(String mobile) {
        return smscodes.get(mobile);
    }

    /** The account's orders, newest first (deleted ones included, flagged). */
    public synchronized List<Order> orders(String mobile) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.mobile.equals(mobile)) list.add(0, o);
        return list;
    }

    public synchronized Order order(String orderid) {
        return orders.get(orderid);
    }

    public synchronized Charge charge(String orderid) {
        return charges.get(orderid);
    }

    /** Opens or closes a shop ("1" fruit, "2" takeaway). */
    public synchronized void setShopOpen(String type, boolean open) {
        shops.get(type).open = open;
    }

    /**
     * The payment service's notice that an Alipay/WeChat payment of this order or recharge was
     * made. Nothing in the server calls it: only a test, playing the payment service, may.
     */
    public synchronized boolean notifyPaid(String orderid, String paytype) {
        Order o = orders.get(orderid);
        if (o != null && o.statu.equals("0")) {
            Account a = accounts.get(o.mobile);
            BigDecimal fromBalance = o.usebalance && o.online.signum() > 0
                    ? o.totalcost.subtract(o.online).min(a.balance).max(BigDecimal.ZERO) : BigDecimal.ZERO;
            a.balance = a.balance.subtract(fromBalance);
            paid(o, paytype);
            return true;
        }
        Charge c = charges.get(orderid);
        if (c != null && !c.paid) {
            c.paid = true;
            Account a = accounts.get(c.mobile);
            a.balance = a.balance.add(c.amount).add(c.gift);
            return true;
        }
        return false;
    }

    // ---- used by the handlers ----

    Account byToken(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : accounts.get(mobile);
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String newOrderId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    /**
     * A paid order: the stand-in plays the shop and makes it ready for pickup at once (an offline
     * payment is done when paid).
     */
    void paid(Order o, String paytype) {
        o.paytype = paytype;
        o.statu = o.type.equals("3") ? "4" : "2";
        o.statutxt = o.type.equals("3") ? "已完成" : "待提货";
        for (Item i : o.items) {
            Product p = products.get(i.id);
            if (p != null) {
                p.record += i.num;
                p.hints += i.num;
                p.inventory = Math.max(0, p.inventory - i.num);
            }
        }
        GroupBuy g = groupbuys.get(o.activeid);
        if (g != null) {
            g.inventory = Math.max(0, g.inventory - 1);
            g.avatars.add(accounts.get(o.mobile).avatar);
        }
    }

    Node node(List<Node> list, String id) {
        for (Node n : list) if (n.id.equals(id)) return n;
        return null;
    }

    /** "school campus dorm" names for these ids, or null if they don't name a dorm. */
    String place(String school, String area, String floor) {
        Node s = node(schools, school);
        Node a = s == null ? null : node(s.campuses, area);
        Node f = a == null ? null : node(a.dorms, floor);
        return f == null ? null : s.name + " " + a.name + " " + f.name;
    }
}
