// Stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver, Gson for JSON)
// that serves every ApiService path of the app on 127.0.0.1 from in-memory state seeded from a
// JSON data file. Every answer is a BaseResponse {"code":1,"msg":"...","data":...}; failures carry
// another code (401 = not logged in). The SMS gateway writes codes to this server's log, and
// payment processors never mark anything paid: only markPaid (a test's own call) does.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store.ApiError;
import backend.Store.User;

/**
 * Each request enters handle, which trims slashes from the decoded path, serves stored bytes for
 * GET files/..., and otherwise looks up "VERB path" among the routes that register filled,
 * answering 404, or 405 when only the other verb exists. Query parameters go in first and body
 * fields (form, multipart text parts, top-level JSON primitives) after, so the body wins on a
 * clash. The jwtToken header picks the user, and the handler runs holding the store's lock, as do
 * the test hooks, so everything runs one at a time. An ApiError becomes its own code under HTTP
 * 200; other runtime errors give HTTP 500.
 */
public final class BackendServer {

    /** One request: its parameters (query, form fields, multipart text parts or a JSON body), files and caller. */
    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        User user;

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        String p(String key) {
            return params.get(key);
        }

        String req(String key) {
            String v = params.get(key);
            if (Store.blank(v)) {
                throw new ApiError(Store.FAIL, "缺少参数" + key);
            }
            return v.trim();
        }

        int i(String key, int def) {
            String v = params.get(key);
            if (Store.blank(v)) {
                return def;
            }
            try {
                return (int) Math.round(Double.parseDouble(v.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(Store.FAIL, "参数" + key + "有误");
            }
        }

        String header(String key) {
            return headers.getFirst(key);
        }

        User me() {
            if (user == null) {
                throw new ApiError(Store.NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }
    }

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    private static final class Route {
        final boolean login;
        final Function<Req, Object> handler;

        Route(boolean login, Function<Req, Object> handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer server, ExecutorService pool, Store store) {
        this.server = server;
        this.pool = pool;
        this.store = store;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.api = new Api(store, baseUrl);
        register();
    }

    /** Starts the stand-in backend on 127.0.0.1 (port 0 = any free port), seeded from dataFile. */
    public static BackendServer start(int port, Path dataFile) {
        Store store = new Store(dataFile);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer b = new BackendServer(http, pool, store);
            http.createContext("/", b::handle);
            http.setExecutor(pool);
            http.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stand-in backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code the stand-in SMS gateway sent to a number (login, phone change or bank signing), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode.get(phone);
        }
    }

    /** The code drawn in the last picture captcha the server issued (what the user reads off the picture), or null. */
    public String lastCaptcha() {
        synchronized (store) {
            return store.lastCaptcha;
        }
    }

    /** Billing: marks an order paid (by order id or payment id). The only way an order becomes paid. */
    public void markPaid(String orderId) {
        synchronized (store) {
            store.markPaid(orderId);
        }
    }

    /**
     * The driver's side of a trip, which the app only watches: moves an order forward. Taxi: 2
     * accepted, 3 driver on the way, 4 driver arrived, 5 on board, 6 trip over (fare due).
     * Intercity (paid): 2 picking up, 3 boarded, 4 on the way, 5 arrived, 6 finished.
     * Bus ticket (paid): 2 written off.
     */
    public void setOrderStatus(String orderId, int status) {
        synchronized (store) {
            store.setOrderStatus(orderId, status);
        }
    }

    /** Time passing for one order: everything it recorded (created, accepted, arrived...) moves the minutes back. */
    public void passTime(String orderId, int minutes) {
        synchronized (store) {
            store.passTime(orderId, minutes);
        }
    }

    // ---- routes: api.md's verb and "suggested path" for every ApiService method ----

    private void get(String path, boolean login, Function<Req, Object> h) {
        routes.put("GET " + path, new Route(login, h));
    }

    private void post(String path, boolean login, Function<Req, Object> h) {
        routes.put("POST " + path, new Route(login, h));
    }

    private void register() {
        Api a = api;
        // app version, notices, banners
        get("app/version", false, a::appVersion);                       // getAppVersion
        get("app/version/check", false, a::appVersion);                 // checkAppVersion
        get("announcement", false, a::announcement);                    // getAnnouncement
        get("announcements", false, a::announcements);                  // getAnnouncements
        get("driver/announcement", false, a::driverAnnouncement);       // getDriverAnnouncement
        get("lunbo/list", false, a::lunbo);                             // getLunboList
        // cities, intercity lines, shifts
        get("begin/lines", false, a::beginLines);                       // getBeginLines
        get("end/lines", false, a::endLines);                           // getEndLines
        get("travel/line", false, a::travelByLine);                     // getTravelByLine
        get("common/address/load", false, a::shiftDates);               // loadCommonAddress
        get("travel/date", false, a::shiftDates);                       // getTravelDate
        get("calculation/amount", false, a::driverShifts);              // loadCalculationAmount
        get("line/driver/qrcode", false, a::lineByQr);                  // getLineByDriverQRCode
        get("travel/line/load", false, a::cityList);                    // loadTravelByLine
        get("user/state", false, a::userState);                         // getUserState
        get("city/inside/lines", false, a::cityLines);                  // loadCityInsideLines
        // dictionaries
        get("dictionaries", false, a::dictionaries);                    // getDictionaries
        get("dictionary", false, a::dictionary);                        // getDictionary
        get("dictionary/list", false, a::dictionary);                   // getDictionaryList
        get("booking/data", false, a::remarks);                         // loadBookingData
        // captcha, SMS code, login
        get("img/verify/load", false, a::captcha);                      // loadImgVerify
        get("img/verify", false, a::captcha);                           // getImgVerify
        get("img/verify/refresh", false, a::captcha);                   // refreshImgVerify
        post("login/code", false, a::sendCode);                         // loginWithCode
        post("login/password", false, a::login);                        // loginWithPassword
        post("login", false, a::login);                                 // login(Map)
        get("login", true, a::session);                                 // login()
        post("login/verify", false, a::login);                          // verifyLogin
        get("login/info", true, a::session);                            // getLoginInfo
        post("sms/code/send", true, a::changePhone);                    // sendSmsCode
        // profile, files, addresses, contacts
        get("user/simple", true, a::userSimple);                        // getUserSimple
        post("user/profile/update", true, a::updateProfile);            // updateUserProfile
        post("file/upload", true, a::upload);                           // uploadFile
        get("user/emergency/list", true, a::emergencyContacts);         // getUserEmergencyList
        get("user/address/list", true, a::userAddresses);               // getUserAddressList
        post("user/address/save", true, a::saveUserAddress);            // saveUserAddress
        post("amount/calculate", true, a::saveRoute);                   // calculateAmount
        get("cities", true, a::routes);                                 // getCities
        get("common/address", true, a::routes);                         // getCommonAddress
        post("address/save", true, a::routes);                          // saveAddress
        get("address/list", true, a::deleteRoute);                      // loadAddressList
        // messages
        get("all/message", true, a::unread);                            // getAllMessage
        get("all/messages", true, a::messages);                         // getAllMessages
        post("messages/read", true, a::markRead);                       // markMessagesRead
        get("status/refresh", true, a::markAllRead);                    // refreshStatus
        // coupons
        get("home/coupons", true, a::homeCoupons);                      // getHomeCoupons
        get("coupon/status", true, a::couponStatus);                    // getCouponStatus
        get("coupon/packages", true, a::couponPackages);                // getCouponPackages
        post("coupons/collect", true, a::collectCoupons);               // collectCoupons
        get("travel/coupons", true, a::travelCoupons);                  // getTravelCoupons
        get("travel/dates", true, a::travelCoupons);                    // loadTravelDates
        get("user/coupon/travel", true, a::travelCoupons);              // getUserCouponByTravel
        get("travel/coupon/page", true, a::myCoupons);                  // getTravelCouponPage
        // intercity orders
        get("user/coupons", true, a::priceIntercity);                   // loadUserCoupons
        post("calculation/order/amount", true, a::priceIntercity);      // calculationOrderAmount
        post("order/submit", true, a::submitIntercity);                 // submitOrder
        post("order/request", true, a::submitIntercity);                // requestOrder
        get("order/intercity", true, a::intercityOrders);               // getOrderIntercity
        get("order/intercity/info", true, a::intercityInfo);            // getOrderIntercityInfo
        get("intercity/order/info", true, a::intercityInfo);            // getIntercityOrderInfo
        post("intercity/order/cancel", true, a::cancelIntercity);       // cancelIntercityOrder
        post("intercity/order/submit", true, a::evaluate);              // submitIntercityOrder
        get("passenger/order/status", true, a::passengerOrderStatus);   // getPassengerOrderStatus
        get("recent/trip", true, a::recentTrip);                        // getRecentTrip
        // payments (all answer "unpaid": a processor request at most)
        get("special/order", true, a::alipay);                          // getSpecialOrder
        get("pay/info", true, a::alipay);                               // getPayInfo
        get("intercity/order", true, a::unionpay);                      // getIntercityOrder
        post("wallet/pay", true, a::unionpay);                          // walletPay
        post("wechat/pay/request", true, a::wechat);                    // requestWechatPay
        get("wechat/pay", true, a::wechat);                             // getWechatPay
        post("wechat/pay/order", true, a::wechat);                      // wechatPayOrder
        get("coupon/info", true, a::cardPay);                           // getCouponInfo
        post("bank/card/pay", true, a::cardPay);                        // bankCardPay
        post("order/pay", true, a::balancePay);                         // payOrder
        // bank cards
        post("bank/card/bind", true, a::cardInfo);                      // bindBankCard
        post("sign/request", true, a::requestSign);                     // requestSign
        post("bank/card/unbind", true, a::confirmSign);                 // unbindBankCard
        get("bank/card/list", true, a::cards);                          // getBankCardList
        get("bank/cards", true, a::unbindCard);                         // getBankCards
        // in-city bus tickets
        get("order/insidecity", true, a::createBusOrder);               // getOrderInsidecity
        post("inside/city/order/create", true, a::createBusOrder);      // createInsideCityOrder
        get("order/insidecity/info", true, a::busOrderInfo);            // getOrderInsidecityInfo
        get("inside/city/order", true, a::busTicket);                   // getInsideCityOrder
        get("city/bus", true, a::busOrders);                            // loadCityBus
        get("order/line", true, a::orderByLine);                        // getOrderByLine
        post("common/submit", true, a::boardWithTicket);                // submitCommon
        post("order/cancel", true, a::cancel);                          // cancelOrder
        // taxi
        get("taxi/order/amount", true, a::taxiEstimate);                // getTaxiOrderAmount
        post("taxi/order", true, a::placeTaxiOrder);                    // postTaxiOrder
        get("now/order", true, a::nowOrder);                            // getNowOrder
        get("order/special", true, a::taxiDetail);                      // getOrderSpecial
        get("special/order/info", true, a::taxiDetail);                 // getSpecialOrderInfo
        get("travel/taxi", true, a::taxiOrders);                        // getTravelTaxi
        // safety, generic items
        post("evaluation/submit", true, a::alarm);                      // submitEvaluation
        post("item/save", true, a::saveItem);                           // saveItem
        post("item/delete", true, a::deleteItem);                       // deleteItem
        get("items", true, a::items);                                   // loadItems
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "").replaceAll("/+$", "");
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(method) && path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean other = routes.containsKey(("GET".equals(method) ? "POST " : "GET ") + path);
                int status = other ? 405 : 404;
                send(ex, status, envelope(status, other ? "请求方式不支持: " + method + " " + path : "接口不存在: " + path, null));
                System.out.println("[backend] " + method + " " + path + " -> HTTP " + status);
                return;
            }
            Req r = new Req(method, path, ex.getRequestHeaders());
            parseParams(r, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            Map<String, Object> out;
            synchronized (store) {
                r.user = store.userByToken(r.header("jwtToken"));
                try {
                    if (route.login) {
                        r.me();
                    }
                    Object data = route.handler.apply(r);
                    out = envelope(1, "success", data);
                } catch (ApiError e) {
                    out = envelope(e.code, e.getMessage(), null);
                }
            }
            System.out.println("[backend] " + method + " " + path + (r.user == null ? "" : " (" + r.user.mobile + ")")
                    + " -> " + out.get("code") + (((Number) out.get("code")).intValue() == 1 ? "" : " " + out.get("msg")));
            send(ex, 200, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器内部错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void send(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        synchronized (store) {
            data = store.files.get(path);
            type = store.fileTypes.get(path);
        }
        if (data == null) {
            send(ex, 404, envelope(404, "文件不存在", null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseParams(Req r, String rawQuery, String contentType, byte[] body) {
        parseUrlEncoded(r.params, rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(r.params, new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) {
                parseMultipart(r, body, m.group(1));
            }
        } else if (ct.startsWith("application/json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) {
                    if (f.getValue().isJsonPrimitive()) {
                        r.params.put(f.getKey(), f.getValue().getAsString());
                    }
                }
            }
        }
    }

    private static void parseUrlEncoded(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException | IllegalArgumentException e) {
                throw new ApiError(Store.FAIL, "参数编码有误");
            }
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            Part p = new Part();
            p.data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, p.data, 0, p.data.length);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bfilename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
            p.name = name.find() ? name.group(1) : "";
            p.filename = file.find() ? file.group(1) : null;
            p.contentType = type.find() ? type.group(1).trim() : null;
            r.parts.put(p.name, p);
            if (p.filename == null) {
                r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the stand-in backend on its own: args [port, default 8089] [data file, default stubs/backend/data.json]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer b = start(port, data);
        System.out.println("[backend] stand-in backend listening at " + b.baseUrl() + " (data: " + data.toAbsolutePath() + ")");
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        forever.await();
    }
}
