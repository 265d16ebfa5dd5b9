// Stand-in for the app's backend, which can't be had here: a small working server on loopback.
// HTTP answers the ApiEndpoints paths from an in-memory state loaded from stubs/server/seed.json;
// ChatSocket relays the chat over a WebSocket. Every answer is computed from that state and the
// request. Run alone: see README ("The stand-in server").
package com.tallefen.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** A handler for one path; it returns the JSON (or text) to send back. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** One request: query, form and multipart fields together, and the uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        /** The parameter, or "" when it was not sent. */
        public String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public static final Gson GSON = new Gson();
    private static final String STARTED = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
            .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withNano(0));
    public static final File DIR = new File(System.getProperty("standin.dir", "stubs/server"));

    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer http;
    public ChatSocket chat;

    public final JsonObject db = new JsonObject();

    public StandInServer() throws IOException {
        reset();
        Routes.register(this);
    }

    /** Lays the state anew from the seed file and the seed files. */
    public synchronized void reset() throws IOException {
        if (chat != null) {
            for (org.java_websocket.WebSocket connection : chat.getConnections()) {
                connection.close();
            }
        }
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new java.util.ArrayList<>(db.keySet())) {
            db.remove(key);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            db.add(entry.getKey(), entry.getValue());
        }
        files.clear();
        File[] seedFiles = new File(DIR, "files").listFiles();
        if (seedFiles != null) {
            for (File f : seedFiles) {
                files.put(f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
    }

    /** Starts HTTP and the WebSocket on loopback; port 0 picks a free one. */
    public static StandInServer start(int httpPort, int socketPort) throws Exception {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.http.start();
        server.chat = new ChatSocket(server, socketPort);
        server.chat.start();
        server.chat.awaitStart();
        return server;
    }

    public void stop() throws Exception {
        http.stop(0);
        chat.stop(1000);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + chat.getPort();
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    public String keepFile(String name, byte[] data) {
        String key = nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return baseUrl() + "files/" + key;
    }

    // ---- answers ----

    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("result", GSON.toJsonTree(result));
        o.addProperty("error", "");
        return o;
    }

    public static JsonObject fail(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", error);
        return o;
    }

    // ---- state ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value. */
    public JsonArray where(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A seed path such as files/a.png as a full URL of this server; other text as it is. */
    public String url(String path) {
        return path.startsWith("files/") ? baseUrl() + path : path;
    }

    public static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                // Files carry Last-Modified as static files do; a matching If-Modified-Since gets 304.
                exchange.getResponseHeaders().set("Last-Modified", STARTED);
                if (STARTED.equals(exchange.getRequestHeaders().getFirst("If-Modified-Since"))) {
                    exchange.sendResponseHeaders(304, -1);
                    exchange.close();
                    return;
                }
                body = files.get(path.substring(6));
                type = "application/octet-stream";
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object answer;
                Req req = parse(exchange, path);
                synchronized (this) {
                    answer = route.handle(req);
                }
                if (answer instanceof String) {
                    type = "text/html;charset=utf-8";
                    body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
            send(exchange, 200, type, body);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange exchange, String path) throws IOException {
        Req req = new Req(path);
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                // Files sent under one name again are kept as name#2, name#3, ...
                String key = name.group(1);
                for (int n = 2; req.files.containsKey(key); n++) {
                    key = name.group(1) + "#" + n;
                }
                req.files.put(key, data);
                // The headers were read as ISO-8859-1; the file name is UTF-8 (e.g. 作业.txt).
                req.fileNames.put(key, new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                req.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(Integer.getInteger("standin.port", 8080), Integer.getInteger("standin.socketPort", 8889));
        System.out.println("stand-in server: " + server.baseUrl() + "  chat: " + server.socketUrl());
    }
}
