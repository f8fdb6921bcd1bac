/*
 * Stand-in for the app's maker's server: HTTP on 127.0.0.1, routing, request parsing and the reply
 * shapes the app reads (the BaseBean envelope, and UserInfo/ShopHomeIndexVo/AppResource/... bare).
 * Data lives in Store. Start: StubServer <port> [seed.json], or StubServer.start(port) in a test.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/api/v1/";

    interface Route {
        Object answer(Req r) throws Exception;
    }

    /** Thrown by a handler to answer at once (an error envelope, say). */
    static final class Reply extends RuntimeException {
        final Object body;

        Reply(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    /** A reply that is not JSON. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Upload {
        String name, type;
        byte[] bytes;
    }

    /** A parsed request: query, body fields (JSON, form or multipart text parts), files, cookies. */
    static final class Req {
        String path, host;
        Map<String, String> query = new HashMap<>();
        Map<String, Object> fields = new HashMap<>();
        Map<String, List<Upload>> files = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();

        /** The token: query, then body field, then cookie. */
        String token() {
            String t = query.get("token");
            if (t == null || t.isEmpty()) t = str("token");
            if (t == null || t.isEmpty()) t = cookies.get("token");
            return t;
        }

        /** A body field, else a query parameter, as text (5.0 from JSON reads "5"). */
        String str(String key) {
            Object v = fields.containsKey(key) ? fields.get(key) : query.get(key);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? null : String.valueOf(v);
        }

        Long lng(String key) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? null : new BigDecimal(s).longValue();
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Double dbl(String key) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? null : Double.valueOf(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Upload file(String name) {
            List<Upload> list = files.get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }
    }

    final HttpServer http;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Map<Pattern, Route> idRoutes = new HashMap<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Store.load(null));
    }

    public static StubServer start(int port, Store store) throws IOException {
        return new StubServer(port, store);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <port> [seed.json]");
            System.exit(2);
        }
        StubServer s = start(Integer.parseInt(args[0]), Store.load(args.length > 1 ? args[1] : null));
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/ (set yngs.server to this)");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- routes

    void on(String path, Route route) {
        routes.put(path, route);
    }

    void api(String path, Route route) {
        routes.put(API + path, route);
    }

    /** An API route for a path with an id in it: "{id}" stands for the id, which the route reads with id(r). */
    void apiWithId(String path, Route route) {
        String[] parts = (API + path).split("\\{id}", -1);
        idRoutes.put(Pattern.compile(Pattern.quote(parts[0]) + "\\d+" + Pattern.quote(parts[1])), route);
    }

    /** The id in the path of a route given to apiWithId. */
    static long id(Req r) {
        Matcher m = Pattern.compile("/(\\d+)/").matcher(r.path.substring(API.length() - 1));
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    void routes() {
        // Host root
        on("/upload/appresources.json", r -> store.appResources);
        on("/upload/appupdate.json", r -> store.appUpdate);
        on("/vote/getqiniutoken.jhtml", r -> store.uploadToken());
        on("/vote/getallkefu.jhtml", this::kefu);
        on("/common/captcha.jhtml", this::captchaImage);
        on("/mimc/send", this::mimcSend);
        on("/mimc/pull", this::mimcPull);
        // Account
        api("client/opt/signon.jhtml", this::login);
        api("client/opt/WxLogin.jhtml", this::wxLogin);
        api("client/opt/sendCode.jhtml", this::sendCode);
        api("client/opt/signup.jhtml", this::register);
        api("client/opt/resetPassword.jhtml", this::resetPassword);
        api("client/opt/info.jhtml", r -> userInfo(need(r), r.token()));
        api("client/opt/profile.jhtml", this::profile);
        api("client/opt/uploadUserImage.jhtml", this::uploadUserImage);
        api("client/opt/msg/sysList.jhtml", this::systemMessages);
        api("client/opt/msg/edit.jhtml", this::sendMessage);
        // Home and categories
        // One root over the supply roots, as in the app's own list (json/category.json).
        api("supplyAndDemand/findByRootCategory.jhtml", r -> ok(List.of(Map.of("id", 0, "name", "全部分类", "children", store.supplyRoots.stream()
                .map(store::category).filter(c -> c != null).map(this::categoryView).collect(Collectors.toList())))));
        api("home/opt/yinongIndex.jhtml", this::shopHome);
        api("supplyAndDemand/initalData.jhtml", this::providerHome);
        api("supplyAndDemand/findGoodsList.jhtml", r -> page(store.goods.stream().filter(g -> g.marketable && !"exchange".equals(g.type))
                .sorted(Comparator.comparing((Store.Goods g) -> String.valueOf(g.createDate)).reversed()).map(this::goodsView)
                .collect(Collectors.toList()), r.lng("pageNumber"), r.lng("pageSize")));
        api("supplyAndDemand/findBySupplyGoods.jhtml", this::supplyGoods);
        // Articles and villages
        api("article/opt/categoryList.jhtml", r -> ok(store.articleCategories));
        api("article/opt/get.jhtml", this::article);
        api("article/opt/articlePage.jhtml", this::articlePage);
        api("informationSociety/get.jhtml", this::villages);
        // Cart
        api("shoppingcart/opt/infonew.jhtml", this::cart);
        // The later jobs' endpoints, an area a file
        AccountRoutes.add(this);
        BrowseRoutes.add(this);
        DetailRoutes.add(this);
        OrderRoutes.add(this);
        PublishRoutes.add(this);
        SupplierRoutes.add(this);
        ChatRoutes.add(this);
        WebRoutes.add(this);
    }

    void handle(HttpExchange ex) throws IOException {
        Object body;
        try {
            Req r = parse(ex);
            Route route = routes.get(r.path);
            if (route == null && r.path.startsWith("/files/")) {
                route = this::file;
            }
            for (Map.Entry<Pattern, Route> e : idRoutes.entrySet()) {
                if (route == null && e.getKey().matcher(r.path).matches()) route = e.getValue();
            }
            if (route == null) {
                body = new Raw(404, "text/plain; charset=UTF-8", ("No such path: " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    try {
                        body = route.answer(r);
                    } catch (Reply reply) {
                        body = reply.body;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = new Raw(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = body instanceof Raw ? (Raw) body
                : new Raw(200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    // ---------------------------------------------------------------- parsing

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        r.host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery(), r.query);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1), r);
        } else if (type.contains("x-www-form-urlencoded")) {
            Map<String, String> f = new HashMap<>();
            form(new String(body, StandardCharsets.UTF_8), f);
            r.fields.putAll(f);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
                if (json != null) r.fields.putAll(json);
            }
        }
        return r;
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    static final Pattern PART_FILE = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(head), file = PART_FILE.matcher(head), type = PART_TYPE.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    Upload u = new Upload();
                    u.name = file.group(1);
                    u.type = type.find() ? type.group(1) : null;
                    u.bytes = content;
                    r.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(u);
                } else {
                    r.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- envelope

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("hasMore", false);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return envelope(1, "操作成功", data);
    }

    /**
     * One page of a list (pages count from 1). The app shows page 1 always and a later page only
     * while hasMore is true, then stops: so hasMore says whether this page holds any rows.
     */
    static Map<String, Object> page(List<?> all, Long pageNumber, Long pageSize) {
        int size = pageSize == null || pageSize < 1 ? 20 : pageSize.intValue();
        int from = Math.min(all.size(), ((pageNumber == null || pageNumber < 1 ? 1 : pageNumber.intValue()) - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = ok(new ArrayList<>(all.subList(from, to)));
        m.put("hasMore", from < to);
        return m;
    }

    /** A business error: the app shows msg. */
    static Reply error(String msg) {
        return new Reply(envelope(-1, msg, null));
    }

    /** The signed-in user, or a -100 ("log in again") reply. */
    Store.User need(Req r) {
        Store.User u = store.userByToken(r.token());
        if (u == null) throw new Reply(envelope(-100, "请重新登录", null));
        return u;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- views (the fields the app reads)

    Map<String, Object> userInfo(Store.User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", "操作成功");
        m.put("token", token);
        m.put("userId", u.id);
        m.put("username", u.username);
        m.put("nickname", u.nickname);
        m.put("headerImg", u.headImg);
        m.put("headImage", u.headImg);
        m.put("mobile", u.mobile);
        m.put("name", u.name);
        m.put("idCard", u.idCard);
        m.put("sex", u.sex);
        m.put("email", u.email);
        m.put("birthday", u.birthday);
        m.put("professionType", u.professionType);
        m.put("balance", u.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        m.put("rewardPoints", u.rewardPoints);
        m.put("cloudMoney", String.valueOf(u.cloudMoney));
        m.put("waitPayCount", store.countOrders(u.id, "pendingPayment"));
        m.put("waitShip", store.countOrders(u.id, "pendingShipment"));
        m.put("waitReceive", store.countOrders(u.id, "shipped"));
        m.put("paid", store.countOrders(u.id, "completed"));
        long unread = store.messages.stream().filter(x -> x.userId == u.id && !x.read).count();
        m.put("msgCount", unread);
        m.put("collectionCount", store.favorites.stream().filter(f -> f.userId == u.id).count());
        m.put("chatMsgCount", 0);
        m.put("type", u.type);
        m.put("rankName", u.rankName);
        m.put("rankLevel", u.rankLevel);
        m.put("MemberCardCode", u.memberCardCode);
        m.put("sn", u.sn);
        m.put("wxunid", u.wxunid);
        Store.Receiver receiver = store.defaultReceiver(u.id);
        if (receiver != null) m.put("receiverVo", receiverView(receiver));
        Map<String, Object> shop = new LinkedHashMap<>();
        Store.Shop s = store.shopOf(u.id);
        shop.put("shopId", s == null ? null : s.id);
        shop.put("shopName", s == null ? null : s.name);
        shop.put("status", s == null ? "NULL" : s.status);
        shop.put("businessId", s == null ? null : s.businessId);
        shop.put("readMsgCount", store.messages.stream().filter(x -> x.userId == u.id && x.read).count());
        shop.put("unReadMsgCount", unread);
        shop.put("pendingShipmentCounts", s == null ? 0 : store.countShopOrders(s.id, "pendingShipment"));
        shop.put("receivedCounts", s == null ? 0 : store.countShopOrders(s.id, "shipped"));
        shop.put("completedCounts", s == null ? 0 : store.countShopOrders(s.id, "completed"));
        shop.put("orderCounts", s == null ? 0 : store.countShopOrders(s.id, null));
        m.put("shopInfoVo", shop);
        return m;
    }

    Map<String, Object> receiverView(Store.Receiver r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("name", r.name);
        m.put("phone", r.phone);
        m.put("zipCode", r.zipCode);
        m.put("provice", r.province);
        m.put("proviceId", r.provinceId);
        m.put("city", r.city);
        m.put("cityId", r.cityId);
        m.put("region", r.region);
        m.put("regionId", r.regionId);
        m.put("area", r.area);
        m.put("address", r.address);
        m.put("isDefault", r.isDefault);
        m.put("defaultt", r.isDefault);
        return m;
    }

    Map<String, Object> categoryView(Store.Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("image", c.image);
        m.put("children", store.children(c.id).stream().map(this::categoryView).collect(Collectors.toList()));
        return m;
    }

    /** A goods as the lists read it (GoodsVo); price and stock come from the first SKU. */
    Map<String, Object> goodsView(Store.Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Sku sku = g.skus.isEmpty() ? null : g.skus.get(0);
        Store.Shop shop = store.shop(g.shopId);
        Store.User owner = shop == null ? null : store.user(shop.ownerId);
        m.put("id", g.id);
        m.put("sn", g.sn);
        m.put("name", g.name);
        m.put("title", g.name);
        m.put("caption", g.caption);
        m.put("image", g.image);
        m.put("price", sku == null ? null : sku.price);
        m.put("marketPrice", sku == null ? null : sku.marketPrice);
        m.put("stock", g.skus.stream().mapToInt(k -> k.stock).sum());
        m.put("unit", g.unit);
        m.put("moq", g.moq);
        m.put("tags", g.tags);
        m.put("type", g.type);
        m.put("activity", g.activity);
        m.put("isSeckill", "seckill".equals(g.activity));
        m.put("exchangePoint", g.exchangePoint);
        m.put("sales", g.sales);
        m.put("monthSales", g.monthSales);
        m.put("hits", g.hits);
        m.put("freight", g.freight);
        m.put("keyword", g.keyword);
        m.put("isMarketable", g.marketable);
        m.put("marketable", g.marketable);
        m.put("createDate", g.createDate);
        m.put("expireTime", g.expireTime);
        m.put("hasSpecification", g.skus.size() > 1);
        m.put("shopid", g.shopId);
        m.put("shopname", shop == null ? null : shop.name);
        m.put("shopaddress", shop == null ? null : shop.address);
        m.put("shopphone", shop == null ? null : shop.phone);
        m.put("shopuser", owner == null ? null : owner.username);
        return m;
    }

    Map<String, Object> articleView(Store.Article a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("title", a.title);
        m.put("text", a.text);
        m.put("content", a.content);
        m.put("image", a.image);
        m.put("createDate", a.createDate);
        Store.ArticleCategory c = store.articleCategories.stream().filter(x -> x.id == a.categoryId).findFirst().orElse(null);
        if (c != null) {
            Map<String, Object> cv = new LinkedHashMap<>();
            cv.put("id", c.id);
            cv.put("name", c.name);
            m.put("articleCategoryVo", cv);
        }
        return m;
    }

    List<Map<String, Object>> goodsList(String type, Comparator<Store.Goods> order, int limit) {
        return store.goods.stream().filter(g -> g.marketable && g.type.equals(type)).sorted(order).limit(limit)
                .map(this::goodsView).collect(Collectors.toList());
    }

    List<Map<String, Object>> latestArticles(int limit) {
        return store.articles.stream().sorted(Comparator.comparing((Store.Article a) -> String.valueOf(a.createDate)).reversed())
                .limit(limit).map(this::articleView).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- host root

    Object kefu(Req r) {
        Map<String, Object> m = envelope(1, "操作成功", null);
        m.put("kefuList", store.kefu);
        return m;
    }

    Object captchaImage(Req r) throws IOException {
        String id = r.query.get("captchaId");
        if (empty(id)) return new Raw(400, "text/plain", "captchaId missing".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, "image/png", png(store.captcha(id)));
    }

    Object file(Req r) {
        Store.UploadedFile f;
        try {
            f = store.file(Long.parseLong(r.path.substring("/files/".length())));
        } catch (NumberFormatException e) {
            f = null;
        }
        return f == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, f.contentType, f.bytes);
    }

    Object mimcSend(Req r) {
        String from = r.str("from"), to = r.str("to");
        if (empty(from) || empty(to)) throw error("from and to are needed");
        return store.relay(from, to, r.str("payload"), r.str("bizType"));
    }

    /** Messages to account after since; with "with", both directions between the two, up to "until" if given. */
    Object mimcPull(Req r) {
        String account = r.str("account"), with = r.str("with");
        Long since = r.lng("since"), until = r.lng("until");
        if (empty(account)) throw error("account is needed");
        return store.chats.stream()
                .filter(m -> with == null ? account.equals(m.to)
                        : account.equals(m.to) && with.equals(m.from) || account.equals(m.from) && with.equals(m.to))
                .filter(m -> m.timestamp > (since == null ? 0 : since) && (until == null || m.timestamp <= until))
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- account

    Object login(Req r) {
        Store.User u = store.userByName(r.str("mobile"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) throw error("用户名或密码错误");
        return userInfo(u, store.signIn(u));
    }

    /** WeChat sign-in stand-in: the code names the account (its wxunid, username or mobile). */
    Object wxLogin(Req r) {
        String code = r.str("code");
        Store.User u = empty(code) ? null : store.users.stream().filter(x -> code.equals(x.wxunid)).findFirst()
                .orElse(store.userByName(code));
        if (u == null) throw error("微信账号未绑定");
        return userInfo(u, store.signIn(u));
    }

    Object sendCode(Req r) {
        String mobile = r.str("mobile"), captchaId = r.str("captchaId"), captcha = r.str("captcha");
        if (empty(mobile)) throw error("请输入手机号");
        String expected = captchaId == null ? null : store.captchas.remove(captchaId);
        if (expected == null || !expected.equalsIgnoreCase(String.valueOf(captcha).trim())) throw error("图形验证码错误");
        String code = store.digits(6);
        store.smsCodes.put(mobile, code);
        System.out.println("[stand-in] SMS code for " + mobile + " (" + r.str("sendType") + "): " + code);
        return envelope(1, "发送成功", null);
    }

    void checkSms(Req r, String mobile) {
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(r.str("captcha"))) throw error("短信验证码错误");
        store.smsCodes.remove(mobile);
    }

    Object register(Req r) {
        String mobile = r.str("mobile"), password = r.str("password");
        if (empty(mobile) || empty(password)) throw error("请填写手机号和密码");
        if (store.userByName(mobile) != null) throw error("该手机号已注册");
        checkSms(r, mobile);
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.username = mobile;
        u.mobile = mobile;
        u.nickname = mobile;
        u.password = password;
        u.sn = "U" + u.id;
        store.users.add(u);
        store.addMessage(u.id, 0, "系统", null, "欢迎", "欢迎注册，祝您购物愉快！", false);
        return envelope(1, "注册成功", null);
    }

    Object resetPassword(Req r) {
        String mobile = r.str("mobile"), password = r.str("password");
        if (empty(mobile) || empty(password)) throw error("请填写手机号和密码");
        Store.User u = store.userByName(mobile);
        if (u == null) throw error("该手机号未注册");
        checkSms(r, mobile);
        u.password = password;
        return envelope(1, "密码已重置", null);
    }

    Object profile(Req r) {
        Store.User u = need(r);
        for (Map.Entry<String, Object> e : r.fields.entrySet()) {
            String v = e.getValue() == null ? null : r.str(e.getKey());
            switch (e.getKey()) {
                case "nickname": u.nickname = v; break;
                case "mobile": u.mobile = v; break;
                case "name": u.name = v; break;
                case "idCard": u.idCard = v; break;
                case "sex": u.sex = "true".equalsIgnoreCase(v) || "1".equals(v) || "男".equals(v); break;
                case "email": u.email = v; break;
                case "birthday": u.birthday = v; break;
                case "professionType": u.professionType = v; break;
                case "headImg": case "headerImg": case "headImage": u.headImg = v; break;
                default: break;
            }
        }
        return envelope(1, "修改成功", null);
    }

    Object uploadUserImage(Req r) {
        Store.User u = need(r);
        Upload up = r.file("file");
        if (up == null || up.bytes.length == 0) throw error("请选择图片");
        Store.UploadedFile f = store.saveFile(u.id, up.name, up.type, r.str("packgename"), up.bytes);
        String url = "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/files/" + f.id;
        if ("UserHead".equals(f.kind)) u.headImg = url;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", f.id);
        data.put("url", url);
        return ok(data);
    }

    Object systemMessages(Req r) {
        Store.User u = need(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.SystemMessage s : store.messages) {
            if (s.userId != u.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("senderId", s.senderId);
            m.put("senderName", s.senderName);
            m.put("senderImg", s.senderImg);
            m.put("title", s.title);
            m.put("content", s.content);
            m.put("createDate", s.createDate);
            m.put("receiverRead", s.read);
            list.add(m);
            s.read = true;
        }
        return ok(list);
    }

    Object sendMessage(Req r) {
        Store.User u = need(r);
        if (empty(r.str("content"))) throw error("内容不能为空");
        store.addMessage(u.id, u.id, u.nickname, u.headImg, r.str("title"), r.str("content"), true);
        return envelope(1, "发送成功", null);
    }

    // ---------------------------------------------------------------- home pages

    /** ShopHomeIndexVo, not wrapped. Dates are left out (Gson reads them by locale). */
    Object shopHome(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("adverts", store.adverts);
        m.put("hots", goodsList("general", Comparator.comparingLong((Store.Goods g) -> g.sales).reversed(), 6));
        m.put("hots1", goodsList("general", Comparator.comparingLong((Store.Goods g) -> g.hits).reversed(), 6));
        m.put("exchangeGoods", goodsList("exchange", Comparator.comparingLong((Store.Goods g) -> g.id), 6));
        store.goods.stream().filter(g -> g.marketable && "seckill".equals(g.activity)).findFirst()
                .ifPresent(g -> m.put("secKillGood", goodsView(g)));
        m.put("productCategories", store.categories.stream()
                .filter(c -> c.parentId == 0 && !store.supplyRoots.contains(c.id)).map(this::categoryView).collect(Collectors.toList()));
        m.put("articles", latestArticles(5));
        Store.User u = store.userByToken(r.token());
        m.put("shoppingcartItemNumb", u == null ? 0 : store.cart.stream().filter(c -> c.userId == u.id).mapToInt(c -> c.qty).sum());
        return m;
    }

    /** data HomeBean. */
    Object providerHome(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adList", store.adverts);
        m.put("newGoods", goodsList("supply", Comparator.comparing((Store.Goods g) -> String.valueOf(g.createDate)).reversed(), 10));
        m.put("shopGoods", goodsList("general", Comparator.comparingLong((Store.Goods g) -> g.sales).reversed(), 10));
        List<Map<String, Object>> categories = new ArrayList<>();
        for (long root : store.supplyRoots) {
            store.children(root).forEach(c -> categories.add(categoryView(c)));
        }
        m.put("productCategoryList", categories);
        m.put("articleVoList", latestArticles(5));
        return ok(m);
    }

    /** Supply posts (of a category and its sub-categories, if one is given), the nearest to lat/lng first. */
    Object supplyGoods(Req r) {
        Long categoryId = r.lng("categoryId");
        Double lat = r.dbl("lat"), lng = r.dbl("lng");
        return page(store.goods.stream()
                .filter(g -> g.marketable && "supply".equals(g.type) && (categoryId == null || categoryId == 0 || under(g.categoryId, categoryId)))
                .sorted(Comparator.comparingDouble((Store.Goods g) -> distance(g, lat, lng))).map(this::goodsView)
                .collect(Collectors.toList()), r.lng("pageNumber"), r.lng("pageSize"));
    }

    boolean under(long categoryId, long ancestor) {
        for (Store.Category c = store.category(categoryId); c != null; c = c.parentId == c.id ? null : store.category(c.parentId)) {
            if (c.id == ancestor) return true;
        }
        return false;
    }

    /** Squared degrees are enough to order by; goods without a place come last. */
    static double distance(Store.Goods g, Double lat, Double lng) {
        if (lat == null || lng == null) return 0;
        try {
            double dLat = Double.parseDouble(g.lat) - lat, dLng = (Double.parseDouble(g.lng) - lng) * Math.cos(Math.toRadians(lat));
            return dLat * dLat + dLng * dLng;
        } catch (NullPointerException | NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    // ---------------------------------------------------------------- articles and villages

    /** data ArticleVo. */
    Object article(Req r) {
        Long id = r.lng("articleId");
        Store.Article a = id == null ? null : store.articles.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (a == null) throw error("文章不存在");
        return ok(articleView(a));
    }

    /** A page of a category's articles (all articles for id 0), newest first. */
    Object articlePage(Req r) {
        Long id = r.lng("id");
        return page(store.articles.stream().filter(a -> id == null || id == 0 || a.categoryId == id)
                .sorted(Comparator.comparing((Store.Article a) -> String.valueOf(a.createDate)).reversed())
                .map(this::articleView).collect(Collectors.toList()), r.lng("pageNum"), null);
    }

    /** The stations of a city and district whose name, village or county holds keyWord. */
    Object villages(Req r) {
        String city = r.str("cityCode"), district = r.str("acdCode"), key = r.str("keyWord");
        return page(store.villages.stream()
                .filter(v -> (empty(city) || city.equals(v.cityCode)) && (empty(district) || district.equals(v.acdCode)))
                .filter(v -> empty(key) || String.valueOf(v.name).contains(key.trim()) || String.valueOf(v.villageString).contains(key.trim())
                        || String.valueOf(v.countyString).contains(key.trim()))
                .collect(Collectors.toList()), r.lng("pageNo"), r.lng("pageSize"));
    }

    // ---------------------------------------------------------------- cart

    /** O2: the user's cart, a group per shop (ShoppingCarDataBean); ids, prices and counts as text, nothing selected. */
    @SuppressWarnings("unchecked")
    Object cart(Req r) {
        Store.User u = need(r);
        Map<Long, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Store.CartItem c : store.cart) {
            Store.Goods g = c.userId == u.id ? store.goodsOfSku(c.skuId) : null;
            if (g == null) continue;
            Store.Sku sku = g.skus.stream().filter(k -> k.id == c.skuId).findFirst().get();
            Map<String, Object> group = shops.computeIfAbsent(g.shopId, id -> {
                Store.Shop s = store.shop(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shop_name", s == null ? null : s.name);
                m.put("isSelect_shop", false);
                m.put("goods", new ArrayList<Map<String, Object>>());
                return m;
            });
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(c.id));
            item.put("goods_name", g.skus.size() > 1 ? g.name + " " + sku.spec : g.name);
            item.put("goods_image", sku.image != null ? sku.image : g.image);
            item.put("goods_price", sku.price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            item.put("goods_num", String.valueOf(c.qty));
            item.put("isSelect", false);
            ((List<Map<String, Object>>) group.get("goods")).add(item);
        }
        return ok(new ArrayList<>(shops.values()));
    }

    // ---------------------------------------------------------------- captcha image

    static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A grey-scale PNG of the digits, drawn from a 3x5 font. */
    static byte[] png(String digits) throws IOException {
        int scale = 5, w = 20 + digits.length() * 20, h = 45;
        byte[] pixels = new byte[w * h];
        Arrays.fill(pixels, (byte) 0xF0);
        for (int d = 0; d < digits.length(); d++) {
            String glyph = GLYPHS[digits.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (glyph.charAt(i) != '1') continue;
                int x0 = 12 + d * 20 + (i % 3) * scale, y0 = 10 + (i / 3) * scale;
                for (int y = y0; y < y0 + scale; y++) {
                    for (int x = x0; x < x0 + scale; x++) pixels[y * w + x] = 0x20;
                }
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                z.write(pixels, y * w, w);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 0, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
