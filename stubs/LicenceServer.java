// Stand-in for the licensing backend, which can't be had here. Like any licence server stand-in it
// refuses every sign-in and status check; it serves logout and the public releases from its arguments.
// Run: java stubs/LicenceServer.java PORT LATEST MIN   (listens on 127.0.0.1 only)

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String releases = "{\"ok\":true,\"android\":{\"version\":\"" + args[1] + "\",\"url\":\"http://127.0.0.1:" + port
                + "/downloads/app-" + args[1] + ".apk\"},\"min_app_version\":\"" + args[2] + "\"}";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            int code = 200;
            String body;
            switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
                case "POST /api/app/login", "GET /api/app/status" -> {
                    code = 403;
                    body = "{\"ok\":false,\"error\":\"Licence refused by the stand-in server\"}";
                }
                case "POST /api/app/logout" -> body = "{\"ok\":true}";
                case "GET /api/public/releases" -> body = releases;
                default -> {
                    code = 404;
                    body = "{\"ok\":false,\"error\":\"Not found\"}";
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Licence stand-in on http://127.0.0.1:" + port);
    }
}
