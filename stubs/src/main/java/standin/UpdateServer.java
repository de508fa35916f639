/*
 * Stand-in for the plugin site's update server: a small HTTP server on 127.0.0.1 that answers a
 * form POST to /api/general.php with the newest version it holds for the posted resource, or 404
 * for a resource it doesn't hold. The JVM's http.proxyHost/http.proxyPort settings point the
 * plugin's request here, so no run reaches the outside.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class UpdateServer {
    private final Map<String, String> versions = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/general.php", this::answer);
        server.start();
    }

    public void hold(String resource, String version) {
        versions.put(resource, version);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getRequests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String resource = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals("resource")) {
                    resource = URLDecoder.decode(keyValue[1], "UTF-8");
                }
            }
        }
        String version = resource == null ? null : versions.get(resource);
        byte[] answer = (version == null ? "No such resource" : version + "\n")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(version == null ? 404 : 200, answer.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(answer);
        }
    }
}
