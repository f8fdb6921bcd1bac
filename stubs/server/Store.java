/*
 * Stand-in for the app's maker's server: the data it keeps, in memory, for the whole app.
 * Loaded from seed.json beside this file; ids below 10000 belong to the seed, new rows count up from 10000.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    public static class User {
        public long id;
        public String username, mobile, password, nickname, name, idCard, email, birthday, professionType, headImg;
        public boolean sex;
        public BigDecimal balance = BigDecimal.ZERO;
        public long rewardPoints, cloudMoney;
        public String type, rankName, sn, wxunid, memberCardCode;
        public int rankLevel;
    }

    public static class Category {
        public long id, parentId;
        public String name, image;
    }

    /** status: NULL (none), unchecked, hadchecked, unpass. */
    public static class Shop {
        public long id, ownerId, businessId, areaId;
        public String name, status, kind, phone, address, openBankName, openMenName, bankCode;
        public BigDecimal withdrawMoney = BigDecimal.ZERO, freezeMoney = BigDecimal.ZERO;
        public List<String> images = new ArrayList<>();
    }

    /** type: general, exchange, supply (a supply post); activity: none, seckill. The first SKU has the goods' id. */
    public static class Goods {
        public long id, shopId, categoryId, exchangePoint, sales, monthSales, hits;
        public String sn, name, caption, image, introduction, unit, keyword, type = "general", activity = "none";
        public String expireTime, createDate, ziTiAddress, lat, lng;
        public boolean marketable = true, ziTi;
        public int moq = 1;
        public BigDecimal freight = BigDecimal.ZERO;
        public List<String> images = new ArrayList<>(), tags = new ArrayList<>(), promotions = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    public static class Sku {
        public long id;
        public String spec, image;
        public BigDecimal price, marketPrice;
        public int stock;
    }

    public static class Seckill {
        public long goodsId, start, end;
        public int opennum;
        public List<Long> signups = new ArrayList<>();
    }

    public static class Favorite {
        public long userId, goodsId;
    }

    public static class CartItem {
        public long id, userId, skuId;
        public int qty;
    }

    /** status: see FLOW; type: general or exchange. */
    public static class Order {
        public long id, userId, shopId, shippingMethodId, deliveryCorpId, exchangePoint, payDate, expireAt;
        public String sn, type = "general", status = "pendingPayment", payment, memo, trackingNo, createDate;
        public String recipientName, recipientPhone, recipientArea, recipientAddress;
        public BigDecimal freight = BigDecimal.ZERO, totalAmount = BigDecimal.ZERO, couponDiscount = BigDecimal.ZERO;
        public BigDecimal balanceUsed = BigDecimal.ZERO, amountPayable = BigDecimal.ZERO, amountPaid = BigDecimal.ZERO;
        public List<OrderItem> items = new ArrayList<>();
        public List<Long> userCouponIds = new ArrayList<>();
    }

    public static class OrderItem {
        public long skuId, goodsId;
        public String name, image, ziTiAddress;
        public BigDecimal unitPrice;
        public int qty;
        public boolean ziTi;
    }

    public static class Receiver {
        public long id, userId, provinceId, cityId, regionId;
        public String name, phone, zipCode, province, city, region, area, address;
        public boolean isDefault;
    }

    /** type: All, category, product, promotion; priceExpression is the amount taken off. */
    public static class Coupon {
        public long id, shopId, categoryId, goodsId, point, beginTime, endTime;
        public String name, type, promotion;
        public BigDecimal minPrice = BigDecimal.ZERO, priceExpression = BigDecimal.ZERO;
        public boolean exchange;
    }

    public static class UserCoupon {
        public long id, userId, couponId;
        public boolean used;
    }

    /** A purchase request; status: untreated, treating, hadtreated, hadReject. */
    public static class Demand {
        public long id, userId, categoryId, areaId;
        public String title, quantity, description, address, phone, username, status = "untreated", createDate;
        public List<Long> expectAreas = new ArrayList<>();
    }

    public static class ArticleCategory {
        public long id;
        public String name;
    }

    public static class Article {
        public long id, categoryId;
        public String title, text, content, image, createDate;
    }

    public static class Advert {
        public long id;
        public String name, image, url, appUrl, liteUrl;
    }

    /** An information station (village); cityCode and acdCode are what the village list filters on. */
    public static class Village {
        public long id;
        public String name, image, provinceString, cityString, countyString, villageString, leader, infoAdmin, mobile;
        public String population, acreage, crops, cityCode, acdCode;
    }

    /** userId owns the thread; senderId 0 is the system. */
    public static class SystemMessage {
        public long id, userId, senderId;
        public String senderName, senderImg, title, content, createDate;
        public boolean read;
    }

    public static class CoinEntry {
        public long id, userId, refId, amount;
        public String option, createDate;
    }

    /** A line of a shop's account; type payment or withdraw; status e.g. refundsSuccess, nochecked. */
    public static class LedgerEntry {
        public long id, shopId;
        public String type, status, sn, createDate;
        public BigDecimal amount;
    }

    public static class UploadedFile {
        public long id, ownerId;
        public String name, contentType, kind;
        public transient byte[] bytes;
    }

    public static class ChatMessage {
        public String from, to, payload, bizType;
        public long timestamp;
    }

    public static class Recharge {
        public long id, userId;
        public String phone, createDate;
        public BigDecimal amount;
        public boolean paid;
    }

    /** Order status flow: the statuses each status may move to. */
    public static final Map<String, List<String>> FLOW = Map.of(
            "pendingPayment", List.of("pendingShipment", "canceled", "expired"),
            "pendingShipment", List.of("shipped"),
            "shipped", List.of("completed"));

    // Seeded
    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    /** The roots of the supply/demand category tree (C1). */
    public List<Long> supplyRoots = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Seckill> seckills = new ArrayList<>();
    public List<Receiver> receivers = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Demand> demands = new ArrayList<>();
    public List<ArticleCategory> articleCategories = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    public List<Village> villages = new ArrayList<>();
    public List<SystemMessage> messages = new ArrayList<>();
    /** Chat accounts that answer as customer service. */
    public List<String> kefu = new ArrayList<>();
    public JsonObject appResources = new JsonObject();
    public JsonObject appUpdate = new JsonObject();

    // Made at run time
    public Map<String, Long> tokens = new HashMap<>();
    public Map<String, String> captchas = new HashMap<>();
    public Map<String, String> smsCodes = new HashMap<>();
    public Set<String> uploadTokens = new HashSet<>();
    public List<Favorite> favorites = new ArrayList<>();
    public List<CartItem> cart = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<CoinEntry> coins = new ArrayList<>();
    public List<LedgerEntry> ledger = new ArrayList<>();
    public List<UploadedFile> files = new ArrayList<>();
    public List<ChatMessage> chats = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();

    private long seq = 10000;
    private long lastChat;
    private final transient SecureRandom random = new SecureRandom();
    /** Region names by id, from the app's area list: "山东省泰安市泰山区" for 370902. */
    private final transient Map<Long, String> regionNames = new HashMap<>();

    /** Loads the seed: the given file, else the class-path resource server/seed.json, else stubs/server/seed.json. */
    public static Store load(String path) throws IOException {
        InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/seed.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
             Reader areas = Files.newBufferedReader(Paths.get("src/main/assets/json/citys.json"))) {
            Store store = new Gson().fromJson(reader, Store.class);
            store.nameRegions(new Gson().fromJson(areas, JsonArray.class), "");
            return store;
        }
    }

    private void nameRegions(JsonArray areas, String parent) {
        for (JsonElement element : areas) {
            JsonObject area = element.getAsJsonObject();
            String name = parent + area.get("label").getAsString();
            regionNames.put(area.get("value").getAsLong(), name);
            if (area.has("children")) nameRegions(area.getAsJsonArray("children"), name);
        }
    }

    public String regionName(long id) {
        return regionNames.get(id);
    }

    public synchronized long nextId() {
        return seq++;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    // Test hooks

    /** The stand-in payment of a phone top-up (S15) pays only when a test sets this. */
    public boolean rechargePays;

    /** The code of an image captcha, made on first use (as the captcha image does). */
    public synchronized String captcha(String captchaId) {
        return captchas.computeIfAbsent(captchaId, id -> digits(4));
    }

    /** The last SMS code sent to a mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // Look-ups

    public User user(long id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    /** A user by username or mobile. */
    public User userByName(String name) {
        return name == null ? null : users.stream()
                .filter(u -> name.equals(u.username) || name.equals(u.mobile)).findFirst().orElse(null);
    }

    public User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public String signIn(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    public Category category(long id) {
        return categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    public List<Category> children(long parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories) {
            if (c.parentId == parentId && c.id != parentId) {
                list.add(c);
            }
        }
        return list;
    }

    public Shop shop(long id) {
        return shops.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    public Shop shopOf(long userId) {
        return shops.stream().filter(s -> s.ownerId == userId).findFirst().orElse(null);
    }

    public Goods goods(long id) {
        return goods.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    /** The goods that holds a SKU. */
    public Goods goodsOfSku(long skuId) {
        return goods.stream().filter(g -> g.skus.stream().anyMatch(k -> k.id == skuId)).findFirst().orElse(null);
    }

    public Receiver defaultReceiver(long userId) {
        return receivers.stream().filter(r -> r.userId == userId && r.isDefault).findFirst().orElse(null);
    }

    public long countOrders(long userId, String status) {
        return orders.stream().filter(o -> o.userId == userId && o.status.equals(status)).count();
    }

    public int countShopOrders(long shopId, String status) {
        return (int) orders.stream().filter(o -> o.shopId == shopId && (status == null || o.status.equals(status))).count();
    }

    /** Moves an order along FLOW; false when the move is not allowed. */
    public boolean move(Order o, String to) {
        if (!FLOW.getOrDefault(o.status, List.of()).contains(to)) {
            return false;
        }
        o.status = to;
        return true;
    }

    /** A fresh upload token: ak:sign:base64({"scope":..,"deadline":epoch seconds}), valid one hour. */
    public synchronized String uploadToken() {
        String policy = "{\"scope\":\"yngs\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + Long.toHexString(random.nextLong()) + ":"
                + Base64.getEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return token;
    }

    public synchronized UploadedFile saveFile(long ownerId, String name, String contentType, String kind, byte[] bytes) {
        UploadedFile f = new UploadedFile();
        f.id = nextId();
        f.ownerId = ownerId;
        f.name = name;
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        f.kind = kind;
        f.bytes = Arrays.copyOf(bytes, bytes.length);
        files.add(f);
        return f;
    }

    public UploadedFile file(long id) {
        return files.stream().filter(f -> f.id == id).findFirst().orElse(null);
    }

    /** Keeps a chat message; timestamps go strictly up so that "since" never drops one. */
    public synchronized ChatMessage relay(String from, String to, String payload, String bizType) {
        ChatMessage m = new ChatMessage();
        m.from = from;
        m.to = to;
        m.payload = payload;
        m.bizType = bizType;
        m.timestamp = lastChat = Math.max(System.currentTimeMillis(), lastChat + 1);
        chats.add(m);
        return m;
    }

    public void addMessage(long userId, long senderId, String senderName, String senderImg, String title, String content, boolean read) {
        SystemMessage m = new SystemMessage();
        m.id = nextId();
        m.userId = userId;
        m.senderId = senderId;
        m.senderName = senderName;
        m.senderImg = senderImg;
        m.title = title;
        m.content = content;
        m.createDate = now();
        m.read = read;
        messages.add(m);
    }
}
