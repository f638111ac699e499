// Stand-in for the app's backend server: a small in-memory HTTP server on 127.0.0.1 serving the /senior/ API.
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubBackend {

    public static class Province {
        public String id, name;
    }

    public static class User {
        public String id, phoneNum, password, username;
        public int sex;
        public String currentRole, vipLevel, idNum, image, provinceId;
    }

    public static class Score {
        public String studentId, classId, recordTime;
        public int yueLiScore, tingYinScore, shiChangScore, jianShangScore;

        int total() {
            return yueLiScore + tingYinScore + shiChangScore + jianShangScore;
        }
    }

    static class Seed {
        List<Province> provinces = new ArrayList<Province>();
        List<User> users = new ArrayList<User>();
        List<Score> scores = new ArrayList<Score>();
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final List<String> TOKEN_ENDPOINTS = Arrays.asList(
            "GET basic/user/detail", "PUT basic/user/switch", "POST basic/user/complete", "PUT basic/user/image",
            "POST basic/report/provinceRanked/querySelectProvinceByUser",
            "POST basic/report/provinceRanked/insertUserSelectProvince",
            "POST basic/report/provinceRanked/queryScoreLineProvinceList",
            "POST basic/report/provinceRanked/queryClassRankedListByStudentId",
            "POST basic/logUser/createLoginLog");

    public final List<Province> provinces = new ArrayList<Province>();
    public final List<User> users = new ArrayList<User>();
    public final List<Score> scores = new ArrayList<Score>();

    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, Integer> loginLogs = new HashMap<String, Integer>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private int imageCounter;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public static StubBackend start() {
        StubBackend backend = new StubBackend();
        backend.reset();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/senior/";
    }

    public synchronized void reset() {
        Seed seed;
        try (InputStream in = StubBackend.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not found on the class path");
            }
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        provinces.clear();
        provinces.addAll(seed.provinces);
        users.clear();
        users.addAll(seed.users);
        scores.clear();
        scores.addAll(seed.scores);
        tokens.clear();
        smsCodes.clear();
        loginLogs.clear();
        images.clear();
        imageCounter = 0;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized int loginLogCount(String userId) {
        Integer n = loginLogs.get(userId);
        return n == null ? 0 : n;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/senior/") ? path.substring("/senior/".length()) : path;
            if (path.startsWith("images/") && "GET".equals(ex.getRequestMethod())) {
                byte[] img = images.get(path.substring("images/".length()));
                if (img == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, img.length);
                    ex.getResponseBody().write(img);
                }
                return;
            }
            Map<String, Object> reply;
            try {
                reply = obj("code", 200, "msg", "success", "data", route(ex, ex.getRequestMethod() + " " + path, query(ex), body));
            } catch (ApiError e) {
                reply = obj("code", e.code, "msg", e.getMessage(), "data", null);
            } catch (RuntimeException e) {
                reply = obj("code", 400, "msg", "请求参数错误", "data", null);
            }
            sendJson(ex, reply);
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String key, Map<String, String> q, byte[] body) {
        if (key.equals("POST basic/user/login")) {
            JsonObject b = json(body);
            User u = userByPhone(str(b, "username"));
            if (u == null || u.password == null || !u.password.equals(str(b, "password"))) {
                throw new ApiError(400, "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, u.id);
            return token;
        }
        if (key.equals("GET sms")) {
            String phone = q.get("phoneNum");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiError(400, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stub backend] SMS code for " + phone + ": " + code);
            return null;
        }
        if (key.equals("GET sms/verify")) {
            checkCode(q.get("phoneNum"), q.get("checkCode"));
            return null;
        }
        if (key.equals("POST basic/user/register")) {
            JsonObject b = json(body);
            String phone = str(b, "phoneNum");
            checkCode(phone, str(b, "verifyCode"));
            if (userByPhone(phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            User u = new User();
            int n = users.size() + 1;
            while (userById("u" + n) != null) n++;
            u.id = "u" + n;
            u.phoneNum = phone;
            u.password = str(b, "password");
            u.username = phone;
            u.sex = 1;
            u.currentRole = "";
            u.vipLevel = "NONE";
            u.idNum = "";
            u.image = "";
            users.add(u);
            smsCodes.remove(phone);
            return null;
        }
        if (key.equals("PUT basic/user/password")) {
            JsonObject b = json(body);
            String phone = str(b, "phoneNum");
            checkCode(phone, str(b, "verifyCode"));
            User u = userByPhone(phone);
            if (u == null) {
                throw new ApiError(400, "用户不存在");
            }
            u.password = str(b, "password");
            smsCodes.remove(phone);
            return null;
        }
        if (!TOKEN_ENDPOINTS.contains(key)) {
            throw new ApiError(404, "接口不存在");
        }
        User user = tokenUser(ex);
        if (key.equals("GET basic/user/detail")) {
            return obj("id", user.id, "username", user.username, "sex", user.sex, "currentRole", user.currentRole,
                    "vipLevel", user.vipLevel, "idNum", user.idNum, "image", user.image, "phoneNum", user.phoneNum);
        }
        if (key.equals("PUT basic/user/switch")) {
            String role = q.get("role");
            if (!"STUDENT".equals(role) && !"TEACHER".equals(role) && !"PARENT".equals(role)) {
                throw new ApiError(400, "角色错误");
            }
            user.currentRole = role;
            return null;
        }
        if (key.equals("POST basic/user/complete")) {
            JsonObject b = json(body);
            String idNum = str(b, "idNum");
            if (idNum == null || idNum.isEmpty()) {
                throw new ApiError(400, "身份证号码不能为空");
            }
            user.idNum = idNum;
            if (str(b, "username") != null) user.username = str(b, "username");
            JsonElement sex = b.get("sex");
            if (sex != null && !sex.isJsonNull()) user.sex = sex.getAsInt();
            return null;
        }
        if (key.equals("PUT basic/user/image")) {
            byte[] file = multipartFile(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (file == null) {
                throw new ApiError(400, "上传失败");
            }
            String name = user.id + "-" + (++imageCounter) + ".png";
            images.put(name, file);
            user.image = rootUrl() + "images/" + name;
            return user.image;
        }
        if (key.equals("POST basic/report/provinceRanked/querySelectProvinceByUser")) {
            Province p = provinceById(user.provinceId);
            return p == null ? null : obj("id", p.id, "name", p.name);
        }
        if (key.equals("POST basic/report/provinceRanked/insertUserSelectProvince")) {
            Province p = provinceById(q.get("provinceId"));
            if (p == null) {
                throw new ApiError(400, "省份不存在");
            }
            user.provinceId = p.id;
            return null;
        }
        if (key.equals("POST basic/report/provinceRanked/queryScoreLineProvinceList")) {
            List<Object> list = new ArrayList<Object>();
            for (Province p : provinces) list.add(obj("provinceId", p.id, "provinceName", p.name));
            return list;
        }
        if (key.equals("POST basic/report/provinceRanked/queryClassRankedListByStudentId")) {
            return ranking(q.get("classId"), q.get("studentId"));
        }
        if (key.equals("POST basic/logUser/createLoginLog")) {
            int n = loginLogCount(user.id) + 1;
            loginLogs.put(user.id, n);
            return n;
        }
        throw new ApiError(404, "接口不存在");
    }

    private List<Object> ranking(String classId, String studentId) {
        List<Score> own = new ArrayList<Score>();
        Set<String> people = new HashSet<String>();
        for (Score s : scores) {
            if (eq(s.classId, classId)) {
                people.add(s.studentId);
                if (eq(s.studentId, studentId)) own.add(s);
            }
        }
        Collections.sort(own, (a, b) -> String.valueOf(a.recordTime).compareTo(String.valueOf(b.recordTime)));
        List<Object> list = new ArrayList<Object>();
        for (Score s : own) {
            int classRank = 1;
            int totalRank = 1;
            for (Score o : scores) {
                if (eq(o.recordTime, s.recordTime) && o.total() > s.total()) {
                    totalRank++;
                    if (eq(o.classId, s.classId)) classRank++;
                }
            }
            list.add(obj("recordTime", s.recordTime, "yueLiScore", s.yueLiScore, "tingYinScore", s.tingYinScore,
                    "shiChangScore", s.shiChangScore, "jianShangScore", s.jianShangScore, "totalScore", s.total(),
                    "classRanking", classRank, "classPeopleNum", people.size(), "totalRanking", totalRank));
        }
        return list;
    }

    private User tokenUser(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        User u = token == null ? null : userById(tokens.get(token));
        if (u == null) {
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return u;
    }

    private void checkCode(String phone, String code) {
        String stored = phone == null ? null : smsCodes.get(phone);
        if (stored == null || !stored.equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
    }

    private User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phoneNum)) return u;
        return null;
    }

    private User userById(String id) {
        for (User u : users) if (id != null && id.equals(u.id)) return u;
        return null;
    }

    private Province provinceById(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Province p : provinces) if (id.equals(p.id)) return p;
        return null;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return null;
        String boundary = contentType.substring(bi + 9);
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        boundary = boundary.trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) return null;
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd >= 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.contains("name=\"file\"") && head.contains("filename=")) {
                    int end = next - 2;
                    int from = headEnd + 4;
                    byte[] file = new byte[Math.max(0, end - from)];
                    System.arraycopy(body, from, file, 0, file.length);
                    return file;
                }
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void sendJson(HttpExchange ex, Map<String, Object> reply) throws IOException {
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }
}
