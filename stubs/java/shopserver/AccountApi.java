// Stand-in for the shop's server (for the tests and the start command): the account endpoints:
// SMS codes, registration, schools, login/logout, passwords, the member page, addresses, and the
// update check.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;

class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer s) {
        s.api("/regedit/getMobileSms", AccountApi::sms);
        s.api("/regedit", AccountApi::regedit);
        s.api("/common/schools", AccountApi::schools);
        s.api("/login", AccountApi::login);
        s.api("/login/logout", r -> {
            r.user();
            r.store.tokens.remove(r.p("token"));
            return ok("退出成功");
        });
        s.api("/regedit/resetLoginpass", AccountApi::resetLoginpass);
        s.api("/member", r -> ok(member(r, r.user(), false)));
        s.api("/member/modifyLoginPwd", AccountApi::modifyLoginPwd);
        s.api("/member/modifyPaypass", AccountApi::modifyPaypass);
        s.api("/member/harvest", AccountApi::harvest);
        s.api("/member/addHarvest", r -> {
            Store.Account a = r.user();
            Store.Address h = new Store.Address();
            h.harvestid = r.store.nextId();
            fillAddress(r, h);
            h.isdefault = a.addresses.isEmpty();
            a.addresses.add(h);
            return ok("新增成功");
        });
        s.api("/member/modifyHarvest", r -> {
            fillAddress(r, address(r, r.user()));
            return ok("修改成功");
        });
        s.api("/member/defaultHarvest", r -> {
            Store.Account a = r.user();
            Store.Address h = address(r, a);
            for (Store.Address x : a.addresses) x.isdefault = x == h;
            return ok("设置成功");
        });
        s.api("/member/deleteHarvest", r -> {
            Store.Account a = r.user();
            Store.Address h = address(r, a);
            a.addresses.remove(h);
            if (h.isdefault && !a.addresses.isEmpty()) a.addresses.get(0).isdefault = true;
            return ok("删除成功");
        });
        s.api("/login/versionUpdate", r -> {
            if (ShopServer.number(r.p("version")) >= ShopServer.number(r.store.version)) throw fail("已是最新版本");
            return ok(obj("url", r.url("/download/" + r.store.updatefile), "version", r.store.version));
        });
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号码有误");
    }

    private static JsonObject sms(ShopServer.Req r) {
        String mobile = r.p("mobile");
        checkMobile(mobile);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.smscodes.put(mobile, code);
        if (ShopServer.console) System.out.println("[SMS] " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    /** Checks the SMS code issued to the phone and uses it up. */
    private static void checkSms(ShopServer.Req r, String mobile) {
        String code = r.store.smscodes.get(mobile);
        if (code == null || !code.equals(r.p("smscode"))) throw fail("验证码错误");
        r.store.smscodes.remove(mobile);
    }

    private static JsonObject regedit(ShopServer.Req r) {
        String mobile = r.p("mobile");
        checkMobile(mobile);
        if (r.store.accounts.containsKey(mobile)) throw fail("该手机号已注册");
        if (r.p("password").isEmpty()) throw fail("密码不能为空");
        if (r.store.place(r.p("schoolid"), r.p("areaid"), r.p("floorid")) == null) throw fail("请选择学校");
        checkSms(r, mobile);
        Store.Account a = new Store.Account();
        a.userid = r.store.nextId();
        a.user_id = "1" + a.userid;
        a.mobile = mobile;
        a.password = r.p("password");
        a.nickname = "用户" + mobile.substring(7);
        a.avatar = "avatar.png";
        a.school = r.p("schoolid");
        a.area = r.p("areaid");
        a.floor = r.p("floorid");
        a.referralcode = "TT" + a.user_id;
        r.store.accounts.put(mobile, a);
        return ok(member(r, a, true));
    }

    private static JsonObject login(ShopServer.Req r) {
        Store.Account a = r.store.accounts.get(r.p("mobile"));
        if (a == null) throw fail("该手机号未注册");
        if (!a.password.equals(r.p("password"))) throw fail("密码错误");
        return ok(member(r, a, true));
    }

    /** The account as RegisterUtil reads it; with a new token when logging in. */
    static JsonObject member(ShopServer.Req r, Store.Account a, boolean newToken) {
        int coupons = 0;
        for (Store.Coupon c : a.coupons) if (WalletApi.usable(c)) coupons++;
        Store.Node school = r.store.node(r.store.schools, a.school);
        JsonObject o = obj("userid", a.userid, "user_id", a.user_id, "mobile", a.mobile, "nickname", a.nickname,
                "avatar", r.img(a.avatar), "sex", a.sex, "school", school == null ? "" : school.name,
                "schoolid", a.school, "idcardstatu", a.idcardstatu, "issetpaypass", a.paypass.isEmpty() ? "0" : "1",
                "balance", a.balance, "bonus", String.valueOf(a.bonus), "coupon", String.valueOf(coupons));
        if (newToken) {
            String token = UUID.randomUUID().toString().replace("-", "");
            r.store.tokens.put(token, a.mobile);
            o.addProperty("token", token);
        }
        return o;
    }

    private static JsonObject schools(ShopServer.Req r) {
        String grade = r.p("grade");
        List<Store.Node> list;
        if (grade.equals("1") || grade.isEmpty()) {
            list = r.store.schools;
        } else {
            Store.Node parent = null;
            for (Store.Node s : r.store.schools) {
                if (grade.equals("2") && s.id.equals(r.p("pid"))) parent = s;
                if (grade.equals("3")) for (Store.Node c : s.campuses) if (c.id.equals(r.p("pid"))) parent = c;
            }
            if (parent == null) throw fail("获取列表失败");
            list = grade.equals("2") ? parent.campuses : parent.dorms;
        }
        JsonArray arr = new JsonArray();
        for (Store.Node n : list) arr.add(obj("id", n.id, "name", n.name));
        return ok(arr);
    }

    private static JsonObject resetLoginpass(ShopServer.Req r) {
        String mobile = r.p("mobile");
        Store.Account a = r.store.accounts.get(mobile);
        if (a == null) throw fail("该手机号未注册");
        if (r.p("newpass").isEmpty()) throw fail("密码不能为空");
        if (!r.p("newpass").equals(r.p("newpassre"))) throw fail("两次密码不一致");
        checkSms(r, mobile);
        a.password = r.p("newpass");
        return ok("找回成功");
    }

    private static JsonObject modifyLoginPwd(ShopServer.Req r) {
        Store.Account a = r.user();
        if (!a.password.equals(r.p("opass"))) throw fail("原密码错误");
        if (r.p("newpass").isEmpty()) throw fail("密码不能为空");
        if (!r.p("newpass").equals(r.p("newpassre"))) throw fail("两次密码不一致");
        a.password = r.p("newpass");
        return ok("修改成功");
    }

    private static JsonObject modifyPaypass(ShopServer.Req r) {
        Store.Account a = r.user();
        if (!a.paypass.equals(r.p("opaypass"))) throw fail("原支付密码错误");
        if (!r.p("newpaypass").matches("\\d{6}")) throw fail("支付密码须为6位数字");
        if (!r.p("newpaypass").equals(r.p("newpaypassre"))) throw fail("两次密码不一致");
        a.paypass = r.p("newpaypass");
        return ok("修改成功");
    }

    private static JsonObject harvest(ShopServer.Req r) {
        JsonArray arr = new JsonArray();
        for (Store.Address h : r.user().addresses) arr.add(address(r, h));
        return ok(arr);
    }

    /** An address as AddressListUtil reads it (sexuality "1" boy / "2" girl, sex the text). */
    static JsonObject address(ShopServer.Req r, Store.Address h) {
        Store.Node s = r.store.node(r.store.schools, h.school);
        Store.Node a = s == null ? null : r.store.node(s.campuses, h.area);
        Store.Node f = a == null ? null : r.store.node(a.dorms, h.floor);
        return obj("harvestid", h.harvestid, "name", h.name, "mobile", h.mobile,
                "sexuality", h.sexuality, "sex", h.sexuality.equals("1") ? "男生" : "女生",
                "address", r.store.place(h.school, h.area, h.floor), "isdefault", h.isdefault ? "1" : "0",
                "school", s == null ? "" : s.name, "schoolid", h.school, "area", a == null ? "" : a.name,
                "areaid", h.area, "floor", f == null ? "" : f.name, "floorid", h.floor);
    }

    /** The account's address named by the harvestid parameter. */
    static Store.Address address(ShopServer.Req r, Store.Account a) {
        for (Store.Address h : a.addresses) if (h.harvestid.equals(r.p("harvestid"))) return h;
        throw fail("收货地址不存在");
    }

    private static void fillAddress(ShopServer.Req r, Store.Address h) {
        if (r.p("name").isEmpty()) throw fail("请输入名字");
        if (!r.p("mobile").matches("1\\d{10}")) throw fail("手机号码有误");
        if (r.store.place(r.p("school"), r.p("area"), r.p("floor")) == null) throw fail("请选择学校、校区和楼号");
        String sex = r.p("sexuality");
        if (sex.isEmpty()) throw fail("请选择性别");
        h.name = r.p("name");
        h.sexuality = sex.equals("男生") || sex.equals("1") ? "1" : "2";
        h.mobile = r.p("mobile");
        h.school = r.p("school");
        h.area = r.p("area");
        h.floor = r.p("floor");
    }
}
