/*
 * Stub: stand-in for the app's back end (POST <host>/masterStationApp/<path>, JSON envelope
 * {resCode, resMsg, resData}), which can't be had here. JDK HttpServer + Gson; data from the classpath
 * resource /seed.json (stubs/server/seed.json), state in memory, every answer computed from that state
 * and the request. Also serves the upload/download files and the base library's exitApp and commodity calls.
 * Run: java -cp <classes>:<seed dir>:gson.jar stubserver.StubServer [port] (prints the host setting).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String PREFIX = "masterStationApp/";
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final long MINUTE = 60_000L, TRAVEL = 30 * MINUTE;
    /** 时间段模板（TIME_PART）：名称、开始、结束；TIME_POINT 为 08:00 起每小时一个点，共 13 个 */
    private static final String[][] PARTS = {{"上午", "09:00", "12:00"}, {"下午", "13:00", "18:00"}, {"晚上", "18:00", "21:00"}};
    private static final String[] BUTTONS = {"", "关闭", "取消", "派单", "改约", "改派", "查看明细"};
    /** 各状态的操作按钮：1 受理中、2 已派工、3 已出发、4 服务中；其余状态只有查看明细 */
    private static final int[][] STATUS_BUTTONS = {{}, {3, 2}, {4, 5, 1}, {4, 5, 1}, {5, 1}};
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "login", "verifyUserName", "verificationCode", "verifyNameAndCode", "resetPass", "appVersionInfo"));
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final HttpServer server;
    private JsonObject seed;
    private JsonArray accounts, stations, companies, areas, masters, reasons;
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();      // account id -> unspent SMS code
    private final Map<String, String> sentCodes = new HashMap<>();  // loginName -> last SMS code
    private final Set<String> guids = new HashSet<>();
    private final Set<String> uploadSlots = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** 回到种子数据的状态（测试之间用） */
    public synchronized void reset() {
        orders.clear();
        feedbacks.clear();
        tokens.clear();
        codes.clear();
        sentCodes.clear();
        guids.clear();
        uploadSlots.clear();
        files.clear();
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accounts = seed.getAsJsonArray("accounts");
        stations = seed.getAsJsonArray("stations");
        companies = seed.getAsJsonArray("companies");
        areas = seed.getAsJsonArray("areas");
        masters = seed.getAsJsonArray("masters");
        reasons = seed.getAsJsonArray("reasons");
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            LocalDate day = today.plusDays(o.get("day").getAsLong());
            o.addProperty("startMs", ms(day, s(o, "from")));
            o.addProperty("endMs", ms(day, s(o, "to")));
            orders.add(o);
        }
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取空闲端口 */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /** App 的 host 设置：http://127.0.0.1:PORT/masterStationApp/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** 该账号最近一次生成的短信验证码（短信的替身），没有时为 null */
    public synchronized String lastCode(String loginName) {
        return sentCodes.get(loginName);
    }

    /** 工单当前的样子（与 orderList 返回的一致，另含已记录的 lastReason、remark、upgradeFlag），不存在时为 null */
    public synchronized JsonObject order(String workOrderNo) {
        JsonObject o = find(orders, "workOrderNo", workOrderNo);
        if (o == null) return null;
        JsonObject v = view(o).deepCopy();
        for (String k : new String[]{"lastReason", "remark", "upgradeFlag"}) if (o.has(k)) v.add(k, o.get(k).deepCopy());
        return v;
    }

    /** 发布新版本（测试用）：内部版本号与是否强制更新 */
    public synchronized void releaseVersion(int internalVersionNo, int forceUpdateFlag) {
        JsonObject v = seed.getAsJsonObject("appVersion");
        v.addProperty("internalVersionNo", internalVersionNo);
        v.addProperty("forceUpdateFlag", forceUpdateFlag);
    }

    public synchronized boolean tokenValid(String token) {
        return tokens.containsKey(token);
    }

    /** 已保存的意见反馈（reqBody 加上 accountId） */
    public synchronized List<JsonObject> feedbacks() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject f : feedbacks) r.add(f.deepCopy());
        return r;
    }

    // ------------------------------------------------------------------ transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith(PREFIX)) path = path.substring(PREFIX.length());
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("files/") || path.startsWith("download/")) {
                raw(ex, path, in);
                return;
            }
            JsonObject res = new JsonObject();
            try {
                JsonElement parsed = in.length == 0 ? null : new JsonParser().parse(new String(in, StandardCharsets.UTF_8));
                JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                JsonObject rb = body.has("reqBody") && body.get("reqBody").isJsonObject() ? body.getAsJsonObject("reqBody") : new JsonObject();
                String token = token(ex, body);
                if (token == null && !OPEN.contains(path)) throw new Fail(401, "登录已失效，请重新登录");
                Object data = api(path, token, token == null ? null : tokens.get(token), rb);
                res.addProperty("resCode", 200);
                res.addProperty("resMsg", "成功");
                if (data instanceof String) res.addProperty("resData", (String) data);
                else if (data != null) res.add("resData", (JsonElement) data);
            } catch (Fail f) {
                res.addProperty("resCode", f.code);
                res.addProperty("resMsg", f.getMessage());
            } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                res.addProperty("resCode", 210);
                res.addProperty("resMsg", "请求参数错误");
            }
            send(ex, 200, "application/json;charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Bearer 头或请求体 token，其中已登记的一个 */
    private String token(HttpExchange ex, JsonObject body) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h != null && h.startsWith("Bearer ") && tokens.containsKey(h.substring(7).trim())) return h.substring(7).trim();
        String t = s(body, "token");
        return t != null && tokens.containsKey(t) ? t : null;
    }

    /** 预签名上传（PUT）、文件读取（GET files/）与安装包下载（GET download/） */
    private void raw(HttpExchange ex, String path, byte[] in) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        String method = ex.getRequestMethod();
        if (path.startsWith("download/")) {
            if (!"GET".equals(method) || !name.equals(s(seed.getAsJsonObject("appVersion"), "apkFile"))) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            // The download serves 64 KB of bytes made by a formula from the file name, not a real
            // APK, so the app can exercise the download flow here but cannot install the result.
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + name.length());
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if ("PUT".equals(method)) {
            if (!uploadSlots.contains(name)) {
                send(ex, 403, "text/plain", new byte[0]);
                return;
            }
            files.put(name, in);
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            byte[] b = files.get(name);
            if (b == null && isCommodityImage(name)) files.put(name, b = placeholderPng());
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ API

    private Object api(String path, String token, JsonObject acc, JsonObject rb) {
        switch (path) {
            case "login": return login(rb);
            case "verifyUserName": {
                JsonObject a = find(accounts, "loginName", s(rb, "loginName"));
                if (a == null) throw fail("用户名不存在");
                JsonObject r = new JsonObject();
                r.addProperty("id", s(a, "id"));
                return r;
            }
            case "verificationCode": {
                JsonObject a = find(accounts, "id", s(rb, "id"));
                if (a == null) throw fail("用户不存在");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(s(a, "id"), code);
                sentCodes.put(s(a, "loginName"), code);
                // The code is only printed to standard output and kept in sentCodes for lastCode.
                // Nothing is delivered to mobileNo, whereas a real SMS send would reach that
                // phone.
                System.out.println("[短信] " + s(a, "mobileNo") + " " + s(a, "loginName") + " 验证码: " + code);
                return null;
            }
            case "verifyNameAndCode":
                if (!s(checkCode(rb), "loginName").equals(s(rb, "loginName"))) throw fail("用户名与验证码不匹配");
                return null;
            case "resetPass": {
                JsonObject a = checkCode(rb);
                if (empty(s(rb, "password"))) throw fail("请输入新密码");
                a.addProperty("password", s(rb, "password"));
                codes.remove(s(a, "id"));
                return null;
            }
            case "loginUserInfo": {
                JsonObject r = new JsonObject();
                r.addProperty("id", acc.get("id").getAsInt());
                for (String k : new String[]{"loginName", "mobileNo", "name"}) r.addProperty(k, s(acc, k));
                return r;
            }
            case "exitApp":
                tokens.remove(token);
                return null;
            case "dateList": return dateList();
            case "orderStatusList": return seed.get("orderStatuses");
            case "warnStatusList": return seed.get("warnStatuses");
            case "feedbackTypeList": return seed.get("feedbackTypes");
            case "orderList": return orderList(acc, rb);
            case "userAccStationList": return stationList(acc, rb);
            case "userAccCompanyList": return companyList(acc, rb);
            case "userAccAreaList": return areaList(acc, rb);
            case "dispatchGuid": {
                String g = UUID.randomUUID().toString();
                guids.add(g);
                return g;
            }
            case "orderOperEmpList": return masterList(acc, rb);
            case "uncheckedEmpReason": return uncheckedEmpReason(acc, rb);
            case "operReasonList": return reasonList(rb);
            case "bookTimeList": return bookTimeList(acc, rb);
            case "dispatch":
            case "redispatch":
            case "reassign":
            case "cancel": {
                String guid = s(rb, "guid");
                if (guid == null || !guids.contains(guid)) throw fail("请勿重复提交");
                change(path, acc, rb);
                guids.remove(guid);
                return null;
            }
            case "appVersionInfo": {
                JsonObject v = seed.getAsJsonObject("appVersion").deepCopy();
                v.addProperty("releaseUrl", baseUrl() + "download/" + s(v, "apkFile"));
                v.remove("apkFile");
                return v;
            }
            case "uploadPathInfo": {
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                uploadSlots.add(name);
                JsonObject r = new JsonObject();
                r.addProperty("httpMethod", "PUT");
                r.addProperty("uploadUrl", baseUrl() + "files/" + name);
                r.addProperty("fileUrl", baseUrl() + "files/" + name);
                r.addProperty("fileName", name);
                // expiredTime is set ten minutes ahead, but raw never checks it on PUT, so an
                // upload slot stays writable until reset. A real presigned upload URL is refused
                // once it has expired.
                r.addProperty("expiredTime", String.valueOf(System.currentTimeMillis() + 10 * MINUTE));
                return r;
            }
            case "feedback": return feedback(acc, rb);
            default:
                if (path.startsWith("worker/commodity/fetch/detail/") || path.startsWith("worker/commodity/fetch/share/app/")) {
                    return commodity(path, acc);
                }
                throw fail("接口不存在：" + path);
        }
    }

    private JsonObject login(JsonObject rb) {
        JsonObject a = find(accounts, "loginName", s(rb, "loginName"));
        if (a == null || !s(a, "password").equals(s(rb, "password"))) throw fail("用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        for (String k : new String[]{"id", "name", "mobileNo"}) u.addProperty(k, s(a, k));
        u.add("identityFlag", a.get("identityFlag"));
        u.addProperty("lastLoginTime", System.currentTimeMillis());
        return u;
    }

    private JsonObject checkCode(JsonObject rb) {
        String code = codes.get(s(rb, "id"));
        if (code == null || !code.equals(s(rb, "verifyCode"))) throw fail("验证码错误");
        return find(accounts, "id", s(rb, "id"));
    }

    private JsonArray dateList() {
        JsonArray r = new JsonArray();
        LocalDate today = LocalDate.now(ZONE);
        String[] names = {"今天", "明天", "后天"};
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject o = new JsonObject();
            o.addProperty("desc", i < names.length ? names[i] : d.getMonthValue() + "月" + d.getDayOfMonth() + "日");
            o.addProperty("dateInfo", d.toString());
            r.add(o);
        }
        return r;
    }

    private JsonObject orderList(JsonObject acc, JsonObject rb) {
        String filter = empty(s(rb, "filterField")) ? null : s(rb, "filterField").trim();
        String warn = s(rb, "warningLabel");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : orders) {
            JsonObject st = station(o);
            JsonObject emp = find(masters, "empId", s(o, "empId"));
            if (!mine(acc, s(o, "stationId"))
                    || !matches(s(rb, "stationId"), s(o, "stationId"))
                    || !matches(s(rb, "cityId"), s(st, "cityId"))
                    || !matches(s(rb, "queryDate"), day(o).toString())
                    || !matches(s(rb, "workOrderStatus"), s(o, "workOrderStatus"))
                    || !empty(warn) && !contains(o.getAsJsonArray("warn"), warn)) continue;
            if (filter != null && !(s(o, "userAddressDesc").contains(filter) || s(o, "workOrderNo").contains(filter)
                    || s(o, "contactsMobile").contains(filter)
                    || emp != null && (s(emp, "empName").contains(filter) || s(emp, "mobileNo").contains(filter)))) continue;
            hits.add(o);
        }
        JsonObject r = page(rb, hits.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : pageOf(rb, hits)) list.add(view(o));
        r.add("orderInfo", list);
        return r;
    }

    /** 工单在 App 里的样子（OrderInfo 的字段） */
    private JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"workOrderNo", "workOrderId", "orderDispatchingMode", "orderDispatchingViewTemp", "userId",
                "userAddressDesc", "classCountInfo", "serviceClassInfo", "contactsMobile", "latitude", "longitude", "stationId",
                "workOrderStatus", "empId"}) {
            if (o.has(k)) v.add(k, o.get(k));
        }
        int status = o.get("workOrderStatus").getAsInt();
        v.addProperty("orderSource", o.has("orderSource") ? o.get("orderSource").getAsInt() : 1);
        v.addProperty("orderStatusDesc", s(find(seed.getAsJsonArray("orderStatuses"), "id", String.valueOf(status)), "desc"));
        String mobile = s(o, "contactsMobile");
        v.addProperty("contactNo", mobile.substring(Math.max(0, mobile.length() - 4)));
        v.addProperty("bookTime", bookTime(o));
        v.addProperty("bookStartTime", format(l(o, "startMs")));
        v.addProperty("bookEndTime", format(l(o, "endMs")));
        JsonObject st = station(o);
        v.addProperty("stationName", s(st, "stationName"));
        v.add("cityId", st.get("cityId"));
        v.add("companyId", st.get("theirCompanyId"));
        JsonObject emp = find(masters, "empId", s(o, "empId"));
        if (emp != null) v.addProperty("empName", s(emp, "empName"));
        JsonArray warn = new JsonArray();
        for (JsonElement w : o.getAsJsonArray("warn")) {
            warn.add(s(find(seed.getAsJsonArray("warnStatuses"), "id", w.getAsString()), "desc"));
        }
        v.add("warningLabelInfo", warn);
        JsonArray buttons = new JsonArray();
        List<Integer> codes = new ArrayList<>();
        if (status < STATUS_BUTTONS.length) for (int c : STATUS_BUTTONS[status]) codes.add(c);
        codes.add(6);
        for (int code : codes) {
            JsonObject b = new JsonObject();
            b.addProperty("buttonCode", code);
            b.addProperty("buttonDesc", BUTTONS[code]);
            buttons.add(b);
        }
        v.add("buttonInfo", buttons);
        return v;
    }

    private JsonArray stationList(JsonObject acc, JsonObject rb) {
        JsonArray r = new JsonArray();
        for (JsonElement e : stations) {
            JsonObject st = e.getAsJsonObject();
            if (!mine(acc, s(st, "stationId")) || !matches(s(rb, "cityId"), s(st, "cityId"))
                    || !matches(s(rb, "companyId"), s(st, "theirCompanyId")) || !like(s(st, "stationName"), s(rb, "queryFilter"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"stationId", "stationName", "cityId", "theirCompanyId"}) o.addProperty(k, s(st, k));
            r.add(o);
        }
        return r;
    }

    private JsonArray companyList(JsonObject acc, JsonObject rb) {
        JsonArray r = new JsonArray();
        for (JsonElement e : companies) {
            JsonObject c = e.getAsJsonObject();
            boolean own = false;
            for (JsonElement st : stations) {
                own |= mine(acc, s(st.getAsJsonObject(), "stationId")) && s(c, "companyId").equals(s(st.getAsJsonObject(), "theirCompanyId"));
            }
            if (!own || !matches(s(rb, "cityId"), s(c, "cityId")) || !like(s(c, "companyName"), s(rb, "queryFilter"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"companyId", "companyName", "cityId"}) o.addProperty(k, s(c, k));
            o.addProperty("cityName", s(find(seed.getAsJsonArray("cities"), "cityId", s(c, "cityId")), "cityName"));
            r.add(o);
        }
        return r;
    }

    private JsonArray areaList(JsonObject acc, JsonObject rb) {
        JsonArray r = new JsonArray();
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            if (mine(acc, s(a, "stationId")) && matches(s(rb, "cityId"), s(a, "cityId"))
                    && matches(s(rb, "companyId"), s(a, "theirCompanyId")) && like(s(a, "areaName"), s(rb, "queryFilter"))) r.add(a);
        }
        return r;
    }

    /** 可派师傅：按区域（平台抢单）或服务站，姓名过滤、分页；empStatus 1 可选，0 档期冲突 */
    private JsonObject masterList(JsonObject acc, JsonObject rb) {
        JsonObject o = ownOrder(acc, s(rb, "workOrderNo"), "workOrderNo");
        String area = s(rb, "areaId"), station = s(rb, "stationId");
        if (empty(area) && empty(station)) throw fail("请先选择服务站");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : masters) {
            JsonObject m = e.getAsJsonObject();
            boolean in = empty(area) ? station.equals(s(m, "stationId")) : area.equals(s(m, "areaId"));
            if (in && mine(acc, s(m, "stationId")) && like(s(m, "empName"), s(rb, "empName"))) hits.add(m);
        }
        JsonObject r = page(rb, hits.size());
        JsonArray list = new JsonArray();
        for (JsonObject m : pageOf(rb, hits)) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"empId", "empName", "mobileNo"}) v.addProperty(k, s(m, k));
            int busy = 0;
            for (JsonObject x : orders) if (active(x) && s(m, "empId").equals(s(x, "empId"))) busy++;
            v.addProperty("orderSize", String.valueOf(busy));
            boolean free = conflicts(s(m, "empId"), o, l(o, "startMs"), l(o, "endMs"), s(rb, "wayFlag"), s(rb, "conflictTimeFlag")).isEmpty();
            v.addProperty("empStatus", free ? 1 : 0);
            list.add(v);
        }
        r.add("empList", list);
        return r;
    }

    private JsonObject uncheckedEmpReason(JsonObject acc, JsonObject rb) {
        JsonObject o = ownOrder(acc, s(rb, "workOrderNo"), "workOrderNo");
        if (find(masters, "empId", s(rb, "empId")) == null) throw fail("师傅不存在");
        long start = l(o, "startMs"), end = l(o, "endMs");
        List<JsonObject> cs = conflicts(s(rb, "empId"), o, start, end, null, null);
        boolean overlap = false, travel = false;
        JsonArray infos = new JsonArray();
        for (JsonObject x : cs) {
            boolean ov = l(x, "startMs") < end && start < l(x, "endMs");
            overlap |= ov;
            travel |= !ov;
            JsonObject i = new JsonObject();
            i.addProperty("workOrderNo", s(x, "workOrderNo"));
            i.addProperty("conflictOrderInfo", bookTime(x) + " " + s(x, "userAddressDesc"));
            infos.add(i);
        }
        JsonArray reasonInfo = new JsonArray();
        if (overlap) reasonInfo.add(reason(1, "师傅在该时段已有工单"));
        if (travel) reasonInfo.add(reason(2, "与前后工单间隔不足30分钟（在途时间）"));
        JsonObject r = new JsonObject();
        r.add("reasonInfo", reasonInfo);
        r.addProperty("conflictOrderFlag", cs.isEmpty() ? 0 : 1);
        r.add("conflictOrderInfo", infos);
        r.addProperty("currOrderTimeInfo", bookTime(o));
        r.addProperty("unacceptOrder", 0);
        r.add("orderDispatchingMode", o.get("orderDispatchingMode"));
        return r;
    }

    private static JsonObject reason(int type, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("reasonType", type);
        r.addProperty("reasonDesc", desc);
        return r;
    }

    /** reasonType 与 sceneFlag（未标的原因属场景 1）相符的原因 */
    private JsonArray reasonList(JsonObject rb) {
        String scene = empty(s(rb, "sceneFlag")) ? "1" : s(rb, "sceneFlag");
        JsonArray r = new JsonArray();
        for (JsonElement e : reasons) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "reasonType").equals(s(rb, "reasonType")) && scene.equals(c.has("sceneFlag") ? s(c, "sceneFlag") : "1")) r.add(c);
        }
        return r;
    }

    private JsonArray bookTimeList(JsonObject acc, JsonObject rb) {
        JsonObject o = ownOrder(acc, s(rb, "workOrderId"), "workOrderId");
        if (empty(s(rb, "workDate"))) throw fail("请选择预约日期");
        LocalDate d = date(s(rb, "workDate"));
        boolean checkedDay = !empty(s(rb, "checkedWorkDate")) && d.equals(date(s(rb, "checkedWorkDate")));
        JsonArray r = new JsonArray();
        for (JsonObject t : slots(o, d, s(rb, "empId"), s(rb, "wayFlag"), s(rb, "conflictTimeFlag"))) {
            if (checkedDay && s(t, "startTime").equals(s(rb, "checkedStartTime")) && t.get("optionalState").getAsInt() != 3) {
                t.addProperty("optionalState", 2);
                t.addProperty("pointType", 0);
            }
            r.add(t);
        }
        return r;
    }

    /** 某天的可约时段：3 已过去，1 师傅档期冲突，4 约满（派工4.0 的工单师傅又冲突时为 5），0 可选 */
    private List<JsonObject> slots(JsonObject o, LocalDate d, String empId, String wayFlag, String conflictTimeFlag) {
        boolean part = !"TIME_POINT".equals(s(o, "orderDispatchingViewTemp"));
        int capacity = seed.getAsJsonObject("slotCapacity").get(part ? "TIME_PART" : "TIME_POINT").getAsInt();
        long now = System.currentTimeMillis();
        List<JsonObject> r = new ArrayList<>();
        for (int i = 0; i < (part ? PARTS.length : 13); i++) {
            String from = part ? PARTS[i][1] : String.format("%02d:00", 8 + i), to = part ? PARTS[i][2] : String.format("%02d:00", 9 + i);
            long a = ms(d, from), b = ms(d, to);
            int type = part ? i + 1 : 8 + i < 12 ? 1 : 8 + i < 18 ? 2 : 3;
            int num = 0;
            for (JsonObject x : orders) {
                if (x != o && active(x) && s(x, "stationId").equals(s(o, "stationId")) && l(x, "startMs") < b && a < l(x, "endMs")) num++;
            }
            boolean full = num >= capacity, busy = !conflicts(empId, o, a, b, wayFlag, conflictTimeFlag).isEmpty();
            int state = a < now ? 3 : full ? (busy && o.get("orderDispatchingMode").getAsInt() == 5 ? 5 : 4) : busy ? 1 : 0;
            JsonObject t = new JsonObject();
            t.addProperty("timeType", type);
            t.addProperty("timeTypeName", PARTS[type - 1][0]);
            t.addProperty("pointType", busy ? -1 : state == 0 ? 0 : 1);
            t.addProperty("optionalState", state);
            t.addProperty("orderNum", num);
            t.addProperty("orderNumType", Math.min(num, 7));
            t.addProperty("workDate", d.atStartOfDay(ZONE).toInstant().toEpochMilli());
            t.addProperty("monthDay", String.format("%02d月%02d日", d.getMonthValue(), d.getDayOfMonth()));
            t.addProperty("startTime", from);
            t.addProperty("endTime", to);
            t.addProperty("timeDesc", part ? from + "-" + to : from);
            r.add(t);
        }
        return r;
    }

    /** 派单、改派、改约（三者记下备注）、取消/关闭；guid 已由调用处检查 */
    private void change(String path, JsonObject acc, JsonObject rb) {
        JsonObject o = ownOrder(acc, s(rb, "workOrderNo"), "workOrderNo");
        int status = o.get("workOrderStatus").getAsInt();
        long start = l(o, "startMs"), end = l(o, "endMs");
        switch (path) {
            case "dispatch": {
                if (status != 1) throw fail("工单已派工，请刷新后重试");
                JsonObject m = find(masters, "empId", s(rb, "empId"));
                if (m == null) throw fail("请先选择师傅");
                if (o.get("orderDispatchingMode").getAsInt() == 2) {
                    if (empty(s(rb, "companyId"))) throw fail("请先选择公司");
                    if (empty(s(rb, "areaId"))) throw fail("请先选择区域");
                    if (!s(rb, "areaId").equals(s(m, "areaId"))) throw fail("师傅不属于所选区域");
                    o.addProperty("lastReason", requireReason(rb, "changeId", 10, "请先选择派单原因"));
                    o.add("upgradeFlag", rb.get("upgradeFlag"));
                } else if (empty(s(rb, "stationId"))) {
                    throw fail("请先选择服务站");
                } else if (!s(rb, "stationId").equals(s(m, "stationId"))) {
                    throw fail("师傅不属于所选服务站");
                }
                assign(acc, o, m, rb);
                o.addProperty("workOrderStatus", 2);
                break;
            }
            case "redispatch": {
                if (status < 2 || status > 4) throw fail("当前工单状态不可改派");
                if (empty(s(rb, "stationId"))) throw fail("请选择服务站");
                JsonObject m = find(masters, "empId", s(rb, "dispatchEmpId"));
                if (m == null) throw fail("请选择师傅");
                if (!s(rb, "stationId").equals(s(m, "stationId"))) throw fail("师傅不属于所选服务站");
                if (s(m, "empId").equals(s(o, "empId"))) throw fail("请选择其他师傅");
                o.addProperty("lastReason", requireReason(rb, "dispatchReasonId", 5, "请选择改派原因"));
                assign(acc, o, m, rb);
                break;
            }
            case "reassign": {
                if (status != 2 && status != 3) throw fail("当前工单状态不可改约");
                if (empty(s(rb, "workDate")) || empty(s(rb, "startTime"))) throw fail("请选择预约时间");
                String reason = requireReason(rb, "changeId", 2, "请选择改约原因");
                boolean keep = !"0".equals(s(rb, "keepEmpFlag"));
                LocalDate d = date(s(rb, "workDate"));
                JsonObject slot = null;
                for (JsonObject t : slots(o, d, keep ? s(o, "empId") : null, s(rb, "wayFlag"), s(rb, "conflictTimeFlag"))) {
                    if (s(t, "startTime").equals(s(rb, "startTime"))) slot = t;
                }
                if (slot == null) throw fail("预约时间无效");
                int state = slot.get("optionalState").getAsInt();
                if (state == 3) throw fail("不能预约已过去的时间");
                if (state == 1 || state == 5) throw fail("师傅该时段已有工单");
                if (state == 4 && o.get("orderDispatchingMode").getAsInt() != 5) throw fail("该时段已约满");
                long newStart = ms(d, s(slot, "startTime"));
                boolean part = !"TIME_POINT".equals(s(o, "orderDispatchingViewTemp"));
                o.addProperty("startMs", newStart);
                o.addProperty("endMs", part ? ms(d, s(slot, "endTime")) : newStart + Math.max(end - start, 60 * MINUTE));
                o.addProperty("lastReason", reason);
                if (!keep) {
                    o.remove("empId");
                    o.addProperty("workOrderStatus", 1);
                }
                break;
            }
            default: { // cancel
                JsonObject r = find(reasons, "orderChangeReasonId", s(rb, "reasonId"));
                int type = r == null ? 0 : r.get("reasonType").getAsInt();
                if (type == 1) {
                    if (status != 1) throw fail("当前工单状态不可取消");
                    o.addProperty("workOrderStatus", 8);
                } else if (type == 9) {
                    if (status < 2 || status > 4) throw fail("当前工单状态不可关闭");
                    o.addProperty("workOrderStatus", 150);
                } else {
                    throw fail("请选择原因");
                }
                o.addProperty("lastReason", s(r, "reasonName"));
                return;
            }
        }
        if (!empty(s(rb, "remark"))) o.addProperty("remark", s(rb, "remark"));
    }

    /** 把工单交给师傅（连同其服务站），先查权限与档期 */
    private void assign(JsonObject acc, JsonObject o, JsonObject m, JsonObject rb) {
        if (!mine(acc, s(m, "stationId"))) throw fail("无权操作该服务站");
        if (!conflicts(s(m, "empId"), o, l(o, "startMs"), l(o, "endMs"), s(rb, "wayFlag"), s(rb, "conflictTimeFlag")).isEmpty()) {
            throw fail("师傅该时段已有工单");
        }
        o.addProperty("empId", s(m, "empId"));
        o.add("stationId", m.get("stationId"));
    }

    private String requireReason(JsonObject rb, String key, int type, String msg) {
        JsonObject r = find(reasons, "orderChangeReasonId", s(rb, key));
        if (r == null || r.get("reasonType").getAsInt() != type) throw fail(msg);
        return s(r, "reasonName");
    }

    private JsonObject feedback(JsonObject acc, JsonObject rb) {
        if (find(seed.getAsJsonArray("feedbackTypes"), "dictCode", s(rb, "fbType")) == null) throw fail("请选择问题类型");
        if (empty(s(rb, "fbContent"))) throw fail("请填写问题和意见");
        String prefix = baseUrl() + "files/";
        JsonArray list = rb.has("attachmentList") && rb.get("attachmentList").isJsonArray() ? rb.getAsJsonArray("attachmentList") : new JsonArray();
        for (JsonElement e : list) {
            String url = s(e.getAsJsonObject(), "fileUrl");
            if (url == null || !url.startsWith(prefix) || !files.containsKey(url.substring(prefix.length()))) throw fail("附件不存在，请重新上传");
        }
        JsonObject f = rb.deepCopy();
        f.addProperty("accountId", s(acc, "id"));
        feedbacks.add(f);
        return null;
    }

    /** 商品详情（图片为本服务上的占位图），或分享二维码内容 */
    private Object commodity(String path, JsonObject acc) {
        JsonObject c = find(seed.getAsJsonArray("commodities"), "skuId", path.substring(path.lastIndexOf('/') + 1));
        if (c == null) throw fail("商品不存在");
        if (path.contains("/share/")) return s(c, "shareLink") + "?sharer=" + s(acc, "id");
        JsonObject r = new JsonObject();
        JsonArray images = new JsonArray();
        for (JsonElement i : c.getAsJsonArray("imageList")) images.add(baseUrl() + "files/" + i.getAsString());
        r.add("imageList", images);
        for (String k : new String[]{"name", "subtitle", "salePrice"}) r.addProperty(k, s(c, k));
        return r;
    }

    private boolean isCommodityImage(String name) {
        for (JsonElement c : seed.getAsJsonArray("commodities")) {
            if (contains(c.getAsJsonObject().getAsJsonArray("imageList"), name)) return true;
        }
        return false;
    }

    private static byte[] placeholderPng() {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 160; y++) img.setRGB(x, y, 0x2A70F7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    /** 师傅的其他在办工单中与 [start,end) 冲突的；conflictTimeFlag "1" 允许重叠，wayFlag "1" 不计在途时间 */
    private List<JsonObject> conflicts(String empId, JsonObject self, long start, long end, String wayFlag, String conflictTimeFlag) {
        List<JsonObject> r = new ArrayList<>();
        if (empty(empId) || "1".equals(conflictTimeFlag)) return r;
        long buffer = "1".equals(wayFlag) ? 0 : TRAVEL;
        for (JsonObject x : orders) {
            if (x != self && empId.equals(s(x, "empId")) && active(x)
                    && l(x, "startMs") < end + buffer && start < l(x, "endMs") + buffer) r.add(x);
        }
        return r;
    }

    private JsonObject ownOrder(JsonObject acc, String value, String key) {
        JsonObject o = find(orders, key, value);
        if (o == null || !mine(acc, s(o, "stationId"))) throw fail("工单不存在");
        return o;
    }

    private static boolean active(JsonObject o) {
        int st = o.get("workOrderStatus").getAsInt();
        return st >= 1 && st <= 4;
    }

    private static boolean mine(JsonObject acc, String stationId) {
        return contains(acc.getAsJsonArray("stations"), stationId);
    }

    private JsonObject station(JsonObject o) {
        return find(stations, "stationId", s(o, "stationId"));
    }

    private static JsonObject page(JsonObject rb, int total) {
        int num = pageNum(rb), size = pageSize(rb);
        JsonObject r = new JsonObject();
        r.addProperty("pageNum", num);
        r.addProperty("pageSize", size);
        r.addProperty("rowNum", total);
        r.addProperty("nextFlag", (long) num * size < total ? 1 : 0);
        return r;
    }

    private static <T> List<T> pageOf(JsonObject rb, List<T> all) {
        int from = Math.min(all.size(), (pageNum(rb) - 1) * pageSize(rb));
        return all.subList(from, Math.min(all.size(), from + pageSize(rb)));
    }

    private static int pageNum(JsonObject rb) {
        return empty(s(rb, "pageNum")) ? 1 : Math.max(1, Integer.parseInt(s(rb, "pageNum")));
    }

    private static int pageSize(JsonObject rb) {
        return empty(s(rb, "pageSize")) ? 20 : Math.max(1, Integer.parseInt(s(rb, "pageSize")));
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long l(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** 空条件不过滤 */
    private static boolean matches(String want, String have) {
        return empty(want) || want.trim().equals(have);
    }

    private static boolean like(String name, String filter) {
        return empty(filter) || name.contains(filter.trim());
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static long ms(LocalDate d, String hhmm) {
        return d.atTime(LocalTime.parse(hhmm)).atZone(ZONE).toInstant().toEpochMilli();
    }

    private static LocalDate date(String msText) {
        return Instant.ofEpochMilli(Long.parseLong(msText.trim())).atZone(ZONE).toLocalDate();
    }

    private static LocalDate day(JsonObject o) {
        return Instant.ofEpochMilli(o.get("startMs").getAsLong()).atZone(ZONE).toLocalDate();
    }

    private static String format(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).format(DAY_TIME);
    }

    private static String bookTime(JsonObject o) {
        return format(l(o, "startMs")) + "-" + format(l(o, "endMs")).substring(11);
    }

    private static Fail fail(String msg) {
        return new Fail(210, msg);
    }

    /** 业务失败：resCode 与 resMsg */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
