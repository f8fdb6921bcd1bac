/* Stand-in server: the endpoints of checkout, orders, payment and shipping (O5–O8, O10–O14, O16–O18; see StubServer). */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class OrderRoutes {
    /** The delivery companies the app offers (AdvertsVo.deliverJson), by id 1–13. */
    static final String[] DELIVERY = {"圆通速递", "申通快递", "顺丰速运", "韵达快递", "天天快递", "飞快达物流",
            "其他物流", "中通快递", "自提", "EMS", "邮政小包快递", "百世快递", "京东快递"};
    /** How long an order waits for payment. */
    static final long PAY_WINDOW = 24 * 3600_000L;

    private OrderRoutes() {
    }

    /** A line to buy: a SKU of a goods and how many. */
    static final class Line {
        Store.Goods goods;
        Store.Sku sku;
        int qty;
        Store.CartItem cartItem;

        BigDecimal amount() {
            return sku.price.multiply(BigDecimal.valueOf(qty));
        }
    }

    static void add(StubServer s) {
        Store st = s.store();
        // Checkout
        s.api("shoppingcart/opt/orderbuildIncart.jhtml", r -> StubServer.ok(preview(s, s.need(r), cartLines(s, r))));
        s.api("shoppingcart/opt/orderbuildrightbuy.jhtml", r -> StubServer.ok(preview(s, s.need(r), buyLine(s, r))));
        s.api("shoppingcart/opt/checkout.jhtml", r -> {
            List<Line> lines = cartLines(s, r);
            Map<String, Object> reply = checkout(s, r, lines);
            lines.forEach(l -> st.cart.remove(l.cartItem));
            return reply;
        });
        s.api("shoppingcart/opt/buy.jhtml", r -> checkout(s, r, buyLine(s, r)));
        // Orders
        s.api("order/opt/info.jhtml", r -> StubServer.ok(orderView(st, order(s, r, true))));
        s.api("order/opt/list.jhtml", r -> {
            Store.User u = s.need(r);
            return list(st, r, o -> o.userId == u.id);
        });
        s.api("shopOrder/orderList.jhtml", r -> {
            Store.Shop shop = st.shopOf(s.need(r).id);
            if (shop == null) throw StubServer.error("您还没有店铺");
            return list(st, r, o -> o.shopId == shop.id);
        });
        s.api("order/cancel.jhtml", r -> {
            Store.Order o = order(s, r, false);
            if (expired(o) || !st.move(o, "canceled")) throw StubServer.error("该订单不能取消");
            giveBack(st, o);
            return StubServer.envelope(1, "订单已取消", null);
        });
        s.api("order/delete.jhtml", r -> {
            Store.Order o = order(s, r, false);
            if (!expired(o) && !o.status.equals("failed") && !o.status.equals("canceled")) throw StubServer.error("该订单不能删除");
            if (expired(o)) giveBack(st, o);
            st.orders.remove(o);
            return StubServer.envelope(1, "订单已删除", null);
        });
        s.api("order/receive.jhtml", r -> {
            Store.Order o = order(s, r, false);
            if (!st.move(o, "completed")) throw StubServer.error("该订单还未发货");
            Store.Shop shop = st.shop(o.shopId);
            if (shop != null) {
                shop.freezeMoney = shop.freezeMoney.subtract(o.amountPaid);
                shop.withdrawMoney = shop.withdrawMoney.add(o.amountPaid);
            }
            return StubServer.envelope(1, "已确认收货", null);
        });
        s.api("shopOrder/shipping.jhtml", r -> {
            Store.Order o = order(s, r, true);
            Store.Shop shop = st.shop(o.shopId);
            Long corp = r.lng("deliveryCorpId");
            if (shop == null || shop.ownerId != s.need(r).id) throw StubServer.error("不是本店的订单");
            if (corp == null || corp < 1 || corp > DELIVERY.length || StubServer.empty(r.str("trackingNo"))) {
                throw StubServer.error("请正确填写发货信息");
            }
            if (!st.move(o, "shipped")) throw StubServer.error("该订单不能发货");
            o.deliveryCorpId = corp;
            o.trackingNo = r.str("trackingNo").trim();
            return StubServer.envelope(1, "发货成功", null);
        });
        // Payment: the app asks for the signed order string; Alipay tells the server on notify_url.
        s.api("order/opt/alipayInfo.jhtml", r -> {
            Store.Order o = order(s, r, false);
            if (!o.status.equals("pendingPayment") || expired(o)) throw StubServer.error("该订单不能支付");
            String notify = "http://" + (r.host == null ? "127.0.0.1" : r.host) + StubServer.API + "order/opt/alipayNotify.jhtml";
            // The string built here has no sign or sign_type parameter and puts out_trade_no,
            // total_amount and subject at top level. An Alipay app-payment order string instead
            // carries those three inside a biz_content JSON value, alongside method, charset,
            // version and timestamp, and ends with a sign parameter that the Alipay SDK checks.
            return StubServer.ok("app_id=standin&out_trade_no=" + enc(o.sn) + "&total_amount=" + enc(money(o.amountPayable))
                    + "&subject=" + enc("订单" + o.sn) + "&notify_url=" + enc(notify));
        });
        s.api("order/opt/alipayNotify.jhtml", r -> {
            Store.Order o = st.orders.stream().filter(x -> x.sn.equals(r.str("out_trade_no"))).findFirst().orElse(null);
            boolean paid = o != null && "TRADE_SUCCESS".equals(r.str("trade_status")) && o.status.equals("pendingPayment")
                    && money(o.amountPayable).equals(r.str("total_amount"));
            if (paid) paid(st, o, "支付宝");
            return new StubServer.Raw(200, "text/plain", (paid ? "success" : "failure").getBytes(StandardCharsets.UTF_8));
        });
    }

    static Store.Sku sku(Store st, Long id) {
        Store.Goods g = id == null ? null : st.goodsOfSku(id);
        if (g == null) throw StubServer.error("商品不存在");
        return g.skus.stream().filter(k -> k.id == id).findFirst().get();
    }

    // ---------------------------------------------------------------- checkout

    static List<Line> cartLines(StubServer s, StubServer.Req r) {
        Store.User u = s.need(r);
        List<Line> lines = new ArrayList<>();
        for (Store.CartItem c : s.store().cart) {
            if (c.userId != u.id) continue;
            Line l = line(s.store(), c.skuId, c.qty);
            l.cartItem = c;
            lines.add(l);
        }
        if (lines.isEmpty()) throw StubServer.error("购物车是空的");
        return lines;
    }

    static List<Line> buyLine(StubServer s, StubServer.Req r) {
        s.need(r);
        Line l = line(s.store(), r.lng("productId"), r.lng("quantity") == null ? 0 : r.lng("quantity").intValue());
        if (l.qty < Math.max(1, l.goods.moq)) throw StubServer.error("购买数量不能少于" + Math.max(1, l.goods.moq));
        List<Line> lines = new ArrayList<>();
        lines.add(l);
        return lines;
    }

    static Line line(Store st, Long skuId, int qty) {
        Line l = new Line();
        l.sku = sku(st, skuId);
        l.goods = st.goodsOfSku(l.sku.id);
        l.qty = qty;
        if (!l.goods.marketable) throw StubServer.error(l.goods.name + "已下架");
        if (qty > l.sku.stock) throw StubServer.error(l.goods.name + "库存不足");
        return l;
    }

    static BigDecimal freight(List<Line> lines) {
        return lines.stream().map(l -> l.goods.freight).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static BigDecimal amount(List<Line> lines) {
        return lines.stream().map(Line::amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** O5/O6: what the order will be (OrderVo), with the user's coupons that fit it by type. */
    static Map<String, Object> preview(StubServer s, Store.User u, List<Line> lines) {
        Store st = s.store();
        Map<String, Object> m = new LinkedHashMap<>();
        recipient(m, st.defaultReceiver(u.id));
        m.put("freight", freight(lines));
        m.put("totalAmount", amount(lines));
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> sites = new ArrayList<>();
        for (Line l : lines) {
            items.add(itemView(l.goods.name, l.sku.image != null ? l.sku.image : l.goods.image, l.sku.price, l.qty, l.goods.ziTi, l.goods.ziTiAddress));
            if (l.goods.ziTi && l.goods.ziTiAddress != null && sites.stream().noneMatch(x -> l.goods.ziTiAddress.equals(x.get("address")))) {
                Map<String, Object> site = new LinkedHashMap<>();
                site.put("address", l.goods.ziTiAddress);
                sites.add(site);
            }
        }
        m.put("items", items);
        m.put("shopSites", sites);
        Map<String, List<Map<String, Object>>> coupons = new LinkedHashMap<>();
        for (Store.UserCoupon uc : st.userCoupons) {
            Store.Coupon c = uc.userId == u.id && !uc.used ? coupon(st, uc.couponId) : null;
            if (c != null && fits(st, c, lines)) coupons.computeIfAbsent(c.type, k -> new ArrayList<>()).add(AccountRoutes.couponView(st, c));
        }
        m.put("coupons", coupons);
        m.put("chooseGiftVo", new ArrayList<>());
        return m;
    }

    static Store.Coupon coupon(Store st, long id) {
        return st.coupons.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    /** A coupon fits when it is in its time and the lines it covers reach its minimum price. */
    static boolean fits(Store st, Store.Coupon c, List<Line> lines) {
        long now = System.currentTimeMillis();
        if (now < c.beginTime || now > c.endTime) return false;
        BigDecimal covered = BigDecimal.ZERO;
        for (Line l : lines) {
            boolean in = (c.shopId == 0 || c.shopId == l.goods.shopId)
                    && ("All".equals(c.type) || "category".equals(c.type) && under(st, l.goods.categoryId, c.categoryId)
                    || "product".equals(c.type) && c.goodsId == l.goods.id);
            if (in) covered = covered.add(l.amount());
        }
        return covered.signum() > 0 && covered.compareTo(c.minPrice) >= 0;
    }

    static boolean under(Store st, long categoryId, long ancestor) {
        for (Store.Category c = st.category(categoryId); c != null; c = c.parentId == c.id ? null : st.category(c.parentId)) {
            if (c.id == ancestor) return true;
        }
        return false;
    }

    /** O7/O8: an order per shop; the balance is spent order by order; orderId only when there is one order. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> checkout(StubServer s, StubServer.Req r, List<Line> lines) {
        Store st = s.store();
        Store.User u = s.need(r);
        Long method = r.lng("shippingMethodId");
        if (method == null || method != 1 && method != 3) throw StubServer.error("请选择配送方式");
        Store.Receiver receiver = st.defaultReceiver(u.id);
        if (method == 1 && receiver == null) throw StubServer.error("请先添加收货地址");
        BigDecimal balance = r.str("balance") == null ? BigDecimal.ZERO : new BigDecimal(r.str("balance")).setScale(2, RoundingMode.DOWN);
        if (balance.signum() < 0 || balance.compareTo(u.balance) > 0) throw StubServer.error("余额不足");
        Map<Long, List<Line>> byShop = lines.stream().collect(Collectors.groupingBy(l -> l.goods.shopId, LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> wanted = r.fields.get("coupons") instanceof List ? (List<Map<String, Object>>) r.fields.get("coupons") : List.of();
        List<Store.Order> made = new ArrayList<>();
        for (Map.Entry<Long, List<Line>> shop : byShop.entrySet()) {
            Store.Order o = new Store.Order();
            o.id = st.nextId();
            o.sn = "SN" + o.id;
            o.userId = u.id;
            o.shopId = shop.getKey();
            o.shippingMethodId = method;
            o.memo = r.str("memo");
            o.createDate = Store.now();
            o.expireAt = System.currentTimeMillis() + PAY_WINDOW;
            if (receiver != null) {
                o.recipientName = receiver.name;
                o.recipientPhone = receiver.phone;
                o.recipientArea = receiver.area;
                o.recipientAddress = receiver.address;
            }
            for (Line l : shop.getValue()) {
                Store.OrderItem item = new Store.OrderItem();
                item.skuId = l.sku.id;
                item.goodsId = l.goods.id;
                item.name = l.goods.name;
                item.image = l.sku.image != null ? l.sku.image : l.goods.image;
                item.unitPrice = l.sku.price;
                item.qty = l.qty;
                item.ziTi = l.goods.ziTi;
                item.ziTiAddress = method == 3 && r.str("address") != null ? r.str("address") : l.goods.ziTiAddress;
                o.items.add(item);
            }
            o.totalAmount = amount(shop.getValue());
            o.freight = method == 3 ? BigDecimal.ZERO : freight(shop.getValue());
            for (Map<String, Object> want : wanted) {
                Store.Coupon c = coupon(st, new BigDecimal(String.valueOf(want.get("id"))).longValue());
                Store.UserCoupon uc = c == null ? null : st.userCoupons.stream()
                        .filter(x -> x.userId == u.id && !x.used && x.couponId == c.id).findFirst().orElse(null);
                if (uc == null || !fits(st, c, shop.getValue()) || c.shopId != 0 && c.shopId != o.shopId || !o.userCouponIds.isEmpty()) continue;
                uc.used = true;
                o.userCouponIds.add(uc.id);
                o.couponDiscount = c.priceExpression.min(o.totalAmount);
            }
            BigDecimal due = o.totalAmount.add(o.freight).subtract(o.couponDiscount);
            o.balanceUsed = balance.min(due);
            balance = balance.subtract(o.balanceUsed);
            u.balance = u.balance.subtract(o.balanceUsed);
            o.amountPayable = due.subtract(o.balanceUsed);
            for (Line l : shop.getValue()) {
                l.sku.stock -= l.qty;
                l.goods.sales += l.qty;
            }
            st.orders.add(o);
            if (o.amountPayable.signum() == 0) paid(st, o, "余额支付");
            made.add(o);
        }
        Map<String, Object> reply = StubServer.envelope(1, "下单成功", null);
        reply.put("orderId", made.size() == 1 ? made.get(0).id : null);
        return reply;
    }

    /** Paid: on to shipping; the money waits in the shop's account until the buyer receives the goods. */
    static void paid(Store st, Store.Order o, String payment) {
        st.move(o, "pendingShipment");
        o.amountPaid = o.amountPayable.add(o.balanceUsed);
        o.payment = payment;
        o.payDate = System.currentTimeMillis();
        Store.Shop shop = st.shop(o.shopId);
        if (shop == null) return;
        shop.freezeMoney = shop.freezeMoney.add(o.amountPaid);
        Store.LedgerEntry e = new Store.LedgerEntry();
        e.id = st.nextId();
        e.shopId = shop.id;
        e.type = "payment";
        e.status = "paid";
        e.sn = o.sn;
        e.amount = o.amountPaid;
        e.createDate = Store.now();
        st.ledger.add(e);
    }

    /** An unpaid order given up: stock, balance and coupons go back. */
    static void giveBack(Store st, Store.Order o) {
        for (Store.OrderItem item : o.items) {
            Store.Goods g = st.goodsOfSku(item.skuId);
            if (g == null) continue;
            g.skus.stream().filter(k -> k.id == item.skuId).forEach(k -> k.stock += item.qty);
            g.sales -= item.qty;
        }
        Store.User u = st.user(o.userId);
        if (u != null) u.balance = u.balance.add(o.balanceUsed);
        o.balanceUsed = BigDecimal.ZERO;
        st.userCoupons.stream().filter(uc -> o.userCouponIds.contains(uc.id)).forEach(uc -> uc.used = false);
    }

    // ---------------------------------------------------------------- orders

    /** The order named by orderId: the user's own, or (shop) one of the user's shop. */
    static Store.Order order(StubServer s, StubServer.Req r, boolean shop) {
        Store.User u = s.need(r);
        Long id = r.lng("orderId");
        Store.Shop own = shop ? s.store().shopOf(u.id) : null;
        return s.store().orders.stream().filter(o -> id != null && o.id == id && (o.userId == u.id || own != null && o.shopId == own.id))
                .findFirst().orElseThrow(() -> StubServer.error("订单不存在"));
    }

    static boolean expired(Store.Order o) {
        return o.status.equals("pendingPayment") && o.expireAt > 0 && System.currentTimeMillis() > o.expireAt;
    }

    /** O11/O17: a page of orders, newest first, of a tab: ALL, waitPay, waitShip, waitReceive, completed (ended). */
    static Map<String, Object> list(Store st, StubServer.Req r, java.util.function.Predicate<Store.Order> whose) {
        String tab = r.str("status") == null ? "ALL" : r.str("status");
        List<String> statuses;
        switch (tab) {
            case "waitPay": statuses = List.of("pendingPayment"); break;
            case "waitShip": statuses = List.of("pendingShipment"); break;
            case "waitReceive": statuses = List.of("shipped"); break;
            case "completed": statuses = List.of("completed", "canceled", "failed"); break;
            default: statuses = null;
        }
        return StubServer.page(st.orders.stream().filter(whose).filter(o -> statuses == null || statuses.contains(o.status))
                .sorted(Comparator.comparingLong((Store.Order o) -> o.id).reversed()).map(o -> orderView(st, o))
                .collect(Collectors.toList()), r.lng("pageNumber"), r.lng("pageSize"));
    }

    /** An order as the app reads it (OrderVo). */
    static Map<String, Object> orderView(Store st, Store.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Shop shop = st.shop(o.shopId);
        m.put("id", o.id);
        m.put("sn", o.sn);
        m.put("status", o.status);
        m.put("type", o.type);
        m.put("isExpire", expired(o));
        m.put("shopId", o.shopId);
        m.put("shopName", shop == null ? null : shop.name);
        m.put("name", o.items.isEmpty() ? null : o.items.get(0).name);
        m.put("image", o.items.isEmpty() ? null : o.items.get(0).image);
        m.put("totalAmount", o.totalAmount);
        m.put("freight", o.freight);
        m.put("couponDiscount", o.couponDiscount);
        m.put("balance", o.balanceUsed);
        m.put("amountPayable", o.amountPayable);
        m.put("amountPaid", o.amountPaid);
        m.put("exchangePoint", o.exchangePoint);
        m.put("payment", o.payment);
        m.put("shipping", o.deliveryCorpId > 0 ? DELIVERY[(int) o.deliveryCorpId - 1] : null);
        m.put("trackingNo", o.trackingNo);
        m.put("memo", o.memo);
        m.put("createDate", o.createDate);
        m.put("recipientName", o.recipientName);
        m.put("recipientPhone", o.recipientPhone);
        m.put("recipientArea", o.recipientArea);
        m.put("recipientAddress", o.recipientAddress);
        m.put("items", o.items.stream().map(i -> itemView(i.name, i.image, i.unitPrice, i.qty, i.ziTi, i.ziTiAddress)).collect(Collectors.toList()));
        return m;
    }

    static void recipient(Map<String, Object> m, Store.Receiver r) {
        m.put("recipientName", r == null ? null : r.name);
        m.put("recipientPhone", r == null ? null : r.phone);
        m.put("recipientArea", r == null ? null : r.area);
        m.put("recipientAddress", r == null ? null : r.address);
    }

    static Map<String, Object> itemView(String name, String image, BigDecimal unitPrice, int qty, boolean ziTi, String ziTiAddress) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("image", image);
        m.put("unitPrice", unitPrice);
        m.put("qty", qty);
        m.put("isziTi", ziTi);
        m.put("ziTiAddress", ziTiAddress);
        return m;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
