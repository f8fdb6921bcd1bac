/*
 * Shows one goods item's detail page: it reads a goods id from its arguments, asks the
 * GoodsFragPresent presenter to load it, and fills banner, price, stock, promotion, shop and sales
 * views from public callbacks such as bindGoods, setBannerImages, bindSeckill and saveKefuId. The
 * fields goods, product, buyQuantity, stockCount and moq are shared between bindGoods, the
 * spec/quantity bottom dialog and its text watcher, so the dialog always reflects and updates the
 * latest choice. bindGoods must run before the favorite, customer-service and buy buttons are
 * tapped, because their listeners read goods and product. Two tabs swap a web introduction
 * fragment and an empty fragment inside one container. A slide-up layout reveals the lower detail
 * pane and tells the host activity to adjust its views.
 */
package com.ht.yngs.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.adapter.BannerAdapter;
import com.ht.yngs.adapter.ChooseGoodsAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.ProductVo;
import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.present.GoodsFragPresent;
import com.ht.yngs.ui.activity.GoodsDetailsActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.CountDownTextView;
import com.ht.yngs.widget.CustomLinearLayoutManager;
import com.ht.yngs.widget.SlideDetailsLayout;
import com.mob.moblink.Scene;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;
import unnamed.SpKeys;
import unnamed.ColorUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;
import unnamed.PhoneUtils;
import com.youth.banner.Transformer;
import q.rorbin.badgeview.Badge;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;

/**
 * Extends the lazy base fragment with GoodsFragPresent as its presenter and listens to the slide
 * layout so the back-to-top button and host views follow the pane's open or closed state.
 */
public class GoodsDetailFragment extends BaseLazyFragment<GoodsFragPresent> implements SlideDetailsLayout.OnSlideDetailsListener {

    @BindView(R.id.detail_banner)
    public Banner detailBanner;

    @BindView(R.id.goods_name)
    public TextView goods_name;

    @BindView(R.id.goods_price)
    public TextView goods_price;

    @BindView(R.id.goods_market_price)
    public TextView goods_market_price;

    @BindView(R.id.stock_tv)
    public TextView stock_tv;

    @BindView(R.id.choose_tv)
    public TextView choose_tv;


    @BindView(R.id.promotion_ly)
    public LinearLayout promotion_ly;

    @BindView(R.id.promotion_tv)
    public TextView promotion_tv;

    @BindView(R.id.address_choose_tv)
    public TextView address_choose_tv;

    @BindView(R.id.address_choose_ly)
    public LinearLayout address_choose_ly;

    /**
     * Shown only when the goods has an expire time, with that time followed by the on-sale suffix.
     */
    @BindView(R.id.shop_title_intro)
    public QMUIFontFitTextView qishoutime;

    /**
     * Gets its minimum-order text only when moq is above 1; otherwise it keeps its layout text.
     */
    @BindView(R.id.tv_goods_moq)
    public TextView goods_moq;
    /**
     * Seckill section, made visible only by bindSeckill.
     */
    @BindView(R.id.sckill_ly)
    public LinearLayout sckill_ly;
    /**
     * Shows how many sign-ups have been reached out of the number needed to open the seckill.
     */
    @BindView(R.id.opennum_bar)
    public QMUIProgressBar opennum_bar;

    @BindView(R.id.countdown_tv)
    public CountDownTextView countdown_tv;

    @BindView(R.id.btn_add_cart)
    public TextView btnAddCart;

    @BindView(R.id.btn_right_buy)
    public TextView btnRightBuy;

    @BindView(R.id.goodDetail_shopcartRL)
    public LinearLayout goodDetailShopcartRL;

    @BindView(R.id.idico_cart)
    public ImageView idicoCart;
    @BindView(R.id.addcar_ly)
    public LinearLayout addcarLy;
    @BindView(R.id.favorite_ly)
    public LinearLayout favoriteLy;
    @BindView(R.id.ico_favorite)
    public ImageView icoFavorite;

    /**
     * Container for the child fragments switched by the detail and config tabs.
     */
    @BindView(R.id.frameLayout_content)
    public FrameLayout frameLayoutContent;

    @BindView(R.id.goodDetail_bottomLinearId)
    public LinearLayout goodDetailBottomLinearId;

    @BindView(R.id.goods_detail)
    public TextView goodsDetail;

    @BindView(R.id.goods_detailRelative)
    public RelativeLayout goodsDetailRelative;

    @BindView(R.id.goods_detailDivide)
    public TextView goodsDetailDivide;

    @BindView(R.id.sell_stv)
    public SuperTextView sell_stv;


    @BindView(R.id.goods_config)
    public TextView goodsConfig;


    @BindView(R.id.goods_configRelative)
    public RelativeLayout goodsConfigRelative;

    @BindView(R.id.goods_configDivide)
    public TextView goodsConfigDivide;

    /**
     * Tapping this strip opens the lower detail pane of the slide layout.
     */
    @BindView(R.id.pull_up_view)
    public LinearLayout pullUpView;

    @BindView(R.id.tv_store_name)
    public TextView storeName;

    @BindView(R.id.tv_store_name_in)
    public TextView tv_store_name_in;

    /*
    * 返回顶部
    * */
    @BindView(R.id.slideDetailsLayout)
    public SlideDetailsLayout slideDetailsLayout;
    /**
     * Shown while the lower pane is open and hidden otherwise; tapping it scrolls up and closes
     * the pane.
     */
    @BindView(R.id.fab_up)
    public FloatingActionButton fabUp;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.ll_kefu)
    public LinearLayout ll_kefu;

    /**
     * Both child fragments are created in bindGoods and stay null until it runs.
     */
    public HtmlWebFragment htmlFragment;
    public EmptyPageFragment emptyFragment;


    /**
     * Index into tabViews: 0 is the detail tab, 1 the config tab.
     */
    public int selectedTab = 0;
    /**
     * Child fragment now shown; switchFragment compares against it, so callers must update it
     * after each switch.
     */
    public Fragment currentFragment;

    /**
     * Filled in the order detail, config so positions match selectedTab.
     */
    public List<TextView> tabViews = new ArrayList<>();

    public Badge cartBadge;
    /**
     * Null until bindGoods stores it; the favorite, customer-service and dialog code dereference
     * it.
     */
    public GoodsVo goods;
    public String goodsId;
    /**
     * Product the buttons act on; built from goods-level fields in bindGoods and replaced by the
     * spec picked in the dialog.
     */
    public ProductVo product;
    /**
     * Starts at 1, is raised to moq when moq exceeds 1, and is kept between moq and stockCount by
     * the dialog; being a field, it keeps its value across dialog openings.
     */
    public int buyQuantity = 1;//选择购买数
    /**
     * Refreshed from product each time the dialog opens or a spec is picked.
     */
    public int stockCount;//库存
    /**
     * Minimum order quantity; a zero from the goods is stored as 1.
     */
    public int moq;
    /**
     * Customer-service chat account, read from the disk cache key "kefu" or supplied through
     * saveKefuId.
     */
    public String kefuId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_goods_detail;
    }


    @Override
    public void initViews() {
        // The banner uses its own image-loader adapter, style 2 and the default page transformer.
        detailBanner.setImageLoader(new BannerAdapter());
        detailBanner.setBannerStyle(2);
        detailBanner.setBannerAnimation(Transformer.Default);
        initTabViews();
        setSlideListener();
        // Cart badge anchored to the cart entry with the app's unread count and offsets 3 and -2.
        cartBadge = MyApp.createBadge(context, MyApp.getUnreadCount(), addcarLy, 3, -2);
        loadKefu();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Reads the goods id before delegating to the base class, so goodsId is set ahead of the base
     * class's own setup.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
        }
        super.initData(savedInstanceState);
    }


    /**
     * Uses the cached customer-service account when present; only a null or empty cache value
     * triggers a presenter request.
     */
    public final void loadKefu() {
        kefuId = DiskCache.getInstance(context).get("kefu");
        if (kefuId == null || kefuId.isEmpty()) {
            getP().loadKefu();
        }
    }

    public final void initTabViews() {
        tabViews.add(goodsDetail);
        tabViews.add(goodsConfig);
    }

    /**
     * Colours the selected tab with the primary colour and the other gray, then shows the divider
     * under the selected tab; INVISIBLE keeps the hidden divider's space so the tabs do not shift.
     */
    public final void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            tab.setTextColor(i == selectedTab ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text_gray));
        }

        if (selectedTab == 0) {
            goodsDetailDivide.setVisibility(View.VISIBLE);
            goodsConfigDivide.setVisibility(View.INVISIBLE);
        } else {
            goodsDetailDivide.setVisibility(View.INVISIBLE);
            goodsConfigDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the presenter for the goods identified by the id read in initData.
     */
    @Override
    public void loadData() {
        getP().loadGoodsDetail(goodsId);
    }

    @Override
    public void initListeners() {
        fabUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the upper part to the top and then closes the lower pane, so the page
                // returns to its first screen.
                scrollView.smoothScrollTo(0, 0);
                slideDetailsLayout.smoothClose(true);
            }
        });

        pullUpView.setOnClickListener(v -> slideDetailsLayout.smoothOpen(true));

        addcarLy.setOnClickListener((v) -> {
            // Stores 3 in the app-wide badgeCount before routing to the main index page.
            MyApp.badgeCount = 3;
            ARouter.getInstance().build("/main/index").navigation();
        });

        // Toggles the favorite: adding passes the product id, removing passes goodsId; both need
        // goods and product already bound.
        favoriteLy.setOnClickListener((v) -> {
            if (!goods.isFavorite()) {
                getP().addFavorite(product.getId().toString());
            } else {
                getP().removeFavorite(goodsId.toString());
            }
        });

        // The share button belongs to the host activity's layout, and nothing is shared until
        // goods has been loaded.
        getActivity().findViewById(R.id.detailshare).setOnClickListener((v) -> {
            if (goods != null) {
                //设置分享内容，跳转到哪一个页面
                Map<String, Object> map = new HashMap<>();
                map.put("title", goods.getName());
                map.put("content", goods.getName() + StringUtils.valueOf(goods.getCaption()));
                map.put("image", StringUtils.valueOf(goods.getImage()));
                Scene scene = new Scene();
                // The scene parameters carry the goods id and a details route, and the scene path
                // is the main index, so an opened share link lands on this goods.
                Map<String, String> sceneMap = new HashMap<>();
                sceneMap.put("goodsId", goodsId);
                sceneMap.put("toPage", "/goods/details?goodsId=" + goodsId);
                scene.setParams(sceneMap);
                scene.setPath("/main/index");
                AppManager.getInstance().share(context, map, scene);
            }
        });

        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only runs after the login check passes; goods owned by the "admin" shop user are
                // routed to the platform customer-service account kefuId, other goods to the
                // shop's own account.
                if (AppManager.getInstance().requireLogin()) {
                    String account = goods.getShopuser();
                    if (!account.equals("admin")) {
                        AppManager.getInstance().route("/chat/chatDetail")
                                .withString("toAccount", account)
                                .withString("toNickname", goods.getShopname())
                                .withString("toAvatar", "http://cdn.shop.example/fd7bd73014cd44f8b00697321d0d94f2.png")
                                .navigation();
                    } else {
                        //客服聊天
                        AppManager.getInstance().route("/chat/chatDetail")
                                .withString("toAccount", kefuId)
                                .withString("toNickname", "商城客服")
                                .withString("toAvatar", "http://cdn.shop.example/fd7bd73014cd44f8b00697321d0d94f2.png")
                                .navigation();
                    }
                }
            }
        });

    }


    /**
     * Filled heart when the goods is a favorite, outline heart otherwise.
     */
    public void updateFavoriteIcon() {
        if (goods.isFavorite()) icoFavorite.setImageResource(R.mipmap.lovefill);
        else icoFavorite.setImageResource(R.mipmap.love);
    }

    /**
     * Marks the add-cart button as signed up; later taps only show a toast.
     */
    public void setSignUpButton() {
        btnAddCart.setText("已报名");
        btnAddCart.setOnClickListener((v) -> {
            ToastUtils.showToast("已报名！", context);
        });
    }

    /**
     * Handles the address list started with request code 1 from bindGoods: a result code of 2 with
     * data puts its "area" extra into the address label, and any exception while doing so is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            if (data != null) {
                if (requestCode == 1) {
                    try {
                        String areaName = data.getStringExtra("area");
                        address_choose_tv.setText(areaName);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public GoodsFragPresent newP() {
        return new GoodsFragPresent();
    }

    /**
     * Stores the id under "goodsId", the same key initData reads back.
     */
    public static GoodsDetailFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Label used in the chosen-item text; starts as the goods name and becomes the key of the spec
     * picked in the dialog.
     */
    public String goodsName;


    @SuppressLint("MissingPermission")
    public void bindGoods(GoodsVo goods) {
        // Product is built from goods-level price and stock, so the page shows these values until
        // a spec is picked.
        this.product = buildProduct(goods);
        this.moq = goods.getMoq() == 0 ? 1 : goods.getMoq();
        storeName.setText(StringUtils.valueOf(goods.getShopname()));
        // The store entry link appears only when the goods has a shop id, and opens that shop's H5
        // page.
        if (goods.getShopid() != null) {
            tv_store_name_in.setVisibility(View.VISIBLE);
            tv_store_name_in.setOnClickListener((v) -> {
                AppManager.getInstance().route("/common/h5?pkg=index&h5url=shopIndex?id=" + goods.getShopid()).navigation();
            });
        }
        if (goods.getExpireTime() != null) {
            qishoutime.setVisibility(View.VISIBLE);
            qishoutime.setText(StringUtils.valueOf(goods.getExpireTime()) + "开售");
        }
        // With moq 5, buyQuantity becomes 5 and the label reads 5 plus the minimum-order suffix;
        // moq 0 or 1 leaves buyQuantity at 1.
        if (goods.getMoq() > 1) {
            buyQuantity = goods.getMoq();
            goods_moq.setText(goods.getMoq() + "件起售");
        }
        sell_stv.setLeftBottomString(StringUtils.valueOf(getMonthSales(goods)));
        sell_stv.setCenterBottomString(StringUtils.valueOf(getSales(goods)));
        sell_stv.setRightBottomString(StringUtils.valueOf(goods.getHits()));
        goodsName = StringUtils.valueOf(goods.getName());
        goods_name.setText(StringUtils.valueOf(goods.getName()) + StringUtils.valueOf(goods.getCaption()));
        goods_price.setText("¥" + StringUtils.valueOf(product.getPrice()));
        goods_market_price.setText("¥" + StringUtils.valueOf(product.getMarketPrice()));
        // Strike-through marks the market price as the old price; anti-aliasing is kept in the
        // same flag set.
        goods_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        stock_tv.setText(StringUtils.valueOf(product.getCount()));
        choose_tv.setText("已选" + goodsName + "," + buyQuantity + "件");
        if (CollectionUtils.isNotEmpty(goods.getPromotions())) {
            promotion_ly.setVisibility(View.VISIBLE);
            promotion_tv.setText(CollectionUtils.join(goods.getPromotions(), ","));
        }
        // The introduction fragment is shown first with replace; later switches use hide/show
        // through switchFragment.
        htmlFragment = HtmlWebFragment.newInstance(goods.getIntroduction());
        emptyFragment = new EmptyPageFragment();
        currentFragment = htmlFragment;
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout_content, currentFragment).commitAllowingStateLoss();
        // Each tab click updates selectedTab and colours before switching, and updates
        // currentFragment only after switchFragment has compared against the old one.
        goodsDetailRelative.setOnClickListener((v) -> {
            selectedTab = 0;
            updateTabs();
            switchFragment(currentFragment, htmlFragment);
            currentFragment = htmlFragment;
        });
        goodsConfigRelative.setOnClickListener((v) -> {
            selectedTab = 1;
            updateTabs();
            switchFragment(currentFragment, emptyFragment);
            currentFragment = emptyFragment;
        });
        // Stored before updateFavoriteIcon, which reads this.goods rather than the parameter.
        this.goods = goods;
        updateFavoriteIcon();
        //加入购物车
        btnAddCart.setOnClickListener((v) -> showChooseDialog(true));
        //非普通商品：联系卖家
        if (!goods.getType().equalsIgnoreCase("general")) {
            // For any type other than "general", the customer-service entry is hidden and the
            // add-cart button becomes a contact-seller button.
            ll_kefu.setVisibility(View.GONE);
            btnAddCart.setText("联系卖家");
            btnAddCart.setOnClickListener((v) -> {
                // The contact choice list appears only when the shop phone is non-empty and passes
                // the phone-number check; otherwise the tap does nothing.
                if (StringUtils.isNotEmpty(goods.getShopphone()) && PhoneUtils.isPhoneNumber(StringUtils.valueOf(goods.getShopphone()))) {
                    List actions = Arrays.asList("拨打电话", "站内聊天");
                    DialogHelper.showListDialog(context, actions, (dialog, itemView, position, s) -> {
                        if (position == 0) {
                            // CALL_PHONE is requested at tap time, and the dial happens only after
                            // permission is granted and the user confirms; the prompt shows a +86
                            // prefix while the raw number is dialed.
                            getRxPermissions().request("android.permission.CALL_PHONE").subscribe(granted -> {
                                if (granted) {
                                    DialogHelper.showDialogWithCancel(context, "提示", "确认打电话联系卖家：" + "+86" + StringUtils.valueOf(goods.getShopphone()), () -> {
                                        PhoneUtils.dial(StringUtils.valueOf(goods.getShopphone()));
                                    });
                                }
                            });

                        } else {
                            // In-site chat needs login and falls back to a generic seller nickname
                            // when the shop name is empty.
                            if (AppManager.getInstance().requireLogin()) {
                                AppManager.getInstance().route("/chat/chatDetail")
                                        .withString("toAccount", StringUtils.valueOf(goods.getShopuser()))
                                        .withString("toNickname", StringUtils.isEmpty(goods.getShopname()) ? "平台卖家" : StringUtils.valueOf(goods.getShopname()))
                                        .withString("toAvatar", "http://www.shop.example/resources/shop/shop/image/brand/nav-list2.png")
                                        .navigation();
                            }
                        }
                    });
                }
            });


        }

        // The expire time is parsed as yyyy-MM-dd; if that moment is still ahead, the buy button
        // only shows a not-on-sale label and gets no listener, otherwise it opens the chooser in
        // direct-buy mode.
        if (goods.getExpireTime() != null && System.currentTimeMillis() < SpKeys.parseDate(goods.getExpireTime(), "yyyy-MM-dd").getTime()) {
            btnRightBuy.setText("未开售");
        } else btnRightBuy.setOnClickListener((v) -> {
            showChooseDialog(false);
        });
        // The address row appears only for a logged-in user with saved receiver info, shown as
        // province > city > region; choosing another address comes back through onActivityResult
        // with request code 1.
        if (AppManager.getInstance().isLogin()) {
            ReceiverVo info = MyApp.getUserInfo().getReceiverVo();
            if (info != null) {
                address_choose_ly.setVisibility(View.VISIBLE);
                address_choose_tv.setText(info.getProvice() + ">" + info.getCity() + ">" + info.getRegion());
                address_choose_ly.setOnClickListener(v -> {
                    AppManager.getInstance().route("/address/list").navigation(context, 1);
                });
            }
        }
        //兑换类商品
        if (goods.getType().equalsIgnoreCase("exchange")) {
            // For exchange goods, prices become points, and the struck market value is points
            // times 1.2, so 100 points shows 120.
            goods_price.setText(StringUtils.valueOf(goods.getExchangePoint()) + "积分");
            goods_market_price.setText(StringUtils.valueOf(goods.getExchangePoint() * 1.2) + "积分");
            btnAddCart.setVisibility(View.GONE);
            btnRightBuy.setText("立即兑换");
            btnRightBuy.setBackgroundColor(ColorUtils.getColor(R.color.red));

            // Replaces the direct-buy listener set above: after login and confirmation, the
            // presenter exchanges points for the current product id.
            btnRightBuy.setOnClickListener(v -> {
                if (AppManager.getInstance().requireLogin()) {
                    DialogHelper.showDialogWithCancel(context, "提示", "您确定使用" + goods.getExchangePoint() + "积分，兑换" + goods.getName() + "吗？", () -> {
                        getP().exchangePoints(product.getId().toString());
                    });
                }
            });


        }
    }


    /**
     * Wraps goods-level id, name, image, prices and stock, plus two true flags, into the product
     * used before any spec is chosen.
     */
    public final ProductVo buildProduct(GoodsVo goods) {
        return new ProductVo(goods.getId(), goods.getName(), goods.getImage(), goods.getPrice(), goods.getMarketPrice(), goods.getStock(), true, true);
    }


    public final void setSlideListener() {
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    /**
     * Writes to the same "kefu" cache key that loadKefu reads, so later openings skip the request.
     */
    public void saveKefuId(String kefuId) {
        this.kefuId = kefuId;
        DiskCache.getInstance(context).put("kefu", kefuId);
    }

    public Long getMonthSales(GoodsVo goodsVo) {
        return goodsVo.getMonthSales();
    }

    public Long getSales(GoodsVo goodsVo) {
        return goodsVo.getSales();
    }


    /**
     * Images must be set before start so the banner begins cycling with them.
     */
    public void setBannerImages(List<String> images) {
        detailBanner.setImages(images);
        detailBanner.start();
    }


    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // Opening the pane shows the back-to-top button and passes one flag set to the host
        // activity, closing passes the other; the cast means this fragment must sit inside
        // GoodsDetailsActivity.
        if (status == SlideDetailsLayout.Status.OPEN) {
            fabUp.show();
            ((GoodsDetailsActivity) getActivity()).setViewsState(true, true, false);
        } else {
            fabUp.hide();
            ((GoodsDetailsActivity) getActivity()).setViewsState(false, false, true);
        }
    }

    /**
     * Does nothing when the target is already current; a target not yet added is added while the
     * old one is hidden, and an added one is just shown, so the web fragment keeps its loaded
     * page.
     */
    public final void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            if (!to.isAdded()) {
                getChildFragmentManager().beginTransaction().hide(from).add(R.id.frameLayout_content, to).commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }


    /**
     * Builds a new bottom dialog on each call; true sends the confirmed quantity to the cart via
     * the presenter, false routes to order building for an immediate purchase.
     */
    public final void showChooseDialog(boolean isAddToCart) {

        final Dialog dialog = new Dialog(getActivity(), R.style.DialogWindowStyle_Shop_bg);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.goods_choose_dialog, (ViewGroup) getActivity().findViewById(android.R.id.content), false);

        dialog.setContentView(v);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both window dimensions are MATCH_PARENT, so the dialog covers the screen with a
        // transparent background and its content sits at the bottom.
        int[] sizes = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        params.width = sizes[0];
        params.height = sizes[1];
        window.setAttributes(params);
        if (!dialog.isShowing())
            dialog.show();


        ImageView imageView = (ImageView) v.findViewById(R.id.iv_image);
        TextView tv_price = (TextView) v.findViewById(R.id.tv_money);
        TextView tv_have_choose = (TextView) v.findViewById(R.id.tv_have_choose);
        TextView tv_price_market = (TextView) v.findViewById(R.id.tv_money_market);
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView tv_stock = (TextView) v.findViewById(R.id.tv_leave_number);

        LinearLayout ll_close = (LinearLayout) v.findViewById(R.id.ll_close);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        ImageView iv_sub = (ImageView) v.findViewById(R.id.iv_sub);
        EditText et_good_num = (EditText) v.findViewById(R.id.et_good_num);
        // The quantity field is prefilled with moq only when moq exceeds 1; the chosen-item text
        // uses the current buyQuantity.
        if (goods.getMoq() > 1) {
            et_good_num.setText(StringUtils.valueOf(goods.getMoq()));
        }
        ImageView iv_add = (ImageView) v.findViewById(R.id.iv_add);
        Button btn_sure = (Button) v.findViewById(R.id.btn_sure);

        ILFactory.getLoader().loadNet(imageView, goods.getImage(), new ILoader.Options(-1, R.mipmap.logo));

        // Price and stock shown here come from the currently selected product, not the goods.
        stockCount = product.getCount();
        tv_price.setText("¥ " + product.getPrice());
        tv_stock.setText("库存" + stockCount + "件");
        tv_price_market.setText("¥ " + product.getMarketPrice());
        tv_have_choose.setText("已选" + goodsName + "," + buyQuantity + "件");
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ChooseGoodsAdapter adapter = new ChooseGoodsAdapter();
        recyclerView.setAdapter(adapter);
        List<Map<String, ProductVo>> productVos = goods.getProductVo();
        // With no spec list or only one entry, the list is replaced by a single entry mapping the
        // goods name to the current product, so the adapter always has exactly one choice in that
        // case; this changes goods itself.
        if (!CollectionUtils.isNotEmpty(productVos) || productVos.size() <= 1) {
            goods.setProductVo(new ArrayList<>());
            goods.getProductVo().add(new HashMap<String, ProductVo>() {{
                put(goods.getName(), product);
            }});
        }
        adapter.setGoods(goods);
        adapter.notifyDataSetChanged();
        adapter.setSelectListener(new ChooseGoodsAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(View view, int position, int i) {
                // Clears the selected flag on every spec, selects the tapped one, and makes its
                // value the product and its key the goodsName; stock, prices and chosen-item
                // labels on both the dialog and the page are refreshed, and the confirm button
                // later checks buyQuantity against the new stock.
                List<Map<String, ProductVo>> maps = goods.getProductVo();
                for (Map<String, ProductVo> map : maps) {
                    CollectionUtils.firstValue(map).setSelected(false);
                }
                CollectionUtils.firstValue(maps.get(position)).setSelected(true);
                product = CollectionUtils.firstValue(maps.get(position));
                adapter.notifyDataSetChanged();
                stockCount = product.getCount();
                tv_price.setText("¥ " + product.getPrice());
                tv_stock.setText("库存" + stockCount + "件");

                goodsName = CollectionUtils.firstKey(maps.get(position));

                goods_name.setText(StringUtils.valueOf(goods.getName()) + StringUtils.valueOf(goods.getCaption()));
                goods_price.setText("¥" + StringUtils.valueOf(product.getPrice()));
                goods_market_price.setText("¥" + StringUtils.valueOf(product.getMarketPrice()));
                choose_tv.setText("已选" + goodsName + "," + buyQuantity + "件");
                tv_have_choose.setText("已选" + goodsName + "," + buyQuantity + "件");
                tv_price_market.setText("¥ " + product.getMarketPrice());
            }
        });

        et_good_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入文字中，字数会变化
                // A leading zero followed by another character, such as "05", is cut back to "0"
                // with the cursor after it, unless the second character is a dot; the setText call
                // re-enters this watcher.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    et_good_num.setText(s.subSequence(0, 1));
                    et_good_num.setSelection(1);
                    return;
                } else if (s.length() > 0) {
                    // With moq 2 and stock 10, "15" is clamped to 10, "1" to 2, and "7" is stored
                    // as is; each clamp's setText re-enters the watcher, which then accepts the
                    // clamped value. When stock is below moq the upper clamp is skipped and only
                    // the confirm button's stock check stops an oversized quantity.
                    if (Integer.parseInt(s.toString().trim()) > stockCount && stockCount >= moq) {
                        buyQuantity = stockCount;
                        et_good_num.setText(StringUtils.valueOf(stockCount));
                        ToastUtils.showStyled("不能再加啦!", 4, getActivity());
                    } else if (Integer.parseInt(s.toString().trim()) < moq) {
                        buyQuantity = moq;
                        et_good_num.setText(StringUtils.valueOf(moq));
                        ToastUtils.showStyled("不能再减啦!", 4, getActivity());
                    } else {
                        buyQuantity = Integer.parseInt(s.toString().trim());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One listener serves close, plus, minus and confirm, dispatching on the clicked view's
        // id.
        View.OnClickListener onClickListener = v1 -> {
            switch (v1.getId()) {
                case R.id.ll_close:
                    dialog.dismiss();
                    break;
                case R.id.iv_add:
                    if (buyQuantity < stockCount) {
                        // Increments only below stockCount and decrements only above moq; the
                        // setText then runs the watcher, which stores the same value again.
                        et_good_num.setText("" + (++buyQuantity));
                    } else {
                        ToastUtils.showStyled("不能再加啦!", 4, getActivity());
                    }
                    break;

                case R.id.iv_sub:
                    if (buyQuantity > moq) {
                        et_good_num.setText("" + (--buyQuantity));
                    } else {
                        ToastUtils.showStyled("不能再减啦!", 4, getActivity());
                    }
                    break;
                case R.id.btn_sure:
                    // Acts only when a product exists and its stock covers buyQuantity; the dialog
                    // is dismissed only on this path, so a stock shortage leaves it open with a
                    // toast.
                    if (product != null && product.getCount() >= buyQuantity) {
                        if (isAddToCart) {
                            getP().addToCart(StringUtils.valueOf(product.getId()), buyQuantity);
                        } else {
                            // Direct purchase passes type "rightbuy", the selected product id and
                            // the quantity to the order-build page.
                            AppManager.getInstance().route("/order/build").withString("type", "rightbuy").withLong("productId", product.getId()).withInt("quantity", buyQuantity).navigation();
                        }
                        dialog.dismiss();
                    } else ToastUtils.showStyled("库存不足!", 4, getActivity());
                    break;

            }
        };


        ll_close.setOnClickListener(onClickListener);
        iv_add.setOnClickListener(onClickListener);
        iv_sub.setOnClickListener(onClickListener);
        btn_sure.setOnClickListener(onClickListener);
    }

    public void bindSeckill(JSONObject jsonObject) {
        sckill_ly.setVisibility(View.VISIBLE);
        // A signed-up user sees a fixed label; otherwise the button asks the presenter to sign up
        // for this goods.
        if (jsonObject.getBooleanValue("isSign")) {
            btnAddCart.setText("已报名");
            btnAddCart.setOnClickListener((v) -> {
                ToastUtils.showToast("已报名！", context);
            });
        } else {
            btnAddCart.setText("立即报名");
            btnAddCart.setOnClickListener((v) -> {
                getP().signUpSeckill(goodsId);
            });
        }
        // Distance stays 0 unless a start time lies ahead (time until start) or now falls between
        // start and end (time until end, with the label switched); since getLongValue gives 0 for
        // a missing key, a missing start with a future end counts as running.
        long distance = 0;
        String text = "距开始  ";
        if (jsonObject.get("starttime") != null && jsonObject.getLongValue("starttime") > System.currentTimeMillis()) {
            distance = SpKeys.timeDiff(new Date(jsonObject.getLongValue("starttime")), new Date(), 1000);//距开始的剩余时间
        }
        if (jsonObject.get("endtime") != null && jsonObject.getLongValue("endtime") > System.currentTimeMillis() && jsonObject.getLongValue("starttime") < System.currentTimeMillis()) {
            distance = SpKeys.timeDiff(new Date(jsonObject.getLongValue("endtime")), new Date(), 1000);//距结束的剩余时间
            text = "距结束  ";
        }
        // With opennum 50 and nownum 30, the bar is 30 of 50 and its text reports that 20 more
        // sign-ups are needed.
        if (jsonObject.getIntValue("opennum") > 0) {
            opennum_bar.setVisibility(View.VISIBLE);
            opennum_bar.setMaxValue(jsonObject.getIntValue("opennum"));
            opennum_bar.setProgress(jsonObject.getIntValue("nownum"), true);
            //自定义样式
            opennum_bar.setQMUIProgressBarTextGenerator((progressBar, value, maxValue) -> (maxValue - value) + "人报名后开抢");
            opennum_bar.setTextColor(ColorUtils.getColor(R.color.red));
        }
        btnRightBuy.setText("立即秒杀");
        // After the end time the label shows the ended text, but the listener below is still
        // attached and reports the end on tap.
        if (jsonObject.getLongValue("endtime") < System.currentTimeMillis()) {
            btnRightBuy.setText("秒杀已结束");
        }
        btnRightBuy.setBackgroundColor(ColorUtils.getColor(R.color.colorAccent));
        btnRightBuy.setOnClickListener((v) -> {
            // Checks run in order: signed up, enough sign-ups, start reached, end not passed; only
            // then is the product ordered with quantity 1.
            if (!jsonObject.getBooleanValue("isSign")) {
                ToastUtils.showToast("秒杀前请报名！", context);
                return;
            }
            if (jsonObject.getIntValue("opennum") > jsonObject.getIntValue("nownum")) {
                ToastUtils.showToast("报名人数不足，活动尚未开始！", context);
                return;
            }
            if (jsonObject.getLongValue("starttime") > System.currentTimeMillis()) {
                ToastUtils.showToast("未到秒杀时间！", context);
                return;
            }
            if (jsonObject.getLongValue("endtime") < System.currentTimeMillis()) {
                ToastUtils.showToast("本场秒杀已结束！", context);
                return;
            }
            AppManager.getInstance().route("/order/build").withString("type", "rightbuy").withLong("productId", product.getId()).withInt("quantity", 1).navigation();
        });
        // The countdown shows the start or end prefix chosen above, formats the time, and ignores
        // clicks and its finish event.
        countdown_tv
                .setNormalText("正在抢购中")
                .setCountDownText(text, "")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                    }
                })
                .setOnClickListener(v -> {
                });
        countdown_tv.startCountDown(distance);
    }


    /**
     * Shown after a points exchange succeeds; confirming opens the order detail page with the id
     * under "OrderId".
     */
    public void showExchangeDialog(Long orderId) {
        DialogHelper.showDialogWithCancel(context, "提示", "兑换成功,是否查看订单", () -> {
            AppManager.getInstance().route("/order/detail").withLong("OrderId", orderId).navigation();
        });
    }
}
