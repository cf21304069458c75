// Stand-in backend (not the real service): a small HTTPS/HTTP server that answers the app's endpoints on this
// machine, from state kept in memory and seeded from stubs/server/seed.json. The app reaches it through the
// hosts file and keystore of stubs/ (see README). Each *Endpoints class registers the routes of one area.
package klik.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: turns a request into a reply. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** An area of the API: registers its routes on the server. */
    public interface Area {
        void register(StubServer server);
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body read into the given type. */
        public <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }

        /** A query parameter, or "" when absent. */
        public String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet())
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return "";
        }

        public String header(String name) {
            return headers.getOrDefault(name.toLowerCase(Locale.ROOT), "");
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    public final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>(); // a submitted file adds its route while serving
    private HttpsServer https;
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
        for (Area area : Areas.ALL) area.register(this);
    }

    /** Registers a route; the path is matched without case, with or without a trailing '/'. */
    public void route(String method, String path, Handler handler) {
        routes.put(key(method, path), handler);
    }

    private static String key(String method, String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        return method.toUpperCase(Locale.ROOT) + " " + p;
    }

    public static String address() {
        return System.getProperty("stub.ip", "127.0.0.1");
    }

    public StubServer start() throws Exception {
        String ip = address();
        https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", this::serve);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        return this;
    }

    public void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stub.keystore", "target/stub-keystore.p12");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            Handler h = routes.get(key(ex.getRequestMethod(), URLDecoder.decode(path, StandardCharsets.UTF_8)));
            if (h == null) {
                reply = Reply.json(404, Map.of("error", "no such endpoint: " + ex.getRequestMethod() + " " + path));
            } else {
                Map<String, String> headers = new HashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
                Request req = new Request(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()), headers, readAll(ex.getRequestBody()));
                synchronized (store) {
                    reply = h.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Map.of("error", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Query parameters, decoded; a value Retrofit sent already encoded and encoded again is decoded twice. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (v.contains("%")) v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Starts the stand-in alone, until the process is stopped. */
    public static void main(String[] args) throws Exception {
        new StubServer(Store.seeded()).start();
        System.out.println("stand-in backend serving on " + address() + ":443 (https) and :80 (http)");
        Thread.currentThread().join();
    }
}
