/*
 * Serves files from stubs/moreapps over HTTP on 127.0.0.1. Port 0 lets the system pick a free
 * port, and url reports it. It counts every request. It answers 404 with an empty body when the
 * path is not a regular file. Close it, for example with try-with-resources, to stop listening.
 */
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/** Test side: serves the more-apps stand-in files (stubs/moreapps) on a free local port. */
public final class StubServer implements AutoCloseable {
    /**
     * Counts every request, 404s included.
     */
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public StubServer() throws IOException {
        Path folder = Paths.get("stubs", "moreapps");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Drops the leading slash: /moreapps.json maps to stubs/moreapps/moreapps.json.
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The base address, as the "moreapps.server" property takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }
}
