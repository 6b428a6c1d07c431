// Stand-in for the plug-in's servers (ad-server, flow, label, launcher, report, stats, appstore,
// searchdirect ... placeholder hosts): answers every request from a file in a data folder and
// logs it. No logic of the real servers. The code's hosts stay as they are; a run points the JVM
// at this server with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>, so each request
// arrives with its absolute URI.
//   - a query with a "do" parameter is answered with <do>.json (do=Collect.Show -> Collect.Show.json);
//   - otherwise with the file named by the path's last segment, or that name + ".json"
//     (/img/a.png -> a.png, /api/newslist -> newslist.json);
//   - no such file: 404 with an empty body.
package com.jalmelio.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {

    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private File dataDir;

    /** Starts on 127.0.0.1 on a free port. */
    public StubServer start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public StubServer start(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests so far, each "METHOD absolute-URI[ body]", in arrival order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            String line = exchange.getRequestMethod() + " " + uri + (body.isEmpty() ? "" : " " + body);
            requests.add(line);
            System.out.println("[StubServer] " + line);

            File file = pick(uri);
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] reply = readAll(new FileInputStream(file));
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private File pick(URI uri) {
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("do=")) {
                    return existing(pair.substring(3) + ".json");
                }
            }
        }
        String path = uri.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = existing(name);
        return file != null ? file : existing(name + ".json");
    }

    private File existing(String name) {
        File file = new File(dataDir, name);
        return file.isFile() ? file : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** java ... StubServer <data folder> [port]: serves until killed, printing each request. */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer().start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[StubServer] listening on 127.0.0.1:" + stub.getPort() + ", data " + new File(args[0]).getAbsolutePath());
    }
}
