// Stand-in for the Evrivo licence server, which can't be had here. It always refuses:
// 400 when sn is missing or empty, 404 for every other serial number, never 200.
// Run: java stubs/LicenceServer.java [port]   (127.0.0.1, port 8471 by default, path /serial)
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class LicenceServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8471;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/serial", exchange -> {
            String query = "&" + exchange.getRequestURI().getRawQuery();
            exchange.sendResponseHeaders(query.matches(".*&sn=[^&].*") ? 404 : 400, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Licence server stand-in on 127.0.0.1:" + port);
    }
}
