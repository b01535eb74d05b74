// Stand-in for the startup server, which can't be had: it answers a POST whose JSON "api" is "u"
// with {"url": the web address it was started with}, or {} when it was given none.
package server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StartupServer {

    public static HttpServer start(int port, String webAddress) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            final JSONObject answer = new JSONObject();
            try {
                final JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if ("u".equals(request.optString("api")) && webAddress != null) answer.put("url", webAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
