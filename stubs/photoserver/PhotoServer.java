// Stand-in for the photo API host (api.unsplash.com and its image host): a JDK HttpServer on 127.0.0.1
// serving a random photo of its own as JSON, that photo's image (photo.png beside this file) and the
// download ping, which it counts.
package photoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhotoServer {

    /** The photos served: id, author name, author username. */
    public static final String[][] PHOTOS = {
            {"rain-window-1", "Mira Falk", "mirafalk"},
            {"rain-street-2", "Jonas Ebbe", "jonas.ebbe"},
    };

    private static final AtomicInteger pings = new AtomicInteger();
    private static final Random random = new Random();
    private static String baseUrl;

    /** Starts the server on a free port (once) and returns its base URL, ending in "/". */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            byte[] image = readImage();
            server.createContext("/photos/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/photos/random")) {
                    String[] photo = PHOTOS[random.nextInt(PHOTOS.length)];
                    String json = "{\"id\":\"" + photo[0] + "\",\"user\":{\"name\":\"" + photo[1] + "\",\"username\":\""
                            + photo[2] + "\"},\"urls\":{\"full\":\"" + base + "images/photo.png\",\"regular\":\"" + base
                            + "images/photo.png\",\"small\":\"" + base + "images/photo.png\"},\"links\":{\"download_location\":\""
                            + base + "photos/" + photo[0] + "/download\"}}";
                    send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                } else if (path.endsWith("/download") && find(path.substring(8, path.length() - 9)) != null) {
                    pings.incrementAndGet();
                    send(exchange, 200, "application/json", ("{\"url\":\"" + base + "images/photo.png\"}").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "application/json", "{\"errors\":[\"Not found\"]}".getBytes(StandardCharsets.UTF_8));
                }
            });
            server.createContext("/images/photo.png", exchange -> send(exchange, 200, "image/png", image));
            server.start();
            baseUrl = base;
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many download pings for a served photo have arrived. */
    public static int pingCount() {
        return pings.get();
    }

    /** The photo with this id, or null. */
    public static String[] find(String id) {
        for (String[] photo : PHOTOS) {
            if (photo[0].equals(id)) {
                return photo;
            }
        }
        return null;
    }

    private static byte[] readImage() throws IOException {
        try (InputStream in = PhotoServer.class.getResourceAsStream("photo.png")) {
            return in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs", "photoserver", "photo.png"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
