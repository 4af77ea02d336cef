/*
 * Stand-in for the servers the app talks to, which can't be had here: the school directory and a
 * school's own server. A small working replacement on the JDK's HTTP server: it serves its data
 * (stubs/server/data/*.json, merged by key, arrays joined; "{base}" standing for its own address) and changes it as the app
 * writes. No part of the app; tests and the start command run it in-process.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {

    /** A request as a route sees it: the path's variable segments, the query, the body and the signed-in user. */
    public static class Request {
        public String[] params;
        public Map<String, String> query = new HashMap<>();
        public JsonElement body;
        /** The user whose token came with the request, or null. */
        public JsonObject user;
    }

    /** A status with a body, for answers other than 200 with a JSON body. */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The data of every file of the data folder, merged by top-level key (arrays of one key joined). */
    public final JsonObject data = new JsonObject();
    /** Every request received, as "METHOD path", for checks. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    public SchoolServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        long now = System.currentTimeMillis();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            // "{hours:N}" is the time N hours from now, in epoch milliseconds
            Matcher hours = Pattern.compile("\"\\{hours:(-?\\d+)}\"").matcher(text);
            StringBuffer timed = new StringBuffer();
            while (hours.find()) {
                hours.appendReplacement(timed, String.valueOf(now + Long.parseLong(hours.group(1)) * 3600000L));
            }
            text = hours.appendTail(timed).toString();
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                if (data.has(e.getKey()) && e.getValue().isJsonArray()) {
                    data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        route("GET", "/app/api/products/srms/clients/", r -> data.get("schools"));
        route("POST", "/api/v1/authentication", this::authenticate);
        // the routes of each part of the app
        LecturerRoutes.register(this);

        ScheduleRoutes.register(this);

        StudentRoutes.register(this);

        PaymentRoutes.register(this);

        RegistrationRoutes.register(this);

        ResultRoutes.register(this);

        FeedbackRoutes.register(this);
    }

    /** Adds a route; "{}" in the path stands for one segment, handed to the handler in order. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The school directory's address, for SchoolServiceGenerator's "srms.directory.url". */
    public String directoryUrl() {
        return url() + "app/";
    }

    public SchoolServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The user of the data whose username is given, or null. */
    public JsonObject user(String username) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The elements of the array named key whose field equals value. */
    public JsonArray where(String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equalsIgnoreCase(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private Object authenticate(Request r) {
        JsonObject body = r.body.getAsJsonObject();
        JsonObject user = user(body.get("username").getAsString());
        if (user == null || !user.get("password").getAsString().equals(body.get("password").getAsString())) {
            return new Reply(401, error("invalid user name or password"));
        }
        String token = login(user.get("username").getAsString());
        JsonObject u = new JsonObject();
        u.add("userId", user.get("userId"));
        u.add("userType", user.get("userType"));
        u.add("fullname", user.get("fullname"));
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", u);
        return out;
    }

    /** Issues a token for the user. */
    public String login(String username) {
        String token = UUID.randomUUID().toString();
        synchronized (tokens) {
            tokens.put(token, username);
        }
        return token;
    }

    public static JsonObject error(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        return o;
    }

    /** Path segments come URL-encoded twice by the app (Helper.encodeUrl, then Retrofit). */
    private static String decode(String segment) {
        String once = URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
        return URLDecoder.decode(once, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        log.add(method + " " + path);
        Object result = new Reply(404, error("not found"));
        try {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(method) && m.matches()) {
                    Request request = new Request();
                    request.params = new String[m.groupCount()];
                    for (int i = 0; i < m.groupCount(); i++) {
                        request.params[i] = decode(m.group(i + 1));
                    }
                    String query = exchange.getRequestURI().getRawQuery();
                    if (query != null) {
                        for (String pair : query.split("&")) {
                            String[] kv = pair.split("=", 2);
                            request.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                        }
                    }
                    request.body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    String token = exchange.getRequestHeaders().getFirst("AUTHORIZATION");
                    if (token != null) {
                        synchronized (tokens) {
                            String username = tokens.get(token.replaceFirst("^Bearer ", ""));
                            request.user = username == null ? null : user(username);
                        }
                    }
                    result = route.handler.handle(request);
                    break;
                }
            }
        } catch (Exception e) {
            result = new Reply(400, error(String.valueOf(e)));
        }
        int status = result instanceof Reply ? ((Reply) result).status : 200;
        Object body = result instanceof Reply ? ((Reply) result).body : result;
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java schoolserver.SchoolServer [port] */
    public static void main(String[] args) throws IOException {
        SchoolServer s = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("school directory: " + s.directoryUrl() + "  school server: " + s.url());
    }
}
