/*
 * Holds the server endpoint addresses as static strings that are built once, when the class loads.
 * The two base addresses come from the system properties shop.url and shop.urls, each with a
 * built-in default. Every endpoint field after IMGURL is the private base url followed by a path.
 * Callers such as TtfFrament read these fields directly when they build requests.
 */
package com.example.administrator.tuantuanzhuang.http;

/**
 * 接口的地址管理类
 */
public class HttpUrl {
    /**
     * Static fields are set in textual order, so this one must stay above every field that appends
     * to it; a field moved above it would start with "null". The property is read only once, so
     * setting shop.url after the class has loaded changes nothing. For example, with shop.url set
     * to X, LOGIN becomes X followed by /login.
     */
    private static String url = System.getProperty("shop.url", "http://api.shop-server.example/API2.0");
    /**
     * Public and overridable through shop.urls, but no endpoint in this class is built from it.
     */
    public static String urls = System.getProperty("shop.urls", "http://shop-server.example:9050/handler/xcb.ashx");
    /**
     * A fixed string that no system property can override, unlike the two base addresses.
     */
    public static String IMGURL = "http://img.shop-server.example/API/upload/multiPicupload";
    //注册的接口地址
    public static String REGEDIT = url + "/regedit";
    //注册学校的接口地址
    public static String SCHOOLS = url + "/common/schools";
    //用户获取验证码接口
    public static String GETMOBILESMS = url + "/regedit/getMobileSms";
    //用户登录
    public static String LOGIN = url + "/login";
    //用户注销
    public static String OUTLOGIN = url + "/login/logout";
    //忘记密码
    public static String RESETLOGINPASS = url + "/regedit/resetLoginpass";
    //用户主界面
    public static String HOMEBANNER = url + "/home/banner";
    //用户首页的小网格
    public static String RECOMMENDS = url + "/home/recommends";
    //主界面的商城选项卡商城界面
    public static String FRUIT = url + "/shoppingmall/fruit";
    //主界面活动选项卡
    public static String ACTIVITY = url + "/activity";
    //主界面的团团选项卡
    public static String GROUPBUY = url + "/shoppingmall/groupbuy";
    //团团的商品详情
    public static String PRODUCTINFO = url + "/groupbuy/productInfo";
    //团团的商品评价
    public static String PRODUCTEVALUATE = url + "/groupbuy/productEvaluate";
    //个人界面的全部商品
    public static String PRODUCT = url + "/product";
    //个人界面的全部商品的评价
    public static String PRODUCTPRODUCTEVALUATE = url + "/product/productEvaluate";
    //用户购买水果的评价列表
    public static String FRUITEVALUATE = url + "/shoppingmall/fruitEvaluate";
    //用户购买外卖的评价列表
    public static String TAKEAWAYEVALUATE = url + "/shoppingmall/takeawayEvaluate";
    //用户新增收货地址
    public static String ADDHARVEST = url + "/member/addHarvest";
    //用户收货地址列表
    public static String HARVEST = url + "/member/harvest";
    //修改用户头像
    public static String MODIFYAVATAR = url + "/member/modifyAvatar";
    //用户个人中心
    public static String MEMBER = url + "/member";
    //    修改用户昵称
    public static String MODIFYNICKNAME = url + "/member/modifyNickname";
    //修改性别
    public static String SEX = url + "/member/modifySexuality";
    //修改登录密码
    public static String MODIFYLOGINPWD = url + "/member/modifyLoginPwd";
    //设置支付密码
    public static String SETPAYPASS = url + "/member/setPaypass";
    //修改支付密码
    public static String MODIFYPAYPASS = url + "/member/modifyPaypass";
    //设置默认收货地址
    public static String DEFAULTHARVEST = url + "/member/defaultHarvest";
    //删除收货地址
    public static String DELETEHARVEST = url + "/member/deleteHarvest";
    //修改用户收货地址
    public static String MODIFYHARVEST = url + "/member/modifyHarvest";
    //充值活动信息
    public static String CHARGEACTIVE = url + "/charge/chargeActive";
    //	用户支付宝充值
    public static String PAYTREASURE = url + "/alipay/replyChargeOrderString";
    /**
     * Builds the same address as DOALIPAYRETURN, so either name reaches that path.
     */
    public static String PAYTREASURERESULTS = url + "/alipay/DoAlipayReturn";
    //用户微信充值
    public static String PAYWECHAT = url + "/wechat/replyChargeSign";
    /**
     * Reaches the replyChargeSign action through a query parameter, while PAYWECHAT reaches it as
     * a path segment. These fields are public and not final, and reassigning one never updates
     * another, because each string was concatenated once.
     */
    public static String REPLYCHARGESIFN = url + "/wechat?action=replyChargeSign";
    //将要配送类别
    public static String FRUITINFO = url + "/shoppingmall/fruitInfo";
    //　外卖的水果配送信息信息
    public static String TAKEAWAYINFO = url + "/shoppingmall/takeawayInfo";
    //用户订单列表
    public static String ORDER = url + "/order";
    //　订单详情
    public static String ORDERINFO = url + "/order/orderInfo";
    //>删除订单
    public static String DELETEORDER = url + "/order/deleteOrder";
    //取消订单
    public static String CANCELORDER = url + "/order/cancelOrder";
    //	用户购物车验证地址是否可配送
    public static String CHECKDELIVERY = url + "/pay/checkdelivery";
    //获取购物车总价
    public static String GOODSCARTDEAL = url + "/pay/goodsCartDeal";
    //　用户下单获取优惠券版接口
    public static String VALIDCOUPONS = url + "/pay/validCoupons";
    //用户购物车下单得到订单
    public static String GOODSCARTORDER = url + "/pay/goodsCartOrder";
    //用户添加订单得到
    public static String PREPAYORDER = url + "/pay/prepayOrder";
    //用户支付宝付款
    public static String REPLYORDERSTRINGS = url + "/alipay/replyOrderString";
    public static String DOALIPAYRETURN = url + "/alipay/DoAlipayReturn";
    //微信付款
    public static String REPLYORDERSTRING = url + "/wechat/replySign";
    /**
     * The return path under the same wechat prefix as REPLYORDERSTRING.
     */
    public static String DOWECHATRETURN = url + "/wechat/DoWechatReturn";
    //用户余额付款
    public static String BALANCEPAY = url + "/pay/balancePayOrder";
    //用户优惠券列表
    public static String COUPON = url + "/member/coupon";
    //用户历史优惠券
    public static String HISTORYCOUPON = url + "/member/historyCoupon";
    //　商品下单接口
    public static String CREATEDEAL = url + "/groupbuy/createDeal";
    /**
     * Sits under the groupbuy prefix next to CREATEDEAL.
     */
    public static String CREATEORDER = url + "/groupbuy/createOrder";
    //所有的已兑列表
    public static String OFFLINEORDER = url + "/member/offlineOrder";
    //用户当前已兑优惠券
    public static String OFFLINECOPONS = url + "/member/offlineCoupons";
    //用户评价订单
    public static String EVALUATEORDER = url + "/order/evaluateOrder";
    //用户收藏商品列表
    public static String COLLECTION = url + "/member/collection";
    //用户点击收藏商品
    public static String COLLECTPRODUCT = url + "/product/collectProduct";
    //用户点击取消收藏
    public static String CANCELCOLLECT = url + "/product/cancelCollect";
    //用户购物车商品
    public static String FRUITSECTION = url + "/shoppingmall/fruitSection";
    /**
     * The takeaway counterpart of FRUITSECTION under the shoppingmall prefix.
     */
    public static String TAKEAWAYSECTION = url + "/shoppingmall/takeawaySection";
    //用户商品向配送方向下单
    public static String TAKEAWAY = url + "/shoppingmall/takeaway";
    //	重置支付密码
    public static String RESETPAYPASS=url+"/member/resetPaypass";
    /**
     * Sits under the login prefix, like LOGIN and OUTLOGIN.
     */
    public static String VERSIONUPDATE=url+"/login/versionUpdate";



}
