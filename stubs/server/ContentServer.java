// Replaces the image CDN and the photo search APIs (Unsplash, Pixabay): a local HTTP server on 127.0.0.1 serving stubs/content.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves, from the content directory (system property torvevio.content, default stubs/content):
 * GET /images/<path>: the file images/<path>;
 * GET /search/photos?query&page&per_page&orientation: an Unsplash search page;
 * GET /photos/<id>/download: the Unsplash download ping;
 * GET /api/?q&page&per_page&orientation: a Pixabay search page.
 * Searches read photos/photos.json and keep the photos whose tags hold every word of the query,
 * and only portrait ones when the request asks for portrait (Unsplash) or vertical (Pixabay).
 * Every request path is recorded in {@link #requests}.
 */
public final class ContentServer {
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;
    private final File content = new File(System.getProperty("torvevio.content", "stubs/content"));

    public ContentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (requests) {
            requests.add(exchange.getRequestURI().toString());
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/images/") && !path.contains("..")) {
                File file = new File(content, path.substring(1));
                if (file.isFile()) {
                    String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                    send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                    return;
                }
            } else if (path.equals("/search/photos")) {
                // Answers without any access key or Authorization header, where Unsplash refuses
                // unauthenticated requests; results are tag matches in photos.json order rather
                // than a ranked search.
                send(exchange, 200, "application/json", unsplash(query).toString().getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.startsWith("/photos/") && path.endsWith("/download")) {
                JSONObject body = new JSONObject().put("url", url() + "/images/photos/" + path.split("/")[2]);
                send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.equals("/api/")) {
                // Needs no key parameter, which Pixabay requires on every request.
                send(exchange, 200, "application/json", pixabay(query).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The photos matching the query words and orientation. */
    private List<JSONObject> search(String words, boolean portrait) throws Exception {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(content, "photos/photos.json").toPath()), StandardCharsets.UTF_8));
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject photo = all.getJSONObject(i);
            boolean matches = !portrait || photo.getInt("height") > photo.getInt("width");
            for (String word : words.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                matches &= (" " + photo.getString("tags") + " ").contains(" " + word + " ");
            }
            if (matches) {
                found.add(photo);
            }
        }
        return found;
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (Exception e) {
            return fallback;
        }
    }

    private JSONObject unsplash(Map<String, String> query) throws Exception {
        List<JSONObject> found = search(query.getOrDefault("query", ""), "portrait".equals(query.get("orientation")));
        // per_page is taken as given, with none of the upper limits the public APIs set; 0 makes
        // the total_pages division throw, so the request gets a 500.
        int perPage = number(query, "per_page", 10);
        int page = number(query, "page", 1);
        JSONArray results = new JSONArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < found.size() && i < page * perPage; i++) {
            JSONObject photo = found.get(i);
            String image = url() + "/images/" + photo.getString("file");
            results.put(new JSONObject()
                    .put("id", photo.getString("id"))
                    .put("width", photo.getInt("width"))
                    .put("height", photo.getInt("height"))
                    .put("urls", new JSONObject().put("regular", image).put("thumb", image))
                    .put("user", new JSONObject().put("username", photo.getString("username")).put("name", photo.getString("name")))
                    .put("links", new JSONObject()
                            .put("download", image)
                            .put("download_location", url() + "/photos/" + photo.getString("id") + "/download?ixid=local")));
        }
        return new JSONObject()
                .put("total", found.size())
                .put("total_pages", (found.size() + perPage - 1) / perPage)
                .put("results", results);
    }

    private JSONObject pixabay(Map<String, String> query) throws Exception {
        List<JSONObject> found = search(query.getOrDefault("q", ""), "vertical".equals(query.get("orientation")));
        int perPage = number(query, "per_page", 20);
        int page = number(query, "page", 1);
        JSONArray hits = new JSONArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < found.size() && i < page * perPage; i++) {
            JSONObject photo = found.get(i);
            String image = url() + "/images/" + photo.getString("file");
            hits.put(new JSONObject()
                    .put("id", photo.getString("id"))
                    .put("pageURL", url() + "/photos/" + photo.getString("id"))
                    .put("tags", photo.getString("tags"))
                    .put("webformatURL", image)
                    .put("largeImageURL", image)
                    .put("imageWidth", photo.getInt("width"))
                    .put("imageHeight", photo.getInt("height"))
                    .put("user_id", photo.getInt("user_id"))
                    .put("user", photo.getString("username")));
        }
        // totalHits always equals total here, while Pixabay caps the hits it will page through at
        // 500.
        return new JSONObject().put("total", found.size()).put("totalHits", found.size()).put("hits", hits);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
