/*
 * Serves fixed JSON to the app over real HTTP. An in-process server on a free loopback port
 * answers the paths registered with serve, and a JVM-wide URL handler redirects every https URL to
 * that server, keeping its path and query. reset has to run before serve, because it clears the
 * map and creates the server on first use.
 */
package com.jalrarel.indiandrivingcheatcodes;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tests' stand-in for the cheat-code server: every https address the app opens is answered on
 * 127.0.0.1, with a served list at its path and 404 elsewhere. The app is unchanged.
 */
final class CheatCodeServer {
    /**
     * Keyed by URL path alone, so host and query never matter. It is concurrent because the
     * server's threads read it while tests write to it.
     */
    private static final Map<String, byte[]> lists = new ConcurrentHashMap<>();
    private static final String PORT = "cheatcodeserver.port";
    private static HttpServer server;

    private CheatCodeServer() {
    }

    /** Starts the stand-in on its first call; from then on every path is unserved until served. */
    static synchronized void reset() throws IOException {
        lists.clear();
        if (server == null) {
            // Port 0 lets the OS pick a free port; the chosen port is published in the system
            // property at the end of reset.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = lists.get(exchange.getRequestURI().getPath());
                // A length of -1 tells HttpServer that no body follows, which suits the 404 case.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) {
                        out.write(body);
                    }
                }
            });
            server.start();
        }
        // The handler is the JVM's, once; each test sandbox loads this class anew and points it at its own server.
        if (System.getProperty(PORT) == null) {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // The port is read from the property on every connection, so the single
                    // handler follows whichever server last ran reset. url.getFile carries both
                    // path and query.
                    return new URL("http", "127.0.0.1", Integer.getInteger(PORT), url.getFile()).openConnection();
                }
            });
        }
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
    }

    /** Answers the path of url with json. */
    static void serve(String url, String json) throws IOException {
        lists.put(new URL(url).getPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
