// Stand-in for the app's API server (categories, recommendations, version, wallpapers, launcher
// config and the files they point at), answering from the JSON data in stubs/data/.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer api = new ApiServer(server);
            server.createContext("/api/", api::answer);
            server.createContext("/files/", api::sendFile);
            server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String pkgName = params.get("pkgName");
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonElement result;
        boolean hastopic = false;
        switch (endpoint) {
            case "classify":
                // Category answers may carry a topic slot, which the app fills with a native ad.
                JsonObject classify = read("classify.json").getAsJsonObject();
                hastopic = classify.get("hastopic").getAsBoolean();
                result = filter(classify.getAsJsonArray("list"), params.get("type"), pkgName, base);
                break;
            case "wallpapers":
            case "homedata":
                result = filter(read(endpoint + ".json").getAsJsonArray(), params.get("type"), pkgName, base);
                break;
            case "version":
                JsonObject latest = read("version.json").getAsJsonObject();
                JsonObject version = new JsonObject();
                String current = params.get("versionCode");
                version.addProperty("hasNew", current != null && latest.get("versionCode").getAsLong() > Long.parseLong(current));
                version.add("versionName", latest.get("versionName"));
                result = version;
                break;
            case "config":
                result = read("config.json");
                break;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", pkgName == null ? 1 : 0);
        envelope.addProperty("msg", pkgName == null ? "pkgName is required" : "ok");
        envelope.addProperty("result", pkgName == null ? "" : result.toString());
        envelope.addProperty("hastopic", hastopic);
        send(exchange, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Keeps the entries listed for the type (an entry without "types" is for every type), leaves
     * out the asking app itself and makes paths under files/ absolute.
     */
    private static JsonArray filter(JsonArray entries, String type, String pkgName, String base) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonElement types = entry.remove("types");
            if (type != null && types != null && !types.getAsJsonArray().contains(new JsonPrimitive(type))
                    || entry.get("pkgName").getAsString().equals(pkgName)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("files/")) {
                    field.setValue(new JsonPrimitive(base + field.getValue().getAsString()));
                }
            }
            kept.add(entry);
        }
        return kept;
    }

    private static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve(name)));
    }

    private void sendFile(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1));
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
