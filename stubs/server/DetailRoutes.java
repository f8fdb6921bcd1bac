/* Stand-in server: the endpoints of goods details, the cart's changes and the cloud-coin reward (see StubServer). */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailRoutes {
    /** Cloud coins each reward gives; each is given once per user and option (and goods or article). */
    static final Map<String, Long> COINS = Map.of("signByApp", 1L, "register", 10L, "cpsRegister", 10L,
            "firstLoginByApp", 5L, "browseArticle", 1L, "browseGoods", 1L);
    static final int MAX_FAVORITES = 10;

    private DetailRoutes() {
    }

    static void add(StubServer s) {
        Store st = s.store();
        s.api("product/opt/get.jhtml", r -> detail(s, r));
        s.apiWithId("seckill/{id}/canbuy.jhtml", r -> StubServer.ok(seckillView(st, seckill(st, StubServer.id(r)), st.userByToken(r.token()))));
        s.apiWithId("seckill/{id}/signUp.jhtml", r -> signUp(s, r, StubServer.id(r)));
        s.api("product/opt/collect.jhtml", r -> collect(s, r));
        s.api("collection/opt/delete.jhtml", r -> {
            Store.User u = s.need(r);
            Long id = r.lng("id");
            if (id == null || !st.favorites.removeIf(f -> f.userId == u.id && f.goodsId == id)) throw StubServer.error("未收藏该商品");
            return StubServer.envelope(1, "已取消收藏", null);
        });
        s.api("shoppingcart/opt/addto.jhtml", r -> addToCart(s, r));
        s.api("shoppingcart/opt/changeQty.jhtml", r -> changeQty(s, r));
        s.api("shoppingcart/opt/remove.jhtml", r -> removeFromCart(s, r));
        s.api("shoppingcart/opt/exchange.jhtml", r -> exchange(s, r));
        s.api("marketing_activities/saveCloudMoney.jhtml", r -> reward(s, r));
    }

    /** C6: the goods as the details screen reads it; the default product is the first SKU. */
    static Object detail(StubServer s, StubServer.Req r) {
        Store st = s.store();
        Long id = r.lng("productId");
        Store.Goods g = id == null ? null : st.goods(id);
        if (g == null) g = id == null ? null : st.goodsOfSku(id);
        if (g == null || !g.marketable || g.skus.isEmpty()) throw StubServer.error("商品不存在或已下架");
        g.hits++;
        Store.User u = st.userByToken(r.token());
        long goodsId = g.id;
        Map<String, Object> m = s.goodsView(g);
        m.put("stock", g.skus.get(0).stock);
        m.put("introduction", g.introduction);
        m.put("promotions", g.promotions);
        m.put("favorite", u != null && st.favorites.stream().anyMatch(f -> f.userId == u.id && f.goodsId == goodsId));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String image : g.images.isEmpty() ? List.of(String.valueOf(g.image)) : g.images) {
            images.add(Map.of("large", image));
        }
        m.put("productImageVos", images);
        List<Map<String, Object>> products = new ArrayList<>();
        for (Store.Sku k : g.skus) {
            Map<String, Object> p = new LinkedHashMap<>();
            boolean first = k == g.skus.get(0);
            p.put("id", k.id);
            p.put("name", g.name);
            p.put("image", k.image != null ? k.image : g.image);
            p.put("price", k.price);
            p.put("marketPrice", k.marketPrice);
            p.put("count", k.stock);
            p.put("stock", k.stock);
            p.put("isDefault", first);
            p.put("isSelected", first);
            p.put("exchangePoint", g.exchangePoint);
            products.add(Map.of(k.spec == null ? g.name : k.spec, p));
        }
        m.put("productVo", products);
        return StubServer.ok(m);
    }

    static Store.Seckill seckill(Store st, long goodsId) {
        Store.Seckill k = st.seckills.stream().filter(x -> x.goodsId == goodsId).findFirst().orElse(null);
        if (k == null) throw StubServer.error("该商品没有秒杀活动");
        return k;
    }

    /** C7: times in epoch milliseconds. */
    static Map<String, Object> seckillView(Store st, Store.Seckill k, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSign", u != null && k.signups.contains(u.id));
        m.put("starttime", k.start);
        m.put("endtime", k.end);
        m.put("opennum", k.opennum);
        m.put("nownum", k.signups.size());
        return m;
    }

    /** C8: one sign-up a user, before the seckill ends. */
    static Object signUp(StubServer s, StubServer.Req r, long goodsId) {
        Store.User u = s.need(r);
        Store.Seckill k = seckill(s.store(), goodsId);
        if (k.end < System.currentTimeMillis()) throw StubServer.error("本场秒杀已结束");
        if (!k.signups.contains(u.id)) k.signups.add(u.id);
        return StubServer.envelope(1, "报名成功", null);
    }

    /** C9: productId may be a SKU of the goods; at most MAX_FAVORITES goods a user. */
    static Object collect(StubServer s, StubServer.Req r) {
        Store st = s.store();
        Store.User u = s.need(r);
        Long id = r.lng("productId");
        Store.Goods g = id == null ? null : st.goodsOfSku(id);
        if (g == null) throw StubServer.error("商品不存在");
        if (st.favorites.stream().noneMatch(f -> f.userId == u.id && f.goodsId == g.id)) {
            if (st.favorites.stream().filter(f -> f.userId == u.id).count() >= MAX_FAVORITES) throw StubServer.error("最多收藏10个商品");
            Store.Favorite f = new Store.Favorite();
            f.userId = u.id;
            f.goodsId = g.id;
            st.favorites.add(f);
        }
        return StubServer.envelope(1, "收藏成功", null);
    }

    static Store.Sku sku(Store st, long skuId) {
        Store.Goods g = st.goodsOfSku(skuId);
        return g == null ? null : g.skus.stream().filter(k -> k.id == skuId).findFirst().get();
    }

    static int cartCount(Store st, long userId) {
        return st.cart.stream().filter(c -> c.userId == userId).mapToInt(c -> c.qty).sum();
    }

    /** O1: adds qty of a SKU (to its line if the cart has one); data amount = the cart's item count. */
    static Object addToCart(StubServer s, StubServer.Req r) {
        Store st = s.store();
        Store.User u = s.need(r);
        Long skuId = r.lng("productId"), qty = r.lng("qty");
        Store.Goods g = skuId == null ? null : st.goodsOfSku(skuId);
        if (g == null || !g.marketable || !"general".equals(g.type)) throw StubServer.error("商品不存在或不可加入购物车");
        if (qty == null || qty < 1) throw StubServer.error("数量有误");
        Store.CartItem item = st.cart.stream().filter(c -> c.userId == u.id && c.skuId == skuId).findFirst().orElse(null);
        int total = (int) (qty + (item == null ? 0 : item.qty));
        if (total > sku(st, skuId).stock) throw StubServer.error("库存不足");
        if (item == null) {
            item = new Store.CartItem();
            item.id = st.nextId();
            item.userId = u.id;
            item.skuId = skuId;
            st.cart.add(item);
        }
        item.qty = total;
        return StubServer.ok(Map.of("amount", cartCount(st, u.id)));
    }

    static Store.CartItem cartItem(StubServer s, StubServer.Req r, Store.User u) {
        Long id = r.lng("itemId");
        Store.CartItem item = id == null ? null
                : s.store().cart.stream().filter(c -> c.userId == u.id && c.id == id).findFirst().orElse(null);
        if (item == null) throw StubServer.error("购物车中没有该商品");
        return item;
    }

    /** O3: a new quantity, from 1 to the SKU's stock. */
    static Object changeQty(StubServer s, StubServer.Req r) {
        Store.User u = s.need(r);
        Store.CartItem item = cartItem(s, r, u);
        Long qty = r.lng("itemQty");
        if (qty == null || qty < 1) throw StubServer.error("数量有误");
        if (qty > sku(s.store(), item.skuId).stock) throw StubServer.error("库存不足");
        item.qty = qty.intValue();
        return StubServer.ok(Map.of("amount", cartCount(s.store(), u.id)));
    }

    /** O4: removes a line; itemId 0 empties the cart. */
    static Object removeFromCart(StubServer s, StubServer.Req r) {
        Store.User u = s.need(r);
        if (Long.valueOf(0).equals(r.lng("itemId"))) {
            s.store().cart.removeIf(c -> c.userId == u.id);
        } else {
            s.store().cart.remove(cartItem(s, r, u));
        }
        return StubServer.ok(Map.of("amount", cartCount(s.store(), u.id)));
    }

    /** O9: one exchange goods for its points, shipped to the default address; top-level orderId. */
    static Object exchange(StubServer s, StubServer.Req r) {
        Store st = s.store();
        Store.User u = s.need(r);
        Long skuId = r.lng("productId");
        Store.Goods g = skuId == null ? null : st.goodsOfSku(skuId);
        if (g == null || !g.marketable || !"exchange".equals(g.type)) throw StubServer.error("该商品不能兑换");
        Store.Sku k = sku(st, skuId);
        if (k.stock < 1) throw StubServer.error("库存不足");
        if (u.rewardPoints < g.exchangePoint) throw StubServer.error("积分不足");
        Store.Receiver to = st.defaultReceiver(u.id);
        if (to == null) throw StubServer.error("请先添加收货地址");
        u.rewardPoints -= g.exchangePoint;
        k.stock--;
        g.sales++;
        Store.Order o = new Store.Order();
        o.id = st.nextId();
        o.sn = "E" + o.id;
        o.userId = u.id;
        o.shopId = g.shopId;
        o.type = "exchange";
        o.status = "pendingShipment";
        o.exchangePoint = g.exchangePoint;
        o.shippingMethodId = 1;
        o.createDate = Store.now();
        o.recipientName = to.name;
        o.recipientPhone = to.phone;
        o.recipientArea = to.area;
        o.recipientAddress = to.address;
        Store.OrderItem item = new Store.OrderItem();
        item.skuId = k.id;
        item.goodsId = g.id;
        item.name = g.name;
        item.image = g.image;
        item.unitPrice = java.math.BigDecimal.ZERO;
        item.qty = 1;
        o.items.add(item);
        st.orders.add(o);
        Map<String, Object> m = StubServer.envelope(1, "兑换成功", null);
        m.put("orderId", o.id);
        return m;
    }

    /** The coins of an option, once per user, option and id; data = coins given. */
    static Object reward(StubServer s, StubServer.Req r) {
        Store st = s.store();
        Store.User u = s.need(r);
        String option = r.str("type");
        Long coins = option == null ? null : COINS.get(option);
        if (coins == null) throw StubServer.error("没有这个活动");
        long refId = r.lng("id") == null ? 0 : r.lng("id");
        if (st.coins.stream().anyMatch(c -> c.userId == u.id && option.equals(c.option) && c.refId == refId)) {
            throw StubServer.error("已经领取过了");
        }
        Store.CoinEntry c = new Store.CoinEntry();
        c.id = st.nextId();
        c.userId = u.id;
        c.refId = refId;
        c.amount = coins;
        c.option = option;
        c.createDate = Store.now();
        st.coins.add(c);
        u.cloudMoney += coins;
        return StubServer.ok(coins);
    }
}
