/*
 * Stand-in for the app's backend server, which cannot be had. An HTTP server on 127.0.0.1 answering
 * every call of e.f.b.api.ApiService from in-memory state seeded from backend/seed.json, in the
 * envelope {code, msg, data} (200 done, 401 not logged in, 500 refused with a reason). The SMS
 * gateway is stood in by a log (printed; lastSmsCode reads it), the carrier's one-key sign-in by the
 * seed's oneKeyPhone, the bank's pay gateway by the signed-looking fields that pay returns.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long MINUTE = 60_000L;
    private static BackendServer last;

    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JsonObject> areas = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Sms> codes = new HashMap<>();
    private final Map<String, Long> resetGrants = new HashMap<>();
    private final List<String> smsLog = Collections.synchronizedList(new ArrayList<>());
    private int nextLineId = 1;

    private static final class User {
        JsonObject data;
        String salt, hash;
        final List<Line> cart = new ArrayList<>();
    }

    private static final class Line {
        int id, productId, skuId, num;
        boolean selected = true;
    }

    private static final class Sms {
        String code;
        long sentAt;
        int tries;
    }

    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts a server with fresh state on a free loopback port (stopping the one before) and returns its base URL. */
    public static synchronized String start() {
        stop();
        try {
            last = new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return last.base;
    }

    public static synchronized void stop() {
        if (last != null) last.http.stop(0);
        last = null;
    }

    /** The code the SMS gateway stand-in last sent to tel, or null. */
    public static String lastSmsCode(String tel) {
        List<String> log = last.smsLog;
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                String[] f = log.get(i).split(" ");
                if (f[0].equals(tel)) return f[2];
            }
        }
        return null;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        resolve(seed);
        for (JsonElement e : seed.getAsJsonArray("areas")) areas.put(num(e, "deptId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(num(e, "id"), e.getAsJsonObject());
        addCategories(seed.getAsJsonArray("categories"), 0);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User();
            u.data = e.getAsJsonObject();
            setPassword(u, str(e, "password"));
            u.data.remove("password");
            users.add(u);
        }
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Seed paths img/... and doc/... become URLs of this server. */
    private void resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isPath(a.get(i))) a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                else resolve(a.get(i));
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (isPath(o.get(k))) o.addProperty(k, o.get(k).getAsString().replaceAll("(^|,)((img|doc)/)", "$1" + base + "$2"));
                else resolve(o.get(k));
            }
        }
    }

    private static boolean isPath(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(img|doc)/.*");
    }

    private void addCategories(JsonArray list, int parent) {
        for (JsonElement e : list) {
            categories.put(num(e, "id"), e.getAsJsonObject());
            parents.put(num(e, "id"), parent);
            if (e.getAsJsonObject().has("children")) addCategories(e.getAsJsonObject().getAsJsonArray("children"), num(e, "id"));
        }
    }

    // ---- HTTP ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, List<String>> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Req r = new Req(params, ex.getRequestHeaders());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("img/")) {
            body = png(path.substring(4, path.length() - 4));
            type = "image/png";
        } else if (path.startsWith("doc/") && seed.getAsJsonObject("docs").has(path.substring(4))) {
            body = ("<html><body><p>" + str(seed.get("docs"), path.substring(4)) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, Object> out = new LinkedHashMap<>();
            try {
                Object data = route(path, r);
                out.put("code", 200);
                out.put("msg", "");
                out.put("data", data);
            } catch (Refused e) {
                out.put("code", e.code);
                out.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                out.put("code", 500);
                out.put("msg", "参数错误");
            }
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parse(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final class Req {
        final Map<String, List<String>> params;
        final Headers headers;

        Req(Map<String, List<String>> params, Headers headers) {
            this.params = params;
            this.headers = headers;
        }

        String s(String k) {
            List<String> v = params.get(k);
            return v == null ? null : v.get(0);
        }

        int i(String k) {
            if (s(k) == null) throw new Refused(500, "缺少参数 " + k);
            return Integer.parseInt(s(k));
        }

        int i(String k, int def) {
            return s(k) == null || s(k).isEmpty() ? def : Integer.parseInt(s(k));
        }

        List<String> all(String k) {
            return params.getOrDefault(k, List.of());
        }

        String token() {
            String a = headers.getFirst("Authorization");
            return a == null ? "" : a.replaceFirst("^Bearer ", "");
        }
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "auth/sms/send": return sendSms(r.s("type"), r.s("tel"));
            case "auth/sms/check": return checkResetCode(r.s("tel"), r.s("code"));
            case "auth/password/reset": return resetPassword(r.s("tel"), r.s("password"));
            case "auth/login/password": return loginByPassword(r.s("username"), r.s("password"));
            case "auth/login/sms": return loginByCode(r.s("phone"), r.s("code"));
            case "auth/login/quick": return loginByOneKey(r.s("loginToken"));
            case "auth/logout": tokens.remove(r.token()); return null;
            case "user/login-state": user(r).data.addProperty("lastSeen", System.currentTimeMillis()); return null;
            case "user/info": return userInfo(user(r), r);
            case "config": return r.all("keys").stream().filter(k -> seed.getAsJsonObject("config").has(k))
                    .collect(Collectors.toMap(k -> k, k -> str(seed.get("config"), k), (a, b) -> a, LinkedHashMap::new));
            case "area/by-location": return areaByLocation(r);
            case "banner": return banners(r.i("location"), area(r));
            case "banner/mine": return banners(3, area(r));
            case "cart": return cart(user(r), area(r), null);
            case "cart/count": return String.valueOf(user(r).cart.size());
            case "cart/change": return changeCart(user(r), area(r), r.i("num"), r.i("productId"), r.i("skuId"));
            case "cart/quantity": return setQuantity(user(r), area(r), r.i("num"), r.i("productId"), r.i("skuId"));
            case "cart/delete": return deleteLines(user(r), r.s("ids"));
            case "cart/select": return selectLine(user(r), area(r), r.i("trolleysId"), "1".equals(r.s("optType")));
            case "cart/select-all": return selectAll(user(r), area(r), r.i("trolleysId", -1), "1".equals(r.s("optType")));
            case "goods/tree": return goodsTree(r, true, true);
            case "goods/tree/second": return goodsTree(r, false, true);
            case "goods/tree/third": return goodsTree(r, false, false);
            case "index": return index(area(r), r.i("size", 10));
            case "products": return productPage(r.i("deptId"), area(r), r.i("pageNum", 1), r.i("pageSize", 10));
            case "quick/initial": return quickInitial(r);
            case "quick/products": return quick(r).stream().filter(p -> top(num(p, "categoryIdT")) == r.i("categoryId"))
                    .map(this::quickProduct).collect(Collectors.toList());
            case "quick/detail": return quickDetail(product(r.i("goodsId")), area(r));
            case "pay": return pay(user(r), r);
            default: throw new Refused(404, "没有这个接口：" + path);
        }
    }

    // ---- accounts ----

    private Object sendSms(String type, String tel) {
        if (!"login".equals(type) && !"resetPwd".equals(type)) throw new Refused(500, "验证码类型错误");
        if (tel == null || !tel.matches("1\\d{10}")) throw new Refused(500, "手机号格式不正确");
        if (type.equals("resetPwd") && byPhone(tel) == null) throw new Refused(500, "该手机号未注册");
        Sms old = codes.get(tel + "/" + type);
        if (old != null && System.currentTimeMillis() - old.sentAt < MINUTE) throw new Refused(500, "发送过于频繁，请稍后再试");
        Sms sms = new Sms();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.sentAt = System.currentTimeMillis();
        codes.put(tel + "/" + type, sms);
        smsLog.add(tel + " " + type + " " + sms.code);
        System.out.println("[sms gateway] to " + tel + " (" + type + "): " + sms.code);
        return map("status", 1, "tel", tel, "code", "");
    }

    /** A code is good for five minutes and one use; five wrong tries void it. */
    private boolean checkCode(String tel, String type, String code) {
        Sms sms = codes.get(tel + "/" + type);
        if (sms == null || System.currentTimeMillis() - sms.sentAt > 5 * MINUTE) return false;
        if (!sms.code.equals(code)) {
            if (++sms.tries >= 5) codes.remove(tel + "/" + type);
            return false;
        }
        codes.remove(tel + "/" + type);
        return true;
    }

    private boolean checkResetCode(String tel, String code) {
        boolean ok = checkCode(tel, "resetPwd", code);
        if (ok) resetGrants.put(tel, System.currentTimeMillis() + 10 * MINUTE);
        return ok;
    }

    private Object resetPassword(String tel, String password) {
        Long grant = resetGrants.get(tel);
        if (grant == null || grant < System.currentTimeMillis()) throw new Refused(500, "请先验证手机号");
        if (password == null || password.isBlank()) throw new Refused(500, "密码不能为空");
        resetGrants.remove(tel);
        setPassword(byPhone(tel), password);
        return "密码已重置";
    }

    private Object loginByPassword(String username, String password) {
        for (User u : users) {
            if ((username.equals(str(u.data, "phonenumber")) || username.equals(str(u.data, "userName")))
                    && u.hash != null && u.hash.equals(hash(u.salt, password))) return login(u);
        }
        throw new Refused(500, "账号或密码错误");
    }

    private Object loginByCode(String phone, String code) {
        if (!checkCode(phone, "login", code)) throw new Refused(500, "验证码错误或已过期");
        return login(userOf(phone));
    }

    /** The carrier's answer for a one-key token is this device's number (seed oneKeyPhone). */
    private Object loginByOneKey(String loginToken) {
        if (loginToken == null || loginToken.isEmpty()) throw new Refused(500, "一键登录失败，请使用其他方式登录");
        return login(userOf(str(seed, "oneKeyPhone")));
    }

    private Object login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return map("access_token", token, "expires_in", 43200);
    }

    private User byPhone(String phone) {
        for (User u : users) if (phone.equals(str(u.data, "phonenumber"))) return u;
        return null;
    }

    /** Signing in by phone opens an account for a new number. */
    private User userOf(String phone) {
        User u = byPhone(phone);
        if (u != null) return u;
        u = new User();
        int id = users.stream().mapToInt(x -> num(x.data, "userId")).max().orElse(0) + 1;
        u.data = GSON.fromJson(GSON.toJson(map("userId", id, "userName", phone, "nickName", "用户" + phone.substring(7), "phonenumber", phone,
                "sex", "2", "avatar", "", "memberLevelId", 1, "memberLevelName", "Silver", "discount", 100, "hiddenBehalf", true,
                "pearl", map("total", 0, "used", 0, "expired", 0), "favorites", List.of(), "orders", List.of(), "addresses", List.of())), JsonObject.class);
        users.add(u);
        return u;
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = hash(u.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private User user(Req r) {
        User u = tokens.get(r.token());
        if (u == null) throw new Refused(401, "请先登录");
        return u;
    }

    private Object userInfo(User u, Req r) {
        JsonObject d = u.data;
        int[] n = new int[5];
        for (JsonElement o : d.getAsJsonArray("orders")) n[num(o, "status")]++;
        JsonObject pearl = d.getAsJsonObject("pearl");
        int id = num(d, "userId");
        return map("userId", id, "userName", str(d, "userName"), "nickName", str(d, "nickName"), "phonenumber", str(d, "phonenumber"),
                "avatar", str(d, "avatar"), "sex", str(d, "sex"), "memberId", 1000 + id, "hiddenBehalf", d.get("hiddenBehalf").getAsBoolean(),
                "member", map("memberId", 1000 + id, "memberLevelId", num(d, "memberLevelId"), "memberLevelName", str(d, "memberLevelName"),
                        "discount", num(d, "discount"), "deptId", num(area(r), "deptId"), "type", 1, "delFlag", "0"),
                "pearl", map("total", num(pearl, "total"), "used", num(pearl, "used"), "expired", num(pearl, "expired"),
                        "surplus", num(pearl, "total") - num(pearl, "used") - num(pearl, "expired"), "userId", id),
                "orderMainSum", map("noPayNums", n[0], "noDeliverNums", n[1], "inTransitNum", n[2], "noReceives", n[3], "receives", n[4],
                        "allNums", d.getAsJsonArray("orders").size()));
    }

    // ---- areas, banners, index ----

    /** The area named by the request's deptId header, else the default area. */
    private JsonObject area(Req r) {
        String dept = r.headers.getFirst("deptId");
        if (dept != null && dept.matches("\\d+") && areas.containsKey(Integer.parseInt(dept))) return areas.get(Integer.parseInt(dept));
        return areas.values().stream().filter(a -> "1".equals(str(a, "defaultType"))).findFirst().orElseThrow();
    }

    private Object areaByLocation(Req r) {
        List<JsonObject> list = new ArrayList<>(areas.values());
        if (r.s("lat") != null && r.s("lng") != null) {
            double lat = Double.parseDouble(r.s("lat")), lng = Double.parseDouble(r.s("lng"));
            list.sort(Comparator.comparingDouble(a -> distance(a, lat, lng)));
        } else { // every area, the default ones first
            list.sort(Comparator.comparing(a -> !"1".equals(str(a, "defaultType"))));
        }
        User u = tokens.get(r.token());
        return map("areaList", list, "addressList", u == null ? List.of() : u.data.get("addresses"));
    }

    /** Kilometres on the sphere. */
    private static double distance(JsonObject a, double lat, double lng) {
        double la = Math.toRadians(Double.parseDouble(str(a, "lat"))), lb = Math.toRadians(lat);
        double dl = Math.toRadians(lng - Double.parseDouble(str(a, "lng")));
        return 6371 * Math.acos(Math.min(1, Math.sin(la) * Math.sin(lb) + Math.cos(la) * Math.cos(lb) * Math.cos(dl)));
    }

    private List<JsonElement> banners(int location, JsonObject area) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement b : seed.getAsJsonArray("banners")) {
            if (num(b, "location") == location && num(b, "status") == 1 && inArea(b, area)) list.add(b);
        }
        list.sort(Comparator.comparingInt(b -> num(b, "sorted")));
        return list;
    }

    private static boolean inArea(JsonElement e, JsonObject area) {
        return num(e, "deptId") == 0 || num(e, "deptId") == num(area, "deptId");
    }

    private Object index(JsonObject area, int size) {
        List<JsonElement> announces = new ArrayList<>();
        for (JsonElement a : seed.getAsJsonArray("announces")) if (inArea(a, area)) announces.add(a);
        List<Object> recommend = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("recommends")) {
            List<Object> list = ids(str(e, "productIds")).stream().map(products::get)
                    .filter(p -> p != null && soldIn(p, area)).limit(size).map(p -> product(p, area)).collect(Collectors.toList());
            recommend.add(map("id", num(e, "id"), "name", str(e, "name"), "deptId", num(area, "deptId"), "productIds", str(e, "productIds"),
                    "sorted", num(e, "sorted"), "status", 1, "pmsProductResponses", list));
        }
        return map("banner", banners(1, area), "announces", announces, "recommend", recommend, "dept", area);
    }

    // ---- goods ----

    private JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Refused(500, "商品不存在");
        return p;
    }

    private static boolean soldIn(JsonObject p, JsonObject area) {
        for (JsonElement d : p.getAsJsonArray("depts")) if (d.getAsInt() == num(area, "deptId")) return true;
        return false;
    }

    private static JsonArray list(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    private JsonObject sku(JsonObject p, int skuId) {
        for (JsonElement s : p.getAsJsonArray("skus")) if (num(s, "id") == skuId) return s.getAsJsonObject();
        throw new Refused(500, "商品规格不存在");
    }

    private int top(int category) {
        while (parents.get(category) != 0) category = parents.get(category);
        return category;
    }

    private static int price(JsonObject p) {
        int min = Integer.MAX_VALUE;
        for (JsonElement s : p.getAsJsonArray("skus")) min = Math.min(min, num(s, "price"));
        return min;
    }

    /** One product as PmsProduct / PmsProductResponse. */
    private Map<String, Object> product(JsonObject p, JsonObject area) {
        int id = num(p, "id"), t = num(p, "categoryIdT"), s = parents.get(t);
        List<Object> skus = new ArrayList<>();
        for (JsonElement k : p.getAsJsonArray("skus")) {
            skus.add(map("id", num(k, "id"), "name", str(k, "name"), "pic", str(p, "pic"), "price", num(k, "price"), "memberPrice", num(k, "memberPrice"),
                    "productId", id, "skuCode", "SKU" + num(k, "id"), "standards", str(k, "standards"), "stock", num(k, "stock")));
        }
        return map("id", id, "name", str(p, "name"), "title", str(p, "title"), "describe", str(p, "describe"), "graph", str(p, "pic"),
                "img", str(p, "pic"), "rIcon", "", "pushType", 1, "pushContent", String.valueOf(id), "deduction", str(p, "deduction"),
                "categoryIdF", parents.get(s), "categoryIdS", s, "categoryIdT", t,
                "expand", map("deptId", num(area, "deptId"), "productId", id, "icon", "", "frame", ""), "pmsSkuStockList", skus,
                "pmsProductLadders", rules(p, "ladders"), "pmsProductFullReductions", rules(p, "fullReductions"));
    }

    private static List<Object> rules(JsonObject p, String kind) {
        List<Object> out = new ArrayList<>();
        JsonArray a = list(p, kind);
        for (int i = 0; i < a.size(); i++) {
            JsonObject rule = a.get(i).getAsJsonObject().deepCopy();
            rule.addProperty("id", num(p, "id") * 10 + i);
            rule.addProperty("productId", num(p, "id"));
            rule.addProperty("delFlag", "0");
            out.add(rule);
        }
        return out;
    }

    private Map<String, Object> category(JsonObject c, boolean children) {
        int id = num(c, "id");
        int level = parents.get(id) == 0 ? 1 : parents.get(parents.get(id)) == 0 ? 2 : 3;
        Map<String, Object> m = map("id", id, "label", str(c, "label"), "level", level, "parentId", parents.get(id));
        if (children && c.has("children")) {
            m.put("children", stream(c.getAsJsonArray("children")).map(x -> category(x.getAsJsonObject(), true)).collect(Collectors.toList()));
        }
        return m;
    }

    /** fid/sid as asked when they fit the tree, else the first ones; the products of sid by third-level category. */
    private Object goodsTree(Req r, boolean wholeTree, boolean seconds) {
        JsonObject area = area(r);
        JsonArray tops = seed.getAsJsonArray("categories");
        int fid = r.i("fid", -1), sid = r.i("sid", -1);
        // the goods tab sends (id, level) of the picked category: a second-level id names its own list
        if (categories.containsKey(fid) && parents.get(fid) != 0) {
            sid = fid;
            fid = parents.get(fid);
        }
        if (!categories.containsKey(fid) || parents.get(fid) != 0) fid = num(tops.get(0), "id");
        JsonArray secondList = categories.get(fid).getAsJsonArray("children");
        if (!categories.containsKey(sid) || parents.get(sid) != fid) sid = num(secondList.get(0), "id");
        List<Object> vos = new ArrayList<>();
        for (JsonElement third : categories.get(sid).getAsJsonArray("children")) {
            String deduction = r.s("deduction");
            List<JsonObject> list = products.values().stream()
                    .filter(p -> num(p, "categoryIdT") == num(third, "id") && soldIn(p, area) && (deduction == null || deduction.equals(str(p, "deduction"))))
                    .collect(Collectors.toList());
            if ("price".equals(r.s("orderByColumn"))) {
                list.sort(Comparator.comparingInt(BackendServer::price));
                if ("desc".equals(r.s("isAsc"))) Collections.reverse(list);
            }
            vos.add(map("category", category(third.getAsJsonObject(), false), "pmsProducts", list.stream().map(p -> product(p, area)).collect(Collectors.toList())));
        }
        Map<String, Object> out = map("pmsProductVos", vos);
        if (wholeTree) out.put("categories", stream(tops).map(c -> category(c.getAsJsonObject(), true)).collect(Collectors.toList()));
        else if (seconds) out.put("categories", stream(secondList).map(c -> category(c.getAsJsonObject(), true)).collect(Collectors.toList()));
        return out;
    }

    /** One page of a recommend category (the app sends its id as "deptId") in the request's area. */
    private Object productPage(int recommendId, JsonObject area, int pageNum, int pageSize) {
        JsonElement rec = stream(seed.getAsJsonArray("recommends")).filter(e -> num(e, "id") == recommendId).findFirst()
                .orElseThrow(() -> new Refused(500, "推荐分类不存在"));
        return ids(str(rec, "productIds")).stream().map(products::get).filter(p -> p != null && soldIn(p, area))
                .skip((long) Math.max(0, pageNum - 1) * pageSize).limit(pageSize)
                .map(p -> product(p, area)).collect(Collectors.toList());
    }

    // ---- quick order: types 1 recommended, 2 bought before, 3 collected ----

    private List<JsonObject> quick(Req r) {
        JsonObject area = area(r);
        User u = tokens.get(r.token());
        Set<Integer> ids = new LinkedHashSet<>();
        for (String type : r.all("ids")) {
            if (type.equals("1")) for (JsonElement e : seed.getAsJsonArray("recommends")) ids.addAll(ids(str(e, "productIds")));
            if (type.equals("2") && u != null) for (JsonElement o : u.data.getAsJsonArray("orders")) for (JsonElement p : o.getAsJsonObject().getAsJsonArray("productIds")) ids.add(p.getAsInt());
            if (type.equals("3") && u != null) for (JsonElement p : u.data.getAsJsonArray("favorites")) ids.add(p.getAsInt());
        }
        return ids.stream().map(products::get).filter(p -> p != null && soldIn(p, area)).collect(Collectors.toList());
    }

    private Object quickInitial(Req r) {
        List<JsonObject> list = quick(r);
        List<Object> out = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            List<Object> in = list.stream().filter(p -> top(num(p, "categoryIdT")) == num(c, "id")).map(this::quickProduct).collect(Collectors.toList());
            if (!in.isEmpty()) out.add(map("category", map("id", num(c, "id"), "label", str(c, "label"), "level", 1), "products", in));
        }
        return out;
    }

    private Object quickProduct(JsonObject p) {
        JsonArray skus = p.getAsJsonArray("skus");
        return map("id", num(p, "id"), "name", str(p, "name"), "price", num(skus.get(0), "memberPrice"), "skuId", num(skus.get(0), "id"),
                "skuIds", stream(skus).map(s -> String.valueOf(num(s, "id"))).collect(Collectors.joining(",")));
    }

    private Object quickDetail(JsonObject p, JsonObject area) {
        int t = num(p, "categoryIdT");
        List<Object> other = products.values().stream().filter(o -> o != p && num(o, "categoryIdT") == t && soldIn(o, area))
                .map(o -> product(o, area)).collect(Collectors.toList());
        return map("recent", product(p, area), "category", category(categories.get(t), false), "other", other);
    }

    // ---- cart ----

    private Line line(User u, int productId, int skuId) {
        for (Line l : u.cart) if (l.productId == productId && l.skuId == skuId) return l;
        return null;
    }

    /** Why a line cannot be bought now (optType and its name), or null. */
    private String[] blocked(Line l, JsonObject area) {
        JsonObject p = products.get(l.productId);
        int stock = num(sku(p, l.skuId), "stock");
        if (!soldIn(p, area)) return new String[]{"2", "当前区域不售"};
        if (stock == 0) return new String[]{"3", "已售罄"};
        if (stock < l.num) return new String[]{"4", "库存不足"};
        return null;
    }

    private Object changeCart(User u, JsonObject area, int num, int productId, int skuId) {
        JsonObject sku = sku(product(productId), skuId);
        Line l = line(u, productId, skuId);
        if (num == 0) {
            u.cart.remove(l);
            return "0";
        }
        int n = num == -1 ? (l == null ? 1 : l.num + 1) : num;
        if (!soldIn(product(productId), area)) throw new Refused(500, "当前区域不售该商品");
        if (n > num(sku, "stock")) throw new Refused(500, "库存不足");
        if (l == null) {
            l = new Line();
            l.id = nextLineId++;
            l.productId = productId;
            l.skuId = skuId;
            u.cart.add(l);
        }
        l.num = n;
        return String.valueOf(n);
    }

    private Object setQuantity(User u, JsonObject area, int num, int productId, int skuId) {
        Line l = line(u, productId, skuId);
        if (l == null) throw new Refused(500, "购物车中没有该商品");
        if (num < 1 || num > 9999) throw new Refused(500, "数量超出范围");
        if (num > num(sku(product(productId), skuId), "stock")) throw new Refused(500, "库存不足");
        l.num = num;
        return cart(u, area, l);
    }

    private Object deleteLines(User u, String ids) {
        List<Integer> list = ids(ids);
        int before = u.cart.size();
        u.cart.removeIf(l -> list.contains(l.id));
        return String.valueOf(before - u.cart.size());
    }

    private Object selectLine(User u, JsonObject area, int lineId, boolean selected) {
        Line l = u.cart.stream().filter(x -> x.id == lineId).findFirst().orElseThrow(() -> new Refused(500, "购物车中没有该商品"));
        if (blocked(l, area) != null) throw new Refused(500, blocked(l, area)[1]);
        l.selected = selected;
        return cart(u, area, null);
    }

    private Object selectAll(User u, JsonObject area, int lineId, boolean selected) {
        int changed = 0;
        for (Line l : u.cart) {
            if ((lineId == -1 || l.id == lineId) && blocked(l, area) == null && l.selected != selected) {
                l.selected = selected;
                changed++;
            }
        }
        return String.valueOf(changed);
    }

    /** The lines (all, or only the one given) and the totals over the selected buyable lines. */
    private Object cart(User u, JsonObject area, Line only) {
        long original = 0, member = 0, ladder = 0, full = 0;
        List<Object> rows = new ArrayList<>();
        for (Line l : u.cart) {
            JsonObject p = products.get(l.productId), sku = sku(p, l.skuId);
            int price = num(sku, "price"), memberPrice = num(sku, "memberPrice");
            JsonObject rule = null, shown = null, fr = null;
            for (JsonElement e : list(p, "ladders")) {
                if (shown == null) shown = e.getAsJsonObject();
                if (num(e, "count") <= l.num && (rule == null || num(e, "count") > num(rule, "count"))) rule = e.getAsJsonObject();
            }
            int unit = rule == null ? memberPrice : memberPrice * num(rule, "discount") / 100;
            int total = unit * l.num, reduce = 0;
            for (JsonElement e : list(p, "fullReductions")) {
                if (fr == null) fr = e.getAsJsonObject();
                if (num(e, "fullPrice") <= total && num(e, "reducePrice") > reduce) reduce = num(e, "reducePrice");
            }
            total -= reduce;
            String[] blocked = blocked(l, area);
            String opt = blocked != null ? blocked[0] : l.selected ? "1" : "0";
            if (only == null || only == l) {
                rows.add(map("id", l.id, "userId", num(u.data, "userId"), "productId", l.productId, "skuId", l.skuId, "payNum", l.num,
                        "productName", str(p, "name"), "skuName", str(sku, "name"), "skuCode", "SKU" + l.skuId, "skuPic", str(p, "pic"),
                        "skuStandards", str(sku, "standards"), "skuOriginalPrice", memberPrice, "skuPmsPrice", price, "skuSpecialPrice", unit,
                        "skuActualPrice", total / l.num, "paySkuTotalPrice", total, "deduction", str(p, "deduction"),
                        "pmsLadder", rule == null ? null : num(rule, "discount"), "pmsProductLadder", rule != null ? rule : shown,
                        "pmsProductFullReduction", fr, "optType", opt, "optTypeName", blocked == null ? "" : blocked[1], "delFlag", "0"));
            }
            if (opt.equals("1")) {
                original += (long) price * l.num;
                member += (long) (price - memberPrice) * l.num;
                ladder += (long) (memberPrice - unit) * l.num;
                full += reduce;
            }
        }
        long goods = original - member - ladder - full;
        long areaDiscount = goods >= num(area, "conditionAmount") ? num(area, "discountAmount") : 0;
        return map("originalPrice", original, "countSale", member, "ladderPrice", ladder, "fullMinusPrice", full, "couponPrice", 0,
                "pmsAllCountSale", member + ladder + full + areaDiscount, "countPmsServicePrice", 0, "actualPayPrice", goods - areaDiscount,
                "locationStartAmount", num(area, "startAmount"), "locationConditionAmount", num(area, "conditionAmount"),
                "locationDiscountAmount", num(area, "discountAmount"), "trolleysList", rows);
    }

    // ---- pay ----

    /** The fields the bank's pay SDK takes, for an unpaid order of the user; data is a JSON string. */
    private Object pay(User u, Req r) {
        int orderId = r.i("orderMainId");
        JsonObject order = null;
        for (JsonElement o : u.data.getAsJsonArray("orders")) if (num(o, "id") == orderId) order = o.getAsJsonObject();
        if (order == null) throw new Refused(500, "订单不存在");
        if (num(order, "status") != 0) throw new Refused(500, "订单已支付");
        JsonObject config = seed.getAsJsonObject("config");
        String tranData = GSON.toJson(map("mer_id", str(config, "icbcMerId"), "out_trade_no", orderId + "-" + System.currentTimeMillis(),
                "order_amt", num(order, "amount"), "pay_type", r.s("payType"), "cur_type", "001"));
        return GSON.toJson(map("appId", str(config, "icbcAppId"), "msgId", UUID.randomUUID().toString().replace("-", ""), "format", "json",
                "charset", "UTF-8", "signType", "RSA2", "merSignMsg", hash(str(config, "icbcAppId"), tranData),
                "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "tranData", tranData));
    }

    // ---- helpers ----

    private static byte[] png(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(rgb.matches("[0-9a-f]{6}") ? rgb : "9e9e9e", 16)));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static java.util.stream.Stream<JsonElement> stream(JsonArray a) {
        return java.util.stream.StreamSupport.stream(a.spliterator(), false);
    }

    private static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        for (String s : text == null ? new String[0] : text.split(",")) if (s.trim().matches("\\d+")) out.add(Integer.parseInt(s.trim()));
        return out;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int num(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
