/*
 * Declares the HTTP calls the app makes to its shop backend, as a Retrofit interface that Retrofit
 * turns into a working client at runtime. Most calls return an RxJava Flowable that sends the
 * request when subscribed and emits one parsed response. The two Call methods instead leave the
 * caller to run the request synchronously or enqueue it. Relative paths resolve against the base
 * URL of the Retrofit instance, and paths with a leading slash resolve against the host root. The
 * version check gives a full URL, which Retrofit uses as is.
 */
package com.ht.yngs.http;

import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.model.ShopHomeIndexVo;
import com.ht.yngs.model.UpdateApk;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.model.WxPayInfo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Flowable;

public interface ApiService {
    //秒杀
    @GET("seckill/{goodsId}/canbuy.jhtml")
    public Flowable<BaseBean> getMiaoShaInfo(@Path("goodsId") String goodsId);

    /**
     * The goodsId is put into the path in place of {goodsId} after URL-encoding, so "123" requests
     * seckill/123/signUp.jhtml. Retrofit throws IllegalArgumentException when the request is built
     * if goodsId is null. This uses the same path template as the canbuy query above, and only the
     * last segment differs.
     */
    @GET("seckill/{goodsId}/signUp.jhtml")
    public Flowable<BaseBean> MiaoShasignUp(@Path("goodsId") String goodsId);

    //get七牛toke
    @POST("/vote/getqiniutoken.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<WxPayInfo> getQiniuToken();

    @GET("/vote/getallkefu.jhtml")
    Flowable<WxPayInfo> getKefu();

    //*************微信支付****************
    @GET("order/opt/pay.jhtml")
    Flowable<WxPayInfo> OrderWxPay(@Query("orderId") Long orderId);

    //支付宝支付
    @POST("order/opt/alipayInfo.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> OrderAliPay(@Body Map bean);

    //用户登录
    @POST("client/opt/signon.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<UserInfo> Login(@Body Map map);

    //用户登录注册（微信）
    @POST("client/opt/WxLogin.jhtml")
    Flowable<UserInfo> WxLogin(@Body Map map);

    //用户登录异步回调
    @POST("client/opt/signon.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Call<UserInfo> LoginAsyc(@Body Map map);

    //用户注册
    @POST("client/opt/signup.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> Register(@Body Map bean);

    //忘记密码
    @POST("client/opt/resetPassword.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> ResetPassword(@Body Map map);

    //设置系统信息为已读
    @POST("client/opt/msg/edit.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> SendMessage(@Body Map bean);

    //获取用户信息
    @POST("client/opt/info.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<UserInfo> UserInfo();

    //更新用户信息
    @POST("client/opt/profile.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> updateUserInfo(@Body Map bean);

    //上传用户图片
    @Multipart
    @POST("client/opt/uploadUserImage.jhtml")
    Flowable<BaseBean> uploadImageCommon(@Part MultipartBody.Part frontImg, @PartMap Map<String, RequestBody> map);

    //*************粮油超市****************
    //粮油超市首页数据加载
    @POST("home/opt/yinongIndex.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<ShopHomeIndexVo> getShopIndexData();

    //*************购物车****************
    //添加到购物车
    @POST("shoppingcart/opt/addto.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> AddToTheCar(@Body Map bean);

    //获取购物车信息
    @POST("shoppingcart/opt/infonew.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getMyCars();

    //从购物车删除商品
    @POST("shoppingcart/opt/remove.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> removeCar(@Body Map bean);

    //编辑购物车商品数量
    @POST("shoppingcart/opt/changeQty.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> changeQty(@Body Map bean);

    //购物车商品结算
    @POST("shoppingcart/opt/orderbuildIncart.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> InCartGen();

    //*************订单****************
    //购物车商品下单
    @POST("shoppingcart/opt/checkout.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> InCartBuyOrder(@Body Map bean);

    //立即购买商品结算
    @POST("shoppingcart/opt/orderbuildrightbuy.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> RightBuyGen(@Body Map bean);

    //立即购买商品下单
    @POST("shoppingcart/opt/buy.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> RightBuyOrder(@Body Map bean);

    //积分兑换订单提交
    @POST("shoppingcart/opt/exchange.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> PointExchange(@Body Map bean);

    //获取我的订单
    @POST("order/opt/list.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getOrdersList(@Body Map bean);

    //订单收货
    @POST("order/receive.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> receiveOrder(@Body Map bean);

    //删除订单
    @POST("order/delete.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> deleteOrder(@Body Map bean);

    //取消订单
    @POST("order/cancel.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> cancleOrder(@Body Map bean);

    //获取订单详情
    @POST("order/opt/info.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> OrderInfo(@Body Map bean);

    //*************分类****************
    //获取分类
    @POST("category/opt/index.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getGoodsCategory(@Query("id") Long id);

    //获取分类商品列表
    @POST("category/opt/list.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getGoodsList(@Body Map bean);

    //*************搜索****************
    //获取搜索商品列表
    @POST("search/opt/search.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getGoodsSearchList(@Body Map bean);

    //*************严选****************
    //严选获取数据
    @POST("goods/opt/list.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getYouxuanGoods(@Body Map bean);

    //*************专题****************
    //专题获取数据
    @FormUrlEncoded
    @POST("topic/index.jhtml")
    Flowable<BaseBean> getTopicList(@Field("pageNumber") Long pageNumber, @Field("pageSize") Long pageSize);

    //*************专题列别****************
    //专题获取数据
    @POST("topic/topic_columns.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getTopicCol();

    //*************商品详情****************
    //获取商品详细数据
    @POST("product/opt/get.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getGoodsDetails(@Body Map bean);

    //添加到收藏
    @POST("product/opt/collect.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<ShopHomeIndexVo> addFavorite(@Body Map bean);

    //删除收藏
    @POST("collection/opt/delete.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<ShopHomeIndexVo> deleteFavorite(@Body Map bean);

    //获取我的收藏商品清单
    @POST("collection/opt/list.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getMyCollectGoods(@Body Map bean);

    //*************地址****************
    //获取地址列表
    @POST("address/opt/list.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getAddressList();

    //获取收货地址
    @POST("address/opt/get.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> GetAddress(@Body Map bean);

    //添加收货地址
    @POST("address/opt/save.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> AddAddress(@Body ReceiverVo bean);

    //删除收货地址
    @POST("address/opt/remove.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> RemoveAddress(@Body Map bean);

    //设置默认收货地址
    @POST("address/opt/setDefault.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> setDefaultAddress(@Body Map bean);

    //*************文章****************
    //文章tab
    @POST("article/opt/categoryList.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getArticleTab();

    /**
     * Sends the map as a JSON body, so the map's keys and values decide what the server receives.
     * The header forces the JSON Content-Type whatever media type the converter reports. A null
     * map fails with IllegalArgumentException before any request is sent.
     */
    @POST("article/opt/get.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getArticleDeatils(@Body Map bean);

    //文章分页加载
    @FormUrlEncoded
    @POST("article/opt/articlePage.jhtml")
    Flowable<BaseBean> getArticlePage(@Field("pageNum") Long pageNum, @Field("id") Long id);

    //系统消息
    @POST("client/opt/msg/sysList.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getSystemMessage();


    //*************信息社****************
    //信息社数据
    @FormUrlEncoded
    @POST("informationSociety/get.jhtml")
    Flowable<BaseBean> informationSocietyList(@Field("cityCode") String cityCode, @Field("acdCode") String acdCode, @Field("pageNo") Long pageNo, @Field("pageSize") Long pageSize, @Field("keyWord") String keyWord);

    //*************云库****************
    //获取云库中严选商品列表
    @FormUrlEncoded
    @POST("supplyAndDemand/findGoodsList.jhtml")
    Flowable<BaseBean> getGoodsListALL(@Field("pageNumber") Long pageNumber, @Field("pageSize") Long pageSize);

    //获取云库供应商品列表
    @FormUrlEncoded
    @POST("supplyAndDemand/findBySupplyGoods.jhtml")
    Flowable<BaseBean> getGoodsSupplyList(@Field("pageNumber") Long pageNumber, @Field("pageSize") Long pageSize,
                                      @Field("lng") String lng, @Field("lat") String lat,
                                      @Field("categoryId") Long categoryId);

    //获取云库需求商品列表
    @FormUrlEncoded
    @POST("supplyAndDemand/demandList.jhtml")
    Flowable<BaseBean> getDemandList(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                        @Field("userId") Long userId, @Field("status") String status);

    @FormUrlEncoded
    @POST("supplyShop/demandDelete.jhtml")
    Flowable<BaseBean> demandDelete(@Field("id") Long id);

    //需求大厅-根据父级分类
    @POST("supplyAndDemand/findByRootCategory.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> findRootCategory();

    // 检查版本更新
    @GET("http://www.app-updates.example/upload/appupdate.json")
    Flowable<UpdateApk> updateCheck();

    //发布供应上传图片
    @Multipart
    @POST("supplyAndDemand/uploadImage.jhtml")
    Flowable<BaseBean> uploadImage(@Part MultipartBody.Part frontImg );

    @Multipart
    @POST("supplyAndDemand/uploadImage.jhtml")
    Call<BaseBean> uploadImageAsyc(@Part MultipartBody.Part frontImg );

    //发布需求
    @POST("supplyAndDemand/demandSave.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> demandSave(@Body Map map);

    //云库初始化数据
    @POST("supplyAndDemand/initalData.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> queryYinData();

    //提交云币
    @POST("marketing_activities/saveCloudMoney.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> YunbiGet(@Body Map bean);


    //*************首页****************
    //首页数据加载
    @FormUrlEncoded
    @POST("firstpage/getFirstData.jhtml")
    Flowable<BaseBean> queryHomeData(@Field("cityCode") String cityCode, @Field("acdCode") String acdCode);

    //发布供应
    @Multipart
    @POST("supplyAndDemand/supplySaveWithFiles.jhtml")
    Flowable<BaseBean> supplySaveWithFiles(@Part MultipartBody.Part[] files, @PartMap Map<String, RequestBody> map);

    //*************店铺认证****************
    //普通供应商认证
    @POST("supplyShop/attestation.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> supplyShop(@Body Map map);

    //企业供应商认证
    @Multipart
    @POST("supplyShop/companyAttestation.jhtml")
    Flowable<BaseBean> supplyCompanyWithFiles(@Part MultipartBody.Part[] files, @PartMap Map<String, RequestBody> map);

    //我的供应商品
    @FormUrlEncoded
    @POST("supplyShop/goodsList.jhtml")
    Flowable<BaseBean> getMypublishGoods(@Field("pageNumber") Integer pageNumber);

    //编辑商品图片
    @Multipart
    @POST("supplyShop/goodsImageUpdate.jhtml")
    Flowable<BaseBean> EditGoodsImage(@Part MultipartBody.Part[] files, @Part("goodsId") RequestBody envelope);

    //编辑商品
    @POST("supplyShop/goodsUpdate.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> goodsUpdate(@Body Map bean);

    //店铺认证数据更新
    @POST("supplyShop/saveShop.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> saveShop(@Body Map bean);

    //支出收入
    @FormUrlEncoded
    @POST("supplyShop/budGetLog.jhtml")
    Flowable<BaseBean> getMyshouzhi(@Field("pageNumber") Long pageNumber, @Field("type") String type);

    //账户信息
    @POST("supplyShop/myAccount.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> accountInfo();

    //提现
    @POST("supplyShop/cashOut.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> ShopWithdraw(@Body Map map);


    //*************店铺订单****************
    //获取店铺订单
    @POST("shopOrder/orderList.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getShopOrdersList(@Body Map bean);

    //优农发货
    @POST("shopOrder/shipping.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> rightShipped(@Body Map bean);

    //优惠券列表
    @POST("coupon/opt/list.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getCoupon(@Body Map bean);

    //我的优惠券
    @POST("coupon/opt/mylist.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> getMyCoupon(@Body Map bean);

    //领取优惠券
    @POST("coupon/opt/take.jhtml")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Flowable<BaseBean> takeCoupon(@Body Map bean);

    /**
     * Sends all four values as query parameters in declaration order, each URL-encoded. For
     * example, sendType "1" and mobile "13800000000" give
     * ?sendType=1&mobile=13800000000&captcha=...&captchaId=.... Retrofit leaves out any parameter
     * whose value is null, so the server receives fewer parameters instead of the client failing.
     */
    @GET("client/opt/sendCode.jhtml")
    Flowable<BaseBean> sendSMSRegister(@Query("sendType") String sendType, @Query("mobile") String mobile, @Query("captcha") String captcha, @Query("captchaId") String captchaId);
}
