// Stand-in for the app's server: the in-memory state of the stand-in backend (users, sessions, SMS
// codes, orders, seats, coupons, messages, cards, files), seeded from the JSON data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    /** A failed request: answered as {"code":code,"msg":msg}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int NOT_LOGGED_IN = 401;
    static final int FAIL = 0;
    static final int CAPTCHA_NEEDED = -2;
    static final int TAXI_NOT_OPEN = -4;
    static final int TAXI_NO_CAR = -2;
    static final int TAXI_BAD_ROUTE = 1002;
    /** A payment request was recorded but the order is still unpaid. */
    static final int UNPAID = 600;

    static final class User {
        String id;
        String mobile;
        String nickName = "";
        String headImg = "";
        String unionId;
        int sex;
        int ageDic;
        int jobDic;
        long createTime;
        final List<Map<String, Object>> emergency = new ArrayList<>();
        final Map<Integer, Map<String, Object>> addresses = new HashMap<>();
        final List<Map<String, Object>> routes = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Set<String> claimedPackages = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        final Set<Integer> seenAnnouncements = new HashSet<>();
        final Set<Integer> poppedAnnouncements = new HashSet<>();
        final List<Card> cards = new ArrayList<>();
        final List<Map<String, Object>> items = new ArrayList<>();
    }

    static final class Coupon {
        String id;
        String templateId;
        String packageId;
        String orderId;
        long getTime;
        long beginMs;
        long endMs;
        /** 0 unused, 1 used, 2 held by an unpaid order. */
        int isUse;
        boolean shown;
    }

    static final class Message {
        String id;
        String title;
        String nr;
        String orderId;
        /** 1 system, 2 order. */
        int noticeType;
        boolean read;
        long time;
    }

    static final class Card {
        String id;
        String accountNo;
        String accountName;
        String idCard;
        String mobile;
        String bankName;
        String bankLogo;
        int accountType;
        long time;
    }

    static final class Order {
        String id;
        /** intercity, citybus, taxi */
        String kind;
        String userId;
        String orderNumber;
        String paymentId;
        /** 1 unpaid, 2 paid, 3 refunded, 4 refunding. */
        int payStatus = 1;
        int orderStatus = 1;
        boolean cancelled;
        long createTime;
        long updateTime;
        long payTime;
        double amount;
        double realAmount;
        double couponAmount;
        String couponId;
        String lineId;
        String beginName;
        String endName;
        String beginLocation;
        String endLocation;
        String beginLat;
        String beginLng;
        String endLat;
        String endLng;
        String driverId;
        final List<Map<String, Object>> payAttempts = new ArrayList<>();
        // intercity
        int ticketType;
        int carType;
        int people;
        String goDate;
        String goTime;
        String shiftId;
        String beginGeofenceId;
        String endGeofenceId;
        double beginGeofenceAmount;
        double endGeofenceAmount;
        double baseTicketAmount;
        double realTicketAmount;
        String passengerMobile;
        String passengerName;
        String demand;
        String orderCode;
        long payEndTime;
        double refundAmount;
        int starLevel;
        String evaluationContent;
        long boardingTime;
        long downTime;
        // city bus
        int ticketCount;
        int isBack;
        long writeOffTime;
        String startTime;
        String endTime;
        // taxi
        int orderCategory;
        String areaId;
        String cityId;
        String origin;
        String destination;
        String originName;
        String destinationName;
        String originId;
        String destinationId;
        String orderTime;
        double distanceKm;
        int minutes;
        double totalAmount;
        long acceptTime;
        long arriveTime;
        long tripStartTime;
        long tripEndTime;
        long cancelTime;
        double cancelAmount;
        int cancelType;
        final Map<String, String> fare = new LinkedHashMap<>();
    }

    static final class Sms {
        String mobile;
        String code;
        String randNum;
        long sentAt;
        int attempts;
        boolean used;
        int sendsInWindow;
        long windowStart;
    }

    static final class Sign {
        String merTranNo;
        String userId;
        String accountNo;
        String accountName;
        String idCard;
        String mobile;
        String code;
        long sentAt;
        int attempts;
    }

    final JsonObject seed;
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final Map<String, JsonObject> lines = new LinkedHashMap<>();
    final Map<String, JsonObject> busLines = new LinkedHashMap<>();
    final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    final Map<String, JsonObject> couponTemplates = new LinkedHashMap<>();
    final Map<String, JsonObject> packages = new LinkedHashMap<>();
    final Map<String, JsonObject> taxi = new LinkedHashMap<>();
    final Map<String, JsonObject> seedUsers = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> seatsTaken = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSmsCode = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    /** The code drawn in the last picture captcha issued. */
    String lastCaptcha;
    final Map<String, Sign> signs = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final List<Map<String, Object>> alarms = new ArrayList<>();
    final Random random = new SecureRandom();
    private long seq = 1000;

    Store(Path dataFile) {
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read backend data file " + dataFile, e);
        }
        index("cities", cities, "id");
        index("intercityLines", lines, "id");
        index("cityBusLines", busLines, "id");
        index("drivers", drivers, "id");
        index("coupons", couponTemplates, "id");
        index("couponPackages", packages, "id");
        index("taxi", taxi, "cityId");
        index("users", seedUsers, "mobile");
        // A version's url under files/ serves its "file": the app's package, as the build links it.
        for (JsonElement e : arr(seed, "appVersions")) {
            String url = str(e.getAsJsonObject(), "url");
            if (url != null && url.startsWith("files/")) {
                String file = str(e.getAsJsonObject(), "file");
                try {
                    files.put(url, Files.readAllBytes(Paths.get(file)));
                } catch (IOException ex) {
                    throw new UncheckedIOException("cannot read the release file " + file + " of " + url, ex);
                }
                fileTypes.put(url, "application/vnd.android.package-archive");
            }
        }
    }

    private void index(String key, Map<String, JsonObject> into, String idKey) {
        for (JsonElement e : arr(seed, key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(str(o, idKey), o);
        }
    }

    // ---- JSON seed helpers ----

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static int integer(JsonObject o, String key) {
        return (int) Math.round(dbl(o, key));
    }

    JsonObject settings(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    int setting(String key, int def) {
        JsonElement e = seed.get(key);
        return e == null ? def : e.getAsInt();
    }

    String url(String key) {
        String u = str(settings("urls"), key);
        return u == null ? "" : u;
    }

    // ---- ids, times, numbers ----

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String orderNumber(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + digits(4);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(ms);
    }

    static String hhmm(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("HH:mm").format(ms);
    }

    /** Parses "yyyy-MM-dd HH:mm" (seconds optional); -1 when it is not a date and time. */
    static long parseDateTime(String s) {
        if (s == null) {
            return -1;
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    static long parseDate(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(s.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    /** Whether today lies within [beginKey, endKey] of a seed record (dates "yyyy-MM-dd"; absent = open). */
    static boolean activeToday(JsonObject o, String beginKey, String endKey) {
        String today = date(now());
        String b = str(o, beginKey);
        String e = str(o, endKey);
        return (b == null || b.compareTo(today) <= 0) && (e == null || e.compareTo(today) >= 0);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A money value as JSON: an integer when whole (safe for int and double bean fields). */
    static Number num(double v) {
        double m = money(v);
        if (m == Math.rint(m) && Math.abs(m) < 1e12) {
            return (long) m;
        }
        return m;
    }

    static String money2(double v) {
        return String.format("%.2f", money(v));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** Compares dotted versions numerically: negative when a is older than b. */
    static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i].replaceAll("\\D.*", ""), 0) : 0;
            int q = i < y.length ? parseIntOr(y[i].replaceAll("\\D.*", ""), 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseIntOr(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Great-circle distance in km between two points given as lng/lat degrees. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** "lng,lat" to {lng, lat}; null when malformed or out of range. */
    static double[] lngLat(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split(",");
        if (p.length != 2) {
            return null;
        }
        try {
            double lng = Double.parseDouble(p[0].trim());
            double lat = Double.parseDouble(p[1].trim());
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90 || (lng == 0 && lat == 0)) {
                return null;
            }
            return new double[]{lng, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- cities ----

    /** The city a city code or district (area) code belongs to: exact id, else the 4-digit prefix + "00". */
    JsonObject cityOf(String code) {
        if (blank(code)) {
            return null;
        }
        JsonObject c = cities.get(code.trim());
        if (c == null && code.trim().length() == 6) {
            c = cities.get(code.trim().substring(0, 4) + "00");
        }
        return c;
    }

    String cityName(String id) {
        JsonObject c = cities.get(id);
        return c == null ? "" : str(c, "shortname");
    }

    // ---- users and sessions ----

    User userByToken(String token) {
        if (blank(token)) {
            return null;
        }
        String id = tokens.get(token.trim());
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    String newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, u.id);
        return token;
    }

    /** First login of a mobile number: the account, its seeded profile, new-user coupons and welcome messages. */
    User createUser(String mobile) {
        User u = new User();
        u.id = nextId("U");
        u.mobile = mobile;
        u.createTime = now();
        u.nickName = "用户" + mobile.substring(mobile.length() - 4);
        JsonObject s = seedUsers.get(mobile);
        if (s != null) {
            if (str(s, "nickName") != null) {
                u.nickName = str(s, "nickName");
            }
            u.sex = integer(s, "sex");
            u.ageDic = integer(s, "ageDic");
            u.jobDic = integer(s, "jobDic");
            for (JsonElement e : arr(s, "emergencyContacts")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", nextId("EC"));
                m.put("f_name", str(c, "f_name"));
                m.put("f_mobile", str(c, "f_mobile"));
                u.emergency.add(m);
            }
        }
        users.put(u.id, u);
        for (JsonElement e : arr(seed, "newUserCoupons")) {
            grantCoupon(u, e.getAsString(), null, false);
        }
        for (JsonElement e : arr(seed, "systemMessages")) {
            JsonObject m = e.getAsJsonObject();
            message(u, 1, str(m, "title"), str(m, "nr"), "");
        }
        return u;
    }

    Coupon grantCoupon(User u, String templateId, String packageId, boolean shown) {
        JsonObject t = couponTemplates.get(templateId);
        if (t == null) {
            throw new ApiError(FAIL, "优惠券不存在: " + templateId);
        }
        Coupon c = new Coupon();
        c.id = nextId("UC");
        c.templateId = templateId;
        c.packageId = packageId;
        c.getTime = now();
        c.beginMs = parseDate(date(c.getTime));
        int days = Math.max(1, integer(t, "f_end_day"));
        c.endMs = c.beginMs + days * 86_400_000L - 1000;
        c.shown = shown;
        u.coupons.add(c);
        return c;
    }

    Message message(User u, int noticeType, String title, String nr, String orderId) {
        Message m = new Message();
        m.id = nextId("M");
        m.noticeType = noticeType;
        m.title = title;
        m.nr = nr;
        m.orderId = orderId == null ? "" : orderId;
        m.time = now();
        u.messages.add(0, m);
        return m;
    }

    // ---- SMS gateway stand-in ----

    /** The SMS gateway: the code is written to the server's log and kept for in-process tests. */
    void sendSms(String mobile, String code, String purpose) {
        lastSmsCode.put(mobile, code);
        // No SMS is actually sent. The code only goes to standard output and to lastSmsCode, which
        // keeps just the latest code for each number, so a second send overwrites the first.
        System.out.println("[backend] SMS code for " + mobile + ": " + code + " (" + purpose + ")");
    }

    // ---- orders ----

    Order order(User u, String id) {
        if (blank(id)) {
            throw new ApiError(FAIL, "缺少订单编号");
        }
        Order o = orders.get(id.trim());
        if (o == null || !o.userId.equals(u.id)) {
            throw new ApiError(FAIL, "订单不存在");
        }
        expire(o);
        return o;
    }

    Order orderByPayment(User u, String paymentId) {
        if (blank(paymentId)) {
            throw new ApiError(FAIL, "缺少支付单号");
        }
        for (Order o : orders.values()) {
            if (paymentId.trim().equals(o.paymentId) && o.userId.equals(u.id)) {
                expire(o);
                return o;
            }
        }
        throw new ApiError(FAIL, "支付单不存在");
    }

    List<Order> ordersOf(User u, String kind) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && o.kind.equals(kind)) {
                expire(o);
                if (!o.cancelled) {
                    out.add(0, o);
                }
            }
        }
        return out;
    }

    /** Lazy timeouts: an unpaid intercity order past its pay deadline, a taxi order nobody took. */
    void expire(Order o) {
        if ("intercity".equals(o.kind) && !o.cancelled && o.payStatus == 1 && now() > o.payEndTime) {
            cancelUnpaid(o, "订单超时未支付，已自动取消");
        }
        if ("taxi".equals(o.kind) && o.orderStatus == 1) {
            JsonObject t = taxi.get(o.cityId);
            int minutes = t == null ? 10 : Math.max(1, integer(t, "dispatchMinutes"));
            if (now() - o.createTime > minutes * 60_000L) {
                o.orderStatus = 10;
                o.cancelType = 3;
                o.cancelTime = now();
                o.updateTime = now();
                releaseCoupon(o);
                User u = users.get(o.userId);
                message(u, 2, "订单已取消", "超过" + minutes + "分钟没有司机接单，系统已取消订单", o.id);
            }
        }
    }

    void cancelUnpaid(Order o, String why) {
        o.cancelled = true;
        o.updateTime = now();
        releaseSeats(o);
        releaseCoupon(o);
        message(users.get(o.userId), 2, "订单已取消", why + "（订单号" + o.orderNumber + "）", o.id);
    }

    void releaseSeats(Order o) {
        if (o.shiftId != null && o.ticketType == 1) {
            seatsTaken.merge(o.shiftId, -o.people, Integer::sum);
        }
    }

    void releaseCoupon(Order o) {
        if (o.couponId == null) {
            return;
        }
        for (Coupon c : users.get(o.userId).coupons) {
            if (c.id.equals(o.couponId) && c.isUse == 2) {
                c.isUse = 0;
                c.orderId = null;
            }
        }
    }

    /** Billing: the only way an order becomes paid. */
    synchronized void markPaid(String orderIdOrPaymentId) {
        Order o = orders.get(orderIdOrPaymentId);
        if (o == null) {
            for (Order x : orders.values()) {
                if (orderIdOrPaymentId.equals(x.paymentId)) {
                    o = x;
                }
            }
        }
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderIdOrPaymentId);
        }
        expire(o);
        if (o.cancelled) {
            throw new IllegalStateException("order " + o.id + " was cancelled");
        }
        if (o.payStatus != 1) {
            throw new IllegalStateException("order " + o.id + " is not awaiting payment (payStatus " + o.payStatus + ")");
        }
        if ("taxi".equals(o.kind) && o.orderStatus != 6 && o.orderStatus != 7) {
            throw new IllegalStateException("taxi order " + o.id + " has nothing to pay (status " + o.orderStatus + ")");
        }
        o.payStatus = 2;
        o.payTime = now();
        o.updateTime = now();
        if ("taxi".equals(o.kind)) {
            o.orderStatus = o.orderStatus == 6 ? 8 : 9;
        }
        User u = users.get(o.userId);
        for (Coupon c : u.coupons) {
            if (c.id.equals(o.couponId) && c.isUse == 2) {
                c.isUse = 1;
            }
        }
        message(u, 2, "支付成功", "订单" + o.orderNumber + "已支付" + money2(o.realAmount) + "元", o.id);
    }

    /** Time passing for one order (see BackendServer.passTime): each of its clock readings moves back. */
    synchronized void passTime(String orderId, int minutes) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        long d = minutes * 60_000L;
        long[] t = {o.createTime, o.updateTime, o.payTime, o.payEndTime, o.acceptTime, o.arriveTime, o.tripStartTime,
                o.tripEndTime, o.cancelTime, o.boardingTime, o.downTime, o.writeOffTime};
        for (int i = 0; i < t.length; i++) {
            t[i] = t[i] > 0 ? t[i] - d : t[i];
        }
        o.createTime = t[0];
        o.updateTime = t[1];
        o.payTime = t[2];
        o.payEndTime = t[3];
        o.acceptTime = t[4];
        o.arriveTime = t[5];
        o.tripStartTime = t[6];
        o.tripEndTime = t[7];
        o.cancelTime = t[8];
        o.boardingTime = t[9];
        o.downTime = t[10];
        o.writeOffTime = t[11];
    }

    /** The driver's side of a trip (see BackendServer.setOrderStatus). */
    synchronized void setOrderStatus(String orderId, int status) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        expire(o);
        if (o.cancelled) {
            throw new IllegalStateException("order " + orderId + " was cancelled");
        }
        User u = users.get(o.userId);
        long t = now();
        if ("taxi".equals(o.kind)) {
            if (o.orderStatus >= 6 || status <= o.orderStatus || status < 2 || status > 6) {
                throw new IllegalStateException("taxi order " + orderId + " is at status " + o.orderStatus + ", cannot go to " + status);
            }
            if (o.driverId == null) {
                for (JsonObject d : drivers.values()) {
                    if (o.driverId == null && "taxi".equals(str(d, "kind")) && o.cityId.equals(str(d, "cityId"))) {
                        o.driverId = str(d, "id");
                    }
                }
                if (o.driverId == null) {
                    throw new IllegalStateException("no taxi driver in city " + o.cityId);
                }
                o.acceptTime = t;
            }
            if (status >= 4 && o.arriveTime == 0) {
                o.arriveTime = t;
            }
            if (status >= 5 && o.tripStartTime == 0) {
                o.tripStartTime = t;
            }
            String[] note = {"", "", "司机已接单", "司机正在赶来", "司机已到达上车点", "行程开始", "行程结束，请支付车费"};
            if (status == 6) {
                o.tripEndTime = t;
                o.realAmount = money(Math.max(0, o.totalAmount - o.couponAmount));
                note[6] = "行程结束，请支付车费" + money2(o.realAmount) + "元";
            }
            message(u, 2, "打车订单状态更新", note[status], "");
        } else if ("intercity".equals(o.kind)) {
            if (o.payStatus != 2 || status <= o.orderStatus || status > 6) {
                throw new IllegalStateException("intercity order " + orderId + " (payStatus " + o.payStatus + ", status "
                        + o.orderStatus + ") cannot go to " + status);
            }
            if (o.driverId == null) {
                for (JsonObject d : drivers.values()) {
                    if (o.driverId == null && "intercity".equals(str(d, "kind"))) {
                        o.driverId = str(d, "id");
                    }
                }
            }
            if (status >= 3 && o.boardingTime == 0) {
                o.boardingTime = t;
            }
            if (status >= 5 && o.downTime == 0) {
                o.downTime = t;
            }
            String[] note = {"", "", "司机已开始接人，请在上车点等候", "您已上车", "行程进行中", "您已到达目的地", "行程已完成"};
            message(u, 2, "行程状态更新", note[status], o.id);
        } else {
            if (status != 2 || o.payStatus != 2 || o.orderStatus != 1) {
                throw new IllegalStateException("bus ticket " + orderId + " cannot be written off");
            }
            o.writeOffTime = t;
        }
        o.orderStatus = status;
        o.updateTime = t;
    }

    /** A pending payment request with a payment processor; the order stays unpaid. */
    String recordPayAttempt(Order o, String channel) {
        if (o.cancelled) {
            throw new ApiError(FAIL, "订单已取消");
        }
        if (o.payStatus != 1) {
            throw new ApiError(FAIL, "该笔订单已支付");
        }
        if ("taxi".equals(o.kind) && o.orderStatus != 6 && o.orderStatus != 7) {
            throw new ApiError(FAIL, "行程尚未结束，暂无需支付");
        }
        if (o.realAmount <= 0) {
            throw new ApiError(FAIL, "订单金额有误");
        }
        String tradeNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(now()) + digits(6);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("channel", channel);
        a.put("tradeNo", tradeNo);
        a.put("amount", o.realAmount);
        a.put("time", time(now()));
        a.put("status", "pending");
        o.payAttempts.add(a);
        // No payment processor is called, and nothing in this class ever changes the attempt's
        // status from "pending". The order can only become paid through markPaid, which is the
        // only place here that sets payStatus to 2.
        System.out.println("[backend] payment request " + tradeNo + " via " + channel + " for order " + o.id + " (" + money2(o.realAmount) + " yuan): pending, order stays unpaid");
        return tradeNo;
    }

    // ---- intercity lines and shifts ----

    /** The line by id; when the names name the other direction, the line running that way. */
    JsonObject resolveLine(String lineId, String beginName, String endName) {
        JsonObject line = blank(lineId) ? null : lines.get(lineId.trim());
        if (line != null && (blank(beginName) || beginName.equals(str(line, "beginName")))
                && (blank(endName) || endName.equals(str(line, "endName")))) {
            return line;
        }
        if (!blank(beginName) && !blank(endName)) {
            for (JsonObject l : lines.values()) {
                if (beginName.equals(str(l, "beginName")) && endName.equals(str(l, "endName"))) {
                    return l;
                }
            }
        }
        if (line != null) {
            return line;
        }
        throw new ApiError(FAIL, "线路不存在");
    }

    JsonObject geofence(JsonObject line, String key, String id) {
        for (JsonElement e : arr(line, key)) {
            JsonObject g = e.getAsJsonObject();
            if (blank(id) ? integer(g, "f_is_default") == 1 : id.trim().equals(str(g, "id"))) {
                return g;
            }
        }
        return null;
    }

    /** A bookable departure: the shift template on a given day. Its id is "&lt;template&gt;-yyyyMMdd". */
    static final class ShiftRun {
        JsonObject line;
        JsonObject template;
        String id;
        String realDate;
        long departure;
        int seats;
        int taken;

        int left() {
            return Math.max(0, seats - taken);
        }
    }

    List<ShiftRun> shiftRuns(JsonObject line) {
        List<ShiftRun> out = new ArrayList<>();
        int days = Math.max(1, integer(line, "shiftDays"));
        long cutoff = now() + setting("shiftCutoffMinutes", 30) * 60_000L;
        long today = parseDate(date(now()));
        for (int d = 0; d < days; d++) {
            String day = date(today + d * 86_400_000L + 3_600_000L);
            for (JsonElement e : arr(line, "shifts")) {
                ShiftRun r = run(line, e.getAsJsonObject(), day);
                if (r.departure > cutoff) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private ShiftRun run(JsonObject line, JsonObject t, String day) {
        ShiftRun r = new ShiftRun();
        r.line = line;
        r.template = t;
        r.realDate = day;
        r.id = str(t, "id") + "-" + day.replace("-", "");
        r.departure = parseDateTime(day + " " + str(t, "planTime"));
        r.seats = integer(t, "seats");
        Integer taken = seatsTaken.get(r.id);
        r.taken = taken == null ? 0 : taken;
        return r;
    }

    ShiftRun shiftRun(JsonObject line, String shiftId) {
        if (blank(shiftId) || shiftId.lastIndexOf('-') < 0) {
            return null;
        }
        String tid = shiftId.substring(0, shiftId.lastIndexOf('-'));
        String d = shiftId.substring(shiftId.lastIndexOf('-') + 1);
        if (d.length() != 8) {
            return null;
        }
        for (JsonElement e : arr(line, "shifts")) {
            if (tid.equals(str(e.getAsJsonObject(), "id"))) {
                return run(line, e.getAsJsonObject(), d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6));
            }
        }
        return null;
    }

    String holiday(String realDate) {
        for (JsonElement e : arr(seed, "holidays")) {
            JsonObject h = e.getAsJsonObject();
            if (realDate.endsWith(str(h, "date"))) {
                return str(h, "message");
            }
        }
        return null;
    }

    // ---- coupons ----

    /** What a coupon takes off an amount, or -1 when it does not apply (service, line, threshold, validity). */
    double couponDeduction(Coupon c, int service, String lineId, double amount) {
        JsonObject t = couponTemplates.get(c.templateId);
        if (t == null || c.isUse != 0 || now() < c.beginMs || now() > c.endMs) {
            return -1;
        }
        int useCar = integer(t, "f_use_car");
        if (useCar != 0 && useCar != service) {
            return -1;
        }
        String useLine = str(t, "f_use_line_id");
        if (!blank(useLine) && !"0".equals(useLine) && !useLine.equals(lineId)) {
            return -1;
        }
        if (amount < dbl(t, "f_use_limit")) {
            return -1;
        }
        double off;
        if (integer(t, "f_coupon_type") == 1) {
            off = dbl(t, "f_coupon_amount");
        } else {
            off = amount * (1 - dbl(t, "f_discount") / 10.0);
            String max = str(t, "f_discount_max");
            if (!blank(max)) {
                off = Math.min(off, Double.parseDouble(max));
            }
        }
        return money(Math.min(off, amount));
    }

    Coupon userCoupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The coupon the user picked, checked against the trip; null when none was picked. */
    Coupon pickCoupon(User u, String couponId, int service, String lineId, double amount) {
        if (blank(couponId)) {
            return null;
        }
        Coupon c = userCoupon(u, couponId.trim());
        if (c == null || couponDeduction(c, service, lineId, amount) < 0) {
            throw new ApiError(FAIL, "该优惠券不可用于本次行程");
        }
        return c;
    }

    /** The user's best coupon for a trip, or null. */
    Coupon bestCoupon(User u, int service, String lineId, double amount) {
        Coupon best = null;
        double bestOff = 0;
        for (Coupon c : u.coupons) {
            double off = couponDeduction(c, service, lineId, amount);
            if (off > bestOff) {
                best = c;
                bestOff = off;
            }
        }
        return best;
    }

    void holdCoupon(User u, Order o, Coupon c, double off) {
        if (c != null) {
            c.isUse = 2;
            c.orderId = o.id;
            o.couponId = c.id;
            o.couponAmount = off;
        }
    }

    boolean couponUsable(Coupon c) {
        return c.isUse == 0 && now() <= c.endMs;
    }
}
