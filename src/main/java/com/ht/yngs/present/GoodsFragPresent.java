/*
 * Drives the goods-detail fragment: it loads product details and then seckill info, and it handles
 * sign-up, points exchange, adding to the cart, favorites and fetching a kefu id. Every method
 * issues one API call and composes the same transformer, scheduler and lifecycle binding, so
 * results arrive only while the fragment's lifecycle allows. The user-triggered calls show a
 * loading indicator when subscribed and hide it in doFinally. loadGoodsDetail chains into
 * loadSeckillInfo when the product's activity is a seckill. Cart and favorite results update state
 * held by the view (cartBadge and goods) as well as the display.
 */
package com.ht.yngs.present;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSONObject;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.ProductImageVo;
import com.ht.yngs.model.ShopHomeIndexVo;
import com.ht.yngs.model.WxPayInfo;
import com.ht.yngs.ui.fragment.GoodsDetailFragment;
import com.ht.yngs.ui.fragment.ShoppingCartFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.alibaba.fastjson.JSON;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class GoodsFragPresent extends BasePresenter<GoodsDetailFragment>{

    /**
     * Unlike the other handlers, onNext here checks no response code, so every delivered response
     * is parsed and bound.
     */
    public void loadGoodsDetail(final String productId) {

        Map<String,Object> map = new HashMap<String,Object>(){{
            put("productId", productId);
        }};

        // doFinally hides the loading indicator after success, error or cancellation, so the
        // indicator shown in doOnSubscribe is never left visible.
        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .getGoodsDetails(map)
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) subscription -> GoodsFragPresent.this.showLoading())
                .doFinally((Action) this::hideLoading)
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        getV().hideShimmer();

                        String jsonString = AssetUtils.toJsonString(response.getData());

                        GoodsVo info = JSON.parseObject(jsonString,GoodsVo.class);

                        // The banner is only replaced when the product has images; otherwise the
                        // view keeps its current banner. Each entry uses the large image URL.
                        if(info.getProductImageVos() != null && info.getProductImageVos().size() > 0) {

                            ArrayList<String> images = new ArrayList<>();

                            for(ProductImageVo it : info.getProductImageVos()) {
                                images.add(it.getLarge());
                            }

                            getV().setBannerImages(images);
                        }

                        // 填充商品信息
                        getV().bindGoods(info);

                        // Comparing from the literal means a null activity simply yields false.
                        // The product id is passed as the seckill id.
                        if("seckill".equalsIgnoreCase(info.getActivity())) {
                            loadSeckillInfo(productId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().handleNetError(error);
                    }
                }));
    }

    /**
     * The seckill data is kept as a raw JSONObject for the view to read. A failure is ignored, so
     * the page stays as bindGoods left it.
     */
    public void loadSeckillInfo(String kuaiyouMiaoShaId) {

        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .getMiaoShaInfo(kuaiyouMiaoShaId)
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        if(response.getCode() == 1) {
                            String jsonString = AssetUtils.toJsonString(response.getData());

                            JSONObject info = JSON.parseObject(jsonString,JSONObject.class);

                            getV().bindSeckill(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {

                    }
                }));
    }

    /**
     * Only a code-1 response changes the sign-up button; other codes and failures leave it
     * unchanged.
     */
    public void signUpSeckill(final String kuaiyouMiaoShaId) {

        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .MiaoShasignUp(kuaiyouMiaoShaId)
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) subscription -> GoodsFragPresent.this.showLoading())
                .doFinally((Action) this::hideLoading)
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if(response.getCode() == 1) {
                            getV().setSignUpButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {

                    }
                }));
    }

    /**
     * Quantity, getType and shippingMethodId are fixed values, so each exchange requests one unit
     * of the product.
     */
    public void exchangePoints(String productId) {
        Map<String,Object> map=new HashMap<>();
        map.put("productId",productId);
        map.put("quantity",1);
        map.put("getType","wapUrl");
        map.put("shippingMethodId",1);

        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .PointExchange(map)
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) subscription -> GoodsFragPresent.this.showLoading())
                .doFinally((Action) this::hideLoading)
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if(response.getCode() == 1) {
                            // The order id comes from the top level of the response, not from its
                            // data.
                            getV().showExchangeDialog(response.getOrderId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().getvDelegate().toastShort("兑换失败");
                    }
                }));
    }


    /**
     * The caller supplies the quantity; the server replies with the cart's total under "amount".
     */
    public void addToCart(final String productId,final int qty) {

        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .AddToTheCar(new HashMap<String, Object>(){{
                    put("productId", productId);
                    put("qty",qty);
                }})
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) subscription -> GoodsFragPresent.this.showLoading())
                .doFinally((Action) this::hideLoading)
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        if(response.getCode() == 1) {

                            String dataStr = JSON.toJSONString(response.getData());

                            String count = JSON.parseObject(dataStr).getString("amount");

                            // The same converted amount feeds both the bus event for
                            // ShoppingCartFragment and the badge, so they agree. For example, "3"
                            // gives a count of 3 and a badge of "3".
                            BusProvider.getBus().post(new ShoppingCartFragment.CartCountEvent(1, StringUtils.toInteger((Object) count))); // 更新购物车数量

                            getV().cartBadge.setBadgeText(StringUtils.toInteger((Object) count).toString());

                            ToastUtils.show("我在购物车里等你来哦");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure toast is shown before the base handler so the user sees it
                        // whatever the base handler does next.
                        getV().getvDelegate().toastShort("加入购物车失败");
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                         getV().getvDelegate().toastShort("加入购物车失败");
                    }
                }));
    }

    /**
     * The view's goods flag is only set after the server accepts the request, so the icon follows
     * the server's state.
     */
    public void addFavorite(String productId) {
        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .addFavorite(new HashMap<String, Object>(){{
                    put("productId", productId);
                }})
                .compose(XApi.<ShopHomeIndexVo>getApiTransformer())
                .compose(XApi.<ShopHomeIndexVo>getScheduler())
                .compose(getV().<ShopHomeIndexVo>bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) subscription -> GoodsFragPresent.this.showLoading())
                .doFinally((Action) this::hideLoading)
                .subscribe((new ApiSubscriber<ShopHomeIndexVo>() {
                    @Override
                    public void onNext(ShopHomeIndexVo response) {

                        if(response.getCode() == 1) {
                            getV().goods.setFavorite(true);

                            getV().updateFavoriteIcon();

                            ToastUtils.show("加入收藏成功");
                        } else {
                            // Any code other than 1 shows the same limit message as an error or
                            // failure, so the user cannot tell these cases apart.
                            getV().getvDelegate().toastShort("最多收藏10个商品");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getV().getvDelegate().toastShort("最多收藏10个商品");
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().getvDelegate().toastShort("最多收藏10个商品");
                    }
                }));
    }

    /**
     * Removal sends the product id under the key "id", not "productId" as addFavorite does.
     */
    public void removeFavorite(String productId) {
        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .deleteFavorite(new HashMap<String, Object>(){{
                    put("id", productId);
                }})
                .compose(XApi.<ShopHomeIndexVo>getApiTransformer())
                .compose(XApi.<ShopHomeIndexVo>getScheduler())
                .compose(getV().<ShopHomeIndexVo>bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) subscription -> GoodsFragPresent.this.showLoading())
                .doFinally((Action) this::hideLoading)
                .subscribe((new ApiSubscriber<ShopHomeIndexVo>() {
                    @Override
                    public void onNext(ShopHomeIndexVo response) {
                        // Other codes and failures leave the favorite flag and icon as they were
                        // and show nothing.
                        if(response.getCode() == 1) {
                            getV().goods.setFavorite(false);

                            getV().updateFavoriteIcon();

                            ToastUtils.show("移除收藏成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {

                    }
                }));
    }

    /**
     * This call uses a different base address from the other methods.
     */
    public void loadKefu() {
        ApiFactory.getInstance().getApi("http://www.farmstore.example")
                .getKefu()
                .compose(XApi.<WxPayInfo>getApiTransformer())
                .compose(XApi.<WxPayInfo>getScheduler())
                .compose(getV().<WxPayInfo>bindToLifecycle())
                .subscribe((new ApiSubscriber<WxPayInfo>() {
                    @Override
                    public void onNext(WxPayInfo response) {
                        List<String> kefuList=response.getKefuList();
                        // Only the first id in the returned list is stored on the view.
                        getV().saveKefuId(kefuList.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().handleNetError(error);
                    }
                }));
    }
}
