/* Stand-in server: the endpoints of log-in, sign-up and account (see StubServer): addresses (D1-D5) and coupons (K1-K3). */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class AccountRoutes {
    private static final long COUPON_PAGE = 10;

    private AccountRoutes() {
    }

    static void add(StubServer s) {
        Store store = s.store();
        // D1-D5: the signed-in user's delivery addresses
        s.api("address/opt/list.jhtml", r -> {
            long userId = s.need(r).id;
            return StubServer.ok(store.receivers.stream().filter(x -> x.userId == userId).map(s::receiverView).collect(Collectors.toList()));
        });
        s.api("address/opt/get.jhtml", r -> StubServer.ok(s.receiverView(receiver(store, s.need(r).id, r.lng("id")))));
        s.api("address/opt/save.jhtml", r -> saveReceiver(store, s.need(r).id, r));
        s.api("address/opt/remove.jhtml", r -> {
            Store.Receiver x = receiver(store, s.need(r).id, r.lng("id"));
            store.receivers.remove(x);
            return StubServer.envelope(1, "删除成功", null);
        });
        s.api("address/opt/setDefault.jhtml", r -> {
            Store.Receiver x = receiver(store, s.need(r).id, r.lng("id"));
            makeDefault(store, x);
            return StubServer.envelope(1, "设置成功", null);
        });
        // K1-K3: coupons to take, the user's coupons, taking one
        s.api("coupon/opt/list.jhtml", r -> {
            long userId = s.need(r).id;
            long now = System.currentTimeMillis();
            List<Map<String, Object>> open = store.coupons.stream()
                    .filter(c -> c.beginTime <= now && now <= c.endTime && !taken(store, userId, c.id))
                    .map(c -> couponView(store, c)).collect(Collectors.toList());
            return StubServer.page(open, r.lng("currentPage"), COUPON_PAGE);
        });
        s.api("coupon/opt/mylist.jhtml", r -> {
            long userId = s.need(r).id;
            List<Map<String, Object>> mine = store.userCoupons.stream().filter(u -> u.userId == userId && !u.used)
                    .map(u -> store.coupons.stream().filter(c -> c.id == u.couponId).findFirst().orElse(null))
                    .filter(c -> c != null).map(c -> couponView(store, c)).collect(Collectors.toList());
            return StubServer.page(mine, r.lng("currentPage"), COUPON_PAGE);
        });
        s.api("coupon/opt/take.jhtml", r -> {
            Store.User u = s.need(r);
            Long id = r.lng("id");
            Store.Coupon c = store.coupons.stream().filter(x -> id != null && x.id == id).findFirst().orElse(null);
            long now = System.currentTimeMillis();
            if (c == null || now < c.beginTime || now > c.endTime) throw StubServer.error("优惠券不存在或已过期");
            if (taken(store, u.id, c.id)) throw StubServer.error("您已领取过该优惠券");
            if (c.exchange) {
                if (u.rewardPoints < c.point) throw StubServer.error("积分不足");
                u.rewardPoints -= c.point;
            }
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.id = store.nextId();
            uc.userId = u.id;
            uc.couponId = c.id;
            store.userCoupons.add(uc);
            return StubServer.envelope(1, "领取成功", null);
        });
    }

    /** The user's address with this id, or a "no such address" reply. */
    static Store.Receiver receiver(Store store, long userId, Long id) {
        return store.receivers.stream().filter(x -> x.userId == userId && id != null && x.id == id).findFirst()
                .orElseThrow(() -> StubServer.error("地址不存在"));
    }

    /** D3: a ReceiverVo; with an id of the user's it changes that address, else adds one. */
    static Object saveReceiver(Store store, long userId, StubServer.Req r) {
        if (StubServer.empty(r.str("name")) || StubServer.empty(r.str("phone")) || StubServer.empty(r.str("address"))
                || r.lng("proviceId") == null) {
            throw StubServer.error("请填写完整的收货信息");
        }
        Store.Receiver x = r.lng("id") == null ? null : receiver(store, userId, r.lng("id"));
        if (x == null) {
            x = new Store.Receiver();
            x.id = store.nextId();
            x.userId = userId;
            store.receivers.add(x);
        }
        x.name = r.str("name");
        x.phone = r.str("phone");
        x.zipCode = r.str("zipCode");
        x.province = r.str("provice");
        x.provinceId = r.lng("proviceId");
        x.city = r.str("city");
        x.cityId = r.lng("cityId") == null ? 0 : r.lng("cityId");
        x.region = r.str("region");
        x.regionId = r.lng("regionId") == null ? 0 : r.lng("regionId");
        x.area = join(x.province, x.city, x.region);
        x.address = r.str("address");
        if ("true".equals(r.str("defaultt")) || store.defaultReceiver(userId) == null) {
            makeDefault(store, x);
        } else {
            x.isDefault = false;
        }
        return StubServer.envelope(1, "保存成功", null);
    }

    static void makeDefault(Store store, Store.Receiver x) {
        store.receivers.stream().filter(o -> o.userId == x.userId).forEach(o -> o.isDefault = o == x);
    }

    static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if (p != null) b.append(p);
        }
        return b.toString();
    }

    static boolean taken(Store store, long userId, long couponId) {
        return store.userCoupons.stream().anyMatch(u -> u.userId == userId && u.couponId == couponId);
    }

    /** A coupon as the app reads it (CouponVo); priceExpression is the amount taken off, as text. */
    static Map<String, Object> couponView(Store store, Store.Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("type", c.type);
        Store.Category category = store.category(c.categoryId);
        m.put("category", category == null ? null : category.name);
        Store.Goods goods = store.goods(c.goodsId);
        m.put("product", goods == null ? null : goods.name);
        m.put("productId", goods == null ? null : goods.id);
        m.put("promotion", c.promotion == null ? List.of() : List.of(c.promotion));
        m.put("minPrice", c.minPrice);
        m.put("priceExpression", c.priceExpression.stripTrailingZeros().toPlainString());
        m.put("beginTime", c.beginTime);
        m.put("endTime", c.endTime);
        m.put("isExchange", c.exchange);
        m.put("point", c.point);
        Store.Shop shop = store.shop(c.shopId);
        Map<String, Object> shops = new LinkedHashMap<>();
        shops.put("shopId", c.shopId);
        shops.put("shopName", shop == null ? null : shop.name);
        m.put("shops", shops);
        return m;
    }
}
