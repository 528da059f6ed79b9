/*
 * Holds app-wide constants: an argument key, a debug level, a canned JSON reply string, and the
 * nested URLS table of server endpoints. Everything is static, so callers read the values directly
 * without creating an instance. The ERROR string is a JSON document with an empty data object and
 * a state whose code is 0 and msg is null, shaped like the server replies read elsewhere.
 */
package com.dravevio.buyer.utils;

/**
 * Only static members are declared and nothing here creates an instance; the class exists to group
 * values by name.
 */
public class Constants {
    /**
     * Not final, so any code can reassign it and every reader sees the latest value; the initial
     * text is spelled "argment" and must match whatever key the reading side expects.
     */
    public static String ARGUMENT = "argment";

    /**
     * Final int constant, so the compiler inlines it into the classes that use it, and changing it
     * requires recompiling those classes too.
     */
    public static final int DEBUGLEVEL = 7;

    /**
     * 错误码
     **/
    public static final String ERROR = "{\"data\":{},\"state\":{\"code\":0,\"msg\":null}}";

    /**
     * Every endpoint is a complete absolute URL that repeats the host, not BASEURL plus a path, so
     * moving to another host means editing each string. Paths fall under /userapi/user/,
     * /userapi/Voucher/ and /api/api/ (CODE and MarketList), and segment case such as TopCategory
     * or addTocart is kept exactly as the server path. EVALUATE and COMMENT hold the same URL,
     * while LQDJQ and RECEIVEVOUCHER share a comment but point to different controllers.
     */
    public static final class URLS {

        /**
         * Host root on its own; the constants below do not build on it, so changing it alone does
         * not redirect any of them.
         */
        public static final String BASEURL = "https://www.shop-service.example";
//密码修改
public static final String CHANGEPASSWORD = "https://www.shop-service.example/userapi/user/changePass";

        //编辑菜篮子数量
        public static final String EditCart = "https://www.shop-service.example/userapi/user/editCart";


        //修改昵称
        public static final String CHANGE_NAME = "https://www.shop-service.example/userapi/user/changeName";

        //删除菜篮子商品
        public static final String DelCart = "https://www.shop-service.example/userapi/user/delCart";

        //添加至菜篮子
        public static final String AddCart = "https://www.shop-service.example/userapi/user/addTocart";

        //获取菜篮子列表
        public static final String GetCartList = "https://www.shop-service.example/userapi/user/getCarts";

        //处理已失效的菜篮子商品交易
        public static final String DEALCART = "https://www.shop-service.example/userapi/user/dealCart";

        //设置默认市场
        public static final String BindMarket = "https://www.shop-service.example/userapi/user/setFoodmarket";

        //获取对应市场商铺
        public static final String MarketList = "https://www.shop-service.example/api/api/getfoodmarket";


        //登录
        public static final String LOGIN = "https://www.shop-service.example/userapi/user/login";
        //注册
        public static final String REGISTER = "https://www.shop-service.example/userapi/user/register";
        //发送验证码
        public static final String CODE = "https://www.shop-service.example/api/api/sendMsg";
        //找回密码
        public static final String FINDPASS = "https://www.shop-service.example/userapi/user/findStep1";
        //设定新密码
        public static final String FINDAGAIN = "https://www.shop-service.example/userapi/user/findStep2";
        //首页广告
        public static final String HOMEBANNER = "https://www.shop-service.example/userapi/user/getHomeBanner";
        //首页商铺
        public static final String HOMESHOP = "https://www.shop-service.example/userapi/user/getHomeShop";
        //上传图片
        public static final String UPLOAD = "https://www.shop-service.example/userapi/user/upload";
        //我的账户
        public static final String ACCOUNT = "https://www.shop-service.example/userapi/user/getPartInfo";
        //账户提现
        public static final String CASH = "https://www.shop-service.example/userapi/user/cash";
        //修改支付密码
        public static final String PAYPASS = "https://www.shop-service.example/userapi/user/paypass";
        //我的积分
        public static final String INTEGRATED = "https://www.shop-service.example/userapi/user/getIntegrated";
        //积分商品
        public static final String INTSHOP = "https://www.shop-service.example/userapi/user/intShop";
        //公告
        public static final String BULLETIN = "https://www.shop-service.example/userapi/user/getBulletin";
        //帮助与反馈
        public static final String HELP = "https://www.shop-service.example/userapi/user/feedback";
        //商品分类
        public static final String CATEGORY = "https://www.shop-service.example/userapi/user/category";
        //商品列表
        public static final String PRODUCTLIST = "https://www.shop-service.example/userapi/user/productList";
        //搜索
        public static final String SEARCHSHOP = "https://www.shop-service.example/userapi/user/searchShop";
        //商铺信息
        public static final String SHOPINFO = "https://www.shop-service.example/userapi/user/getShopInfo";
        //收藏/取消收藏商铺
        public static final String KEEPSHOP = "https://www.shop-service.example/userapi/user/keepShop";
        //商铺评论
        public static final String SHOPCOMMENT = "https://www.shop-service.example/userapi/user/getShopComment";
        //商铺统计
        public static final String SHOPCOUNT = "https://www.shop-service.example/userapi/user/getShopCount";
        //配送方式选择完成
        public static final String FIRMOEDER = "https://www.shop-service.example/userapi/user/firmOrder";
        //配送方式
        public static final String SHOPPS = "https://www.shop-service.example/userapi/user/shopPs";
        //确认提交订单
        public static final String ORDERING = "https://www.shop-service.example/userapi/user/ordering";
        //配送方式
        public static final String ORDERPS = "https://www.shop-service.example/userapi/user/orderPs";
        //全部订单
        public static final String ME = "https://www.shop-service.example/userapi/user/getMyCount";
        //待评论
        public static final String MEEVALUATE = "https://www.shop-service.example/userapi/user/getMyComment";
        //我的收藏
        public static final String MECOLLECT = "https://www.shop-service.example/userapi/user/getMyCollect";
        //待评价  发表评论
        public static final String EVALUATE = "https://www.shop-service.example/userapi/user/comment";
        //商铺评分
        public static final String COMMENT = "https://www.shop-service.example/userapi/user/comment";
        //取消订单
        public static final String CANCEL = "https://www.shop-service.example/userapi/user/cancel";
        //订单状态
        public static final String ORDERSTATUS = "https://www.shop-service.example/userapi/user/orderStatus";
        //订单详情
        public static final String ORDERDETAIL = "https://www.shop-service.example/userapi/user/orderDetail";
        //支付
        public static final String ORDERPAY = "https://www.shop-service.example/userapi/user/orderPay";
        //待确认
        public static final String CONFIRMED = "https://www.shop-service.example/userapi/user/obligations";
        //退款
        public static final String REFUND = "https://www.shop-service.example/userapi/user/refund";
        //商铺得分
        public static final String SHOPSCORE = "https://www.shop-service.example/userapi/user/getShopScore";
        //分类
        public static final String TOPCATEGORY = "https://www.shop-service.example/userapi/user/TopCategory";
        //地址列表
        public static final String ADDRESS = "https://www.shop-service.example/userapi/user/address";
        //设置默认地址
        public static final String DEFAULT = "https://www.shop-service.example/userapi/user/setDefault";
        //我的红包
        public static final String REDPACKET = "https://www.shop-service.example/userapi/user/getMyRedbag";
        //我的优惠券
        public static final String VOUVHER = "https://www.shop-service.example/userapi/user/getMyCoupon";
        //领取优惠券
        public static final String LQDJQ = "https://www.shop-service.example/userapi/user/getCoupon";
        //获取商铺优惠券
        public static final String GETDJQ = "https://www.shop-service.example/userapi/user/getShopCoupon";
        //我的地址
        public static final String MYADDRESS = "https://www.shop-service.example/userapi/user/getMyAddress";
        //订单催单
        public static final String CUI = "https://www.shop-service.example/userapi/user/cui";
        //领取优惠券
        public static final String RECEIVEVOUCHER = "https://www.shop-service.example/userapi/Voucher/receivevoucher";
        //判断优惠券是否已经领取
        public static final String HASRECEIVE = "https://www.shop-service.example/userapi/Voucher/getReceived";
        //领取好友优惠券
        public static final String GETSHARE = "https://www.shop-service.example/userapi/Voucher/shareReceive";
        //用户优惠券列表
        public static final String VOUCHERLIST = "https://www.shop-service.example/userapi/Voucher/voucherlist";
        //判断优惠券是否已经分享的次数
        public static final String SHARECOUNT = "https://www.shop-service.example/userapi/Voucher/shareTime";

    }
}
