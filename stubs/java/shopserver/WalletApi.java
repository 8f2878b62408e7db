// Stand-in for the shop's server (for the tests and the start command): the wallet endpoints:
// recharge packages and recharge orders by Alipay/WeChat, coupons and their history, offline pay
// orders and their coupons, and the parcel service (GetExpressList, ExpressPick, DelExpress).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;

class WalletApi {

    static void register(ShopServer s) {
        s.api("/charge/chargeActive", r -> {
            Store.Account a = r.user();
            Store.Carrier c = carrier(r.store, a.mobile);
            JsonArray packages = new JsonArray();
            if (c != null) {
                for (Store.Package p : c.packages) {
                    packages.add(obj("activeid", p.activeid, "icon", r.img(p.icon), "available", p.available,
                            "amount", p.amount, "gift", p.gift));
                }
            }
            return ok(obj("mobile", a.mobile, "mobilenotrack", c == null ? "未知运营商" : c.name,
                    "cmccinfo", c != null && c.cmcc ? obj("num", a.mobile, "repinfo", obj("rs", c.rs)) : new JsonArray(),
                    "chargeactive", packages));
        });
        s.api("/alipay/replyChargeOrderString", r -> {
            Store.Charge c = charge(r);
            return ok(obj("orderstring", OrderApi.alipay(c.orderid, c.amount, "余额充值"), "orderid", c.orderid));
        });
        s.api("/wechat/replyChargeSign", r -> ok(OrderApi.wechat(charge(r).orderid)));
        s.api("/member/coupon", r -> {
            List<Store.Coupon> list = new ArrayList<>();
            for (Store.Coupon c : r.user().coupons) if (usable(c)) list.add(c);
            return ok(coupons(list));
        });
        s.api("/member/historyCoupon", r -> {
            List<Store.Coupon> list = new ArrayList<>();
            for (Store.Coupon c : r.user().coupons) if (!usable(c)) list.add(c);
            return ok(coupons(list));
        });
        s.api("/member/offlineCoupons", r -> {
            Store.Account a = r.user();
            BigDecimal total = ShopServer.amount(r.p("totalcost"));
            if (total == null || total.signum() <= 0) throw fail("请输入金额");
            return ok(coupons(offline(a, total)));
        });
        s.api("/member/offlineOrder", r -> {
            Store.Account a = r.user();
            BigDecimal total = ShopServer.amount(r.p("totalcost"));
            if (total == null || total.signum() <= 0) throw fail("请输入金额");
            Store.Coupon c = OrderApi.coupon(r, offline(a, total));
            Store.Order o = OrderApi.newOrder(r, a, "3");
            Store.Item i = new Store.Item();
            i.id = "";
            i.name = "线下买单";
            i.num = 1;
            i.price = total;
            o.items.add(i);
            o.goods = total;
            o.coupon = c == null ? BigDecimal.ZERO : c.amount;
            o.totalcost = total.subtract(o.coupon).max(BigDecimal.ZERO);
            o.message = r.p("message");
            o.school = r.p("school");
            o.offlinetype = r.p("offlinetype");
            o.harvestname = a.nickname;
            o.harvestmobile = a.mobile;
            Store.Node school = r.store.node(r.store.schools, o.school);
            o.harvestaddress = school == null ? "" : school.name;
            if (c != null) {
                c.usedby = o.orderid;
                o.couponid = c.id;
            }
            r.store.orders.put(o.orderid, o);
            return ok(obj("orderid", o.orderid));
        });
        s.route(ShopServer.PARCELS, WalletApi::parcels);
    }

    static Store.Carrier carrier(Store store, String mobile) {
        for (Store.Carrier c : store.carriers) {
            for (String prefix : c.prefixes) if (mobile.startsWith(prefix)) return c;
        }
        return null;
    }

    /** A recharge order for the package of the activeid parameter; unpaid until the payment service says so. */
    private static Store.Charge charge(ShopServer.Req r) {
        Store.Account a = r.user();
        Store.Carrier carrier = carrier(r.store, a.mobile);
        Store.Package p = null;
        if (carrier != null) for (Store.Package x : carrier.packages) if (x.activeid.equals(r.p("activeid"))) p = x;
        if (p == null) throw fail("请选择套餐");
        if (p.available != 1) throw fail("该套餐暂不可用");
        String code = r.p("referralcode");
        if (!code.isEmpty()) {
            boolean known = false;
            for (Store.Account x : r.store.accounts.values()) known |= x != a && code.equals(x.referralcode);
            if (!known) throw fail("推荐码无效");
        }
        Store.Charge c = new Store.Charge();
        c.orderid = r.store.newOrderId("CZ");
        c.mobile = a.mobile;
        c.activeid = p.activeid;
        c.amount = p.amount;
        c.gift = p.gift;
        c.referralcode = code;
        c.addtime = ShopServer.now();
        r.store.charges.put(c.orderid, c);
        return c;
    }

    /** Not used by an order yet, and within its dates. */
    static boolean usable(Store.Coupon c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return c.usedby.isEmpty() && c.start.compareTo(today) <= 0 && c.end.compareTo(today) >= 0;
    }

    /** The account's coupons usable for an offline payment of this amount. */
    private static List<Store.Coupon> offline(Store.Account a, BigDecimal total) {
        List<Store.Coupon> list = new ArrayList<>();
        for (Store.Coupon c : a.coupons) {
            if (usable(c) && (c.scope.equals("0") || c.scope.equals("3")) && total.compareTo(c.min) >= 0) list.add(c);
        }
        return list;
    }

    /** CounpData: the coupons (CounpListUtil) and their count. */
    static JsonObject coupons(List<Store.Coupon> list) {
        JsonArray arr = new JsonArray();
        for (Store.Coupon c : list) {
            String scope = c.scope.equals("1") ? "限水果店使用" : c.scope.equals("2") ? "限超市使用"
                    : c.scope.equals("3") ? "限线下买单使用" : "全场通用";
            arr.add(obj("id", c.id, "amount", c.amount, "name", c.name,
                    "timearea", c.start.replace('-', '.') + "-" + c.end.replace('-', '.'),
                    "amountlimit", c.min.signum() > 0 ? "满" + c.min.stripTrailingZeros().toPlainString() + "元可用" : "无门槛",
                    "uselimit", scope));
        }
        return obj("coupons", arr, "totalcoupon", String.valueOf(list.size()));
    }

    /** The parcel service: {resultCode "1"/"0", resultMsg [parcels], errorMsg}. */
    private static JsonObject parcels(ShopServer.Req r) {
        String user = r.p("user_id"), service = r.p("serviceType");
        boolean known = false;
        for (Store.Account a : r.store.accounts.values()) known |= user.equals(a.user_id);
        JsonArray list = new JsonArray();
        if (!known) return parcelReply("0", list, "用户不存在");
        if (service.equals("GetExpressList")) {
            boolean picked = r.p("word").equals("1");
            for (Store.Parcel p : r.store.parcels) {
                if (p.user_id.equals(user) && p.picked == picked) {
                    list.add(obj("express_id", p.express_id, "company_id", p.company_id, "address", p.address,
                            "phone", p.phone, "put_time", p.put_time, "pick_time", p.pick_time));
                }
            }
            return parcelReply("1", list, "");
        }
        for (Iterator<Store.Parcel> it = r.store.parcels.iterator(); it.hasNext(); ) {
            Store.Parcel p = it.next();
            if (!p.user_id.equals(user) || !p.express_id.equals(r.p("express_id"))) continue;
            if (service.equals("ExpressPick") && !p.picked) {
                p.picked = true;
                p.pick_time = ShopServer.now();
                return parcelReply("1", list, "代领成功");
            }
            if (service.equals("DelExpress") && p.picked) {
                it.remove();
                return parcelReply("1", list, "删除成功");
            }
        }
        return parcelReply("0", list, service.equals("ExpressPick") || service.equals("DelExpress") ? "快递不存在" : "未知服务");
    }

    private static JsonObject parcelReply(String code, JsonArray list, String msg) {
        return obj("resultCode", code, "resultMsg", list, "errorMsg", msg);
    }
}
