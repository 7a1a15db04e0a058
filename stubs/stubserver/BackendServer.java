/*
 * Stand-in for the app's backend. The app's hosts are placeholders, and the real backend is a service that
 * commands cars and bike locks, so this small HTTP server on 127.0.0.1 answers the KuaituApi paths instead:
 * form fields in, JSON in the shape of the response beans out, computed from an in-memory state that starts
 * from seed.json beside it (a city, its parks, cars, bikes and price rules) and is changed by the requests.
 * Payments made through the WeChat/Alipay apps stay unpaid until a test calls markPaid.
 * It also stands in for the image host: image URLs point at its /img/ path. A POST there with an upload token
 * from auth/img.json stores the body under that token's key, and /img/<key> answers it; other paths answer a
 * plain placeholder PNG.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");
    private static final long MINUTE = 60000L, DAY = 86400000L;

    private interface Route {
        Object answer(Req r);
    }

    private static final class Req {
        final Map<String, String> p;
        User user;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) d(k);
        }

        boolean located() {
            return d("latitude") != 0 || d("longitude") != 0;
        }
    }

    private static final class User {
        String id, phone, token, nick = "", birth = "", picture = "", name = "";
        int gender, identityStatus = 10, licenseStatus = 10, bailFree, cardType, shakes, shakesToday, cancels;
        long cardStart, cardEnd, shakeDay, cancelDay;
        double balance, carBail, bikeBail;
        final Set<String> images = new HashSet<>(), redeemed = new HashSet<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Object> cards = new ArrayList<>(), recharges = new ArrayList<>();
        final List<Map<String, Object>> invoices = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        final Map<String, Long> reminds = new LinkedHashMap<>();
    }

    private static final class Coupon {
        String id, title, content;
        double value;
        int type;
        long start, end;
        boolean used;
    }

    private static final class Msg {
        String id, type, title, content, additional;
        long time;
        boolean read;
        Map<String, Object> park;
    }

    private static final class Order {
        String id, num, userId, item, couponId = "", onName = "", downName = "";
        int type, status, lockType, payType, violation;
        long orderTime, openTime, startBilling, endBilling, finishTime;
        double onLat, onLng, downLat, downLng, paid, couponMoney;
        boolean risk, red, prepared, invoiced;
    }

    private static final class Trade {
        String no, userId, kind, target, couponId;
        long cents;
        int style;
        boolean paid;
    }

    private static final class Shake {
        String id, userId;
        JsonObject prize;
        boolean claimed;
    }

    private static final class Fee {
        int dayMin, nightMin, timeoutMin, minutes;
        double day, night, timeout, insurance, riding, sub, move, total;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject seed, city, rates;
    private final Map<String, JsonObject> parks = new LinkedHashMap<>(), cars = new LinkedHashMap<>(), bikes = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), uploadKeys = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), sessions = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Trade> trades = new LinkedHashMap<>();
    private final List<Shake> shakes = new ArrayList<>();
    private final List<Object> winners = new ArrayList<>();
    private final JsonArray popupAds = new JsonArray();
    private long festivalStart, festivalEnd;
    private final HttpServer http;
    private long offset;
    private int seq = 1000;
    private String lastTrade;

    private BackendServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        city = seed.getAsJsonObject("city");
        rates = seed.getAsJsonObject("rates");
        for (JsonElement e : seed.getAsJsonArray("parks")) parks.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            cars.put(str(car, "id"), car);
            placeCar(car, parks.get(str(car, "parkId")), 0, 0);
        }
        for (JsonElement e : seed.getAsJsonArray("bikes")) {
            JsonObject bike = e.getAsJsonObject();
            bike.addProperty("lockStatus", 0);
            bike.addProperty("bikeStatus", 0);
            bikes.put(str(bike, "id"), bike);
        }
        routes();
        // Without TCP_NODELAY each answer waits about 40 ms for the client's delayed ACK.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port (see getPort). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to this phone number and not yet used to log in, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Moves the server's clock forward (reservation time-outs, trip durations, validity dates). */
    public synchronized void advance(long millis) {
        offset += millis;
    }

    /** Number of the last WeChat/Alipay payment the server prepared (recharge, deposit, order, member card). */
    public synchronized String lastTradeNo() {
        return lastTrade;
    }

    /** Records the payment as paid, as the payment provider's notice would; false when unknown or done. */
    public synchronized boolean markPaid(String tradeNo) {
        Trade t = trades.get(tradeNo);
        if (t == null || t.paid) return false;
        User u = users.get(t.userId);
        double yuan = t.cents / 100.0;
        if (t.kind.equals("recharge")) {
            double extra = 0;
            for (JsonElement e : seed.getAsJsonArray("rechargeTiers")) {
                if (num(e.getAsJsonObject(), "rechargePrice") == yuan) extra = num(e.getAsJsonObject(), "extraPrice");
            }
            u.balance = r2(u.balance + yuan + extra);
            if (yuan >= rate("bailFreeRecharge")) u.bailFree = 1;
            u.recharges.add(0, m("orderNum", t.no, "orderTime", format("yyyy-MM-dd HH:mm:ss", now()), "rechargeType", t.style,
                    "rechargeMoney", yuan, "promoteMoney", extra));
            message(u, "1", "充值成功", "您已成功充值" + money(yuan) + "元，赠送" + money(extra) + "元", "");
        } else if (t.kind.equals("bail")) {
            if (t.target.equals("1")) u.carBail = r2(u.carBail + yuan);
            else u.bikeBail = r2(u.bikeBail + yuan);
        } else if (t.kind.equals("card")) {
            JsonObject card = memberCard(t.target);
            if (!cardValid(u)) u.cardStart = now();
            u.cardEnd = Math.max(now(), u.cardEnd) + card.get("days").getAsLong() * DAY;
            u.cardType = card.get("type").getAsInt();
        } else {
            Order o = null;
            for (Order x : orders) if (x.id.equals(t.target)) o = x;
            if (o == null || !unpaid(o)) return false;
            settle(o, fee(o), yuan, noCoupon(t.couponId) ? null : coupon(u, t.couponId), t.style);
        }
        t.paid = true;
        return true;
    }

    /** Publishes a pop-up promotion from now on, as the operator would: its image (a path under /img/) and its page. */
    public synchronized void addPopupAd(String image, String h5Url) {
        JsonObject ad = new JsonObject();
        ad.addProperty("startTime", now());
        ad.addProperty("imgUrl", images() + image);
        ad.addProperty("h5Url", h5Url);
        popupAds.add(ad);
    }

    /** Test hook: a festival runs between these times (ms); there is none by default. */
    public synchronized void setFestival(long start, long end) {
        festivalStart = start;
        festivalEnd = end;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/img/")) {
            if (ex.getRequestMethod().equals("POST")) {
                upload(ex);
                return;
            }
            byte[] stored;
            synchronized (this) {
                stored = uploads.get(ex.getRequestURI().getPath().substring("/img/".length()));
            }
            if (stored != null) {
                ex.sendResponseHeaders(200, stored.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(stored);
                }
                return;
            }
            BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) image.setRGB(x, y, 0x4A90D9);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) {
                png.writeTo(os);
            }
            return;
        }
        int code = 200;
        Object out;
        try {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            form(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            String path = ex.getRequestURI().getPath().replace(" ", "");
            synchronized (this) {
                out = dispatch(path.startsWith("/") ? path.substring(1) : path, new Req(p));
            }
            if (out == null) {
                code = 404;
                out = say(404, "no such path: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = say(500, e.toString());
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An upload to the image host: stores the body under the key of the token in the query; 201 with its address. */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String key;
        synchronized (this) {
            key = uploadKeys.get(q.get("token"));
            if (key != null) {
                uploads.put(key, body.toByteArray());
                // the key names its owner: kuaitu/<user id>/...
                users.get(key.split("/")[1]).images.add(key);
            }
        }
        if (key != null) ex.getResponseHeaders().set("Location", images() + key);
        ex.sendResponseHeaders(key == null ? 403 : 201, -1);
        ex.close();
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Finds the route by the path, or by its tail when the base URL adds leading segments. */
    private Object dispatch(String key, Req r) {
        while (!routes.containsKey(key)) {
            int i = key.indexOf('/');
            if (i < 0) return null;
            key = key.substring(i + 1);
        }
        r.user = sessions.get(r.s("token"));
        if (r.user != null && !r.s("uid").isEmpty() && !r.s("uid").equals(r.user.id)) r.user = null;
        boolean login = key.startsWith("v/") || key.contains("/v/") || key.equals("auth/img.json") || key.startsWith("share/");
        if (login && r.user == null) return say(406, "登录已失效，请重新登录");
        return routes.get(key).answer(r);
    }

    /** Base URL of the images this server answers: uploaded ones and placeholders. */
    private String images() {
        return "http://127.0.0.1:" + getPort() + "/img/";
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // start-up, login, profile
        on("init/init-app.json", r -> {
            JsonObject a = seed.getAsJsonObject("init").deepCopy();
            a.addProperty("imgUrl", images());
            a.addProperty("service_call", str(city, "service_call"));
            a.addProperty("dayTime", String.format("%02d:00-%02d:00", rate("dayStartHour"), rate("nightStartHour")));
            a.addProperty("nightTime", String.format("%02d:00-%02d:00", rate("nightStartHour"), rate("dayStartHour")));
            return ok(a);
        });
        on("message/send-message.json", r -> {
            if (!r.s("phoneNum").matches("1\\d{10}")) return say(400, "请输入正确的手机号码");
            // The code is only stored here, where smsCode can read it, and no text message is
            // sent. The backend service sends the code to the phone.
            smsCodes.put(r.s("phoneNum"), String.format("%04d", random.nextInt(10000)));
            return say(200, "验证码已发送");
        });
        on("login/mobile-login.json", r -> {
            String phone = r.s("phoneNum");
            if (r.s("code").isEmpty() || !r.s("code").equals(smsCodes.get(phone))) return say(400, "验证码错误");
            smsCodes.remove(phone);
            User u = null;
            for (User x : users.values()) if (x.phone.equals(phone)) u = x;
            if (u == null) {
                u = new User();
                u.id = next();
                u.phone = phone;
                users.put(u.id, u);
                for (JsonElement e : seed.getAsJsonArray("welcomeMessages")) {
                    JsonObject w = e.getAsJsonObject();
                    message(u, str(w, "messageType"), str(w, "title"), str(w, "content"), str(w, "additional"));
                }
            }
            sessions.remove(u.token);
            u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            sessions.put(u.token, u);
            return ok("登录成功", m("userModel", m("id", u.id, "token", u.token, "phoneNum", phone, "name", u.name,
                    "status", u.identityStatus, "picture", u.picture, "isEnterprise", 0)));
        });
        on("v/user/logout.json", r -> {
            sessions.remove(r.user.token);
            r.user.token = null;
            return say(200, "已退出登录");
        });
        on("v/user/center-info", r -> {
            User u = r.user;
            JsonObject mc = seed.getAsJsonObject("memberCard");
            int violations = 0;
            for (Order o : mine(u)) if (o.violation > 0) violations++;
            return ok(m("identityStatus", u.identityStatus, "licenseStatus", u.licenseStatus, "balance", Math.round(u.balance * 100),
                    "couponCount", usable(u, 0).size(), "cardCouponCount", u.cards.size(), "userName", displayName(u),
                    "violationNum", violations, "isRead", unread(u) ? "1" : "0", "adList", seed.get("centerAds"),
                    "isShowConcessionCard", mc.get("show"), "concessionCardPicture", mc.get("picture"), "userVipType", cardValid(u) ? u.cardType : 0));
        });
        on("v/user/user-info.json", r -> {
            User u = r.user;
            return ok(m("authStatus", u.identityStatus == 13 ? 1 : 0, "gender", u.gender, "dateOfBirth", u.birth, "phoneNum", u.phone,
                    "nick", u.nick, "picture", u.picture, "isBikeBailFree", u.bailFree));
        });
        on("v/user/update-user-info.json", r -> {
            User u = r.user;
            String head = r.s("head");
            if (!head.isEmpty() && !u.images.contains(head)) return say(400, "头像未上传");
            if (!r.s("nick").isEmpty()) u.nick = r.s("nick");
            if (!r.s("gender").isEmpty()) u.gender = r.i("gender");
            if (!r.s("dateBirth").isEmpty()) u.birth = r.s("dateBirth");
            if (!head.isEmpty()) u.picture = head;
            return say(200, "修改成功");
        });
        on("auth/img.json", r -> {
            String key = "kuaitu/" + r.user.id + "/" + next() + "." + (r.s("ext").isEmpty() ? "jpg" : r.s("ext"));
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            uploadKeys.put(token, key);
            return ok(m("token", token, "key", key));
        });

        // certification and deposits
        on("v/user/status.json", r -> ok(m("identityStatus", r.user.identityStatus, "licenseStatus", r.user.licenseStatus,
                "depositStatus", r.user.carBail > 0 ? 1 : 0)));
        on("v/user/examine.json", r -> {
            User u = r.user;
            String no = r.s("identityCardNum").toUpperCase();
            if (r.s("userName").isEmpty() || !idCard(no)) return say(400, "请输入正确的姓名和身份证号码");
            u.name = r.s("userName");
            u.identityStatus = 13;
            u.gender = (no.charAt(16) - '0') % 2 == 1 ? 1 : 2;
            u.birth = no.substring(6, 10) + "-" + Integer.parseInt(no.substring(10, 12)) + "-" + Integer.parseInt(no.substring(12, 14));
            return say(200, "实名认证成功");
        });
        on("v/user/license-upload.json", r -> {
            if (r.user.identityStatus != 13) return say(400, "请先完成实名认证");
            for (String k : new String[]{"identityPositivePicture", "identityOppositePicture", "licensePicture"}) {
                if (!r.user.images.contains(r.s(k))) return say(400, "请上传完整的证件照片");
            }
            r.user.licenseStatus = 13;
            return say(200, "证照认证已通过");
        });
        on("v/user/validate-bike-user.json", r -> {
            Map<String, Object> a = m("identityStatus", r.user.identityStatus);
            if (r.user.bikeBail <= 0 && r.user.bailFree == 0) return m("status", 401, "message", "您还未缴纳保证金", "attachment", a);
            if (r.user.identityStatus != 13) return say(403, "您还未实名认证");
            return ok(a);
        });
        on("refund/bail/rule.json", r -> ok(m("kuaituRefundBailConfig", seed.get("depositRule"))));
        on("v/account/check-return-bail.json", r -> open(r.user) != null ? say(401, "您有未完成的订单") : say(200, "可以退还押金"));
        on("v/account/recharge-bail.json", r -> {
            boolean car = r.s("bailType").equals("1");
            long need = city.get(car ? "carBail" : "bikeBail").getAsLong() - Math.round((car ? r.user.carBail : r.user.bikeBail) * 100);
            return need <= 0 ? say(400, "您已缴纳保证金") : prepay(trade(r, "bail", car ? "1" : "2", need));
        });
        on("v/account/return-bail.json", r -> {
            User u = r.user;
            String type = r.s("bailType");
            double keep = rate("bikeBailKeep");
            if (open(u) != null) return say(400, "您有未完成的订单，押金暂时无法退还");
            if (type.equals("1") ? u.carBail <= 0 : u.bikeBail <= (type.equals("2") ? 0 : keep)) return say(400, "没有可退还的押金");
            if (type.equals("1")) u.carBail = 0;
            else if (type.equals("2")) u.bikeBail = 0;
            else if (type.equals("3")) u.bikeBail = keep;
            else if (type.equals("4")) {
                u.balance = r2(u.balance + u.bikeBail - keep);
                u.bikeBail = keep;
            } else return say(400, "退还方式不正确");
            return say(200, type.equals("4") ? "押金已转入余额" : "押金退还申请已提交，将原路退回");
        });

        // wallet
        on("v/account/my-wallet.json", r -> {
            User u = r.user;
            return ok(m("balance", u.balance, "enterpriseBalance", 0, "bail", r2(u.carBail + u.bikeBail), "coupons", usable(u, 0).size(),
                    "isBikeBailFree", u.bailFree, "bikeBail", u.bikeBail, "carBail", u.carBail, "isEnterprise", 0));
        });
        on("v/account/my-account.json", r -> ok(m("accountModel", m("balance", r.user.balance), "rechargeModel", seed.get("rechargeTiers"))));
        on("v/account/recharge-ad", r -> ok(m("adList", seed.get("rechargeAds"))));
        on("v/account/recharge.json", r -> r.i("money") <= 0 ? say(400, "充值金额不正确") : prepay(trade(r, "recharge", "", r.i("money"))));
        on("v/account/recharge-list.json", r -> ok(m("rechargeList", page(r.user.recharges, r, "pageNo", "pageSize"))));

        // parks and cars
        on("city/getCityInfo/v2", r -> {
            if (!r.s("citycode").equals(str(city, "citycode")) && !(r.located() && inside(city.getAsJsonArray("area"), r.d("latitude"), r.d("longitude")))) {
                return m("status", 400, "message", "当前城市暂未开通服务", "attachment", m());
            }
            Map<String, Object> e = m("bikeRangeList", Collections.singletonList(m("bikeRange", points(city.getAsJsonArray("bikeRange"), "lat", "lng"))));
            for (String k : new String[]{"bikeBail", "carBail", "aliPay", "wechatPay", "actUserShare", "actCarPrepare", "isCar", "isBike"}) e.put(k, city.get(k));
            return ok(m("enclosure", e));
        });
        on("park/get-information.json", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject p : parks.values()) l.add(parkJson(p, r, false));
            return ok(m("parks", page(l, r, "page", "pageSize")));
        });
        on("car/get-information.json", r -> {
            JsonObject p = parks.get(r.s("parkId"));
            if (p == null) return say(400, "网点不存在");
            return ok(m("remindStatus", r.user != null && reminds(r.user).contains(r.s("parkId")) ? 1 : 0, "cars", carsAt(p)));
        });
        on("park/get-all.json", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject p : parks.values()) if (!carsAt(p).isEmpty()) l.add(parkJson(p, r, true));
            return ok(m("parks", l));
        });
        on("park/get-nearby.json", r -> {
            JsonObject best = null;
            double bestDistance = rate("nearbyRadius");
            for (JsonObject p : parks.values()) {
                if (!carsAt(p).isEmpty() && distance(r, p) <= bestDistance) {
                    best = p;
                    bestDistance = distance(r, p);
                }
            }
            return ok(m("parks", best == null ? m("carModelList", new ArrayList<>()) : parkJson(best, r, true)));
        });
        on("v/car/fence-list.json", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject p : parks.values()) {
                l.add(m("parkId", str(p, "id"), "name", str(p, "locationName"), "centerLatitude", num(p, "latitude"), "centerLongitude", num(p, "longitude"),
                        "fenceList", Collections.singletonList(points(p.getAsJsonArray("fence"), "latitude", "longitude"))));
            }
            return ok(m("parkFenceList", l));
        });

        // reminders
        on("park/get-remind.json", r -> {
            Set<String> active = r.user == null ? Collections.<String>emptySet() : reminds(r.user);
            List<Object> l = new ArrayList<>();
            for (JsonObject p : parks.values()) {
                l.add(m("parkId", str(p, "id"), "parkName", str(p, "locationName"), "address", str(p, "address"),
                        "distance", r.located() ? String.format("%.2fkm", distance(r, p) / 1000) : "", "remindStatus", active.contains(str(p, "id")) ? 1 : 0));
            }
            return ok(m("remindStatus", active.isEmpty() ? 0 : 1, "parkList", page(l, r, "pageNo", "pageSize")));
        });
        on("v/car/save-remind.json", r -> {
            User u = r.user;
            List<String> ids = list(r.s("parkIdStr"));
            boolean override = r.i("override") == 1;
            if (ids.isEmpty()) return say(400, "请至少选择一个网点");
            if (!parks.keySet().containsAll(ids)) return say(400, "网点不存在");
            if (r.i("remindMinute") <= 0) return say(400, "请选择一个有效时间");
            Set<String> all = new LinkedHashSet<>(override ? Collections.<String>emptySet() : reminds(u));
            all.addAll(ids);
            if (all.size() > rate("maxReminds")) return say(400, "最多可设置" + rate("maxReminds") + "个网点");
            if (override) u.reminds.clear();
            for (String id : ids) u.reminds.put(id, now() + r.i("remindMinute") * MINUTE);
            return say(200, "设置成功，有车时将通知您");
        });
        on("v/car/cancel-remind.json", r -> {
            r.user.reminds.clear();
            return say(200, "已取消全部网点提醒");
        });

        // car orders
        on("v/order/add.json", r -> {
            User u = r.user;
            JsonObject car = cars.get(r.s("carId"));
            if (u.carBail <= 0) return say(401, "您还未支付保证金");
            if (u.identityStatus != 13) return say(402, "您还未实名认证和证照认证");
            if (u.licenseStatus != 13) return say(403, "您还未证照认证");
            if (open(u) != null) return say(404, "您有未完成订单");
            if (u.balance < rate("carMinBalance")) return say(405, "账户余额不足，请先充值");
            if ((u.cancelDay == day(now()) ? u.cancels : 0) >= rate("dailyCancels")) return say(400, "今日取消次数已达上限，请明天再用车");
            if (car == null || using(1, r.s("carId")) != null) return say(400, "该车辆已被预约，请选择其他车辆");
            JsonObject park = parks.get(str(car, "parkId"));
            Order o = newOrder(u, 1, str(car, "id"), num(park, "latitude"), num(park, "longitude"), str(park, "locationName"));
            o.risk = r.s("isCompanyByRisk").equals("1");
            return ok("预约成功", m("order", m("id", o.id, "carId", o.item, "carModel", car)));
        });
        on("v/order/get-unfinish.json", r -> {
            Order o = open(r.user);
            if (o == null) return ok(m("isUnfinished", 0));
            return ok(m("isUnfinished", 1, "businessType", o.type, "orderId", o.id, "status", o.status, "isRedPackage", o.red ? 1 : 0,
                    "orderModel", orderJson(o)));
        });
        on("v/order/detail.json", r -> order(r) == null ? noOrder() : ok(orderJson(order(r))));
        on("v/order/order-detail.json", r -> order(r) == null ? noOrder() : ok(m("orderFavourableModel", orderJson(order(r)))));
        on("v/order/check-auto-cancel.json", r -> {
            Order o = order(r);
            return o == null ? noOrder() : ok(m("orderStatus", o.status, "orderId", o.id, "orderTime", o.orderTime));
        });
        on("v/order/cancel.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 1 || (o.status != 0 && o.status != 17)) return say(400, "该订单无法取消");
            if (o.status == 0) {
                long free = o.orderTime + rate("reserveFreeMinutes") * MINUTE;
                if (now() < free) {
                    o.status = 102;
                    o.finishTime = now();
                } else {
                    o.status = 16;
                    o.startBilling = free;
                    o.endBilling = now();
                }
                if (r.user.cancelDay != day(now())) r.user.cancels = 0;
                r.user.cancelDay = day(now());
                r.user.cancels++;
                carFreed(str(cars.get(o.item), "parkId"));
            }
            return ok("取消成功", m("orders", cancelJson(o)));
        });
        // No car is reached: door changes at most the order and then answers success. The backend
        // service sends the open, lock or horn command to the car itself.
        on("v/car/open-car-door.json", r -> door(r, 1));
        on("v/car/close-car-door.json", r -> door(r, 2));
        on("v/car/call-car.json", r -> door(r, 3));
        on("v/car/return-car.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 1 || o.status != 10) return say(400, "订单状态不正确，无法还车");
            if (!r.located()) return say(400, "获取位置信息失败，请重试");
            JsonObject park = null;
            for (JsonObject p : parks.values()) if (inside(p.getAsJsonArray("fence"), r.d("latitude"), r.d("longitude"))) park = p;
            if (park == null) return say(400, "请将车辆停放在网点电子围栏内再还车");
            o.status = 15;
            o.endBilling = now();
            o.downLat = r.d("latitude");
            o.downLng = r.d("longitude");
            o.downName = str(park, "locationName");
            placeCar(cars.get(o.item), park, o.downLat, o.downLng);
            carFreed(str(park, "id"));
            return say(200, "还车成功");
        });
        on("v/order/prepare-condition.json", r -> {
            Order o = order(r);
            long limit = o == null ? 0 : o.finishTime + rate("prepareMinutes") * MINUTE;
            if (o == null || o.type != 1 || o.status != 101 || o.openTime == 0 || o.prepared || city.get("actCarPrepare").getAsInt() != 1 || now() >= limit) {
                return say(400, "该订单无需用车准备");
            }
            return ok(m("limitTime", limit, "picId", str(cars.get(o.item), "picture")));
        });
        on("v/order/upload-prepare.json", r -> {
            Order o = order(r);
            List<String> keys = list(r.s("pictureIdStr"));
            if (o == null || o.type != 1 || o.status != 101 || o.prepared) return noOrder();
            if (now() >= o.finishTime + rate("prepareMinutes") * MINUTE) return say(400, "您已超时，无法提交审核");
            if (new HashSet<>(keys).size() < 6 || !r.user.images.containsAll(keys)) return say(400, "请上传全部6张照片");
            o.prepared = true;
            return say(200, "提交成功");
        });
        on("v/order/gain-list.json", r -> {
            int type = r.i("orderBusinessType");
            List<Object> done = new ArrayList<>(), undone = new ArrayList<>();
            for (Order o : mine(r.user)) if (type == 0 || o.type == type) (o.status < 100 ? undone : done).add(orderJson(o));
            return ok(m("completeOrderlList", page(done, r, "pageNo", "pageSize"), "noCompleteOrderList", r.i("pageNo") <= 1 ? undone : new ArrayList<>()));
        });

        // settlement and payment
        on("v/order/pay-page-v2.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 1 || !unpaid(o)) return say(400, "订单不存在或已支付");
            Fee f = fee(o);
            JsonObject car = cars.get(o.item), rule = car.getAsJsonObject("valuationRuleModel");
            boolean trip = o.openTime > 0, coupons = o.status == 15;
            double dayUnit = rule.get("weekDayPrice").getAsInt() / 100.0;
            Map<String, Object> model = m("orderId", o.id, "orderNum", o.num, "status", o.status, "orderTime", o.orderTime,
                    "startDate", o.startBilling, "endDate", o.endBilling, "dayMinutes", f.dayMin, "dayUnitPrice", dayUnit, "dayTotalMoney", f.day,
                    "nightMinutes", f.nightMin, "nightUnitPrice", rule.get("weekNightPrice").getAsInt() / 100.0, "nightTotalMoney", f.night,
                    "timeoutMinutes", f.timeoutMin, "timeoutPrice", dayUnit, "timeoutMoney", f.timeout, "isAbatement", trip ? 1 : 0,
                    "abatement", trip ? num(car, "abatement") : 0, "isCompanyByRisk", o.risk ? 1 : 0,
                    "companyByRisk", trip && o.risk ? num(car, "companyByRisk") : 0, "insuranceMoney", f.insurance, "totalMoney", f.total,
                    "totalSubMoney", 0, "specialModelList", new ArrayList<>(), "balance", r.user.balance, "enterpriseBalance", 0,
                    "wechatPay", city.get("wechatPay"), "aliPay", city.get("aliPay"), "unionPay", 0, "couponPay", coupons ? 1 : 0,
                    "couponForbidReason", coupons ? "" : "取消订单的费用不能使用优惠券", "userType", 1,
                    "carBrandModel", str(car, "brand") + str(car, "model"), "licenseTag", str(car, "licenseTag"),
                    "onLocationName", o.onName, "downLocationName", o.downName);
            return ok(m("model", model, "coupons", coupons ? couponsJson(usable(r.user, 1)) : new ArrayList<>()));
        });
        on("kuaitu-bike/v/order/bike/pay-info.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 2 || !unpaid(o)) return say(400, "订单不存在或已支付");
            Fee f = fee(o);
            JsonObject bike = bikes.get(o.item);
            List<Object> specials = new ArrayList<>();
            if (f.sub > 0) specials.add(m("specialName", "会员卡", "subMoney", f.sub));
            return ok(m("model", m("orderId", o.id, "orderNum", o.num, "orderTime", o.orderTime, "startBillingTime", o.startBilling,
                    "endBillingTime", o.endBilling, "minute", f.minutes, "price", num(bike, "price"), "ridingPrice", f.riding,
                    "priceMsg", str(bike, "price") + "元/" + rate("bikeUnitMinutes") + "分钟", "orderPrice", r2(f.riding + f.move), "realPrice", f.total,
                    "violationmoney", String.valueOf(o.violation), "balance", r.user.balance, "enterpriseBalance", 0, "couponPay", 1,
                    "couponForbidReason", "", "isWechat", city.get("wechatPay"), "isAlipay", city.get("aliPay"), "userType", 1,
                    "onLatitude", o.onLat, "onLongitude", o.onLng, "downLatitude", o.downLat, "downLongitude", o.downLng,
                    "licenseTag", str(bike, "licenseTag"), "coupons", couponsJson(usable(r.user, 2)), "specialModelList", specials)));
        });
        on("v/order/pay-car-order", r -> payByBalance(r, 1));
        on("v/order/pay-bike-order", r -> payByBalance(r, 2));
        on("v/order/pay-by-ali-or-wechat.json", r -> {
            Order o = order(r);
            if (o == null || !unpaid(o)) return say(400, "订单不存在或已支付");
            Coupon c = noCoupon(r.s("couponId")) ? null : coupon(r.user, r.s("couponId"));
            if (!noCoupon(r.s("couponId")) && (c == null || !fits(c, o))) return say(400, "该优惠券不可用");
            return prepay(trade(r, "order", o.id, Math.round(due(fee(o), c) * 100)));
        });

        // bikes
        on("kuaitu-bike/bike/around.json", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject b : bikes.values()) if (using(2, str(b, "id")) == null && distance(r, b) <= rate("aroundRadius")) l.add(bikeJson(b));
            return l.isEmpty() ? say(400, "附近暂无可用单车") : ok(m("bikes", l));
        });
        Route hotspots = r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("hotspots")) {
                JsonObject h = e.getAsJsonObject();
                l.add(m("hotspotId", str(h, "hotspotId"), "centerLatitude", num(h, "latitude"), "centerLongitude", num(h, "longitude"),
                        "pointList", points(h.getAsJsonArray("points"), "latitude", "longitude"), "businessName", str(h, "businessName"),
                        "businessLatitude", str(h, "businessLatitude"), "businessLongitude", str(h, "businessLongitude"), "businessImg", str(h, "businessImg")));
            }
            return ok(l);
        };
        on("kuaitu-bike/bike/redPackageHotspotList.json", hotspots);
        on("kuaitu-bike/bike/redPackageHotspotList", hotspots);
        on("kuaitu-bike/bike/isInPackageHotspot", r -> r.located() && inHotspot(r.d("latitude"), r.d("longitude"))
                ? say(200, "已在热点区域内") : say(400, "还未骑入热点区域内"));
        on("kuaitu-bike/v/bike/validationBike", r -> {
            JsonObject b = null;
            for (JsonObject x : bikes.values()) if (str(x, "licenseTag").equals(r.s("licenseTag"))) b = x;
            if (b == null) return say(400, "单车不存在，请核对车辆编号");
            Order o = using(2, str(b, "id"));
            if (o != null && !o.userId.equals(r.user.id)) return say(400, "该单车正在被使用");
            return ok(m("bikeInfo", bikeJson(b)));
        });
        on("kuaitu-bike/v/bike/scanUnlock.json", r -> {
            User u = r.user;
            JsonObject b = bikes.get(r.s("bikeId"));
            if (u.bikeBail <= 0 && u.bailFree == 0) return say(401, "您还未缴纳保证金");
            if (u.identityStatus != 13) return say(403, "您还未实名认证");
            if (open(u) != null) return say(404, "您有未完成订单");
            if (b == null || using(2, r.s("bikeId")) != null) return say(400, "该单车暂不可用");
            battery(b, r);
            Order o = newOrder(u, 2, str(b, "id"), num(b, "latitude"), num(b, "longitude"), "");
            o.red = b.get("isRedPackage").getAsInt() == 1;
            o.lockType = b.get("lockType").getAsInt();
            if (o.lockType == 1) unlock(o, b);
            return ok("开锁指令已发送", m("orderModel", orderJson(o), "bikeModel", bikeJson(b)));
        });
        on("kuaitu-bike/v/order/bike/open.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 2 || (o.status != 0 && o.status != 10) || !o.item.equals(r.s("serialNumber"))) return noOrder();
            JsonObject b = bikes.get(o.item);
            battery(b, r);
            if (o.lockType == 1) unlock(o, b);
            return ok("开锁指令已发送", m("orderModel", orderJson(o), "bikeModel", bikeJson(b)));
        });
        Route lockInfo = r -> {
            JsonObject b = bikes.get(r.s("bikeId"));
            if (b == null) return say(400, "单车不存在");
            JsonObject j = bikeJson(b);
            j.add("lockstatus", b.get("lockStatus"));
            return ok(j);
        };
        on("kuaitu-bike/v/order/bike/bike-info.json", lockInfo);
        // Only the bike's recorded lockStatus changes, and no command goes to a lock, unlike the
        // backend service, which sends it to the bike's lock.
        on("kuaitu-bike/bike/exeCMDForLockByUser.json", r -> {
            JsonObject b = bikes.get(r.s("bikeId"));
            Order o = using(2, r.s("bikeId"));
            if (b == null || o == null || !o.id.equals(r.s("orderId"))) return noOrder();
            if (!r.s("cmd").equals("open") && !r.s("cmd").equals("close")) return say(400, "指令不正确");
            b.addProperty("lockStatus", r.s("cmd").equals("open") ? 1 : 0);
            return say(200, "已向车锁发出指令");
        });
        on("kuaitu-bike/bike/updateBluetoothLockInfo.json", r -> {
            JsonObject b = bikes.get(r.s("bikeId"));
            if (b == null) return say(400, "单车不存在");
            battery(b, r);
            if (!r.s("lockStatus").isEmpty()) b.addProperty("lockStatus", r.i("lockStatus"));
            Order o = using(2, r.s("bikeId"));
            if (o != null && o.id.equals(r.s("orderId")) && r.i("lockStatus") == 1) unlock(o, b);
            return say(200, "上报成功");
        });
        on("kuaitu-bike/bike/appReportBikeLocation.json", r -> {
            JsonObject b = bikes.get(r.s("bikeId"));
            if (b == null) return say(400, "单车不存在");
            b.addProperty("lockStatus", 0);
            if (r.located()) moveBike(b, r.d("latitude"), r.d("longitude"));
            return say(200, "上报成功");
        });
        on("heart.php", r -> {
            JsonObject b = bikes.get(r.s("bikeId"));
            if (b == null) return m("errorCode", 1, "msg", "单车不存在");
            battery(b, r);
            return m("errorCode", 0, "msg", "ok");
        });
        on("resetCount.php", r -> m("errorCode", 0, "msg", "ok"));
        on("openRed.php", r -> m("start", festivalStart, "end", festivalEnd, "stauts", festivalEnd > 0 ? 1 : 0));
        on("kuaitu-bike/bike/appLog.json", r -> say(200, "ok"));
        on("kuaitu-bike/violation/punishment/judgment", r -> {
            Order o = order(r);
            if (o == null || o.type != 2 || o.status != 10) return noOrder();
            JsonObject b = bikes.get(o.item);
            if (inside(city.getAsJsonArray("bikeRange"), lat(r, b), lng(r, b))) return say(200, "可以还车");
            String msg = "您当前在运营区域外，在此还车将收取" + money(rate("bikeMoveFeeCents") / 100.0) + "元挪车费，是否继续还车？";
            return m("status", 401, "message", msg, "attachment", m("message", msg));
        });
        on("kuaitu-bike/violation/punishment/queryviolation.json", r -> {
            if (r.user == null) return say(406, "登录已失效，请重新登录");
            List<Object> l = new ArrayList<>();
            for (Order o : mine(r.user)) {
                if (o.violation > 0) l.add(m("orderNum", o.num, "violationTime", format("yyyy-MM-dd HH:mm", o.endBilling),
                        "content", "运营区域外还车", "violationMoney", money(o.violation / 100.0)));
            }
            return ok(page(l, r, "pageNo", "pageSize"));
        });
        on("kuaitu-bike/v/order/bike/return.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 2 || o.status != 10) return say(400, "还车失败，订单状态不正确");
            JsonObject b = bikes.get(o.item);
            double lat = lat(r, b), lng = lng(r, b);
            battery(b, r);
            o.status = 15;
            o.endBilling = now();
            o.downLat = lat;
            o.downLng = lng;
            if (!inside(city.getAsJsonArray("bikeRange"), lat, lng)) o.violation = rate("bikeMoveFeeCents");
            b.addProperty("lockStatus", 0);
            moveBike(b, lat, lng);
            if (o.red && inHotspot(lat, lng)) {
                JsonObject prize = seed.getAsJsonObject("redBikePrize");
                int count = prize.get("count").getAsInt();
                for (int i = 0; i < count; i++) addCoupon(r.user, prize);
                double amount = num(prize, "denomination") * count;
                return ok("还车成功", m("isprize", "1", "prizeMsg", "获得" + money(amount) + "元" + str(prize, "title"),
                        "prizeDetail", Collections.singletonList(m("prizeAmount", money(amount), "couponsCount", String.valueOf(count)))));
            }
            return ok("还车成功", m("isprize", "0"));
        });
        on("kuaitu-bike/v/order/bike/cancel.json", r -> {
            Order o = order(r);
            if (o == null || o.type != 2 || o.status != 0) return say(400, "订单不存在");
            o.status = 102;
            o.finishTime = now();
            return ok("取消成功", m("orders", cancelJson(o)));
        });

        // coupons, cards, member cards, invoices
        on("v/coupon/list-v2.json", r -> {
            int[] counts = new int[3];
            int want = r.i("couponsStatus");
            List<Object> models = new ArrayList<>();
            for (Coupon c : r.user.coupons) {
                int st = couponStatus(c);
                counts[st == 10 ? 0 : st == 30 ? 1 : 2]++;
                if (st == want || (st == 10 && want != 30 && want != 18)) models.add(couponsJson(Collections.singletonList(c)).get(0));
            }
            return ok(m("counts", counts[0], "usedCounts", counts[1], "passCounts", counts[2], "models", page(models, r, "pageNo", "pageSize")));
        });
        on("v/coupon/add-to-user.json", r -> {
            String code = r.s("code").toUpperCase();
            JsonObject t = seed.getAsJsonObject("couponCodes").getAsJsonObject(code);
            if (t == null) return say(400, "兑换码无效");
            if (!r.user.redeemed.add(code)) return say(400, "该兑换码已使用");
            addCoupon(r.user, t);
            return say(200, "兑换成功");
        });
        on("v/coupon/list-card-coupons.json", r -> ok(m("cardCouponModels", page(r.user.cards, r, "pageNo", "pageSize"))));
        on("concession/card/list.json", r -> ok(m("kuaituConcessionCardModels", seed.getAsJsonObject("memberCard").get("cards"))));
        on("v/concession/card/my-concession-card.json", r -> cardValid(r.user)
                ? ok(m("userConcessionCardModel", m("concessionCardType", r.user.cardType, "startTime", "" + r.user.cardStart, "endTime", "" + r.user.cardEnd)))
                : say(400, "您还没有购买会员卡"));
        on("v/account/buy-concession-card.json", r -> {
            JsonObject card = memberCard(r.s("concessionCardId"));
            return card == null ? say(400, "会员卡不存在") : prepay(trade(r, "card", r.s("concessionCardId"), Math.round(num(card, "amount") * 100)));
        });
        on("v/invoice/list.json", r -> {
            List<Object> l = new ArrayList<>();
            for (Order o : invoiceable(r.user)) {
                Map<String, Object> j = orderJson(o);
                j.put("invoiceMoney", String.format("%.2f", o.paid));
                l.add(j);
            }
            return ok(m("orderModelList", page(l, r, "pageNo", "pageSize")));
        });
        on("v/invoice/apply-invoice.json", r -> {
            List<Order> l = invoiceable(r.user);
            if (l.isEmpty()) return say(400, "没有可开票的订单");
            double sum = 0;
            for (Order o : l) {
                o.invoiced = true;
                sum += o.paid;
            }
            Map<String, Object> inv = m("id", next(), "status", 0, "applyMount", String.format("%.2f", sum), "createTime", "" + now(), "orderCount", l.size());
            for (String k : new String[]{"company", "content", "name", "phone", "address"}) inv.put(k, r.s(k));
            // the orders come newest first: the oldest one's start and the newest one's end bound the invoice
            inv.putAll(m("requestTime", inv.get("createTime"), "startTime", "" + l.get(l.size() - 1).orderTime, "endTime", "" + l.get(0).finishTime));
            r.user.invoices.add(0, inv);
            return ok("申请已提交", inv);
        });
        on("v/invoice/invoice-history.json", r -> ok(m("invoiceApplyModels", r.user.invoices)));
        on("v/invoice/invoice-detail.json", r -> {
            for (Map<String, Object> inv : r.user.invoices) if (inv.get("id").equals(r.s("invoiceId"))) return ok(inv);
            return say(400, "发票不存在");
        });

        // messages, ads, sharing, complaints
        on("v/message/is-exist-red.json", r -> ok(m("isRead", unread(r.user) ? "1" : "0")));
        on("v/message/gain-my-message.json", r -> {
            List<Object> l = new ArrayList<>();
            for (Msg x : r.user.messages) l.add(msgJson(x));
            return ok(m("messageList", page(l, r, "pageNo", "pageSize")));
        });
        on("v/message/gain-first-page-message.json", r -> {
            List<Object> l = new ArrayList<>();
            for (Msg x : r.user.messages) if (!x.read) l.add(msgJson(x));
            return ok(m("messageList", l));
        });
        on("v/message/set-to-read.json", r -> {
            for (Msg x : r.user.messages) {
                if (x.id.equals(r.s("messageId"))) {
                    x.read = true;
                    return say(200, "已读");
                }
            }
            return say(400, "消息不存在");
        });
        on("v/message/set-to-read-all.json", r -> {
            for (Msg x : r.user.messages) x.read = true;
            return say(200, "已读");
        });
        on("promote/getPromoteByPopup.json", r -> ok(popupAds));
        on("share/share-invite.json", r -> {
            JsonObject a = seed.getAsJsonObject("invite").deepCopy(), session = new JsonObject();
            session.addProperty("uid", r.user.id);
            a.add("sessionUser", session);
            return ok(a);
        });
        on("v/complaint/tags.json", r -> ok(tags(r.s("businessType"))));
        on("v/complaint/add/v2.json", r -> {
            List<String> chosen = list(r.s("tags"));
            if (chosen.isEmpty()) return say(400, "请选择问题类型");
            for (JsonElement e : tags(r.s("businessType"))) {
                JsonObject t = e.getAsJsonObject();
                if (chosen.contains(str(t, "tagId")) && t.get("uploadPhoto").getAsBoolean() && r.s("pictures").isEmpty()) return say(400, "请您上传照片");
            }
            message(r.user, "1", "反馈已受理", "我们已收到您的反馈：" + r.s("content"), "");
            return say(200, "感谢您的反馈，我们会及时处理");
        });

        // shake for prizes
        on("v/prize/return-draw-prize-result", r -> {
            User u = r.user;
            if ("0".equals(str(seed.getAsJsonObject("init"), "isShowShake"))) return ok("活动已经结束", m("isShowShake", "0"));
            if (u.shakeDay != day(now())) {
                u.shakeDay = day(now());
                u.shakesToday = 0;
            }
            if (u.shakesToday >= rate("shakesPerDay")) return say(401, "今天的摇奖次数已用完，明天再来吧");
            JsonArray prizes = seed.getAsJsonArray("prizes");
            Shake s = new Shake();
            s.id = next();
            s.userId = u.id;
            s.prize = prizes.get(u.shakes++ % prizes.size()).getAsJsonObject();
            u.shakesToday++;
            shakes.add(s);
            int count = s.prize.get("count").getAsInt();
            return ok(count > 0 ? "恭喜您！获得" + str(s.prize, "name") : "很遗憾，本次没有摇中奖品",
                    m("isShowShake", "1", "isHaveAwards", String.valueOf(count), "shakeId", s.id));
        });
        on("v/prize/gain-prize", r -> {
            User u = r.user;
            Shake s = null;
            for (Shake x : shakes) if (x.id.equals(r.s("shakeId")) && x.userId.equals(u.id)) s = x;
            if (s == null || s.claimed || s.prize.get("count").getAsInt() == 0) return say(400, "没有可领取的奖品");
            s.claimed = true;
            String type = str(s.prize, "type");
            int count = s.prize.get("count").getAsInt();
            double amount;
            Map<String, Object> card = null;
            if (type.equals("2")) {
                JsonObject c = s.prize.getAsJsonObject("coupon");
                for (int i = 0; i < count; i++) addCoupon(u, c);
                amount = num(c, "denomination") * count;
            } else if (type.equals("1")) {
                JsonObject c = s.prize.getAsJsonObject("card");
                amount = num(c, "denomination");
                card = m("businessName", str(c, "businessName"), "denomination", amount, "startDate", "" + now(),
                        "endDate", "" + (now() + c.get("days").getAsLong() * DAY), "code", String.format("%08d", random.nextInt(100000000)),
                        "businessAddress", str(c, "businessAddress"), "content", str(c, "content"), "areaName", str(c, "areaName"));
                u.cards.add(0, card);
            } else {
                amount = num(s.prize, "money");
                card = m("lotteryUrl", str(s.prize, "lotteryUrl") + "?phone=" + u.phone);
            }
            winners.add(0, m("phone", mask(u.phone), "money", money(amount), "issue", s.id));
            return ok("领取成功", m("type", type, "cardCouponModel", card));
        });
        on("prize/gain-lottery-horse-race-lamp.json", r -> ok(m("dataLotteryList", winners.subList(0, Math.min(20, winners.size())))));
    }

    // ---------------------------------------------------------------- orders and fees

    private Order newOrder(User u, int type, String item, double lat, double lng, String name) {
        Order o = new Order();
        o.id = next();
        o.userId = u.id;
        o.type = type;
        o.item = item;
        o.orderTime = now();
        o.num = format("yyyyMMddHHmmss", o.orderTime) + o.id;
        o.onLat = lat;
        o.onLng = lng;
        o.onName = name;
        orders.add(o);
        return o;
    }

    /** A car reservation not opened in time is cancelled with the reservation fee due (status 17). */
    private Order tick(Order o) {
        long end = o.orderTime + rate("reserveMinutes") * MINUTE;
        if (o.type == 1 && o.status == 0 && now() >= end) {
            o.status = 17;
            o.startBilling = o.orderTime + rate("reserveFreeMinutes") * MINUTE;
            o.endBilling = end;
            carFreed(str(cars.get(o.item), "parkId"));
        }
        return o;
    }

    /** The caller's order named by the orderId field, or null. */
    private Order order(Req r) {
        for (Order o : orders) if (r.user != null && o.id.equals(r.s("orderId")) && o.userId.equals(r.user.id)) return tick(o);
        return null;
    }

    /** The user's orders, newest first. */
    private List<Order> mine(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) if (o.userId.equals(u.id)) l.add(0, tick(o));
        return l;
    }

    /** The user's order still in progress or unpaid (status below 100), or null. */
    private Order open(User u) {
        for (Order o : mine(u)) if (o.status < 100) return o;
        return null;
    }

    /** The order holding this car or bike (reserved or in use), or null. */
    private Order using(int type, String item) {
        for (Order o : orders) if (o.type == type && o.item.equals(item) && (tick(o).status == 0 || o.status == 10)) return o;
        return null;
    }

    private static boolean unpaid(Order o) {
        return o.status >= 15 && o.status <= 17;
    }

    private Object door(Req r, int op) {
        Order o = order(r);
        if (o == null || o.type != 1 || (o.status != 0 && o.status != 10) || (op == 2 && o.status != 10) || !o.item.equals(r.s("carId"))) {
            return say(402, "订单状态不正确");
        }
        if (op == 1 && o.status == 0) {
            JsonObject car = cars.get(o.item);
            if (!r.s("force").equals("1") && r.located() && distance(r, car) > rate("doorRange")) return say(400, "您距离车辆较远，请靠近车辆后再开门");
            o.status = 10;
            o.openTime = now();
            o.startBilling = Math.min(o.openTime, o.orderTime + rate("reserveFreeMinutes") * MINUTE);
        }
        return say(200, op == 1 ? "车门已打开" : op == 2 ? "车门已锁上" : "已鸣笛，请注意寻找车辆");
    }

    private void unlock(Order o, JsonObject bike) {
        bike.addProperty("lockStatus", 1);
        if (o.status == 0) {
            o.status = 10;
            o.startBilling = now();
        }
    }

    private Fee fee(Order o) {
        Fee f = new Fee();
        if (o.startBilling == 0 || o.status == 102 || o.status == 104) return f;
        long end = o.endBilling > 0 ? o.endBilling : now();
        if (o.type == 1) {
            JsonObject car = cars.get(o.item), rule = car.getAsJsonObject("valuationRuleModel");
            double dayUnit = rule.get("weekDayPrice").getAsInt() / 100.0;
            f.timeoutMin = minutes((o.openTime > 0 ? Math.min(o.openTime, end) : end) - o.startBilling);
            if (o.openTime > 0) {
                Calendar c = Calendar.getInstance(ZONE);
                for (long t = o.openTime; t < end; t += MINUTE) {
                    c.setTimeInMillis(t);
                    int h = c.get(Calendar.HOUR_OF_DAY);
                    if (h >= rate("nightStartHour") || h < rate("dayStartHour")) f.nightMin++;
                    else f.dayMin++;
                }
                f.insurance = num(car, "abatement") + (o.risk ? num(car, "companyByRisk") : 0);
            }
            f.day = r2(f.dayMin * dayUnit);
            f.night = r2(f.nightMin * rule.get("weekNightPrice").getAsInt() / 100.0);
            f.timeout = r2(f.timeoutMin * dayUnit);
            f.minutes = f.dayMin + f.nightMin + f.timeoutMin;
            f.total = r2(f.day + f.night + f.timeout + f.insurance);
        } else {
            f.minutes = Math.max(1, minutes(end - o.startBilling));
            f.riding = r2(Math.ceil(f.minutes / (double) rate("bikeUnitMinutes")) * num(bikes.get(o.item), "price"));
            f.sub = cardValid(users.get(o.userId)) ? f.riding : 0;
            f.move = o.violation / 100.0;
            f.total = r2(f.riding - f.sub + f.move);
        }
        return f;
    }

    private static int minutes(long ms) {
        return ms <= 0 ? 0 : (int) ((ms + MINUTE - 1) / MINUTE);
    }

    /** What is left to pay after the coupon; the bike move fee cannot be paid by coupon. */
    private static double due(Fee f, Coupon c) {
        return c == null ? f.total : r2(Math.max(0, f.total - f.move - c.value) + f.move);
    }

    private Object payByBalance(Req r, int type) {
        User u = r.user;
        Order o = order(r);
        if (o == null || o.type != type || !unpaid(o)) return say(400, "订单不存在或已支付");
        Coupon c = noCoupon(r.s("couponId")) ? null : coupon(u, r.s("couponId"));
        if (!noCoupon(r.s("couponId")) && (c == null || !fits(c, o))) return say(400, "该优惠券不可用");
        Fee f = fee(o);
        double due = due(f, c);
        if (u.balance < due) return say(401, "余额不足，当前余额" + money(u.balance) + "元，应付" + money(due) + "元");
        u.balance = r2(u.balance - due);
        settle(o, f, due, c, 3);
        return say(200, "支付成功");
    }

    private void settle(Order o, Fee f, double paid, Coupon c, int payType) {
        o.status = 101;
        o.paid = paid;
        o.payType = payType;
        o.finishTime = now();
        if (c != null) {
            c.used = true;
            o.couponId = c.id;
            o.couponMoney = Math.min(c.value, f.total - f.move);
        }
        message(users.get(o.userId), "1", "支付成功", "订单" + o.num + "已支付" + money(paid) + "元", "");
    }

    private Map<String, Object> orderJson(Order o) {
        Fee f = fee(o);
        int carbon = f.minutes * rate("carbonPerMinute");
        Map<String, Object> j = m("id", o.id, "userId", o.userId, "orderNum", o.num, "status", o.status, "businessType", o.type,
                "orderBusinessType", o.type, "onLocationName", o.onName, "onLatitude", o.onLat, "onLongitude", o.onLng,
                "downLocationName", o.downName, "downLatitude", o.downLat, "downLongitude", o.downLng, "orderTime", o.orderTime,
                "startBillingTime", o.startBilling, "endBillingTime", o.endBilling, "finishTime", o.finishTime, "payType", o.payType,
                "orderPrice", f.total, "realPrice", o.status == 101 ? o.paid : f.total, "carbonEmission", carbon,
                "couponUserModel", m("couponId", o.couponId, "denomination", o.couponMoney));
        if (o.type == 1) {
            JsonObject car = cars.get(o.item);
            boolean trip = o.openTime > 0;
            j.putAll(m("carId", o.item, "carModel", car, "dayMinutes", f.dayMin, "dayMoney", f.day, "nightMinutes", f.nightMin,
                    "nightMoney", f.night, "timeoutMinutes", f.timeoutMin, "timeoutMoney", f.timeout,
                    "overTimeMin", car.getAsJsonObject("valuationRuleModel").get("weekDayPrice").getAsInt(),
                    "isAbatement", trip ? 1 : 0, "abatement", trip ? num(car, "abatement") : 0, "isCompanyByRisk", o.risk ? 1 : 0,
                    "companyByRisk", trip && o.risk ? num(car, "companyByRisk") : 0, "carbonEmissionCar", carbon));
        } else {
            JsonObject bike = bikes.get(o.item);
            j.putAll(m("bikeModel", bikeJson(bike), "licenseTag", str(bike, "licenseTag"), "lockstatus", bike.get("lockStatus"),
                    "platform", 1, "carbonEmissionBike", carbon));
        }
        return j;
    }

    /** The order as the cancel answers carry it: their bean holds money as whole numbers, so money is left out. */
    private Map<String, Object> cancelJson(Order o) {
        Map<String, Object> j = orderJson(o);
        j.keySet().removeAll(Arrays.asList("orderPrice", "realPrice", "dayMoney", "nightMoney", "timeoutMoney", "abatement", "companyByRisk"));
        return j;
    }

    private List<Order> invoiceable(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : mine(u)) if (o.status == 101 && o.paid > 0 && !o.invoiced) l.add(o);
        return l;
    }

    // ---------------------------------------------------------------- cars, bikes, places

    private List<JsonObject> carsAt(JsonObject park) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject car : cars.values()) if (str(car, "parkId").equals(str(park, "id")) && using(1, str(car, "id")) == null) l.add(car);
        return l;
    }

    private void placeCar(JsonObject car, JsonObject park, double lat, double lng) {
        car.addProperty("parkId", str(park, "id"));
        car.addProperty("parkName", str(park, "locationName"));
        car.addProperty("latitude", lat != 0 ? lat : num(park, "latitude"));
        car.addProperty("longitude", lng != 0 ? lng : num(park, "longitude"));
    }

    private Map<String, Object> parkJson(JsonObject p, Req r, boolean withCars) {
        List<JsonObject> free = carsAt(p);
        return m("id", str(p, "id"), "locationName", str(p, "locationName"), "areaName", str(p, "areaName"), "latitude", num(p, "latitude"),
                "longitude", num(p, "longitude"), "distance", (int) distance(r, p), "availableCar", free.size(), "carModelList", withCars ? free : null);
    }

    private JsonObject bikeJson(JsonObject b) {
        JsonObject j = b.deepCopy();
        j.addProperty("useStatus", using(2, str(b, "id")) == null ? 0 : 1);
        return j;
    }

    private static void moveBike(JsonObject b, double lat, double lng) {
        b.addProperty("latitude", lat);
        b.addProperty("longitude", lng);
    }

    private static void battery(JsonObject b, Req r) {
        if (!r.s("battery").isEmpty()) b.addProperty("battery", r.i("battery"));
    }

    private static double lat(Req r, JsonObject b) {
        return r.located() ? r.d("latitude") : num(b, "latitude");
    }

    private static double lng(Req r, JsonObject b) {
        return r.located() ? r.d("longitude") : num(b, "longitude");
    }

    private boolean inHotspot(double lat, double lng) {
        for (JsonElement e : seed.getAsJsonArray("hotspots")) if (inside(e.getAsJsonObject().getAsJsonArray("points"), lat, lng)) return true;
        return false;
    }

    /** Metres from the caller's reported position to the thing; 0 when the caller sent no position. */
    private static double distance(Req r, JsonObject o) {
        if (!r.located()) return 0;
        double la1 = Math.toRadians(r.d("latitude")), la2 = Math.toRadians(num(o, "latitude"));
        double dLa = la2 - la1, dLo = Math.toRadians(num(o, "longitude") - r.d("longitude"));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Ray casting over a polygon given as [[lat, lng], ...]. */
    private static boolean inside(JsonArray poly, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            JsonArray a = poly.get(i).getAsJsonArray(), b = poly.get(j).getAsJsonArray();
            double ya = a.get(0).getAsDouble(), xa = a.get(1).getAsDouble(), yb = b.get(0).getAsDouble(), xb = b.get(1).getAsDouble();
            if ((ya > lat) != (yb > lat) && lng < (xb - xa) * (lat - ya) / (yb - ya) + xa) in = !in;
        }
        return in;
    }

    private static List<Object> points(JsonArray poly, String latKey, String lngKey) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : poly) l.add(m(latKey, e.getAsJsonArray().get(0).getAsDouble(), lngKey, e.getAsJsonArray().get(1).getAsDouble()));
        return l;
    }

    // ---------------------------------------------------------------- users: reminders, messages, coupons, cards

    /** Parks the user is still waiting on; expired reminders are dropped. */
    private Set<String> reminds(User u) {
        u.reminds.values().removeIf(until -> until <= now());
        return new LinkedHashSet<>(u.reminds.keySet());
    }

    /** A car became free at the park: users waiting on it get a message (type 3) and their reminder ends. */
    private void carFreed(String parkId) {
        JsonObject p = parks.get(parkId);
        for (User u : users.values()) {
            if (reminds(u).contains(parkId)) {
                u.reminds.remove(parkId);
                message(u, "3", "有车提醒", str(p, "locationName") + "有可用车辆了", "").park = m("id", parkId,
                        "locationName", str(p, "locationName"), "longitude", str(p, "longitude"), "latitude", str(p, "latitude"));
            }
        }
    }

    private Msg message(User u, String type, String title, String content, String additional) {
        Msg x = new Msg();
        x.id = next();
        x.type = type;
        x.title = title;
        x.content = content;
        x.additional = additional;
        x.time = now();
        u.messages.add(0, x);
        return x;
    }

    private static Map<String, Object> msgJson(Msg x) {
        return m("id", x.id, "messageType", x.type, "title", x.title, "content", x.content, "createTime", "" + x.time,
                "additional", x.additional, "parkModel", x.park);
    }

    private static boolean unread(User u) {
        for (Msg x : u.messages) if (!x.read) return true;
        return false;
    }

    private void addCoupon(User u, JsonObject t) {
        Coupon c = new Coupon();
        c.id = next();
        c.title = str(t, "title");
        c.content = str(t, "content");
        c.value = num(t, "denomination");
        c.type = t.get("type").getAsInt();
        c.start = now();
        c.end = c.start + t.get("days").getAsLong() * DAY;
        u.coupons.add(0, c);
    }

    private int couponStatus(Coupon c) {
        return c.used ? 30 : c.end < now() ? 18 : 10;
    }

    /** Unused, unexpired coupons valid for that kind of order (1 car, 2 bike; 0 any). */
    private List<Coupon> usable(User u, int orderType) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : u.coupons) if (couponStatus(c) == 10 && (orderType == 0 || c.type == 0 || c.type == orderType)) l.add(c);
        return l;
    }

    private boolean fits(Coupon c, Order o) {
        return o.status == 15 && usable(users.get(o.userId), o.type).contains(c);
    }

    private static boolean noCoupon(String id) {
        return id == null || id.isEmpty() || id.equals("0") || id.equals("-1");
    }

    private static Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) if (c.id.equals(id)) return c;
        return null;
    }

    private List<Object> couponsJson(List<Coupon> cs) {
        List<Object> l = new ArrayList<>();
        for (Coupon c : cs) {
            l.add(m("couponId", c.id, "denomination", c.value, "title", c.title, "content", c.content, "startDate", c.start,
                    "endDate", c.end, "type", c.type, "couponStyle", 0, "status", couponStatus(c)));
        }
        return l;
    }

    private boolean cardValid(User u) {
        return u.cardEnd > now();
    }

    private JsonObject memberCard(String id) {
        for (JsonElement e : seed.getAsJsonObject("memberCard").getAsJsonArray("cards")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonArray tags(String businessType) {
        JsonObject all = seed.getAsJsonObject("complaintTags");
        return all.has(businessType) ? all.getAsJsonArray(businessType) : all.getAsJsonArray("1");
    }

    private Trade trade(Req r, String kind, String target, long cents) {
        Trade t = new Trade();
        t.no = "T" + next();
        t.userId = r.user.id;
        t.kind = kind;
        t.target = target;
        t.cents = cents;
        t.style = r.i("style");
        t.couponId = r.s("couponId");
        trades.put(t.no, t);
        lastTrade = t.no;
        return t;
    }

    /** The pre-order the payment app is handed: Alipay reads attachment.str, WeChat attachment.bean. */
    private Object prepay(Trade t) {
        String nonce = Long.toHexString(random.nextLong());
        return ok("下单成功", m("str", "out_trade_no=" + t.no + "&total_amount=" + String.format("%.2f", t.cents / 100.0) + "&subject=" + t.kind,
                "bean", m("prepayid", t.no, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(now() / 1000))));
    }

    private static String displayName(User u) {
        return !u.nick.isEmpty() ? u.nick : mask(u.phone);
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** Checks the 18-character resident ID number, including its check character. */
    private static boolean idCard(String no) {
        if (!no.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    // ---------------------------------------------------------------- small helpers

    private long now() {
        return System.currentTimeMillis() + offset;
    }

    private static long day(long t) {
        return (t + ZONE.getRawOffset()) / DAY;
    }

    private static String format(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(t));
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private int rate(String k) {
        return rates.get(k).getAsInt();
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static double num(JsonObject o, String k) {
        return o.get(k).getAsDouble();
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return new DecimalFormat("0.##").format(v);
    }

    private static List<String> list(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    private static <T> List<T> page(List<T> all, Req r, String noKey, String sizeKey) {
        int size = r.i(sizeKey) > 0 ? r.i(sizeKey) : 10, from = Math.min(all.size(), (Math.max(1, r.i(noKey)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object attachment) {
        return ok("成功", attachment);
    }

    private static Map<String, Object> ok(String message, Object attachment) {
        return m("status", 200, "message", message, "attachment", attachment);
    }

    private static Map<String, Object> say(int status, String message) {
        return m("status", status, "message", message);
    }

    private static Map<String, Object> noOrder() {
        return say(400, "订单不存在");
    }
}
