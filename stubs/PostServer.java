/*
 * A stand-in for the app's posts server, for tries and tests on this machine: it answers
 * GET /posts?type=N with a JSON array of the posts of that type ({"title", "body", "sport"}),
 * taken from stubs/posts.tsv (type, sport, title and body, tab-separated).
 * Start it from the project's root with `java stubs/PostServer.java`; it listens on localhost:8080.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class PostServer {

    public static void main(String[] args) throws IOException {
        start(8080);
    }

    public static HttpServer start(int port) throws IOException {
        final List<String> posts = Files.readAllLines(Paths.get("stubs", "posts.tsv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/posts", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String type = query != null && query.startsWith("type=") ? query.substring(5) : "";
            StringBuilder json = new StringBuilder("[");
            for (String line : posts) {
                String[] post = line.split("\t");
                if (post[0].equals(type)) {
                    json.append(json.length() > 1 ? "," : "").append("{\"sport\":").append(quote(post[1]))
                            .append(",\"title\":").append(quote(post[2])).append(",\"body\":").append(quote(post[3])).append('}');
                }
            }
            byte[] body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
