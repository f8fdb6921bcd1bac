/* Stand-in server: the endpoints of profile form, purchase requests and goods for sale (see StubServer). */
package server;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

final class PublishRoutes {
    private PublishRoutes() {
    }

    static void add(StubServer s) {
        Store store = s.store();
        // S1: a purchase request of the signed-in user; ids are the 1-3 expected source regions.
        s.api("supplyAndDemand/demandSave.jhtml", r -> {
            Store.User u = s.need(r);
            Long categoryId = r.lng("productCategoryId");
            Store.Category c = categoryId == null ? null : store.category(categoryId);
            if (c == null) throw StubServer.error("请选择采购品种");
            if (StubServer.empty(r.str("quantity"))) throw StubServer.error("请填写采购数量");
            Store.Demand d = new Store.Demand();
            d.id = store.nextId();
            d.userId = u.id;
            d.categoryId = c.id;
            d.title = c.name;
            d.areaId = r.lng("areaId") == null ? 0 : r.lng("areaId");
            d.address = r.str("address");
            d.quantity = r.str("quantity");
            d.description = r.str("description");
            d.phone = r.str("phone");
            d.username = r.str("username");
            d.createDate = Store.now();
            for (String id : String.valueOf(r.str("ids")).split(",")) {
                if (id.trim().matches("\\d+")) d.expectAreas.add(Long.valueOf(id.trim()));
            }
            store.demands.add(d);
            return StubServer.envelope(1, "发布成功", null);
        });
        // S4: a supply post with its images, in the user's shop. No shop: messageCode 1, nothing kept;
        // a shop not yet approved: kept off sale, messageCode 2.
        s.api("supplyAndDemand/supplySaveWithFiles.jhtml", r -> {
            Store.User u = s.need(r);
            List<StubServer.Upload> files = r.files.get("files");
            if (files == null || files.isEmpty()) throw StubServer.error("请上传商品图片");
            if (StubServer.empty(r.str("name"))) throw StubServer.error("请填写商品名称");
            Long categoryId = r.lng("categoryId");
            if (categoryId == null || store.category(categoryId) == null) throw StubServer.error("请选择商品分类");
            Store.Shop shop = store.shops.stream().filter(x -> x.ownerId == u.id).findFirst().orElse(null);
            if (shop == null) {
                Map<String, Object> m = StubServer.envelope(1, "请先申请开店，开店后才能发布产品", null);
                m.put("messageCode", 1);
                return m;
            }
            Store.Goods g = new Store.Goods();
            g.id = store.nextId();
            g.shopId = shop.id;
            g.categoryId = categoryId;
            g.type = "supply";
            g.sn = "G" + g.id;
            g.name = r.str("name");
            g.caption = r.str("caption");
            g.introduction = r.str("introduction");
            g.keyword = r.str("keyword");
            g.unit = r.str("unit");
            g.expireTime = r.str("sellDate");
            g.moq = r.lng("moq") == null ? 1 : r.lng("moq").intValue();
            g.freight = r.dbl("freight") == null ? BigDecimal.ZERO : BigDecimal.valueOf(r.dbl("freight"));
            g.createDate = Store.now();
            g.marketable = "hadchecked".equals(shop.status);
            for (StubServer.Upload up : files) {
                g.images.add(SupplierRoutes.url(r, store.saveFile(u.id, up.name, up.type, "goods", up.bytes)));
            }
            g.image = g.images.get(0);
            Store.Sku sku = new Store.Sku();
            sku.id = g.id;
            sku.price = r.dbl("price") == null ? BigDecimal.ZERO : BigDecimal.valueOf(r.dbl("price"));
            sku.marketPrice = sku.price;
            sku.stock = r.lng("stock") == null ? 0 : r.lng("stock").intValue();
            g.skus.add(sku);
            store.goods.add(g);
            Map<String, Object> m = StubServer.envelope(1, g.marketable ? "发布成功" : "店铺审核通过后，产品才会上架", null);
            m.put("messageCode", g.marketable ? 0 : 2);
            return m;
        });
    }
}
