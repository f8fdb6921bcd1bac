/* Stand-in server: the endpoints of supplies, open shop, account centre and convenience services (see StubServer). */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class SupplierRoutes {
    private SupplierRoutes() {
    }

    /** Card number prefixes (BIN) that the stand-in of Mob's bank-card lookup knows. */
    private static final Map<String, String> BANKS = Map.of("622200", "工商银行", "621700", "建设银行", "622848", "农业银行");

    static void add(StubServer s) {
        Store store = s.store();
        // Stand-in of Mob's bank-card lookup (MyAccountActivity): the bank of a card number that it knows.
        s.on("/appstore/bank/card/query", r -> {
            String card = String.valueOf(r.str("card"));
            String bank = card.matches("\\d{16,19}") ? BANKS.get(card.substring(0, 6)) : null;
            if (bank == null) return Map.of("msg", "card number error", "retCode", "21601");
            return Map.of("msg", "success", "retCode", "200", "result", Map.of("bank", bank, "cardType", "借记卡", "card", card));
        });
        // S2: purchase requests, newest first; userId 0 is everyone's, another id only the signed-in user's own.
        s.api("supplyAndDemand/demandList.jhtml", r -> {
            long userId = r.lng("userId") == null ? 0 : r.lng("userId");
            if (userId != 0 && s.need(r).id != userId) throw StubServer.error("只能查看自己的采购");
            String status = r.str("status") == null ? "ALL" : r.str("status");
            return StubServer.page(store.demands.stream()
                    .filter(d -> (userId == 0 || d.userId == userId) && ("ALL".equals(status) || status.equals(d.status)))
                    .sorted(Comparator.comparingLong((Store.Demand d) -> d.id).reversed())
                    .map(d -> demandView(store, d)).collect(Collectors.toList()), r.lng("pageNumber"), r.lng("pageSize"));
        });
        // S3: deletes one of the user's own purchase requests.
        s.api("supplyShop/demandDelete.jhtml", r -> {
            Store.User u = s.need(r);
            Long id = r.lng("id");
            if (id == null || !store.demands.removeIf(d -> d.id == id && d.userId == u.id)) throw StubServer.error("采购信息不存在");
            return StubServer.ok(null);
        });
        // S5: one picture (ID card) kept for a later form; answers its url.
        s.api("supplyAndDemand/uploadImage.jhtml", r -> {
            Store.User u = s.need(r);
            StubServer.Upload up = r.file("files");
            if (up == null) throw StubServer.error("请选择图片");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url(r, store.saveFile(u.id, up.name, up.type, "idcard", up.bytes)));
            return StubServer.ok(data);
        });
        // S7: applies to open a shop; it waits for review (unchecked). Refused while an application stands.
        s.api("supplyShop/saveShop.jhtml", r -> {
            Store.User u = s.need(r);
            Store.Shop shop = store.shopOf(u.id);
            if (shop != null && !"unpass".equals(shop.status) && !"NULL".equals(shop.status)) throw StubServer.error("您之前已申请开店！不必要重复提交");
            for (String key : new String[]{"name", "mobile", "idCard", "areaId", "shopName", "frontIdCardPicture", "contraryIdCardPicture"}) {
                if (StubServer.empty(r.str(key))) throw StubServer.error("资料不全：" + key);
            }
            if (shop == null) {
                shop = new Store.Shop();
                shop.id = store.nextId();
                shop.ownerId = u.id;
                store.shops.add(shop);
            }
            shop.kind = "personal";
            shop.name = r.str("shopName");
            fill(shop, u, r);
            shop.status = "unchecked";
            return StubServer.ok(null);
        });
        // S6: personal verification: the user's real name and ID card, and the shop's bank card if there is one.
        s.api("supplyShop/attestation.jhtml", r -> {
            Store.User u = s.need(r);
            if (StubServer.empty(r.str("name")) || StubServer.empty(r.str("idCard"))) throw StubServer.error("请填写姓名和身份证号");
            Store.Shop shop = store.shopOf(u.id);
            if (shop == null) {
                u.name = r.str("name");
                u.idCard = r.str("idCard");
            } else {
                fill(shop, u, r);
            }
            return StubServer.ok(null);
        });
        // S8: service-provider verification with three pictures (ID front, back, licence); a new or refused shop then waits for review.
        s.api("supplyShop/companyAttestation.jhtml", r -> {
            Store.User u = s.need(r);
            List<StubServer.Upload> files = r.files.get("files");
            if (files == null || files.size() < 3) throw StubServer.error("请上传身份证正反面和企业证件");
            if (StubServer.empty(r.str("companyName")) || StubServer.empty(r.str("companyCode"))) throw StubServer.error("请填写公司名称和信用代码");
            Store.Shop shop = store.shopOf(u.id);
            if (shop == null) {
                shop = new Store.Shop();
                shop.id = store.nextId();
                shop.ownerId = u.id;
                shop.status = "unchecked";
                store.shops.add(shop);
            } else if ("unpass".equals(shop.status) || "NULL".equals(shop.status)) {
                shop.status = "unchecked";
            }
            shop.kind = "company";
            if (!StubServer.empty(r.str("shopName"))) shop.name = r.str("shopName");
            fill(shop, u, r);
            if (!StubServer.empty(r.str("openMenName"))) shop.openMenName = r.str("openMenName");
            if (!StubServer.empty(r.str("bankName"))) shop.bankCode = r.str("bankName");
            shop.images.clear();
            for (StubServer.Upload up : files) shop.images.add(url(r, store.saveFile(u.id, up.name, up.type, "licence", up.bytes)));
            return StubServer.ok(null);
        });
        // S9: the goods of the user's shop, newest first, with the description the edit form needs.
        s.api("supplyShop/goodsList.jhtml", r -> {
            Store.Shop shop = shopOf(s, r);
            return StubServer.page(store.goods.stream().filter(g -> g.shopId == shop.id)
                    .sorted(Comparator.comparingLong((Store.Goods g) -> g.id).reversed())
                    .map(g -> {
                        Map<String, Object> m = s.goodsView(g);
                        m.put("introduction", g.introduction);
                        return m;
                    }).collect(Collectors.toList()), r.lng("pageNumber"), r.lng("pageSize"));
        });
        // S10: edits one of the shop's goods; putting it on sale needs an approved shop.
        s.api("supplyShop/goodsUpdate.jhtml", r -> {
            Store.Goods g = ownGoods(s, r, r.lng("id"));
            boolean marketable = Boolean.parseBoolean(r.str("isMarketable"));
            if (marketable && !"hadchecked".equals(store.shop(g.shopId).status)) throw StubServer.error("店铺审核通过后才能上架");
            if (StubServer.empty(r.str("name"))) throw StubServer.error("请填写商品名称");
            if (r.dbl("price") == null || r.dbl("price") < 0) throw StubServer.error("请填写正确的价格");
            g.name = r.str("name");
            g.caption = r.str("caption");
            g.introduction = r.str("introduction");
            g.marketable = marketable;
            g.expireTime = r.str("sellDate");
            g.unit = r.str("unit");
            g.keyword = r.str("keyword");
            Store.Sku sku = g.skus.get(0);
            sku.price = BigDecimal.valueOf(r.dbl("price"));
            if (r.lng("stock") != null) sku.stock = r.lng("stock").intValue();
            return StubServer.ok(null);
        });
        // S11: replaces the images of one of the shop's goods.
        s.api("supplyShop/goodsImageUpdate.jhtml", r -> {
            Store.Goods g = ownGoods(s, r, r.lng("goodsId"));
            List<StubServer.Upload> files = r.files.get("files");
            if (files == null || files.isEmpty()) throw StubServer.error("至少上传一张产品主图");
            List<String> images = new ArrayList<>();
            for (StubServer.Upload up : files) images.add(url(r, store.saveFile(g.shopId, up.name, up.type, "goods", up.bytes)));
            g.images = images;
            g.image = images.get(0);
            return StubServer.ok(null);
        });
        // S12: the shop's ledger of one type (payment or withdraw), newest first.
        s.api("supplyShop/budGetLog.jhtml", r -> {
            Store.Shop shop = shopOf(s, r);
            String type = r.str("type");
            return StubServer.page(store.ledger.stream().filter(e -> e.shopId == shop.id && e.type.equals(type))
                    .sorted(Comparator.comparingLong((Store.LedgerEntry e) -> e.id).reversed())
                    .map(e -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("createDate", e.createDate);
                        m.put("sn", e.sn);
                        m.put("status", e.status);
                        m.put("amount", e.amount);
                        return m;
                    }).collect(Collectors.toList()), r.lng("pageNumber"), r.lng("pageSize"));
        });
        // S13: the shop's balance, frozen amount and bank card.
        s.api("supplyShop/myAccount.jhtml", r -> {
            Store.Shop shop = shopOf(s, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("withdrawMoney", shop.withdrawMoney);
            m.put("freezeMoney", shop.freezeMoney);
            m.put("openBankName", shop.openBankName);
            m.put("openMenName", shop.openMenName);
            m.put("bankCode", shop.bankCode);
            return StubServer.ok(m);
        });
        // S14: a withdrawal request: the amount moves from the balance to frozen until reviewed, and a ledger line is written.
        s.api("supplyShop/cashOut.jhtml", r -> {
            Store.Shop shop = shopOf(s, r);
            BigDecimal amount = r.dbl("amount") == null ? null : BigDecimal.valueOf(r.dbl("amount"));
            if (amount == null || amount.signum() <= 0) throw StubServer.error("请输入提现金额");
            if (amount.compareTo(shop.withdrawMoney) > 0) throw StubServer.error("余额不足");
            if (StubServer.empty(shop.openBankName)) throw StubServer.error("没有银行卡信息");
            shop.withdrawMoney = shop.withdrawMoney.subtract(amount);
            shop.freezeMoney = shop.freezeMoney.add(amount);
            Store.LedgerEntry e = new Store.LedgerEntry();
            e.id = store.nextId();
            e.shopId = shop.id;
            e.type = "withdraw";
            e.status = "unchecked";
            e.sn = "W" + e.id;
            e.amount = amount;
            e.createDate = Store.now();
            store.ledger.add(e);
            return StubServer.ok(null);
        });
        // S15: a phone top-up. The carrier's payment is a stand-in: unpaid unless a test sets Store.rechargePays.
        s.api("jiaoFei/mobilephone.jhtml", r -> {
            Store.User u = s.need(r);
            String phone = r.str("phonenumber");
            Long amount = r.lng("amount");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw StubServer.error("请输入正确的电话号码");
            if (amount == null || amount < 20 || amount > 200) throw StubServer.error("充值金额为20到200元");
            Store.Recharge c = new Store.Recharge();
            c.id = store.nextId();
            c.userId = u.id;
            c.phone = phone;
            c.amount = BigDecimal.valueOf(amount);
            c.createDate = Store.now();
            c.paid = store.rechargePays;
            store.recharges.add(c);
            return c.paid ? StubServer.ok(null) : StubServer.envelope(0, "支付未完成，充值未到账", null);
        });
    }

    static Map<String, Object> demandView(Store store, Store.Demand d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("title", d.title);
        m.put("productQuantity", d.quantity);
        m.put("status", d.status);
        m.put("area", d.address);
        m.put("createDate", d.createDate);
        m.put("description", d.description);
        m.put("contacts", d.username);
        m.put("phone", d.phone);
        m.put("username", d.username);
        String[] expected = {"expectAreaOne", "expectAreaTwo", "expectAreaThree"};
        for (int i = 0; i < Math.min(3, d.expectAreas.size()); i++) m.put(expected[i], store.regionName(d.expectAreas.get(i)));
        return m;
    }

    /** Fields both personal forms send, where given. */
    static void fill(Store.Shop shop, Store.User u, StubServer.Req r) {
        if (!StubServer.empty(r.str("name"))) u.name = shop.openMenName = r.str("name");
        if (!StubServer.empty(r.str("idCard"))) u.idCard = r.str("idCard");
        if (!StubServer.empty(r.str("mobile"))) shop.phone = r.str("mobile");
        if (!StubServer.empty(r.str("personBankCode"))) shop.openBankName = r.str("personBankCode");
        if (r.lng("areaId") != null) shop.areaId = r.lng("areaId");
        if (!StubServer.empty(r.str("address"))) shop.address = r.str("address");
        if (!StubServer.empty(r.str("frontIdCardPicture"))) {
            shop.images.clear();
            shop.images.add(r.str("frontIdCardPicture"));
            shop.images.add(r.str("contraryIdCardPicture"));
        }
    }

    static String url(StubServer.Req r, Store.UploadedFile f) {
        return "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/files/" + f.id;
    }

    /** The signed-in user's shop, or an error when there is none. */
    static Store.Shop shopOf(StubServer s, StubServer.Req r) {
        Store.Shop shop = s.store().shopOf(s.need(r).id);
        if (shop == null) throw StubServer.error("您还没有开店");
        return shop;
    }

    static Store.Goods ownGoods(StubServer s, StubServer.Req r, Long id) {
        Store.Shop shop = shopOf(s, r);
        Store.Goods g = id == null ? null : s.store().goods(id);
        if (g == null || g.shopId != shop.id) throw StubServer.error("商品不存在");
        return g;
    }
}
