/* Stand-in server: the endpoints of categories, goods lists, search and favourites (see StubServer). */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class BrowseRoutes {
    private BrowseRoutes() {
    }

    static void add(StubServer s) {
        Store store = s.store();
        // C2: the children of a category, or the shop's roots (not the supply roots) with their trees.
        s.api("category/opt/index.jhtml", r -> {
            Long id = r.lng("id");
            Map<String, Object> m = StubServer.ok(null);
            m.put("categories", store.categories.stream()
                    .filter(c -> id == null ? c.parentId == 0 && !store.supplyRoots.contains(c.id) : c.parentId == id && c.id != id)
                    .map(s::categoryView).collect(Collectors.toList()));
            return m;
        });
        // C3: the goods of a category and its sub-categories, filtered and sorted as the list asks
        // (an empty price box arrives as 0: a maxPrice of 0 sets no upper bound).
        s.api("category/opt/list.jhtml", r -> {
            Long categoryId = r.lng("categoryId");
            boolean supply = "isyinong".equals(r.str("supply"));
            Double min = r.dbl("minPrice"), max = r.dbl("maxPrice");
            boolean freeShipping = "true".equals(r.str("freeShipping"));
            Long moq = r.lng("moq");
            Stream<Store.Goods> goods = store.goods.stream()
                    .filter(g -> g.marketable && supply == "supply".equals(g.type))
                    .filter(g -> categoryId == null || s.under(g.categoryId, categoryId))
                    .filter(g -> min == null || price(g) >= min)
                    .filter(g -> max == null || max <= 0 || price(g) <= max)
                    .filter(g -> !freeShipping || g.freight.signum() == 0)
                    .filter(g -> moq == null || moq <= 0 || g.moq <= moq);
            return rows(s, goods.sorted(order(r.str("sort"))), r);
        });
        // C4: goods whose name, keyword or caption holds any of the words ("a/b c").
        s.api("search/opt/search.jhtml", r -> rows(s, matching(store, r.str("keywords"))
                .sorted(Comparator.comparingLong((Store.Goods g) -> -g.sales)), r));
        // C5: the curated goods: ordinary goods on sale, best sellers first.
        s.api("goods/opt/list.jhtml", r -> rows(s, matching(store, r.str("keywords")).filter(g -> "general".equals(g.type))
                .sorted(Comparator.comparingLong((Store.Goods g) -> -g.sales)), r));
        // C11: the signed-in user's favourites, the latest first.
        s.api("collection/opt/list.jhtml", r -> {
            Store.User u = s.need(r);
            List<Store.Goods> list = new ArrayList<>();
            for (int i = store.favorites.size() - 1; i >= 0; i--) {
                Store.Favorite f = store.favorites.get(i);
                Store.Goods g = f.userId == u.id ? store.goods(f.goodsId) : null;
                if (g != null) list.add(g);
            }
            return rows(s, list.stream(), r);
        });
    }

    static Stream<Store.Goods> matching(Store store, String keywords) {
        List<String> words = keywords == null ? List.of() : Arrays.stream(keywords.split("[/\\s]+"))
                .filter(w -> !w.isEmpty()).collect(Collectors.toList());
        return store.goods.stream().filter(g -> g.marketable && (words.isEmpty() || words.stream().anyMatch(w ->
                contains(g.name, w) || contains(g.keyword, w) || contains(g.caption, w))));
    }

    static boolean contains(String text, String word) {
        return text != null && text.contains(word);
    }

    static double price(Store.Goods g) {
        return g.skus.isEmpty() ? 0 : g.skus.get(0).price.doubleValue();
    }

    /** sort: salesDesc, priceAsc, modifyDateAsc (the "newest" button: the latest first), else as stored. */
    static Comparator<Store.Goods> order(String sort) {
        if ("salesDesc".equals(sort)) return Comparator.comparingLong((Store.Goods g) -> -g.sales);
        if ("priceAsc".equals(sort)) return Comparator.comparingDouble(BrowseRoutes::price);
        if ("modifyDateAsc".equals(sort)) return Comparator.comparing((Store.Goods g) -> String.valueOf(g.createDate)).reversed();
        return (a, b) -> 0;
    }

    /** A page (currentPage, pageSize) of goods views. */
    static Map<String, Object> rows(StubServer s, Stream<Store.Goods> goods, StubServer.Req r) {
        return StubServer.page(goods.map(s::goodsView).collect(Collectors.toList()), r.lng("currentPage"), r.lng("pageSize"));
    }
}
