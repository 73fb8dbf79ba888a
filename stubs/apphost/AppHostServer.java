// Stand-in for the app-host web service behind Glob.service_splash_link and Glob.service_link,
// which can't be had here: a small HTTP server on 127.0.0.1 that answers from catalogue.tsv and
// serves the placeholder images in images/ beside it.
package apphost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the welcome screen's app list, the exit screen's category lists and the images they
 * name. Image URLs point back at this server. Runs from the project's root folder.
 */
public class AppHostServer {

    public static final String SPLASH_PATH = "/json_data/call_11.php";
    public static final String EXIT_PATH = "/exit_service/exit_catwise_data.php";
    private static final String IMAGES_PATH = "/images/";
    private static final Path DATA = Paths.get("stubs", "apphost");

    private final HttpServer server;

    /** Starts the server on the given loopback port; 0 picks any free port. */
    public AppHostServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The full URL of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(SPLASH_PATH)) {
            send(exchange, 200, "application/json", appList().toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(EXIT_PATH)) {
            send(exchange, 200, "application/json", categoryLists().toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(IMAGES_PATH)
                && Files.isRegularFile(image(path))) {
            send(exchange, 200, "image/png", Files.readAllBytes(image(path)));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Path image(String path) {
        return DATA.resolve("images").resolve(Paths.get(path).getFileName().toString());
    }

    /** {"data": [{app_name, app_link, account_link, app_icon}, ...]}: every app, in catalogue order. */
    private JsonObject appList() throws IOException {
        JsonArray data = new JsonArray();
        for (String[] app : catalogue()) {
            JsonObject entry = entry(app);
            entry.addProperty("account_link", app[3]);
            data.add(entry);
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        return list;
    }

    /** [{category_name, notes: [{app_name, app_link, app_icon}, ...]}, ...]: apps by category. */
    private JsonArray categoryLists() throws IOException {
        Map<String, JsonArray> categories = new LinkedHashMap<>();
        for (String[] app : catalogue()) {
            categories.computeIfAbsent(app[0], name -> new JsonArray()).add(entry(app));
        }
        JsonArray lists = new JsonArray();
        for (Map.Entry<String, JsonArray> category : categories.entrySet()) {
            JsonObject list = new JsonObject();
            list.addProperty("category_name", category.getKey());
            list.add("notes", category.getValue());
            lists.add(list);
        }
        return lists;
    }

    private JsonObject entry(String[] app) {
        JsonObject entry = new JsonObject();
        entry.addProperty("app_name", app[1]);
        entry.addProperty("app_link", app[2]);
        entry.addProperty("app_icon", url(IMAGES_PATH + app[4]));
        return entry;
    }

    /** Each app as {category, name, store link, account link, image file}. */
    private static List<String[]> catalogue() throws IOException {
        List<String[]> apps = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve("catalogue.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                apps.add(line.split("\t"));
            }
        }
        return apps;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
