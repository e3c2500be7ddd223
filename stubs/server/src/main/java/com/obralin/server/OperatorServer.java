/*
 * Stand-in for the scooter operator's server (the gateway that http/ApiService talks to, and the
 * publisher of the ride messages on the MQTT broker). It is a plain stand-in, not a rebuild: it
 * answers the ApiService paths that dealer/DealerModelImpl calls, in the JSON envelope the beans
 * parse, and keeps in memory only the state a later call of the same run reads back.
 *
 * Settings (system properties; the first argument, if given, is the port):
 *   obralin.port    port to listen on, default 8080
 *   obralin.host    address to listen on, default 127.0.0.1 (this machine only)
 *   obralin.mqtt    broker the ride messages are published to, default tcp://127.0.0.1:1883
 *   obralin.data    the data file, default data.json beside the jar's target/ folder
 *   obralin.uploads where uploads and the update file are kept, default target/uploads beside it
 */
package com.obralin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class OperatorServer implements HttpHandler {

    static final Gson GSON = new Gson();

    /** The plain web pages the app opens by address (obralin.pages): the user agreement and the help page. */
    private static final Map<String, String> PAGES = Map.of(
            "xieyi.html", "<html><body><h3>User agreement</h3><p>Ride with care, park inside a return parking area"
                    + " and pay for each ride from the wallet.</p></body></html>",
            "help.html", "<html><body><h3>Help</h3><p>Scan the code on a scooter to ride it; end the ride inside a"
                    + " return parking area.</p></body></html>");

    private final Routes routes;
    private final File staticDir;
    private HttpServer http;

    OperatorServer(Routes routes, File staticDir) {
        this.routes = routes;
        this.staticDir = staticDir;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("obralin.port", "8080"));
        String host = System.getProperty("obralin.host", "127.0.0.1");
        String broker = System.getProperty("obralin.mqtt", "tcp://127.0.0.1:1883");
        File home = homeDir();
        File dataFile = new File(System.getProperty("obralin.data", new File(home, "data.json").getPath()));
        File uploads = new File(System.getProperty("obralin.uploads", new File(home, "target/uploads").getPath()));
        start(host, port, dataFile, uploads, broker);
    }

    /** Starts a server on host:port (0 picks a free port); the app's tests start one in their own JVM. */
    public static OperatorServer start(String host, int port, File dataFile, File uploads, String broker)
            throws IOException {
        Data data = Data.load(dataFile);
        Downlink downlink = new Downlink(broker);
        Routes routes = new Routes(data, downlink, uploads);
        OperatorServer handler = new OperatorServer(routes, uploads);
        handler.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        handler.http.createContext("/", handler);
        handler.http.setExecutor(Executors.newFixedThreadPool(8));
        handler.http.start();
        log("listening on http://" + host + ":" + handler.port() + "/ (data " + dataFile + ", uploads " + uploads
                + ", broker " + broker + ")");
        return handler;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last "sent" to the phone (the one the log shows), as the rider's phone receives it. */
    public String sentCode(String phone) {
        return routes.sentCode(phone);
    }

    /** The operator reviews the phone's student verification (status 3 rejects it with the reason). */
    public void reviewStudentAuth(String phone, int status, String rejectReason) {
        routes.reviewStudentAuth(phone, status, rejectReason);
    }

    /** The invite code the server issued to the phone's user (null before that user's first login). */
    public String inviteCode(String phone) {
        return routes.inviteCode(phone);
    }

    /** The folder of the data file: the parent of the folder holding the jar (or classes). */
    private static File homeDir() {
        try {
            File code = new File(OperatorServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File target = code.getParentFile();
            if (target != null && target.getParentFile() != null
                    && new File(target.getParentFile(), "data.json").isFile()) {
                return target.getParentFile();
            }
        } catch (Exception ignored) {
        }
        return new File(".");
    }

    static synchronized void log(String line) {
        System.out.println("[server] " + line);
        System.out.flush();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            if (request.path.startsWith("mars/static/") && "GET".equals(request.method)) {
                serveFile(exchange, request.path.substring("mars/static/".length()));
                return;
            }
            String page = "GET".equals(request.method) ? PAGES.get(request.path) : null;
            if (page != null) {
                log("GET /" + request.path + " -> page");
                send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = routes.answer(request);
            if (answer == null) {
                log(request.method + " /" + request.path + " -> 404");
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = GSON.toJson(answer);
            log(request.method + " /" + request.path + (request.rawQuery != null ? "?" + request.rawQuery : "")
                    + (request.bodyText.isEmpty() || request.multipart ? "" : " " + request.bodyText) + " -> " + json);
            send(exchange, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Serves a stored upload, a notice page or picture, or the update file; a trailing '/' is ignored. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        File file = new File(staticDir, path).getCanonicalFile();
        if (!file.getPath().startsWith(staticDir.getCanonicalPath() + File.separator) || !file.isFile()) {
            log("GET /mars/static/" + path + " -> 404");
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".html") ? "text/html;charset=UTF-8"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        log("GET /mars/static/" + path + " -> " + file.length() + " bytes");
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: path without the leading '/', query, token header and body. */
    static class Request {
        String method;
        String path;
        String rawQuery;
        String host;
        Map<String, String> query = new LinkedHashMap<>();
        String token;
        byte[] body;
        String bodyText;
        String contentType;
        boolean multipart;
        private JsonObject json;

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request();
            r.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            r.path = path.startsWith("/") ? path.substring(1) : path;
            r.rawQuery = exchange.getRequestURI().getRawQuery();
            if (r.rawQuery != null) {
                for (String pair : r.rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    r.query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            r.host = exchange.getRequestHeaders().getFirst("Host");
            r.token = exchange.getRequestHeaders().getFirst("Authorization");
            r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            r.multipart = r.contentType != null && r.contentType.toLowerCase().startsWith("multipart/");
            try (InputStream in = exchange.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            r.bodyText = r.multipart ? "" : new String(r.body, StandardCharsets.UTF_8);
            return r;
        }

        String q(String key) {
            return query.get(key);
        }

        /** The JSON body as an object; an empty or non-JSON body reads as {}. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                try {
                    JsonElement e = JsonParser.parseString(bodyText);
                    if (e != null && e.isJsonObject()) {
                        json = e.getAsJsonObject();
                    }
                } catch (Exception ignored) {
                }
            }
            return json;
        }

        /** A body value as text, whether it was sent as a JSON string or a number. */
        String b(String key) {
            JsonElement e = json().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }
}
