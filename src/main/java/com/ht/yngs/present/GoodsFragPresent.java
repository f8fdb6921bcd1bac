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
import unnamed.JsonParser;
import unnamed.th0;
import unnamed.ts0;
import unnamed.yh0;

public class GoodsFragPresent extends BasePresenter<GoodsDetailFragment>{

    public void loadGoodsDetail(final String productId) {

        Map<String,Object> map = new HashMap<String,Object>(){{
            put("productId", productId);
        }};

        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .getGoodsDetails(map)
                .a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((GoodsDetailFragment)getV()).<BaseBean>bindToLifecycle())
                .b((yh0<ts0>) subscription -> GoodsFragPresent.this.showLoading())
                .a((th0) this::hideLoading)
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        ((GoodsDetailFragment) getV()).hideShimmer();

                        String jsonString = AssetUtils.toJson(response.getData());

                        GoodsVo info = JsonParser.parseObject(jsonString,GoodsVo.class);

                        if(info.getProductImageVos() != null && info.getProductImageVos().size() > 0) {

                            ArrayList<String> images = new ArrayList<>();

                            for(ProductImageVo it : info.getProductImageVos()) {
                                images.add(it.getLarge());
                            }

                            ((GoodsDetailFragment) getV()).setBannerImages(images);
                        }

                        // 填充商品信息
                        ((GoodsDetailFragment) getV()).bindGoods(info);

                        if(info.getActivity().equalsIgnoreCase("seckill")) {
                            loadSeckillInfo(productId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        ((GoodsDetailFragment) getV()).handleNetError(error);
                    }
                }));
    }

    public void loadSeckillInfo(String kuaiyouMiaoShaId) {

        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .getMiaoShaInfo(kuaiyouMiaoShaId)
                .a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((GoodsDetailFragment) getV()).<BaseBean>bindToLifecycle())
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        if(response.getCode() == 1) {
                            String jsonString = AssetUtils.toJson(response.getData());

                            JSONObject info = JsonParser.parseObject(jsonString,JSONObject.class);

                            ((GoodsDetailFragment) getV()).showShimmer(info);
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

    public void signUpSeckill(final String kuaiyouMiaoShaId) {

        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .MiaoShasignUp(kuaiyouMiaoShaId)
                .a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((GoodsDetailFragment) getV()).<BaseBean>bindToLifecycle())
                .b((yh0<ts0>) subscription -> GoodsFragPresent.this.showLoading())
                .a((th0) this::hideLoading)
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if(response.getCode() == 1) {
                            ((GoodsDetailFragment) getV()).setSignUpButton();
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

    public void exchangePoints(String productId) {
        Map<String,Object> map=new HashMap<>();
        map.put("productId",productId);
        map.put("quantity",1);
        map.put("getType","wapUrl");
        map.put("shippingMethodId",1);

        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .PointExchange(map)
                .a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((GoodsDetailFragment)getV()).<BaseBean>bindToLifecycle())
                .b((yh0<ts0>) subscription -> GoodsFragPresent.this.showLoading())
                .a((th0) this::hideLoading)
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if(response.getCode() == 1) {
                            ((GoodsDetailFragment) getV()).showExchangeDialog(response.getOrderId());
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


    public void addToCart(final String productId,final int qty) {

        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .AddToTheCar(new HashMap<String, Object>(){{
                    put("productId", productId);
                    put("qty",qty);
                }})
                .a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((GoodsDetailFragment)getV()).<BaseBean>bindToLifecycle())
                .b((yh0<ts0>) subscription -> GoodsFragPresent.this.showLoading())
                .a((th0) this::hideLoading)
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        if(response.getCode() == 1) {

                            String dataStr = JsonParser.toJson(response.getData());

                            String count = JsonParser.parse(dataStr).j("amount");

                            BusProvider.getBus().post(new ShoppingCartFragment.CartCountEvent(1, StringUtils.toInteger((Object) count))); // 更新购物车数量

                            ((GoodsDetailFragment) getV()).cartBadge.a(StringUtils.toInteger((Object) count).toString());

                            ToastUtils.show("我在购物车里等你来哦");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((GoodsDetailFragment) getV()).getvDelegate().toastShort("加入购物车失败");
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                         ((GoodsDetailFragment) getV()).getvDelegate().toastShort("加入购物车失败");
                    }
                }));
    }

    public void addFavorite2(String productId) {
        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .addFavorite(new HashMap<String, Object>(){{
                    put("productId", productId);
                }})
                .a(XApi.<ShopHomeIndexVo>getApiTransformer())
                .a(XApi.<ShopHomeIndexVo>getScheduler())
                .a(((GoodsDetailFragment)getV()).<ShopHomeIndexVo>bindToLifecycle())
                .b((yh0<ts0>) subscription -> GoodsFragPresent.this.showLoading())
                .a((th0) this::hideLoading)
                .a((new ApiSubscriber<ShopHomeIndexVo>() {
                    @Override
                    public void onNext(ShopHomeIndexVo response) {

                        if(response.getCode() == 1) {
                            ((GoodsDetailFragment) getV()).goods.setFavorite(true);

                            ((GoodsDetailFragment) getV()).updateFavoriteIcon();

                            ToastUtils.show("加入收藏成功");
                        } else {
                            ((GoodsDetailFragment) getV()).getvDelegate().toastShort("最多收藏10个商品");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((GoodsDetailFragment) getV()).getvDelegate().toastShort("最多收藏10个商品");
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        ((GoodsDetailFragment) getV()).getvDelegate().toastShort("最多收藏10个商品");
                    }
                }));
    }

    public void removeFavorite(String productId) {
        ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/")
                .deleteFavorite(new HashMap<String, Object>(){{
                    put("id", productId);
                }})
                .a(XApi.<ShopHomeIndexVo>getApiTransformer())
                .a(XApi.<ShopHomeIndexVo>getScheduler())
                .a(((GoodsDetailFragment)getV()).<ShopHomeIndexVo>bindToLifecycle())
                .b((yh0<ts0>) subscription -> GoodsFragPresent.this.showLoading())
                .a((th0) this::hideLoading)
                .a((new ApiSubscriber<ShopHomeIndexVo>() {
                    @Override
                    public void onNext(ShopHomeIndexVo response) {
                        if(response.getCode() == 1) {
                            ((GoodsDetailFragment) getV()).goods.setFavorite(false);

                            ((GoodsDetailFragment) getV()).updateFavoriteIcon();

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

    public void loadKefu() {
        ApiFactory.getInstance().getService("http://www.farmstore.example")
                .getKefu()
                .a(XApi.<WxPayInfo>getApiTransformer())
                .a(XApi.<WxPayInfo>getScheduler())
                .a(((GoodsDetailFragment)getV()).<WxPayInfo>bindToLifecycle())
                .a((new ApiSubscriber<WxPayInfo>() {
                    @Override
                    public void onNext(WxPayInfo response) {
                        List<String> kefuList=response.getKefuList();
                        ((GoodsDetailFragment) getV()).saveKefuId(kefuList.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        ((GoodsDetailFragment) getV()).handleNetError(error);
                    }
                }));
    }
}
