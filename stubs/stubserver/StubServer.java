// Stand-in for the theme server (sdk.example) and the weather / place-search service: a small JDK HTTP server on
// 127.0.0.1 that answers from the data files in stubs/data/. Started by the README's start command and by tests;
// the app's "server_url" preference points its requests here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private final HttpServer server;
    private final File data;

    private StubServer(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts on 127.0.0.1 at the given port (0 picks a free one), serving stubs/data under the working folder.
     */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, new File("stubs/data"));
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try {
            body = answer(path, query);
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer for a path and its query, or null for 404. A plain path is the file of that name under
     * stubs/data; "{base}" in a served JSON file becomes this server's base URL, so linked images come here too.
     * A theme's detail (detail_launcher_themes.php?id=N) is the file android/apps/themes/N.json.
     */
    private byte[] answer(String path, Map<String, String> query) throws IOException {
        if (path.startsWith("/weather/"))
            return weather(path, query);
        if (path.equals("/android/apps/detail_launcher_themes.php"))
            return query.getOrDefault("id", "").matches("\\d+") ? file("/android/apps/themes/" + query.get("id") + ".json") : null;
        return file(path);
    }

    /**
     * The weather service, from stubs/data/weather: /weather/places?q= lists the places whose name contains q,
     * ?lat=&lon= the nearest place (within 2 degrees); /weather/forecast?lat=&lon= is the nearest place's
     * weather with its time zone offset, hours from the current one (dt 0) and days from its today, at noon.
     */
    private byte[] weather(String path, Map<String, String> query) throws IOException {
        JsonArray found = new JsonArray();
        JsonObject nearest = null;
        double best = 4;
        for (JsonElement e : JsonParser.parseString(new String(file("/weather/places.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            if (query.containsKey("q")) {
                if (place.get("name").getAsString().toLowerCase().contains(query.get("q").toLowerCase()))
                    found.add(place);
                continue;
            }
            double dLat = place.get("lat").getAsDouble() - Double.parseDouble(query.get("lat"));
            double dLon = place.get("lon").getAsDouble() - Double.parseDouble(query.get("lon"));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = place;
            }
        }
        if (nearest != null)
            found.add(nearest);
        if (path.equals("/weather/places"))
            return found.toString().getBytes(StandardCharsets.UTF_8);
        if (!path.equals("/weather/forecast") || nearest == null)
            return null;
        JsonObject weather = JsonParser.parseString(new String(file("/weather/" + nearest.get("id").getAsString() + ".json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        long offset = nearest.get("timezone_offset").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        weather.addProperty("timezone_offset", offset);
        JsonArray hourly = weather.getAsJsonArray("hourly");
        for (int i = 0; i < hourly.size(); i++)
            hourly.get(i).getAsJsonObject().addProperty("dt", i == 0 ? 0 : now / 3600 * 3600 + i * 3600L);
        JsonArray daily = weather.getAsJsonArray("daily");
        for (int i = 0; i < daily.size(); i++)
            daily.get(i).getAsJsonObject().addProperty("dt", (now + offset) / 86400 * 86400 + 43200 - offset + i * 86400L);
        return weather.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] file(String path) throws IOException {
        File f = new File(data, path);
        if (path.contains("..") || !f.isFile())
            return null;
        byte[] bytes = Files.readAllBytes(f.toPath());
        if (f.getName().endsWith(".json") || f.getName().endsWith(".php"))
            return new String(bytes, StandardCharsets.UTF_8).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        return bytes;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null)
            return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
