// Stand-in for the app's server: one handler per ApiService method of the app (app.api.ApiService;
// README.md, "The stand-in backend"). Each computes its answer from the request and the Store; the
// result is the BaseResponse "data", with the field names of the bean the app reads it into.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.Store.ApiError;
import backend.Store.Card;
import backend.Store.Coupon;
import backend.Store.Message;
import backend.Store.Order;
import backend.Store.ShiftRun;
import backend.Store.Sign;
import backend.Store.Sms;
import backend.Store.User;

import static backend.Store.FAIL;
import static backend.Store.blank;
import static backend.Store.date;
import static backend.Store.dbl;
import static backend.Store.hhmm;
import static backend.Store.integer;
import static backend.Store.money;
import static backend.Store.money2;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;
import static backend.Store.time;

/**
 * Every handler answers from the in-memory Store, and no handler here ever sets an order's
 * payStatus to 2: payment requests are only recorded, and the payment strings and signs are built
 * locally with fixed merchant values.
 */
final class Api {
    private final Store s;
    private final String baseUrl;

    Api(Store s, String baseUrl) {
        this.s = s;
        this.baseUrl = baseUrl;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    /** A seed record as a map (copy), minus the given keys. */
    static Map<String, Object> copy(JsonObject o, String... drop) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            out.put(e.getKey(), e.getValue());
        }
        for (String d : drop) {
            out.remove(d);
        }
        return out;
    }

    static List<Map<String, Object>> copyAll(Iterable<JsonElement> arr) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : arr) {
            out.add(copy(e.getAsJsonObject()));
        }
        return out;
    }

    /** One page ("page" from 1, "pageSize") of a list: {"total":n,"list":[...]}. */
    static Map<String, Object> page(Req r, List<?> all) {
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return m("total", all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    private String showUrl(String path) {
        if (blank(path)) {
            return "";
        }
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
    }

    static String mask(String no) {
        if (no == null || no.length() < 10) {
            return no;
        }
        StringBuilder sb = new StringBuilder(no.substring(0, 6));
        for (int i = 6; i < no.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(no.substring(no.length() - 4)).toString();
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // =====================================================================================
    // App version
    // =====================================================================================

    /** getAppVersion / checkAppVersion: the newest version of this platform; isForce when the caller is below minVersion. */
    Object appVersion(Req r) {
        String system = first(r.p("appSystem"), r.header("appSystem"), "2");
        String source = first(r.p("appSource"), r.header("appSource"), "1");
        for (JsonElement e : Store.arr(s.seed, "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (system.equals(str(v, "appSystem")) && source.equals(str(v, "appSource"))) {
                String latest = str(v, "appVersion");
                String min = first(str(v, "minVersion"), latest);
                String client = first(r.p("appVersion"), r.header("appVersion"), "");
                boolean known = !blank(client) && client.matches("\\d+(\\.\\d+)*.*");
                int isForce = known && Store.compareVersion(client, min) < 0 ? 1 : 0;
                int needUpdate = known && Store.compareVersion(client, latest) < 0 ? 1 : 0;
                return m("appVersion", latest, "isForce", isForce, "content", str(v, "content"), "url", showUrl(str(v, "url")),
                        "appSystem", system, "appSource", source, "minVersion", min, "needUpdate", needUpdate);
            }
        }
        throw new ApiError(FAIL, "暂无该平台的版本信息");
    }

    static String first(String... v) {
        for (String x : v) {
            if (!blank(x)) {
                return x.trim();
            }
        }
        return v[v.length - 1];
    }

    // =====================================================================================
    // Announcements, banners, pop-ups
    // =====================================================================================

    private List<JsonObject> activeAnnouncements() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(s.seed, "announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.activeToday(a, "beginDate", "endDate")) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject a) -> -integer(a, "isTop"))
                .thenComparing((JsonObject a) -> str(a, "beginDate"), Comparator.reverseOrder()));
        return out;
    }

    private Map<String, Object> announcementItem(JsonObject a, User u) {
        Map<String, Object> item = copy(a);
        item.put("readStatus", u != null && u.seenAnnouncements.contains(integer(a, "id")) ? 1 : 0);
        return item;
    }

    /** getAnnouncement: the home marquee (pinned first); does not count as read. */
    Object announcement(Req r) {
        List<Object> items = new ArrayList<>();
        for (JsonObject a : activeAnnouncements()) {
            items.add(announcementItem(a, r.user));
        }
        return page(r, items);
    }

    /** getAnnouncements: the announcement list; what a user has listed once shows as read afterwards. */
    Object announcements(Req r) {
        List<JsonObject> active = activeAnnouncements();
        List<Object> items = new ArrayList<>();
        for (JsonObject a : active) {
            items.add(announcementItem(a, r.user));
        }
        Map<String, Object> page = page(r, items);
        int from = (Math.max(1, r.i("page", 1)) - 1) * Math.max(1, Math.min(100, r.i("pageSize", 20)));
        for (int i = 0; r.user != null && i < ((List<?>) page.get("list")).size(); i++) {
            r.user.seenAnnouncements.add(integer(active.get(from + i), "id"));
        }
        return page;
    }

    /** getDriverAnnouncement: the next pop-up notice this user has not been shown; popUp 0 when none. */
    Object driverAnnouncement(Req r) {
        if (r.user != null) {
            for (JsonObject a : activeAnnouncements()) {
                int id = integer(a, "id");
                if (integer(a, "popUp") > 0 && r.user.poppedAnnouncements.add(id)) {
                    return announcementItem(a, r.user);
                }
            }
        }
        return m("popUp", 0, "closable", 1);
    }

    /** getLunboList: current banners of a type (1 pop-up, 2 carousel). */
    Object lunbo(Req r) {
        String type = first(r.p("type"), "2");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(s.seed, "banners")) {
            JsonObject b = e.getAsJsonObject();
            if (type.equals(str(b, "type")) && Store.activeToday(b, "f_begin_date", "f_end_date")) {
                out.add(m("id", str(b, "id"), "imgPath", str(b, "imgPath"), "showImgPath", showUrl(str(b, "imgPath")),
                        "position", str(b, "position"), "isAction", str(b, "isAction"), "linkUrl", str(b, "linkUrl")));
            }
        }
        return out;
    }

    // =====================================================================================
    // Cities, intercity lines, shifts, QR codes
    // =====================================================================================

    /** getBeginLines: start cities and points of the open lines, the caller's city first. */
    Object beginLines(Req r) {
        JsonObject here = s.cityOf(r.p("beginCode"));
        Map<String, Set<String>> byCity = new LinkedHashMap<>();
        for (JsonObject l : s.lines.values()) {
            if (integer(l, "isStop") == 0) {
                byCity.computeIfAbsent(str(l, "beginCityId"), k -> new LinkedHashSet<>()).add(str(l, "beginName"));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byCity.entrySet()) {
            List<Object> names = new ArrayList<>();
            for (String n : e.getValue()) {
                names.add(m("beginName", n, "beginCityId", e.getKey(), "cityName", s.cityName(e.getKey())));
            }
            Map<String, Object> group = m("cityId", e.getKey(), "cityName", s.cityName(e.getKey()), "beginNames", names);
            if (here != null && e.getKey().equals(str(here, "id"))) {
                out.add(0, group);
            } else {
                out.add(group);
            }
        }
        return out;
    }

    /** getEndLines: where the open lines from a start point go, by end city. */
    Object endLines(Req r) {
        String beginCityId = r.req("beginCityId");
        String beginName = r.req("beginName");
        Map<String, List<Object>> byCity = new LinkedHashMap<>();
        for (JsonObject l : s.lines.values()) {
            if (integer(l, "isStop") == 0 && beginCityId.equals(str(l, "beginCityId")) && beginName.equals(str(l, "beginName"))) {
                String end = str(l, "endCityId");
                byCity.computeIfAbsent(end, k -> new ArrayList<>()).add(m("endName", str(l, "endName"), "endCityId", end,
                        "lineId", str(l, "id"), "cityName", s.cityName(end)));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byCity.entrySet()) {
            out.add(m("cityId", e.getKey(), "cityName", s.cityName(e.getKey()), "endNames", e.getValue()));
        }
        return out;
    }

    /** The line a request names; when its fences belong to the line running the other way, that line. */
    private JsonObject openLine(Req r) {
        JsonObject line = s.resolveLine(r.p("lineId"), r.p("beginName"), r.p("endName"));
        String bg = r.p("beginGeofenceId");
        String eg = r.p("endGeofenceId");
        if (!blank(bg) && s.geofence(line, "upGeofences", bg) == null) {
            for (JsonObject l : s.lines.values()) {
                if (s.geofence(l, "upGeofences", bg) != null && (blank(eg) || s.geofence(l, "downGeofences", eg) != null)) {
                    line = l;
                }
            }
        }
        if (integer(line, "isStop") != 0) {
            throw new ApiError(FAIL, "该线路暂停运营");
        }
        return line;
    }

    private boolean drivesLine(String driverId, JsonObject line) {
        for (JsonElement e : Store.arr(line, "shifts")) {
            if (driverId.equals(str(e.getAsJsonObject(), "driverId"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> lineInfo(JsonObject l) {
        return m("id", str(l, "id"), "beginCity", str(l, "beginCityId"), "beginCityId", str(l, "beginCityId"),
                "beginCityName", str(l, "beginCity"), "beginName", str(l, "beginName"),
                "endCity", str(l, "endCityId"), "endCityId", str(l, "endCityId"), "endCityName", str(l, "endCity"),
                "endName", str(l, "endName"), "baseTicketPrice", num(dbl(l, "baseTicketPrice")),
                "realTicketPrice", num(dbl(l, "realTicketPrice")), "fiveTicketPrice", num(dbl(l, "fiveTicketPrice")),
                "sevenTicketPrice", num(dbl(l, "sevenTicketPrice")), "realFivePrice", num(dbl(l, "realFivePrice")),
                "realSevenPrice", num(dbl(l, "realSevenPrice")), "hotlineTel", str(l, "hotlineTel"),
                "complaintTel", str(l, "complaintTel"), "isStop", integer(l, "isStop"), "isShow", 1, "isCity", 0,
                "dataStatus", "1");
    }

    static String addAmountStr(double a) {
        return a > 0 ? "加价" + amt(a) + "元" : a < 0 ? "优惠" + amt(-a) + "元" : "";
    }

    /** An amount for text: "10", "8.5", "12.35". */
    static String amt(double v) {
        return String.valueOf(num(v));
    }

    private List<Object> fences(JsonObject line, String key) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(line, key)) {
            JsonObject g = e.getAsJsonObject();
            out.add(m("id", str(g, "id"), "f_gid", str(g, "id"), "f_line_id", str(line, "id"),
                    "f_location_name", str(g, "f_location_name"), "f_locations", str(g, "f_locations"),
                    "f_add_amount", num(dbl(g, "f_add_amount")), "addAmountStr", addAmountStr(dbl(g, "f_add_amount")),
                    "f_is_default", integer(g, "f_is_default"), "f_is_stop", 0, "f_data_status", "1"));
        }
        return out;
    }

    private List<Object> recs(JsonObject line, String key, String fenceKey) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(line, key)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = s.geofence(line, fenceKey, str(p, "f_geofence_id"));
            out.add(m("id", str(p, "id"), "f_geofence_id", str(p, "f_geofence_id"), "f_line_id", str(line, "id"),
                    "f_rec_name", str(p, "f_rec_name"), "f_rec_address", str(p, "f_rec_address"),
                    "f_rec_locations", str(p, "f_rec_locations"), "f_location_name", g == null ? "" : str(g, "f_location_name"),
                    "f_data_status", "1"));
        }
        return out;
    }

    /** getTravelByLine: a line's fences, recommended points and prices for booking (optionally via a driver's QR code). */
    Object travelByLine(Req r) {
        JsonObject line = openLine(r);
        String driverId = r.p("driverId");
        if (!blank(driverId) && !drivesLine(driverId, line)) {
            throw new ApiError(FAIL, "该司机不在此线路运营");
        }
        return m("carType", integer(line, "carType"), "lineInfo", lineInfo(line),
                "upGeofenceList", fences(line, "upGeofences"), "downGeofenceList", fences(line, "downGeofences"),
                "upRec", recs(line, "upRec", "upGeofences"), "downRec", recs(line, "downRec", "downGeofences"));
    }

    private Map<String, Object> shiftItem(ShiftRun run) {
        JsonObject t = run.template;
        return m("shiftId", run.id, "planTime", str(t, "planTime"), "depName", str(t, "depName"),
                "isStop", run.left() <= 0 ? 1 : 0, "takeOverTime", str(t, "takeOverTime"),
                "carBrandAndModel", str(t, "carBrandAndModel"), "realDate", run.realDate,
                "seatsMax", run.seats, "seatsReal", run.left(), "orderPeople", run.taken);
    }

    /** loadCommonAddress / getTravelDate: the coming departures of a line with free seats, by day. */
    Object shiftDates(Req r) {
        JsonObject line = openLine(r);
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (ShiftRun run : s.shiftRuns(line)) {
            if (run.left() > 0) {
                byDay.computeIfAbsent(run.realDate, k -> new ArrayList<>()).add(shiftItem(run));
            }
        }
        List<Object> all = new ArrayList<>();
        List<Object> dates = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
            String holiday = s.holiday(e.getKey());
            all.add(m("realDate", e.getKey(), "isHoliday", holiday == null ? 0 : 1, "holidayMessage", holiday == null ? "" : holiday,
                    "planShiftList", e.getValue()));
            dates.add(m("realDate", e.getKey()));
        }
        return m("isBack", integer(line, "isBack"), "notShiftMsg", all.isEmpty() ? "该线路近期暂无可预约班次，您可以选择包车出行" : "",
                "dateList", dates, "allPlanShiftList", all,
                "planShiftList", byDay.isEmpty() ? new ArrayList<>() : byDay.values().iterator().next());
    }

    /** loadCalculationAmount: the scanned driver's departures on the line, of the first day he has any (the app's picker takes one date). */
    Object driverShifts(Req r) {
        JsonObject line = openLine(r);
        String driverId = r.p("driverId");
        if (!blank(driverId) && !drivesLine(driverId, line)) {
            throw new ApiError(FAIL, "该司机不在此线路运营");
        }
        List<Object> list = new ArrayList<>();
        String day = null;
        for (ShiftRun run : s.shiftRuns(line)) {
            if ((blank(driverId) || driverId.equals(str(run.template, "driverId")))
                    && (day == null || day.equals(run.realDate))) {
                day = run.realDate;
                list.add(shiftItem(run));
            }
        }
        return m("isBack", integer(line, "isBack"), "notShiftMsg", list.isEmpty() ? "该司机近期暂无可预约班次" : "",
                "planShiftList", list);
    }

    /** getLineByDriverQRCode: the line a driver's QR code names. */
    Object lineByQr(Req r) {
        JsonObject l = s.lines.get(r.req("lineId"));
        if (l == null) {
            throw new ApiError(FAIL, "无效的线路二维码");
        }
        if (integer(l, "isStop") != 0) {
            throw new ApiError(FAIL, "该线路暂停运营");
        }
        return m("lineId", str(l, "id"), "beginCityId", str(l, "beginCityId"), "beginName", str(l, "beginName"),
                "endCityId", str(l, "endCityId"), "endName", str(l, "endName"));
    }

    /** loadTravelByLine: the cities of the city picker. */
    Object cityList(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : s.cities.values()) {
            out.add(m("id", str(c, "id"), "name", str(c, "name"), "shortname", str(c, "shortname"),
                    "pinyin", str(c, "pinyin"), "lat", str(c, "lat"), "lng", str(c, "lng")));
        }
        return m("otherCityList", out);
    }

    /** getUserState: 1 when taxi service is open in the city of the code, else 0. */
    Object userState(Req r) {
        JsonObject c = s.cityOf(r.p("cityCode"));
        return c != null && integer(c, "taxiOpen") == 1 && s.taxi.containsKey(str(c, "id")) ? 1 : 0;
    }

    // =====================================================================================
    // In-city bus lines
    // =====================================================================================

    private boolean running(JsonObject b) {
        String t = hhmm(now());
        return integer(b, "f_is_stop") == 0 && t.compareTo(str(b, "f_first_time")) >= 0 && t.compareTo(str(b, "f_last_time")) <= 0;
    }

    private Map<String, Object> busLineItem(JsonObject b) {
        Map<String, Object> item = copy(b, "cityId");
        item.put("operateStatus", running(b) ? 1 : 0);
        item.put("f_data_status", "1");
        return item;
    }

    /** loadCityInsideLines: the bus lines shown in a city (operateStatus 1 while running now). */
    Object cityLines(Req r) {
        JsonObject c = s.cityOf(r.p("cityId"));
        List<Object> out = new ArrayList<>();
        if (c != null) {
            for (JsonObject b : s.busLines.values()) {
                if (str(c, "id").equals(str(b, "cityId")) && integer(b, "f_is_show") == 1) {
                    out.add(busLineItem(b));
                }
            }
        }
        return out;
    }

    // =====================================================================================
    // Dictionaries, remarks
    // =====================================================================================

    Object dictionaries(Req r) {
        JsonObject d = s.settings("dictionaries");
        return m("ageList", copyAll(Store.arr(d, "age")), "jobList", copyAll(Store.arr(d, "job")));
    }

    /** getDictionary / getDictionaryList: the entries under a parent id, by weight. */
    Object dictionary(Req r) {
        String parent = r.p("parentId");
        List<Map<String, Object>> out = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : Store.arr(s.settings("dictionaries"), "items")) {
            JsonObject o = e.getAsJsonObject();
            if (blank(parent) || parent.trim().equals(str(o, "f_parent_id"))) {
                items.add(o);
            }
        }
        items.sort(Comparator.comparingInt(o -> integer(o, "f_weight")));
        for (JsonObject o : items) {
            out.add(copy(o));
        }
        return out;
    }

    private String dictName(String kind, int id) {
        for (JsonElement e : Store.arr(s.settings("dictionaries"), kind)) {
            if (integer(e.getAsJsonObject(), "id") == id) {
                return str(e.getAsJsonObject(), "f_name");
            }
        }
        return "";
    }

    Object remarks(Req r) {
        return copyAll(Store.arr(s.seed, "remarks"));
    }

    // =====================================================================================
    // Captcha, SMS code, login, session, phone change
    // =====================================================================================

    /** loadImgVerify / getImgVerify / refreshImgVerify: a 4-digit picture captcha keyed by the caller's "time". */
    Object captcha(Req r) {
        String key = r.req("time");
        String code = s.digits(4);
        s.captchas.put(key, code);
        s.lastCaptcha = code;
        return m("verifyCode", code, "verifyCodeBase64", QrCode.digitsPngBase64(code));
    }

    /**
     * loginWithCode: sends an SMS code (type 1 login, otherwise the new number of a phone change)
     * and returns the randNum that goes with it. Once a number has had smsSendsBeforeCaptcha
     * codes (data file, default 3) within 30 minutes, each further send needs the picture
     * captcha: code -2 without it or with a wrong one.
     */
    Object sendCode(Req r) {
        String mobile = r.req("mobile").trim();
        if (!Store.isMobile(mobile)) {
            throw new ApiError(FAIL, "请输入正确的手机号");
        }
        int type = r.i("type", 1);
        if (type != 1) {
            User me = r.me();
            User other = s.userByMobile(mobile);
            if (mobile.equals(me.mobile)) {
                throw new ApiError(FAIL, "新手机号不能与当前手机号相同");
            }
            if (other != null) {
                throw new ApiError(FAIL, "该手机号已被其他账号使用");
            }
        }
        Sms prev = s.sms.get(mobile);
        long t = now();
        boolean inWindow = prev != null && t - prev.windowStart < 30 * 60_000L;
        if (inWindow && prev.sendsInWindow >= s.setting("smsSendsBeforeCaptcha", 3)) {
            String given = r.p("verifyCode");
            String key = r.p("time");
            String expected = blank(key) ? null : s.captchas.remove(key.trim());
            if (blank(given)) {
                throw new ApiError(Store.CAPTCHA_NEEDED, "请输入图形验证码");
            }
            if (expected == null || !expected.equals(given.trim())) {
                throw new ApiError(Store.CAPTCHA_NEEDED, "图形验证码错误，请重新输入");
            }
        }
        Sms n = new Sms();
        n.mobile = mobile;
        n.code = s.digits(6);
        n.randNum = (1 + s.random.nextInt(9)) + s.digits(5);
        n.sentAt = t;
        n.windowStart = inWindow ? prev.windowStart : t;
        n.sendsInWindow = (inWindow ? prev.sendsInWindow : 0) + 1;
        s.sms.put(mobile, n);
        s.sendSms(mobile, n.code, type == 1 ? "login" : "phone change");
        return n.randNum;
    }

    private void checkSms(String mobile, String code, String randNum) {
        Sms x = s.sms.get(mobile);
        if (x == null) {
            throw new ApiError(FAIL, "请先获取验证码");
        }
        if (x.used) {
            throw new ApiError(FAIL, "验证码已失效，请重新获取");
        }
        if (now() - x.sentAt > 5 * 60_000L) {
            throw new ApiError(FAIL, "验证码已过期，请重新获取");
        }
        if (!blank(randNum) && !randNum.trim().equals(x.randNum)) {
            throw new ApiError(FAIL, "验证码已失效，请重新获取");
        }
        if (blank(code) || !code.trim().equals(x.code)) {
            if (++x.attempts >= 5) {
                x.used = true;
                throw new ApiError(FAIL, "验证码错误次数过多，请重新获取");
            }
            throw new ApiError(FAIL, "验证码错误");
        }
        x.used = true;
    }

    /** loginWithPassword / login(map) / verifyLogin: checks the SMS code, opens the account on first login, issues a token. */
    Object login(Req r) {
        String mobile = r.req("mobile").trim();
        checkSms(mobile, r.req("smsCode"), r.p("randNum"));
        User u = s.userByMobile(mobile);
        if (u == null) {
            u = s.createUser(mobile);
        }
        if (!blank(r.p("unionId"))) {
            u.unionId = r.p("unionId").trim();
        }
        String token = s.newToken(u);
        return m("jwtToken", token, "userMobile", u.mobile, "unionId", u.unionId);
    }

    /** login() / getLoginInfo: the current session. */
    Object session(Req r) {
        User u = r.me();
        return m("jwtToken", r.header("jwtToken"), "userMobile", u.mobile, "unionId", u.unionId);
    }

    /** sendSmsCode: change the bound mobile number with a code sent to the new number. */
    Object changePhone(Req r) {
        User u = r.me();
        String mobile = r.req("newMobile").trim();
        checkSms(mobile, r.req("smsCode"), r.p("randNum"));
        User other = s.userByMobile(mobile);
        if (other != null && other != u) {
            throw new ApiError(FAIL, "该手机号已被其他账号使用");
        }
        String old = u.mobile;
        u.mobile = mobile;
        s.message(u, 1, "手机号已更换", "您的账号绑定手机号已由" + old.substring(0, 3) + "****" + old.substring(7) + "更换为" + mobile.substring(0, 3) + "****" + mobile.substring(7), "");
        return m("userMobile", mobile);
    }

    // =====================================================================================
    // Profile, files, addresses, emergency contacts
    // =====================================================================================

    private int usableCoupons(User u) {
        int n = 0;
        for (Coupon c : u.coupons) {
            if (s.couponUsable(c)) {
                n++;
            }
        }
        return n;
    }

    Object userSimple(Req r) {
        User u = r.me();
        return m("id", u.id, "mobile", u.mobile, "nickName", u.nickName, "headImg", u.headImg,
                "showHeadImg", showUrl(u.headImg), "sex", u.sex, "couponTotal", usableCoupons(u),
                "ageDic", u.ageDic, "ageDicStr", dictName("age", u.ageDic), "jobDic", u.jobDic,
                "jobDicStr", dictName("job", u.jobDic), "invoiceUrl", s.url("invoiceUrl"), "couponListUrl", s.url("couponListUrl"));
    }

    /** updateUserProfile: any of nickName, sex, ageDic, jobDic, headImg (a path uploadFile returned). */
    Object updateProfile(Req r) {
        User u = r.me();
        List<String> changed = new ArrayList<>();
        if (r.p("nickName") != null) {
            String n = r.p("nickName").trim();
            if (n.isEmpty() || n.length() > 16) {
                throw new ApiError(FAIL, "昵称长度为1-16个字符");
            }
            u.nickName = n;
            changed.add("nickName");
        }
        if (r.p("sex") != null) {
            int sex = Store.parseIntOr(r.p("sex"), -1);
            if (sex < 0 || sex > 2) {
                throw new ApiError(FAIL, "性别参数有误");
            }
            u.sex = sex;
            changed.add("sex");
        }
        if (r.p("ageDic") != null) {
            int id = Store.parseIntOr(r.p("ageDic"), -1);
            if (dictName("age", id).isEmpty()) {
                throw new ApiError(FAIL, "年龄段不存在");
            }
            u.ageDic = id;
            changed.add("ageDic");
        }
        if (r.p("jobDic") != null) {
            int id = Store.parseIntOr(r.p("jobDic"), -1);
            if (dictName("job", id).isEmpty()) {
                throw new ApiError(FAIL, "职业不存在");
            }
            u.jobDic = id;
            changed.add("jobDic");
        }
        if (r.p("headImg") != null) {
            String path = r.p("headImg").trim();
            if (path.startsWith(baseUrl)) {
                path = path.substring(baseUrl.length());
            }
            if (!s.files.containsKey(path)) {
                throw new ApiError(FAIL, "头像文件不存在，请重新上传");
            }
            u.headImg = path;
            changed.add("headImg");
        }
        if (changed.isEmpty()) {
            throw new ApiError(FAIL, "没有需要修改的资料");
        }
        return m("updated", changed);
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "jpg";
        }
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') {
            return "webp";
        }
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') {
            return "bmp";
        }
        return null;
    }

    /** uploadFile: stores an uploaded image (multipart part with a filename) and returns its path. */
    Object upload(Req r) {
        User u = r.me();
        Part file = null;
        for (Part p : r.parts.values()) {
            if (p.filename != null) {
                file = p;
            }
        }
        if (file == null || file.data.length == 0) {
            throw new ApiError(FAIL, "请选择要上传的图片");
        }
        if (file.data.length > 10 * 1024 * 1024) {
            throw new ApiError(FAIL, "图片不能超过10MB");
        }
        String ext = imageType(file.data);
        if (ext == null) {
            throw new ApiError(FAIL, "仅支持上传图片文件");
        }
        String plate = first(r.p("plate"), "0");
        String path = "files/" + ("1".equals(plate) ? "avatar" : "img") + "/" + u.id + "_" + s.nextId("F") + "." + ext;
        s.files.put(path, file.data);
        s.fileTypes.put(path, "jpg".equals(ext) ? "image/jpeg" : "image/" + ext);
        return m("imgPath", path, "showImgPath", showUrl(path));
    }

    Object emergencyContacts(Req r) {
        return new ArrayList<>(r.me().emergency);
    }

    Object userAddresses(Req r) {
        User u = r.me();
        // an address not set yet is an empty object: the app reads both maps unconditionally
        return m("homeMap", u.addresses.getOrDefault(1, new LinkedHashMap<>()), "companyMap", u.addresses.getOrDefault(2, new LinkedHashMap<>()));
    }

    /** saveUserAddress: the home (type 1) or company (type 2) address. */
    Object saveUserAddress(Req r) {
        User u = r.me();
        int type = r.i("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiError(FAIL, "地址类型有误");
        }
        String brief = r.req("addressBrief");
        String coordinate = r.req("coordinate");
        if (Store.lngLat(coordinate) == null) {
            throw new ApiError(FAIL, "地址坐标有误");
        }
        Map<String, Object> old = u.addresses.get(type);
        String id = old == null ? s.nextId("AD") : (String) old.get("id");
        String created = old == null ? time(now()) : (String) old.get("f_create_time");
        u.addresses.put(type, m("id", id, "f_type", type, "f_address_brief", brief,
                "f_address_detailed", first(r.p("addressDetailed"), brief), "f_coordinate", coordinate.trim(),
                "f_poi_id", first(r.p("poiId"), ""), "f_area_id", first(r.p("areaId"), ""), "f_user_id", u.id,
                "f_create_id", u.id, "f_create_time", created, "f_update_id", u.id, "f_update_time", time(now()),
                "f_data_status", "1"));
        return id;
    }

    // =====================================================================================
    // Common intercity routes
    // =====================================================================================

    /** calculateAmount: saves the route being booked as a common route (the same route again is updated). */
    Object saveRoute(Req r) {
        User u = r.me();
        r.req("lineId");
        JsonObject line = openLine(r);
        String bg = r.p("beginGeofenceId");
        String eg = r.p("endGeofenceId");
        if (s.geofence(line, "upGeofences", bg) == null || s.geofence(line, "downGeofences", eg) == null) {
            throw new ApiError(FAIL, "上下车点不在该线路服务范围内");
        }
        String beginLocation = r.req("beginLocation");
        String endLocation = r.req("endLocation");
        Map<String, Object> item = null;
        for (Map<String, Object> x : u.routes) {
            if (str(line, "id").equals(x.get("lineId")) && beginLocation.equals(x.get("beginLocation")) && endLocation.equals(x.get("endLocation"))) {
                item = x;
            }
        }
        if (item == null) {
            item = m("id", s.nextId("CR"));
            u.routes.add(0, item);
        }
        item.putAll(m("lineId", str(line, "id"), "beginCity", first(r.p("beginCityId"), str(line, "beginCityId")),
                "beginName", str(line, "beginName"), "beginLocation", beginLocation, "beginLat", first(r.p("beginLat"), ""),
                "beginLng", first(r.p("beginLng"), ""), "beginGeofenceId", first(bg, ""),
                "endCity", first(r.p("endCityId"), str(line, "endCityId")), "endName", str(line, "endName"),
                "endLocation", endLocation, "endLat", first(r.p("endLat"), ""), "endLng", first(r.p("endLng"), ""),
                "endGeofenceId", first(eg, "")));
        List<Object> one = new ArrayList<>();
        one.add(item);
        return m("id", item.get("id"), "total", u.routes.size(), "list", one);
    }

    /** getCities / getCommonAddress / saveAddress: the user's common routes, paged. */
    Object routes(Req r) {
        List<Map<String, Object>> all = r.me().routes;
        return all.isEmpty() ? m("total", 0) : page(r, all);
    }

    /** loadAddressList: deletes a common route. */
    Object deleteRoute(Req r) {
        User u = r.me();
        String id = r.req("id");
        for (Iterator<Map<String, Object>> it = u.routes.iterator(); it.hasNext(); ) {
            if (id.equals(it.next().get("id"))) {
                it.remove();
                return id;
            }
        }
        throw new ApiError(FAIL, "常用路线不存在");
    }

    // =====================================================================================
    // Messages
    // =====================================================================================

    /** getAllMessage: readStatus = the number of unread messages (the dot on the title bar). */
    Object unread(Req r) {
        User u = r.me();
        int n = 0;
        for (Message m : u.messages) {
            if (!m.read) {
                n++;
            }
        }
        return m("readStatus", n, "unreadCount", n, "total", u.messages.size());
    }

    /** getAllMessages: all (no searchType), system (searchType 1) or order (searchType 2) messages, newest first. */
    Object messages(Req r) {
        User u = r.me();
        String st = r.p("searchType");
        List<Object> items = new ArrayList<>();
        for (Message msg : u.messages) {
            if (blank(st) || ("1".equals(st.trim()) && msg.noticeType == 1) || ("2".equals(st.trim()) && msg.noticeType == 2)) {
                Order o = blank(msg.orderId) ? null : s.orders.get(msg.orderId);
                boolean intercity = o != null && "intercity".equals(o.kind) && !o.cancelled;
                items.add(m("id", msg.id, "title", msg.title, "nr", msg.nr, "createTime", time(msg.time),
                        "isRead", msg.read ? 1 : 0, "noticeType", msg.noticeType, "orderId", intercity ? o.id : "",
                        "payStatus", intercity ? o.payStatus : 0));
            }
        }
        return page(r, items);
    }

    Object markRead(Req r) {
        User u = r.me();
        String id = r.req("id");
        for (Message msg : u.messages) {
            if (msg.id.equals(id)) {
                msg.read = true;
                return id;
            }
        }
        throw new ApiError(FAIL, "消息不存在");
    }

    /** refreshStatus: marks every message read; returns how many changed. */
    Object markAllRead(Req r) {
        int n = 0;
        for (Message msg : r.me().messages) {
            if (!msg.read) {
                msg.read = true;
                n++;
            }
        }
        return String.valueOf(n);
    }

    // =====================================================================================
    // Coupons
    // =====================================================================================

    private String[] lineNames(String useLine) {
        JsonObject l = blank(useLine) || "0".equals(useLine) ? null : s.lines.get(useLine);
        return l == null ? new String[]{"全部线路", ""} : new String[]{str(l, "beginName"), str(l, "endName")};
    }

    private Map<String, Object> couponItem(User u, Coupon c) {
        JsonObject t = s.couponTemplates.get(c.templateId);
        String useLine = first(str(t, "f_use_line_id"), "0");
        String[] names = lineNames(useLine);
        double limit = dbl(t, "f_use_limit");
        boolean usable = s.couponUsable(c);
        return m("id", c.id, "f_coupon_template_id", c.templateId, "f_coupon_package_id", c.packageId,
                "f_coupon_code", c.id, "f_coupon_name", str(t, "f_coupon_name"), "f_coupon_type", integer(t, "f_coupon_type"),
                "f_coupon_amount", num(dbl(t, "f_coupon_amount")), "f_discount", num(dbl(t, "f_discount")),
                "discountStr", num(dbl(t, "f_discount")), "f_discount_max", first(str(t, "f_discount_max"), ""),
                "f_use_limit", num(limit), "useBuilder", limit > 0 ? "满" + amt(limit) + "元可用" : "无门槛",
                "f_use_line_id", useLine, "f_use_car", integer(t, "f_use_car"), "f_use_scope", str(t, "f_use_scope"),
                "f_describe", str(t, "f_describe"), "couponDesc", str(t, "f_describe"),
                "f_use_begin_date", date(c.beginMs), "f_use_end_date", date(c.endMs),
                "useDateStr", date(c.beginMs) + "至" + date(c.endMs), "f_end_day", integer(t, "f_end_day"), "f_end_type", 1,
                "f_get_time", time(c.getTime), "f_user_id", u.id, "f_is_use", c.isUse, "f_is_new", c.shown ? 0 : 1,
                "couponStatus", usable ? 1 : 0, "showExpire", usable && c.endMs - now() < 3 * 86_400_000L ? 1 : 0,
                "couponUrl", s.url("couponUrl") + c.id, "beginName", names[0], "endName", names[1],
                "cityName", "", "countyName", "", "f_data_status", "1");
    }

    /** getHomeCoupons: coupons granted since the last look (shown once). */
    Object homeCoupons(Req r) {
        User u = r.me();
        List<Object> out = new ArrayList<>();
        for (Coupon c : u.coupons) {
            if (!c.shown && s.couponUsable(c)) {
                out.add(couponItem(u, c));
                c.shown = true;
            }
        }
        return out;
    }

    /** getCouponStatus: how many of the current gift packages the user has already claimed. */
    Object couponStatus(Req r) {
        User u = r.me();
        int n = 0;
        for (String id : u.claimedPackages) {
            JsonObject p = s.packages.get(id);
            if (p != null && Store.activeToday(p, "f_begin_date", "f_end_date")) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> packageItem(JsonObject p) {
        String[] names = lineNames(str(p, "f_use_line_id"));
        Map<String, Object> item = copy(p, "couponIds");
        item.put("beginName", names[0]);
        item.put("endName", names[1]);
        return item;
    }

    /** getCouponPackages: the gift packages the user can still claim. */
    Object couponPackages(Req r) {
        User u = r.me();
        List<Object> out = new ArrayList<>();
        for (JsonObject p : s.packages.values()) {
            if (integer(p, "f_is_stop") == 0 && Store.activeToday(p, "f_begin_date", "f_end_date") && !u.claimedPackages.contains(str(p, "id"))) {
                out.add(packageItem(p));
            }
        }
        return out;
    }

    /** collectCoupons: claims a gift package; returns the coupons granted. */
    Object collectCoupons(Req r) {
        User u = r.me();
        String id = r.req("packageId");
        JsonObject p = s.packages.get(id);
        if (p == null || integer(p, "f_is_stop") != 0 || !Store.activeToday(p, "f_begin_date", "f_end_date")) {
            throw new ApiError(FAIL, "礼包不存在或已过期");
        }
        if (!u.claimedPackages.add(id)) {
            throw new ApiError(FAIL, "您已领取过该礼包");
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(p, "couponIds")) {
            Coupon c = s.grantCoupon(u, e.getAsString(), id, true);
            Map<String, Object> item = couponItem(u, c);
            item.put("f_package_id", id);
            item.put("f_begin_date", str(p, "f_begin_date"));
            item.put("f_end_date", str(p, "f_end_date"));
            item.put("f_is_stop", 0);
            out.add(item);
        }
        return out;
    }

    /** The fare of a trip before coupons, from whatever the coupon screens send; -1 when it cannot be told. */
    private double tripAmount(Req r, JsonObject line) {
        if (line == null) {
            return -1;
        }
        int ticketType = r.i("ticketType", 1);
        int people = r.i("people", r.i("passengerPeople", 1));
        int carType = r.i("carType", 0);
        double base;
        if (ticketType == 2) {
            base = carType == 2 ? dbl(line, "realSevenPrice") : carType == 1 ? dbl(line, "realFivePrice") : -1;
        } else {
            base = dbl(line, "realTicketPrice") * Math.max(1, people);
        }
        if (base < 0) {
            return -1;
        }
        JsonObject bg = s.geofence(line, "upGeofences", r.p("beginGeofenceId"));
        JsonObject eg = s.geofence(line, "downGeofences", r.p("endGeofenceId"));
        return Math.max(0, base + dbl(bg, "f_add_amount") + dbl(eg, "f_add_amount"));
    }

    /** getTravelCoupons / loadTravelDates / getUserCouponByTravel: the user's coupons usable for the trip, best first. */
    Object travelCoupons(Req r) {
        User u = r.me();
        JsonObject line = blank(r.p("lineId")) ? null : openLine(r);
        double amount = tripAmount(r, line);
        double probe = amount < 0 ? 1e9 : amount;
        String lineId = line == null ? "" : str(line, "id");
        List<Coupon> ok = new ArrayList<>();
        Map<Coupon, Double> off = new LinkedHashMap<>();
        for (Coupon c : u.coupons) {
            double d = s.couponDeduction(c, 1, lineId, probe);
            if (d >= 0) {
                ok.add(c);
                off.put(c, d);
            }
        }
        ok.sort((a, b) -> Double.compare(off.get(b), off.get(a)));
        List<Object> items = new ArrayList<>();
        for (Coupon c : ok) {
            Map<String, Object> item = couponItem(u, c);
            if (amount >= 0) {
                item.put("deductionAmount", num(off.get(c)));
            }
            items.add(item);
        }
        return page(r, items);
    }

    /** getTravelCouponPage: my coupons; couponStatus 1 usable, 0 used/expired/held by an unpaid order. */
    Object myCoupons(Req r) {
        User u = r.me();
        int status = r.i("couponStatus", 1);
        List<Object> items = new ArrayList<>();
        for (int i = u.coupons.size() - 1; i >= 0; i--) {
            Coupon c = u.coupons.get(i);
            if (s.couponUsable(c) == (status == 1)) {
                items.add(couponItem(u, c));
            }
        }
        return page(r, items);
    }

    // =====================================================================================
    // Intercity orders
    // =====================================================================================

    static final class Quote {
        double base;
        double realTicket;
        double beginG;
        double endG;
        double coupon;
        double real;
        String geoStr;
        Coupon c;
        JsonObject bg;
        JsonObject eg;
    }

    private Quote quote(User u, JsonObject line, int ticketType, int carType, int people, String beginG, String endG, String couponId) {
        Quote q = new Quote();
        if (ticketType == 1) {
            if (people < 1) {
                throw new ApiError(FAIL, "请选择乘车人数");
            }
            q.base = dbl(line, "baseTicketPrice") * people;
            q.realTicket = dbl(line, "realTicketPrice") * people;
        } else if (ticketType == 2) {
            int allowed = integer(line, "carType");
            if (carType != 1 && carType != 2) {
                throw new ApiError(FAIL, "请选择车型");
            }
            if ((allowed == 1 && carType != 1) || (allowed == 2 && carType != 2)) {
                throw new ApiError(FAIL, "该线路不提供所选车型");
            }
            q.base = dbl(line, carType == 1 ? "fiveTicketPrice" : "sevenTicketPrice");
            q.realTicket = dbl(line, carType == 1 ? "realFivePrice" : "realSevenPrice");
        } else {
            throw new ApiError(FAIL, "出行方式有误");
        }
        q.bg = s.geofence(line, "upGeofences", beginG);
        q.eg = s.geofence(line, "downGeofences", endG);
        if (q.bg == null) {
            throw new ApiError(FAIL, "上车点不在该线路服务范围内");
        }
        if (q.eg == null) {
            throw new ApiError(FAIL, "下车点不在该线路服务范围内");
        }
        q.beginG = dbl(q.bg, "f_add_amount");
        q.endG = dbl(q.eg, "f_add_amount");
        List<String> parts = new ArrayList<>();
        if (q.beginG != 0) {
            parts.add("上车点" + str(q.bg, "f_location_name") + addAmountStr(q.beginG));
        }
        if (q.endG != 0) {
            parts.add("下车点" + str(q.eg, "f_location_name") + addAmountStr(q.endG));
        }
        q.geoStr = parts.isEmpty() ? "上下车点无额外费用" : String.join("，", parts);
        double subtotal = Math.max(0, q.realTicket + q.beginG + q.endG);
        q.c = s.pickCoupon(u, couponId, 1, str(line, "id"), subtotal);
        q.coupon = q.c == null ? 0 : s.couponDeduction(q.c, 1, str(line, "id"), subtotal);
        q.real = money(Math.max(0, subtotal - q.coupon));
        return q;
    }

    /** loadUserCoupons / calculationOrderAmount: the price of an intercity booking. */
    Object priceIntercity(Req r) {
        User u = r.me();
        JsonObject line = openLine(r);
        Quote q = quote(u, line, r.i("ticketType", 1), r.i("carType", 0), r.i("passengerPeople", r.i("people", 0)),
                r.p("beginGeofenceId"), r.p("endGeofenceId"), r.p("couponId"));
        JsonObject t = q.c == null ? null : s.couponTemplates.get(q.c.templateId);
        return m("realAmount", num(q.real), "baseTicketAmount", num(q.base), "realTicketAmount", num(q.realTicket),
                "couponAmount", num(q.coupon), "couponId", q.c == null ? "" : q.c.id,
                "couponName", t == null ? "" : str(t, "f_coupon_name"), "geofenceAmount", num(q.beginG + q.endG),
                "beginGeofenceAmount", num(q.beginG), "endGeofenceAmount", num(q.endG), "geofenceAmountStr", q.geoStr);
    }

    /** submitOrder / requestOrder: books an intercity carpool seat(s) (ticketType 1, on a shift) or a charter (ticketType 2). */
    Object submitIntercity(Req r) {
        User u = r.me();
        JsonObject line = openLine(r);
        for (Order o : s.ordersOf(u, "intercity")) {
            if (o.payStatus == 1) {
                throw new ApiError(FAIL, "您有一笔待支付的城际订单，请先支付或取消");
            }
        }
        int ticketType = r.i("ticketType", 1);
        int people = r.i("passengerPeople", 0);
        int carType = r.i("carType", 0);
        String mobile = r.req("passengerMobile").trim();
        if (!Store.isMobile(mobile)) {
            throw new ApiError(FAIL, "请输入正确的联系电话");
        }
        String goDate = r.req("goDate").trim();
        String goTime = r.req("goTime").trim();
        long cutoff = now() + s.setting("shiftCutoffMinutes", 30) * 60_000L;
        ShiftRun run = null;
        String driverId = r.p("driverId");
        if (ticketType == 1) {
            run = s.shiftRun(line, r.p("linePlanShiftId"));
            if (run == null) {
                throw new ApiError(FAIL, "请选择班次");
            }
            if (!run.realDate.equals(goDate) || !str(run.template, "planTime").equals(goTime)) {
                throw new ApiError(FAIL, "班次与出发时间不一致");
            }
            if (run.departure <= cutoff) {
                throw new ApiError(FAIL, "该班次已停止售票");
            }
            if (run.left() < people) {
                throw new ApiError(FAIL, "余座不足，该班次剩余" + run.left() + "座");
            }
            String shiftDriver = str(run.template, "driverId");
            if (!blank(driverId) && !driverId.equals(shiftDriver)) {
                throw new ApiError(FAIL, "该班次不是所扫司机的班次");
            }
            driverId = shiftDriver;
        } else {
            long dep = Store.parseDateTime(goDate + " " + goTime);
            if (dep < 0) {
                throw new ApiError(FAIL, "出发时间有误");
            }
            if (dep <= cutoff) {
                throw new ApiError(FAIL, "出发时间需晚于当前时间" + s.setting("shiftCutoffMinutes", 30) + "分钟");
            }
            if (dep > now() + 30L * 86_400_000L) {
                throw new ApiError(FAIL, "仅可预约30天内的行程");
            }
            if (!blank(driverId) && !drivesLine(driverId, line)) {
                throw new ApiError(FAIL, "该司机不在此线路运营");
            }
        }
        double[] begin = coords(r.p("beginLng"), r.p("beginLat"));
        double[] end = coords(r.p("endLng"), r.p("endLat"));
        if (begin == null || blank(r.p("beginLocation"))) {
            throw new ApiError(FAIL, "请选择上车地点");
        }
        if (end == null || blank(r.p("endLocation"))) {
            throw new ApiError(FAIL, "请选择下车地点");
        }
        Quote q = quote(u, line, ticketType, carType, people, r.p("beginGeofenceId"), r.p("endGeofenceId"), r.p("couponId"));

        Order o = new Order();
        o.id = s.nextId("IO");
        o.kind = "intercity";
        o.userId = u.id;
        o.orderNumber = s.orderNumber("CJ");
        o.paymentId = s.nextId("PAY");
        o.createTime = now();
        o.updateTime = o.createTime;
        o.lineId = str(line, "id");
        o.ticketType = ticketType;
        o.carType = carType;
        o.people = ticketType == 1 ? people : Math.max(1, people);
        o.goDate = goDate;
        o.goTime = goTime;
        o.shiftId = run == null ? null : run.id;
        o.beginName = str(line, "beginName");
        o.endName = str(line, "endName");
        o.beginLocation = r.p("beginLocation").trim();
        o.endLocation = r.p("endLocation").trim();
        o.beginLng = r.p("beginLng").trim();
        o.beginLat = r.p("beginLat").trim();
        o.endLng = r.p("endLng").trim();
        o.endLat = r.p("endLat").trim();
        o.beginGeofenceId = str(q.bg, "id");
        o.endGeofenceId = str(q.eg, "id");
        o.beginGeofenceAmount = q.beginG;
        o.endGeofenceAmount = q.endG;
        o.baseTicketAmount = q.base;
        o.realTicketAmount = q.realTicket;
        o.amount = money(q.base + q.beginG + q.endG);
        o.realAmount = q.real;
        o.passengerMobile = mobile;
        o.passengerName = r.p("passengerName");
        o.demand = r.p("demand");
        o.orderCode = r.p("orderCode");
        o.driverId = blank(driverId) ? null : driverId;
        o.payEndTime = o.createTime + s.setting("payMinutes", 15) * 60_000L;
        s.holdCoupon(u, o, q.c, q.coupon);
        if (run != null) {
            s.seatsTaken.merge(run.id, people, Integer::sum);
        }
        s.orders.put(o.id, o);
        s.message(u, 2, "订单待支付", "您的城际订单（" + o.beginName + "-" + o.endName + " " + goDate + " " + goTime
                + "）已提交，请在" + s.setting("payMinutes", 15) + "分钟内完成支付", o.id);
        return orderBean(o);
    }

    static double[] coords(String lng, String lat) {
        if (blank(lng) || blank(lat)) {
            return null;
        }
        return Store.lngLat(lng.trim() + "," + lat.trim());
    }

    private Map<String, Object> orderBean(Order o) {
        return m("id", o.id, "passengerId", o.userId, "orderNumber", o.orderNumber, "passengerPeople", o.people,
                "payStatus", o.payStatus, "driverId", o.driverId, "lineId", o.lineId,
                "linePlanId", o.shiftId == null ? null : o.shiftId.substring(0, o.shiftId.lastIndexOf('-')),
                "linePlanShiftId", o.shiftId, "createId", o.userId, "createTime", time(o.createTime),
                "updateId", o.userId, "updateTime", time(o.updateTime), "dataStatus", o.cancelled ? "0" : "1",
                "beginName", o.beginName, "beginLocation", o.beginLocation, "endName", o.endName,
                "endLocation", o.endLocation, "beginLat", o.beginLat, "beginLng", o.beginLng, "endLat", o.endLat,
                "endLng", o.endLng, "amount", num(o.amount), "paymentId", o.paymentId, "realAmount", num(o.realAmount),
                "goDate", o.goDate, "goTime", o.goTime, "realDatetime", o.goDate + " " + o.goTime,
                "carType", o.carType, "ticketType", o.ticketType, "orderStatus", o.orderStatus, "couponId", o.couponId,
                "couponAmount", num(o.couponAmount), "passengerMobile", o.passengerMobile);
    }

    private Map<String, Object> intercityItem(Order o) {
        return m("id", o.id, "f_order_number", o.orderNumber, "f_passenger_id", o.userId,
                "f_passenger_mobile", o.passengerMobile, "f_pay_status", o.payStatus, "f_order_status", o.orderStatus,
                "f_passenger_people", o.people, "f_amount", num(o.amount), "f_payment_id", o.paymentId,
                "f_real_amount", num(o.realAmount), "f_coupon_id", o.couponId, "f_coupon_amount", num(o.couponAmount),
                "f_driver_id", o.driverId, "f_car_id", o.driverId, "f_car_type", o.carType, "f_ticket_type", o.ticketType,
                "f_line_id", o.lineId, "f_line_plan_id", o.shiftId == null ? null : o.shiftId.substring(0, o.shiftId.lastIndexOf('-')),
                "f_line_plan_shift_id", o.shiftId, "f_begin_name", o.beginName, "f_end_name", o.endName,
                "f_begin_lng", o.beginLng, "f_begin_lat", o.beginLat, "f_end_lng", o.endLng, "f_end_lat", o.endLat,
                "f_begin_location", o.beginLocation, "f_end_location", o.endLocation, "f_department_id", "",
                "f_create_time", time(o.createTime), "f_create_id", o.userId, "f_update_id", o.userId,
                "f_update_time", time(o.updateTime), "f_data_status", o.cancelled ? "0" : "1",
                "f_go_date", o.goDate, "f_go_time", o.goTime, "f_real_datetime", o.goDate + " " + o.goTime);
    }

    /** getOrderIntercity: my intercity trips, newest first (cancelled unpaid orders are gone). */
    Object intercityOrders(Req r) {
        List<Object> items = new ArrayList<>();
        for (Order o : s.ordersOf(r.me(), "intercity")) {
            items.add(intercityItem(o));
        }
        return page(r, items);
    }

    private String refundRuleText() {
        List<JsonObject> tiers = tiers();
        StringBuilder sb = new StringBuilder();
        double upper = -1;
        for (JsonObject t : tiers) {
            double h = dbl(t, "hoursBefore");
            int p = integer(t, "percent");
            String when = upper < 0 ? "发车前" + trim(h) + "小时以上" : "发车前" + trim(h) + "至" + trim(upper) + "小时";
            if (h == 0) {
                when = "发车前" + trim(upper) + "小时内";
            }
            sb.append(when).append("取消，退还").append(p).append("%票款；");
            upper = h;
        }
        return sb.append("发车后不可退款。").toString();
    }

    private static String trim(double h) {
        return h == Math.rint(h) ? String.valueOf((long) h) : String.valueOf(h);
    }

    private List<JsonObject> tiers() {
        List<JsonObject> tiers = new ArrayList<>();
        for (JsonElement e : Store.arr(s.seed, "refundRule")) {
            tiers.add(e.getAsJsonObject());
        }
        tiers.sort((a, b) -> Double.compare(dbl(b, "hoursBefore"), dbl(a, "hoursBefore")));
        return tiers;
    }

    private Map<String, Object> intercityInfo(Order o) {
        Map<String, Object> item = intercityItem(o);
        JsonObject d = o.driverId == null ? null : s.drivers.get(o.driverId);
        JsonObject coupon = null;
        if (o.couponId != null) {
            Coupon c = s.userCoupon(s.users.get(o.userId), o.couponId);
            coupon = c == null ? null : s.couponTemplates.get(c.templateId);
        }
        JsonObject line = s.lines.get(o.lineId);
        ShiftRun run = o.shiftId == null || line == null ? null : s.shiftRun(line, o.shiftId);
        boolean finished = o.orderStatus == 5 || o.orderStatus == 6;
        boolean feedback = finished && o.payStatus == 2 && now() - o.downTime < 7 * 86_400_000L;
        double geo = o.beginGeofenceAmount + o.endGeofenceAmount;
        item.put("f_car_type", String.valueOf(o.carType));
        item.putAll(m("f_begin_geofence_amount", num(o.beginGeofenceAmount), "f_end_geofence_amount", num(o.endGeofenceAmount),
                "f_base_ticket_amount", num(o.baseTicketAmount), "f_real_ticket_amount", num(o.realTicketAmount),
                "f_boarding_time", time(o.boardingTime), "geofenceAmount", money2(geo),
                "geofenceAmountStr", geo == 0 ? "上下车点无额外费用" : (geo > 0 ? "上下车点加价" : "上下车点优惠") + amt(Math.abs(geo)) + "元",
                "beginGeofenceAmountStr", addAmountStr(o.beginGeofenceAmount), "endGeofenceAmountStr", addAmountStr(o.endGeofenceAmount),
                "couponName", coupon == null ? "" : str(coupon, "f_coupon_name"), "orderIntercityRefundRule", refundRuleText(),
                "shareLineUrl", s.url("shareLineUrl") + o.id, "nowTime", now(), "payEndTime", o.payEndTime,
                "starLevel", o.starLevel, "evaluationContent", o.evaluationContent == null ? "" : o.evaluationContent,
                "isAllowFeedback", feedback ? 1 : 0,
                "isAllowFeedbackStr", feedback ? "" : finished ? "行程结束超过7天，无法反馈" : "行程结束后才可以反馈",
                "feedbackUrl", s.url("feedbackUrl") + "?orderId=" + o.id,
                "takeOverTime", run == null ? "" : str(run.template, "takeOverTime"),
                "boardingTimeStr", hhmm(o.boardingTime), "downTimeStr", hhmm(o.downTime), "refundAmount", num(o.refundAmount)));
        if (d != null) {
            int total = 0;
            for (Order x : s.orders.values()) {
                if (d.get("id").getAsString().equals(x.driverId) && x.payStatus == 2) {
                    total++;
                }
            }
            item.putAll(m("carColor", str(d, "carColor"), "carNo", str(d, "carNo"), "carBrand", str(d, "carBrand") + str(d, "carModel"),
                    "driverName", str(d, "driverName"), "driverMobile", str(d, "driverMobile"),
                    "driverHeadImg", str(d, "driverHeadImg"), "driverLat", str(d, "lat"), "driverLng", str(d, "lng"),
                    "driverOrderTotal", String.valueOf(total), "starLevelAvg", num(dbl(d, "starLevelAvg"))));
        }
        return item;
    }

    /** getOrderIntercityInfo / getIntercityOrderInfo: one intercity order with pay deadline, driver, fees, refund rule. */
    Object intercityInfo(Req r) {
        Order o = s.order(r.me(), r.req("orderId"));
        if (!"intercity".equals(o.kind)) {
            throw new ApiError(FAIL, "不是城际订单");
        }
        return intercityInfo(o);
    }

    /**
     * cancelIntercityOrder: an unpaid order is cancelled (seats and coupon released); a paid one
     * not yet under way is refunded by the refund rule (payStatus 4, refund in progress).
     */
    Object cancelIntercity(Req r) {
        User u = r.me();
        Order o = s.order(u, r.req("orderId"));
        if (!"intercity".equals(o.kind)) {
            throw new ApiError(FAIL, "不是城际订单");
        }
        if (o.cancelled) {
            throw new ApiError(FAIL, "订单已取消");
        }
        if (o.payStatus == 1) {
            s.cancelUnpaid(o, "您已取消订单");
            return m("orderId", o.id, "refundAmount", 0);
        }
        if (o.payStatus != 2) {
            throw new ApiError(FAIL, "订单已申请退款");
        }
        if (o.orderStatus != 1) {
            throw new ApiError(FAIL, "行程已开始，无法取消");
        }
        double hours = (Store.parseDateTime(o.goDate + " " + o.goTime) - now()) / 3_600_000.0;
        if (hours <= 0) {
            throw new ApiError(FAIL, "已过发车时间，无法退款");
        }
        int percent = 0;
        for (JsonObject t : tiers()) {
            if (hours >= dbl(t, "hoursBefore")) {
                percent = integer(t, "percent");
                break;
            }
        }
        o.refundAmount = money(o.realAmount * percent / 100.0);
        o.payStatus = 4;
        o.updateTime = now();
        s.releaseSeats(o);
        s.message(u, 2, "退款申请已提交", "订单" + o.orderNumber + "已取消，按退款规则退还" + percent + "%票款"
                + money2(o.refundAmount) + "元，银行处理中", o.id);
        return m("orderId", o.id, "refundAmount", num(o.refundAmount), "percent", percent);
    }

    private Order ongoingIntercity(User u) {
        Order best = null;
        for (Order o : s.ordersOf(u, "intercity")) {
            if (o.payStatus == 2 && o.orderStatus >= 1 && o.orderStatus <= 4
                    && (best == null || (o.goDate + o.goTime).compareTo(best.goDate + best.goTime) < 0)) {
                best = o;
            }
        }
        return best;
    }

    /** getPassengerOrderStatus: the paid intercity trip under way or next to go (no orderId when none). */
    Object passengerOrderStatus(Req r) {
        Order o = ongoingIntercity(r.me());
        return o == null ? m("orderStatus", 0) : m("orderId", o.id, "orderStatus", o.orderStatus, "goDate", o.goDate, "goTime", o.goTime);
    }

    /** getRecentTrip: the lines of my recent intercity orders, and the trip under way. */
    Object recentTrip(Req r) {
        User u = r.me();
        List<Object> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Order o : s.ordersOf(u, "intercity")) {
            JsonObject l = s.lines.get(o.lineId);
            if (l != null && seen.add(o.lineId) && list.size() < 5) {
                list.add(m("f_line_id", o.lineId, "f_begin_name", str(l, "beginName"), "f_end_name", str(l, "endName"),
                        "f_begin_city", str(l, "beginCityId"), "f_end_city", str(l, "endCityId"),
                        "beginCityName", str(l, "beginCity"), "endCityName", str(l, "endCity"),
                        "lineBeginName", str(l, "beginName"), "lineEndName", str(l, "endName")));
            }
        }
        Order now = ongoingIntercity(u);
        Map<String, Object> nowOrder = null;
        if (now != null) {
            JsonObject l = s.lines.get(now.lineId);
            nowOrder = m("id", now.id, "f_line_id", now.lineId, "f_begin_name", now.beginName, "f_end_name", now.endName,
                    "f_begin_city", str(l, "beginCityId"), "f_end_city", str(l, "endCityId"), "f_go_date", now.goDate,
                    "f_go_time", now.goTime, "f_order_status", now.orderStatus);
        }
        return m("nowOrder", nowOrder, "recentTripList", list);
    }

    /** submitIntercityOrder: rates a finished trip (orderType 1 intercity, 4 taxi). */
    Object evaluate(Req r) {
        User u = r.me();
        Order o = s.order(u, r.req("orderId"));
        int star = r.i("starLevel", 0);
        if (star < 1 || star > 5) {
            throw new ApiError(FAIL, "请选择评分");
        }
        boolean finished = "intercity".equals(o.kind) ? o.payStatus == 2 && (o.orderStatus == 5 || o.orderStatus == 6)
                : "taxi".equals(o.kind) && o.orderStatus == 8;
        if (!finished) {
            throw new ApiError(FAIL, "行程结束后才能评价");
        }
        if (o.starLevel > 0) {
            throw new ApiError(FAIL, "该订单已评价");
        }
        o.starLevel = star;
        o.evaluationContent = first(r.p("evaluationContent"), "");
        o.updateTime = now();
        return m("orderId", o.id, "starLevel", star);
    }

    // =====================================================================================
    // Payments: every processor request is recorded and the order stays unpaid
    // =====================================================================================

    private Order payable(Req r) {
        return s.orderByPayment(r.me(), r.req("paymentId"));
    }

    private String alipayString(Order o, String tradeNo) {
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money2(o.realAmount)
                + "\",\"subject\":\"快趣出行-" + o.orderNumber + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"timeout_express\":\"15m\"}";
        String ts = time(now());
        // The app_id is a fixed value and notify_url points at this server's own base URL, so
        // Alipay is never contacted when this string is built.
        String unsigned = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + enc(baseUrl + "notify/alipay") + "&sign_type=RSA2&timestamp=" + enc(ts) + "&version=1.0";
        // With sign_type RSA2, Alipay expects the sign to be a Base64 SHA256withRSA signature made
        // with the merchant's private key; here it is Base64 of the hexadecimal SHA-256 text of
        // the unsigned string, so no key is involved and the same input always gives the same
        // sign.
        return unsigned + "&sign=" + enc(java.util.Base64.getEncoder().encodeToString(sha256(unsigned).getBytes(StandardCharsets.UTF_8)));
    }

    /** getSpecialOrder (intercity/taxi) and getPayInfo (bus ticket): an Alipay order string. */
    Object alipay(Req r) {
        Order o = payable(r);
        return alipayString(o, s.recordPayAttempt(o, "alipay"));
    }

    /** getIntercityOrder (intercity/taxi) and walletPay (bus ticket): a UnionPay transaction number (tn). */
    Object unionpay(Req r) {
        Order o = payable(r);
        s.recordPayAttempt(o, "unionpay");
        // In UnionPay app payment the tn comes from UnionPay's server in answer to a consumption
        // request; here it is "8" followed by 20 random digits made locally, and it is kept only
        // on the pay attempt that was just recorded.
        String tn = "8" + s.digits(20);
        o.payAttempts.get(o.payAttempts.size() - 1).put("tn", tn);
        return tn;
    }

    /** requestWechatPay / getWechatPay / wechatPayOrder: the WeChat Pay request parameters. */
    Object wechat(Req r) {
        Order o = payable(r);
        String tradeNo = s.recordPayAttempt(o, "wechat");
        String appid = "wx00000000standin0";
        String partner = "1900000001";
        String prepay = "wx" + tradeNo;
        String nonce = sha256(tradeNo + now()).substring(0, 32);
        long ts = now() / 1000;
        // WeChat Pay's app sign (API v2) is an MD5 or HMAC-SHA256 over these sorted fields with
        // the merchant key appended, uppercased; here it is the first 32 hex characters of a plain
        // SHA-256 with no key, uppercased, and appid and partnerid are fixed values.
        String sign = sha256("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts).substring(0, 32).toUpperCase();
        return m("appid", appid, "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", sign);
    }

    /** getCouponInfo (intercity/taxi) and bankCardPay (bus ticket): quick pay with a bound card; the bank has not confirmed, so the order stays unpaid. */
    Object cardPay(Req r) {
        User u = r.me();
        Order o = payable(r);
        Card card = card(u, r.req("bankId"));
        s.recordPayAttempt(o, "bankcard " + mask(card.accountNo));
        throw new ApiError(Store.UNPAID, "银行卡支付请求已提交，等待银行确认，订单尚未支付");
    }

    /** payOrder: balance payment; there is no balance to draw on, so the order stays unpaid. */
    Object balancePay(Req r) {
        Order o = payable(r);
        s.recordPayAttempt(o, "balance");
        throw new ApiError(Store.UNPAID, "余额支付未完成，订单尚未支付");
    }

    // =====================================================================================
    // Bank cards (quick-pay signing)
    // =====================================================================================

    private JsonObject bin(String accountNo) {
        if (accountNo == null || !accountNo.replace(" ", "").matches("\\d{16,19}")) {
            throw new ApiError(FAIL, "请输入正确的银行卡号");
        }
        String no = accountNo.replace(" ", "");
        for (JsonElement e : Store.arr(s.seed, "bankBins")) {
            JsonObject b = e.getAsJsonObject();
            if (no.startsWith(str(b, "prefix"))) {
                return b;
            }
        }
        throw new ApiError(FAIL, "暂不支持该银行的银行卡");
    }

    /** bindBankCard: the bank and card type of a typed card number. */
    Object cardInfo(Req r) {
        r.me();
        String no = r.req("accountNo").replace(" ", "");
        JsonObject b = bin(no);
        return m("bankName", str(b, "bankName"), "bankLogo", str(b, "bankLogo"), "accountType", integer(b, "accountType"),
                "accountNo", mask(no));
    }

    private Card card(User u, String id) {
        for (Card c : u.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new ApiError(FAIL, "银行卡不存在");
    }

    /** requestSign: starts quick-pay signing; the bank texts a code to the card's mobile. */
    Object requestSign(Req r) {
        User u = r.me();
        String no = r.req("accountNo").replace(" ", "");
        bin(no);
        String name = r.req("accountName").trim();
        String idCard = r.req("idCard").trim();
        String mobile = r.req("accountMobile").trim();
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(FAIL, "请输入正确的身份证号");
        }
        if (!Store.isMobile(mobile)) {
            throw new ApiError(FAIL, "请输入正确的预留手机号");
        }
        for (Card c : u.cards) {
            if (c.accountNo.equals(no)) {
                throw new ApiError(FAIL, "该银行卡已绑定");
            }
        }
        Sign sign = new Sign();
        sign.merTranNo = "SG" + s.digits(14);
        sign.userId = u.id;
        sign.accountNo = no;
        sign.accountName = name;
        sign.idCard = idCard;
        sign.mobile = mobile;
        sign.code = s.digits(6);
        sign.sentAt = now();
        s.signs.put(sign.merTranNo, sign);
        s.sendSms(mobile, sign.code, "bank card signing " + mask(no));
        return m("signMsgMerTranNo", sign.merTranNo);
    }

    /** unbindBankCard: confirms the signing with the texted code; the card is bound. */
    Object confirmSign(Req r) {
        User u = r.me();
        Sign sign = s.signs.get(r.req("signMsgMerTranNo").trim());
        String no = r.req("accountNo").replace(" ", "");
        if (sign == null || !sign.userId.equals(u.id)) {
            throw new ApiError(FAIL, "请先获取验证码");
        }
        if (!sign.accountNo.equals(no) || !sign.mobile.equals(r.req("accountMobile").trim())
                || !sign.accountName.equals(r.req("accountName").trim()) || !sign.idCard.equalsIgnoreCase(r.req("idCard").trim())) {
            throw new ApiError(FAIL, "银行卡信息与获取验证码时不一致，请重新获取");
        }
        if (now() - sign.sentAt > 5 * 60_000L) {
            throw new ApiError(FAIL, "验证码已过期，请重新获取");
        }
        if (!sign.code.equals(r.req("signMsgText").trim())) {
            if (++sign.attempts >= 5) {
                s.signs.remove(sign.merTranNo);
                throw new ApiError(FAIL, "验证码错误次数过多，请重新获取");
            }
            throw new ApiError(FAIL, "验证码错误");
        }
        s.signs.remove(sign.merTranNo);
        JsonObject b = bin(no);
        Card c = new Card();
        c.id = s.nextId("BC");
        c.accountNo = no;
        c.accountName = sign.accountName;
        c.idCard = sign.idCard;
        c.mobile = sign.mobile;
        c.bankName = str(b, "bankName");
        c.bankLogo = str(b, "bankLogo");
        c.accountType = integer(b, "accountType");
        c.time = now();
        u.cards.add(c);
        return m("bankId", c.id);
    }

    Object cards(Req r) {
        List<Object> out = new ArrayList<>();
        for (Card c : r.me().cards) {
            out.add(m("id", c.id, "bankName", c.bankName, "f_bank_name", c.bankName, "bankLogo", c.bankLogo,
                    "f_account_no", mask(c.accountNo), "f_account_type", String.valueOf(c.accountType),
                    "f_account_name", c.accountName, "f_mobile", c.mobile.substring(0, 3) + "****" + c.mobile.substring(7), "f_create_time", time(c.time)));
        }
        return out;
    }

    /** getBankCards: unbinds a card. */
    Object unbindCard(Req r) {
        User u = r.me();
        Card c = card(u, r.req("bankId"));
        u.cards.remove(c);
        return m("bankId", c.id);
    }

    // =====================================================================================
    // In-city bus tickets
    // =====================================================================================

    private JsonObject busLine(String id) {
        JsonObject b = blank(id) ? null : s.busLines.get(id.trim());
        if (b == null) {
            throw new ApiError(FAIL, "线路不存在");
        }
        return b;
    }

    /** getOrderInsidecity / createInsideCityOrder: a bus ticket order (unpaid) of the amount the app shows, for ticketCount tickets (1 when absent). */
    Object createBusOrder(Req r) {
        User u = r.me();
        JsonObject b = busLine(r.req("lineId"));
        if (integer(b, "f_is_stop") != 0) {
            throw new ApiError(FAIL, "该线路暂停运营");
        }
        double amount = parseMoney(r.req("realAmount"));
        int count = r.i("ticketCount", 1);
        if (count < 1 || count > 20) {
            throw new ApiError(FAIL, "每次可购买1-20张车票");
        }
        boolean back = r.i("isBack", 0) == 1;
        Order o = new Order();
        o.id = s.nextId("BO");
        o.kind = "citybus";
        o.userId = u.id;
        o.orderNumber = s.orderNumber("GJ");
        o.paymentId = s.nextId("PAY");
        o.createTime = now();
        o.updateTime = o.createTime;
        o.lineId = str(b, "id");
        o.isBack = back ? 1 : 0;
        o.beginName = str(b, back ? "f_end_name" : "f_begin_name");
        o.endName = str(b, back ? "f_begin_name" : "f_end_name");
        o.startTime = str(b, "f_first_time");
        o.endTime = str(b, "f_last_time");
        o.ticketCount = count;
        o.amount = money(amount);
        o.realAmount = o.amount;
        s.orders.put(o.id, o);
        return busOrderBean(o);
    }

    static double parseMoney(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            throw new ApiError(FAIL, "金额有误");
        }
    }

    private Map<String, Object> busOrderBean(Order o) {
        return m("id", o.id, "orderNumber", o.orderNumber, "paymentId", o.paymentId, "passengerId", o.userId,
                "lineId", o.lineId, "beginName", o.beginName, "endName", o.endName, "amount", num(o.amount),
                "realAmount", num(o.realAmount), "couponAmount", 0, "payStatus", o.payStatus, "orderStatus", o.orderStatus,
                "startTime", o.startTime, "endTime", o.endTime, "createTime", time(o.createTime), "createId", o.userId,
                "updateTime", time(o.updateTime), "updateId", o.userId, "writeOffTime", time(o.writeOffTime),
                "driverId", o.driverId, "carId", o.driverId, "dataStatus", o.cancelled ? "0" : "1",
                "ticketCount", String.valueOf(o.ticketCount));
    }

    private String ticketQr(Order o) {
        String payload = "kqcj://busticket?orderId=" + o.id + "&orderNumber=" + o.orderNumber + "&lineId=" + o.lineId
                + "&count=" + o.ticketCount;
        return QrCode.pngBase64(payload + "&sign=" + sha256(payload).substring(0, 16));
    }

    private Order busOrder(Req r) {
        Order o = s.order(r.me(), r.req("orderId"));
        if (!"citybus".equals(o.kind)) {
            throw new ApiError(FAIL, "不是公交车票订单");
        }
        return o;
    }

    /** getOrderInsidecityInfo: an existing bus ticket order (before paying again). */
    Object busOrderInfo(Req r) {
        Order o = busOrder(r);
        JsonObject b = s.busLines.get(o.lineId);
        return m("order", busOrderBean(o), "firstTime", str(b, "f_first_time"), "lastTime", str(b, "f_last_time"),
                "qrCode", o.payStatus == 2 && o.orderStatus == 1 ? ticketQr(o) : null);
    }

    /** getInsideCityOrder: a paid bus ticket with its boarding QR code. */
    Object busTicket(Req r) {
        Order o = busOrder(r);
        if (o.cancelled || o.payStatus == 1) {
            throw new ApiError(FAIL, "车票尚未支付");
        }
        JsonObject b = s.busLines.get(o.lineId);
        return m("order", busOrderBean(o), "firstTime", str(b, "f_first_time"), "lastTime", str(b, "f_last_time"),
                "qrCode", ticketQr(o));
    }

    private Map<String, Object> busItem(Order o) {
        return m("id", o.id, "f_line_id", o.lineId, "f_begin_name", o.beginName, "f_end_name", o.endName,
                "f_ticket_count", String.valueOf(o.ticketCount), "f_amount", num(o.amount), "f_real_amount", num(o.realAmount),
                "f_coupon_amount", 0, "f_pay_status", o.payStatus, "f_order_status", o.orderStatus,
                "f_order_number", o.orderNumber, "f_payment_id", o.paymentId, "f_create_time", time(o.createTime),
                "f_update_time", time(o.updateTime), "f_write_off_time", time(o.writeOffTime), "f_start_time", o.startTime,
                "f_end_time", o.endTime, "f_driver_id", o.driverId, "f_car_id", o.driverId, "f_passenger_id", o.userId,
                "f_create_id", o.userId, "f_update_id", o.userId, "f_data_status", "1");
    }

    /** loadCityBus: my bus tickets, newest first. */
    Object busOrders(Req r) {
        List<Object> items = new ArrayList<>();
        for (Order o : s.ordersOf(r.me(), "citybus")) {
            items.add(busItem(o));
        }
        return page(r, items);
    }

    private void checkBusDriver(String driverId, JsonObject b) {
        JsonObject d = blank(driverId) ? null : s.drivers.get(driverId.trim());
        boolean ok = false;
        if (d != null) {
            for (JsonElement e : Store.arr(d, "busLineIds")) {
                ok |= e.getAsString().equals(str(b, "id"));
            }
        }
        if (!ok) {
            throw new ApiError(FAIL, "司机与线路不匹配，请扫描正确的乘车码");
        }
    }

    /** getOrderByLine: a bus's QR code: the line and my unused paid ticket on it (orderMap absent when none). */
    Object orderByLine(Req r) {
        User u = r.me();
        JsonObject b = busLine(r.req("lineId"));
        checkBusDriver(r.p("driverId"), b);
        JsonObject d = s.drivers.get(r.p("driverId").trim());
        Map<String, Object> orderMap = null;
        for (Order o : s.ordersOf(u, "citybus")) {
            if (orderMap == null && o.lineId.equals(str(b, "id")) && o.payStatus == 2 && o.orderStatus == 1) {
                orderMap = busItem(o);
                orderMap.putAll(m("driverId", str(d, "id"), "driverName", str(d, "driverName"), "carId", str(d, "id"),
                        "carNo", str(d, "carNo"), "qrCode", ticketQr(o)));
            }
        }
        Map<String, Object> lineInfo = m("id", str(b, "id"), "beginName", str(b, "f_begin_name"), "endName", str(b, "f_end_name"),
                "beginCity", str(b, "f_begin_city"), "endCity", str(b, "f_end_city"),
                "beginCoordinate", str(b, "f_begin_coordinate"), "endCoordinate", str(b, "f_end_coordinate"),
                "firstTime", str(b, "f_first_time"), "lastTime", str(b, "f_last_time"),
                "realTicketPrice", num(dbl(b, "f_real_ticket_price")), "baseTicketPrice", num(dbl(b, "f_base_ticket_price")),
                "isStop", integer(b, "f_is_stop"), "isShow", integer(b, "f_is_show"), "isCity", integer(b, "f_is_city"),
                "hotlineTel", str(b, "f_hotline_tel"), "complaintTel", str(b, "f_complaint_tel"), "dataStatus", "1");
        return m("lineInfo", lineInfo, "orderMap", orderMap);
    }

    /** submitCommon: boards with an existing ticket after scanning the bus: the ticket is written off. */
    Object boardWithTicket(Req r) {
        Order o = busOrder(r);
        JsonObject b = s.busLines.get(o.lineId);
        checkBusDriver(r.p("driverId"), b);
        if (o.cancelled || o.payStatus == 1) {
            throw new ApiError(FAIL, "车票尚未支付");
        }
        if (o.payStatus != 2) {
            throw new ApiError(FAIL, "车票已退款");
        }
        if (o.orderStatus != 1) {
            throw new ApiError(FAIL, "车票已使用");
        }
        o.orderStatus = 2;
        o.writeOffTime = now();
        o.updateTime = now();
        o.driverId = r.p("driverId").trim();
        s.message(s.users.get(o.userId), 2, "乘车成功", "车票" + o.orderNumber + "已核销（" + o.ticketCount + "张）", o.id);
        return m("orderId", o.id, "writeOffTime", time(o.writeOffTime));
    }

    /** cancelOrder: with paymentId, refunds an unused bus ticket (or drops an unpaid one); with orderId, cancels a taxi order. */
    Object cancel(Req r) {
        User u = r.me();
        if (!blank(r.p("paymentId"))) {
            Order o = s.orderByPayment(u, r.p("paymentId"));
            if (!"citybus".equals(o.kind)) {
                throw new ApiError(FAIL, "该订单不支持退票");
            }
            if (o.cancelled) {
                throw new ApiError(FAIL, "订单已取消");
            }
            if (o.payStatus == 1) {
                o.cancelled = true;
                o.updateTime = now();
                return m("orderId", o.id, "refundAmount", 0, "cancelAmount", 0);
            }
            if (o.payStatus != 2) {
                throw new ApiError(FAIL, "车票已退款");
            }
            if (o.orderStatus != 1) {
                throw new ApiError(FAIL, "车票已核销，无法退款");
            }
            o.payStatus = 3;
            o.refundAmount = o.realAmount;
            o.updateTime = now();
            s.message(u, 2, "退票成功", "车票" + o.orderNumber + "已退票，退款" + money2(o.refundAmount) + "元将原路退回", o.id);
            return m("orderId", o.id, "refundAmount", num(o.refundAmount), "cancelAmount", 0);
        }
        Order o = taxiOrder(r);
        JsonObject t = s.taxi.get(o.cityId);
        if (o.orderStatus >= 5) {
            throw new ApiError(FAIL, o.orderStatus == 7 || o.orderStatus >= 9 ? "订单已取消" : "行程已开始，无法取消");
        }
        double fee = 0;
        if (o.orderStatus == 4) {
            fee = dbl(t, "maxCancelAmount");
        } else if ((o.orderStatus == 2 || o.orderStatus == 3) && now() - o.acceptTime > integer(t, "freeCancelMinutes") * 60_000L) {
            fee = dbl(t, "minCancelAmount");
        }
        o.cancelTime = now();
        o.updateTime = now();
        s.releaseCoupon(o);
        o.couponId = null;
        o.couponAmount = 0;
        if (fee > 0) {
            o.orderStatus = 7;
            o.cancelType = 1;
            o.cancelAmount = fee;
            o.totalAmount = fee;
            o.realAmount = fee;
            s.message(u, 2, "订单已取消", "司机已接单超过免费取消时间，需支付取消费" + money2(fee) + "元", "");
        } else {
            o.orderStatus = 10;
            s.message(u, 2, "订单已取消", "您已取消打车订单，无需支付费用", "");
        }
        return m("orderId", o.id, "orderStatus", o.orderStatus, "cancelAmount", num(fee), "refundAmount", 0);
    }

    // =====================================================================================
    // Taxi
    // =====================================================================================

    static final class TaxiQuote {
        JsonObject city;
        JsonObject t;
        double km;
        int minutes;
        double starting;
        double exceedKm;
        double exceedKmAmount;
        int exceedMin;
        double exceedMinAmount;
        double farKm;
        double farAmount;
        double total;
        Coupon c;
        double coupon;
        String orderTime;
    }

    private TaxiQuote taxiQuote(User u, Req r) {
        TaxiQuote q = new TaxiQuote();
        q.city = s.cityOf(r.p("areaId"));
        q.t = q.city == null ? null : s.taxi.get(str(q.city, "id"));
        if (q.t == null || integer(q.city, "taxiOpen") != 1) {
            throw new ApiError(Store.TAXI_NOT_OPEN, "当前城市暂未开通打车服务");
        }
        double[] a = Store.lngLat(r.p("origin"));
        double[] b = Store.lngLat(r.p("destination"));
        if (a == null || b == null) {
            throw new ApiError(Store.TAXI_BAD_ROUTE, "请选择正确的起点和终点");
        }
        double straight = Store.km(a[0], a[1], b[0], b[1]);
        if (straight < 0.2) {
            throw new ApiError(Store.TAXI_BAD_ROUTE, "起点和终点距离太近");
        }
        if (straight > 150) {
            throw new ApiError(Store.TAXI_BAD_ROUTE, "超出打车服务范围");
        }
        int category = r.i("orderCategory", 1);
        if (category == 2) {
            long at = Store.parseDateTime(r.p("orderTime"));
            if (at < now() + 15 * 60_000L || at > now() + 3 * 86_400_000L) {
                throw new ApiError(FAIL, "预约时间需在15分钟后至3天内");
            }
            q.orderTime = time(at);
        } else if (category != 1) {
            throw new ApiError(FAIL, "订单类型有误");
        }
        boolean car = false;
        for (JsonObject d : s.drivers.values()) {
            car |= "taxi".equals(str(d, "kind")) && str(q.city, "id").equals(str(d, "cityId"));
        }
        if (!car) {
            throw new ApiError(Store.TAXI_NO_CAR, "附近暂无可用车辆，请稍后再试");
        }
        JsonObject t = q.t;
        q.km = Math.round(straight * Math.max(1, dbl(t, "roadFactor")) * 10) / 10.0;
        q.minutes = (int) Math.ceil(q.km / Math.max(5, dbl(t, "speedKmh")) * 60);
        q.starting = dbl(t, "startingPrice");
        q.exceedKm = Math.max(0, q.km - dbl(t, "startingDistance"));
        q.exceedKmAmount = money(q.exceedKm * dbl(t, "perKm"));
        q.exceedMin = Math.max(0, q.minutes - integer(t, "startingDuration"));
        q.exceedMinAmount = money(q.exceedMin * dbl(t, "perMinute"));
        q.farKm = Math.max(0, q.km - dbl(t, "farDistance"));
        q.farAmount = money(q.farKm * dbl(t, "farPerKm"));
        q.total = money(q.starting + q.exceedKmAmount + q.exceedMinAmount + q.farAmount);
        q.c = s.bestCoupon(u, 2, "", q.total);
        q.coupon = q.c == null ? 0 : s.couponDeduction(q.c, 2, "", q.total);
        return q;
    }

    private Map<String, Object> taxiAmountBean(TaxiQuote q) {
        JsonObject ct = q.c == null ? null : s.couponTemplates.get(q.c.templateId);
        return m("totalAmount", money2(q.total), "realAmount", money2(q.total - q.coupon), "couponId", q.c == null ? "" : q.c.id,
                "couponName", ct == null ? "" : str(ct, "f_coupon_name"), "couponAmount", q.c == null ? "" : money2(q.coupon),
                "totalDistance", String.valueOf(q.km), "totalDuration", String.valueOf(q.minutes),
                "startingPrice", money2(q.starting), "startingDistance", trim(dbl(q.t, "startingDistance")),
                "startingDuration", String.valueOf(integer(q.t, "startingDuration")),
                "exceedDistance", String.valueOf(Math.round(q.exceedKm * 10) / 10.0), "exceedDistanceAmount", money2(q.exceedKmAmount),
                "exceedDuration", String.valueOf(q.exceedMin), "exceedDurationAmount", money2(q.exceedMinAmount),
                "farDistance", String.valueOf(Math.round(q.farKm * 10) / 10.0), "farAmount", money2(q.farAmount));
    }

    /** getTaxiOrderAmount: the fare estimate from distance and time, with the best taxi coupon. */
    Object taxiEstimate(Req r) {
        return taxiAmountBean(taxiQuote(r.me(), r));
    }

    /** postTaxiOrder: places a taxi order (now or booked); returns its id. */
    Object placeTaxiOrder(Req r) {
        User u = r.me();
        for (Order x : s.ordersOf(u, "taxi")) {
            s.expire(x);
            if (x.orderStatus >= 1 && x.orderStatus <= 7 && x.payStatus == 1) {
                throw new ApiError(FAIL, "您有未完成的订单，请先处理");
            }
        }
        TaxiQuote q = taxiQuote(u, r);
        String originName = r.req("originName");
        String destinationName = r.req("destinationName");
        Order o = new Order();
        o.id = s.nextId("TO");
        o.kind = "taxi";
        o.userId = u.id;
        o.orderNumber = s.orderNumber("DC");
        o.paymentId = s.nextId("PAY");
        o.createTime = now();
        o.updateTime = o.createTime;
        o.orderCategory = r.i("orderCategory", 1);
        o.orderTime = q.orderTime == null ? time(o.createTime) : q.orderTime;
        o.areaId = r.p("areaId").trim();
        o.cityId = str(q.city, "id");
        o.origin = r.p("origin").trim();
        o.destination = r.p("destination").trim();
        o.originName = originName;
        o.destinationName = destinationName;
        o.beginName = originName;
        o.endName = destinationName;
        o.originId = r.p("originid");
        o.destinationId = r.p("destinationid");
        o.distanceKm = q.km;
        o.minutes = q.minutes;
        o.totalAmount = q.total;
        o.realAmount = money(q.total - q.coupon);
        o.fare.putAll(stringMap(taxiAmountBean(q)));
        s.holdCoupon(u, o, q.c, q.coupon);
        s.orders.put(o.id, o);
        s.message(u, 2, "打车订单已提交", "正在为您寻找附近的车辆（" + originName + " → " + destinationName + "）", "");
        return o.id;
    }

    private static Map<String, String> stringMap(Map<String, Object> in) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : in.entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return out;
    }

    private Order taxiOrder(Req r) {
        Order o = s.order(r.me(), r.req("orderId"));
        if (!"taxi".equals(o.kind)) {
            throw new ApiError(FAIL, "不是打车订单");
        }
        return o;
    }

    /** getNowOrder: my taxi order still open (statuses 1-7); an error when there is none. */
    Object nowOrder(Req r) {
        List<Order> list = s.ordersOf(r.me(), "taxi");
        for (Order o : list) {
            s.expire(o);
            if (o.orderStatus >= 1 && o.orderStatus <= 7 && o.payStatus == 1) {
                return nowOrderBean(o);
            }
        }
        throw new ApiError(FAIL, "暂无进行中的订单");
    }

    private Map<String, Object> nowOrderBean(Order o) {
        return m("id", o.id, "f_order_number", o.orderNumber, "f_order_status", String.valueOf(o.orderStatus),
                "f_pay_status", String.valueOf(o.payStatus), "f_order_category", String.valueOf(o.orderCategory),
                "f_order_time", o.orderTime, "f_origin", o.origin, "f_destination", o.destination,
                "f_origin_name", o.originName, "f_destination_name", o.destinationName, "f_area_id", o.areaId,
                "f_city_id", o.cityId, "f_city_name", s.cityName(o.cityId), "f_driver_id", o.driverId,
                "f_payment_id", o.paymentId, "f_passenger_id", o.userId, "f_coupon_id", o.couponId,
                "f_coupon_amount", num(o.couponAmount), "f_total_amount", num(o.totalAmount), "f_real_amount", num(o.realAmount),
                "f_total_distance", num(o.distanceKm), "f_total_duration", o.minutes, "f_create_time", time(o.createTime),
                "f_update_time", time(o.updateTime), "f_receiving_time", time(o.acceptTime), "f_arrive_time", time(o.arriveTime),
                "f_boarding_time", time(o.tripStartTime), "f_alighting_time", time(o.tripEndTime),
                "f_cancel_time", time(o.cancelTime), "f_cancel_amount", money2(o.cancelAmount), "f_data_status", "1");
    }

    /** getOrderSpecial / getSpecialOrderInfo: a taxi order with its driver, fees and cancel rules. */
    Object taxiDetail(Req r) {
        Order o = taxiOrder(r);
        JsonObject t = s.taxi.get(o.cityId);
        JsonObject d = o.driverId == null ? null : s.drivers.get(o.driverId);
        Map<String, String> f = o.fare;
        Map<String, Object> info = m("id", o.id, "orderNumber", o.orderNumber, "orderStatus", o.orderStatus,
                "payStatus", o.payStatus, "paymentId", o.paymentId, "realAmount", num(o.realAmount),
                "totalAmount", num(o.totalAmount), "couponAmount", num(o.couponAmount), "couponId", o.couponId,
                "orderCategory", o.orderCategory, "orderTime", o.orderTime, "origin", o.origin, "destination", o.destination,
                "originName", o.originName, "destinationName", o.destinationName, "originReal", o.origin,
                "destinationReal", o.destination, "createTime", time(o.createTime), "updateTime", time(o.updateTime),
                "receivingTime", time(o.acceptTime), "arriveTime", time(o.arriveTime), "boardingTime", time(o.tripStartTime),
                "alightingTime", time(o.tripEndTime), "setoutTime", time(o.tripStartTime), "cancelTime", time(o.cancelTime),
                "cancelAmount", money2(o.cancelAmount), "payTime", time(o.payTime), "areaId", Store.parseIntOr(o.areaId, 0),
                "cityId", Store.parseIntOr(o.cityId, 0), "cityName", s.cityName(o.cityId), "driverId", o.driverId,
                "passengerId", o.userId, "totalDistance", num(o.distanceKm), "totalDuration", o.minutes,
                "startingAmount", num(dbl(t, "startingPrice")), "startingDistance", num(dbl(t, "startingDistance")),
                "startingDuration", integer(t, "startingDuration"), "exceedDistance", num(parse(f.get("exceedDistance"))),
                "exceedDistanceAmount", num(parse(f.get("exceedDistanceAmount"))), "exceedDuration", (int) parse(f.get("exceedDuration")),
                "exceedDurationAmount", num(parse(f.get("exceedDurationAmount"))), "farDistance", num(parse(f.get("farDistance"))),
                "farAmount", num(parse(f.get("farAmount"))), "dataStatus", "1");
        Map<String, Object> out = m("orderInfo", info, "minCancelAmount", String.valueOf(integer(t, "minCancelAmount")),
                "maxCancelAmount", String.valueOf(integer(t, "maxCancelAmount")), "cancelRuleUrl", s.url("cancelRuleUrl"),
                "costDetailUrl", s.url("costDetailUrl") + o.id, "feedbackUrl", s.url("feedbackUrl") + "?orderId=" + o.id,
                "isAllowFeedback", o.orderStatus == 8 ? 1 : 0, "isAllowFeedbackStr", o.orderStatus == 8 ? "" : "行程结束后才可以反馈",
                "estimateAmount", money2(o.totalAmount), "nowTime", time(now()), "starLevel", o.starLevel,
                "evaluationContent", o.evaluationContent == null ? "" : o.evaluationContent, "cacenlType", o.cancelType,
                "passengerMobile", s.users.get(o.userId).mobile);
        double[] origin = Store.lngLat(o.origin);
        double[] dest = Store.lngLat(o.destination);
        if (d != null) {
            double lat = Double.parseDouble(str(d, "lat"));
            double lng = Double.parseDouble(str(d, "lng"));
            if (o.orderStatus >= 4 && origin != null) {
                lng = origin[0];
                lat = origin[1];
            }
            if (o.orderStatus >= 6 && dest != null) {
                lng = dest[0];
                lat = dest[1];
            }
            double toGo;
            long eta;
            if (o.orderStatus <= 3 && origin != null) {
                toGo = Store.km(lng, lat, origin[0], origin[1]) * 1.3;
                eta = now() + (long) Math.ceil(toGo / 30 * 60) * 60_000L;
            } else {
                toGo = o.orderStatus == 5 ? o.distanceKm : 0;
                eta = o.tripStartTime + o.minutes * 60_000L;
            }
            out.put("kilometre", String.valueOf(Math.round(toGo * 10) / 10.0));
            out.put("minutes", String.valueOf((long) Math.max(0, Math.ceil((eta - now()) / 60_000.0))));
            out.put("endTime", hhmm(eta));
            out.put("driverStarLevelAvg", String.valueOf(dbl(d, "starLevelAvg")));
            out.put("driverInfo", m("driverName", str(d, "driverName"), "driverMobile", str(d, "driverMobile"),
                    "driverHeadImg", str(d, "driverHeadImg"), "carNo", str(d, "carNo"), "carBrand", str(d, "carBrand"),
                    "carModel", str(d, "carModel"), "carColor", str(d, "carColor"),
                    "amapLocation", m("latitude", lat, "longitude", lng, "direction", 0, "speed", o.orderStatus == 5 ? 30 : 0,
                            "height", 0, "accuracy", 10, "distance", String.valueOf(Math.round(toGo * 1000)))));
        }
        return out;
    }

    static double parse(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** getTravelTaxi: my taxi trips, newest first. */
    Object taxiOrders(Req r) {
        List<Object> items = new ArrayList<>();
        for (Order o : s.ordersOf(r.me(), "taxi")) {
            s.expire(o);
            items.add(m("id", o.id, "f_order_number", o.orderNumber, "f_order_status", o.orderStatus,
                    "f_pay_status", o.payStatus, "f_order_category", o.orderCategory, "f_order_time", o.orderTime,
                    "f_origin", o.origin, "f_destination", o.destination, "f_origin_real", o.origin,
                    "f_destination_real", o.destination, "f_origin_name", o.originName, "f_destination_name", o.destinationName,
                    "f_passenger_id", o.userId, "f_driver_id", o.driverId, "f_car_id", o.driverId, "f_coupon_id", o.couponId,
                    "f_payment_id", o.paymentId, "f_real_amount", money2(o.realAmount), "f_total_amount", num(o.totalAmount),
                    "f_coupon_amount", money2(o.couponAmount), "f_cancel_amount", money2(o.cancelAmount),
                    "f_total_distance", num(o.distanceKm), "f_total_duration", o.minutes,
                    "f_create_time", time(o.createTime), "f_update_time", time(o.updateTime), "f_cancel_time", time(o.cancelTime),
                    "f_create_id", o.userId, "f_update_id", o.userId, "f_data_status", "1"));
        }
        return page(r, items);
    }

    // =====================================================================================
    // Safety alarm, generic items
    // =====================================================================================

    /** submitEvaluation: the one-tap alarm report (where the user is). */
    Object alarm(Req r) {
        User u = r.me();
        String location = r.req("location");
        Map<String, Object> a = m("id", s.nextId("AL"), "userId", u.id, "mobile", u.mobile, "orderType", first(r.p("orderType"), ""),
                "countyId", first(r.p("countyId"), ""), "location", location, "time", time(now()));
        s.alarms.add(a);
        System.out.println("[backend] ALARM from " + u.mobile + " at " + location + " (county " + a.get("countyId") + ")");
        return m("id", a.get("id"));
    }

    /** saveItem: stores the sent fields as one of the user's items. */
    Object saveItem(Req r) {
        User u = r.me();
        if (r.params.isEmpty()) {
            throw new ApiError(FAIL, "没有要保存的内容");
        }
        Map<String, Object> item = new LinkedHashMap<>(r.params);
        String id = item.containsKey("id") ? String.valueOf(item.get("id")) : s.nextId("IT");
        u.items.removeIf(x -> id.equals(x.get("id")));
        item.put("id", id);
        item.put("updateTime", time(now()));
        u.items.add(item);
        return m("id", id);
    }

    Object deleteItem(Req r) {
        String id = r.req("id");
        if (!r.me().items.removeIf(x -> id.equals(x.get("id")))) {
            throw new ApiError(FAIL, "记录不存在");
        }
        return m("id", id);
    }

    Object items(Req r) {
        return page(r, r.me().items);
    }

}
