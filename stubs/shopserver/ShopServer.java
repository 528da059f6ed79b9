// Stand-in for the shop's back-end server (every host under .example the app posts to; the OkGo stand-in sends
// the requests here keeping the path). JDK HttpServer + Gson, in-memory state seeded from /shopserver/seed.json.
// SMS sending (an outside service) is replaced by the log and lastCode(phone).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {
    interface Api { Object call(Req r); }

    /** A refused request: its code and message go into the reply's state. */
    static class Fail extends RuntimeException {
        final int code;
        Object data;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** The posted fields and files of one request; a handler may set msg for its success reply. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, File> files = new HashMap<>();
        String msg = "";

        String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            return Store.d(s(k));
        }
    }

    static final int NO_LOGIN = 401;
    private static final Map<String, String> sent = new ConcurrentHashMap<>();
    static ShopServer current;

    final Store store;
    final String base;
    final File dir;
    final OrderApi orders;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> code200 = new HashSet<>();
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        dir = Files.createTempDirectory("shopserver").toFile();
        store = Store.load(base);
        new AccountApi(this);
        new MarketApi(this);
        new ShopApi(this);
        orders = new OrderApi(this);
        new MeApi(this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a freshly seeded server on the port (0: a free one) and returns the bound port. */
    public static synchronized int start(int port) {
        stop();
        sent.clear();
        try {
            current = new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[shopserver] listening on " + current.base);
        return current.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.pool.shutdownNow();
            current = null;
        }
    }

    /** The last SMS code sent to the phone (the SMS service's stand-in), or null. */
    public static String lastCode(String phone) {
        return sent.get(phone);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    /** A path whose replies carry the code as a String, "200" for success (the Voucher paths). */
    void on200(String path, Api api) {
        on(path, api);
        code200.add(path);
    }

    // ---- accounts

    Store.User user(Req r) {
        String t = r.s("token");
        if (t.isEmpty()) throw new Fail(NO_LOGIN, "请先登录");
        Store.User u = store.tokens.get(t);
        if (u == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
        return u;
    }

    /** The user of the token, or null for a guest (public paths do not refuse a stale token). */
    Store.User guest(Req r) {
        return store.tokens.get(r.s("token"));
    }

    String sendCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Object[]{c, System.currentTimeMillis() + 10 * 60 * 1000});
        sent.put(phone, c);
        System.out.println("[shopserver] SMS code for " + phone + ": " + c);
        return c;
    }

    /** Checks and spends the SMS code last sent to the phone. */
    void checkCode(String phone, String code) {
        Object[] c = codes.get(phone);
        if (code.isEmpty()) throw new Fail(1, "请输入验证码");
        if (c == null || !c[0].equals(code)) throw new Fail(1, "验证码错误");
        codes.remove(phone);
        if ((Long) c[1] < System.currentTimeMillis()) throw new Fail(1, "验证码已过期，请重新获取");
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                File f = new File(dir, new File(path.substring(7)).getName());
                if (!f.isFile()) {
                    send(ex, 404, new byte[0], "text/plain");
                } else {
                    send(ex, 200, Files.readAllBytes(f.toPath()), "application/octet-stream");
                }
                return;
            }
            Api api = routes.get(path);
            Map<String, Object> state = new LinkedHashMap<>();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("state", state);
            int code = 0;
            String msg;
            Object data = null;
            if (api == null) {
                code = 404;
                msg = "接口不存在";
            } else {
                Req r = parse(ex);
                try {
                    synchronized (store) {
                        data = api.call(r);
                    }
                    msg = r.msg;
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    data = f.data;
                }
            }
            state.put("code", code200.contains(path) ? (Object) String.valueOf(code == 0 ? 200 : code) : code);
            state.put("msg", msg);
            if (data != null) reply.put("data", data);
            send(ex, api == null ? 404 : 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"state\":{\"code\":500,\"msg\":\"服务器错误\"}}".getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(Req r, byte[] body, String boundary) throws IOException {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attr(h, "name");
            String file = attr(h, "filename");
            if (file == null) {
                r.p.put(name, new String(value, StandardCharsets.UTF_8));
            } else {
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : "";
                File f = new File(dir, "u" + (++store.nextId) + ext.replaceAll("[^.A-Za-z0-9]", ""));
                Files.write(f.toPath(), value);
                r.files.put(name, f);
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }
}
