// A stand-in for the fixtures API, which can't be had here. It serves DIR/fixtures.json at
// /fixtures and every other file of DIR at its own path (logos, banners, a stream playlist), and
// prints each request's method, path and Referer header.
// Run: java stubs/FixturesServer.java PORT DIR   (for example: 8080 stubs/data)
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class FixturesServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            System.out.println(exchange.getRequestMethod() + " " + path
                    + " Referer: " + exchange.getRequestHeaders().getFirst("Referer"));
            Path file = dir.resolve(path.equals("/fixtures") ? "fixtures.json" : path.substring(1)).normalize();
            // Only files inside DIR are served.
            if (file.startsWith(dir) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + dir + " at http://localhost:" + port + "/");
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        return "application/octet-stream";
    }
}
