/*
 * Serves GET requests over plain HTTP. start opens a ServerSocket and one accept thread, which
 * hands each connection to a thread of its own running handle. handle parses the request line,
 * decodes the query string, looks up the RouteHandler registered for the path and writes one
 * response through respond, then closes the connection. start and stop are synchronized and share
 * serverSocket; each successful start also sets HOST.
 */
package com.brilalia.resynclib.webserver;

import com.brilalia.resynclib.utils.Log;
import com.brilalia.resynclib.utils.NetworkUtils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone's HTTP server for peers and cast devices. Each GET path is answered by the handler
 * added for it: a JSON body when get returns one, else the file that getFile returns, else 404.
 */
public class FileServer {

    /**
     * Base URL of the running server, e.g. "http://192.168.0.12:8080"; null until started.
     */
    public static String HOST;

    private final int port;
    /**
     * Keyed by the exact path without its query, e.g. "/track" for "GET /track?id=3 HTTP/1.1"; it
     * is a ConcurrentHashMap because request threads read it while addHandler may write.
     */
    private final Map<String, RouteHandler> handlers = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;

    /**
     * Port 0 takes any free port; getPort tells which once started.
     */
    public FileServer(int port) {
        this.port = port;
    }

    public int getPort() {
        // Before start, or after stop has cleared serverSocket, this is the requested port, which
        // is 0 when any port was asked for.
        return serverSocket != null ? serverSocket.getLocalPort() : port;
    }

    /**
     * A second handler for the same path replaces the first.
     */
    public void addHandler(String path, RouteHandler handler) {
        handlers.put(path, handler);
    }

    /**
     * Listens on every interface. Calling it while running does nothing.
     */
    public synchronized void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        final ServerSocket socket = new ServerSocket(port);
        serverSocket = socket;
        // The port is read from the bound socket, so a request for port 0 still puts the real
        // number into HOST.
        HOST = "http://" + NetworkUtils.getIPAddress(true) + ":" + socket.getLocalPort();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Ends when stop closes the socket.
                while (!socket.isClosed()) {
                    try {
                        // accept blocks; when stop closes the socket it throws, and the loop then
                        // exits because isClosed is true.
                        final Socket client = socket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handle(client);
                            }
                        }, "FileServer request").start();
                    } catch (IOException e) {
                        if (!socket.isClosed()) {
                            Log.e(e, "file server could not accept a connection");
                        }
                    }
                }
            }
        }, "FileServer").start();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Log.e(e, "file server could not be closed");
            }
            // Clearing the field lets a later start open a new socket; the old accept thread holds
            // its own reference to the closed socket and ends by itself.
            serverSocket = null;
        }
    }

    /**
     * One request per connection. The request line is "GET /path?a=1&b=2 HTTP/1.1"; the target
     * is taken up to the last space, so unencoded spaces in it are tolerated.
     */
    private void handle(Socket client) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            // The headers are read and not used.
            String header = reader.readLine();
            while (header != null && !header.isEmpty()) {
                header = reader.readLine();
            }
            OutputStream out = client.getOutputStream();
            int first = requestLine == null ? -1 : requestLine.indexOf(' ');
            int last = requestLine == null ? -1 : requestLine.lastIndexOf(' ');
            if (first < 0) {
                respond(out, "400 Bad Request", "text/plain", -1, null);
                return;
            }
            // For "GET /a b?x=1 HTTP/1.1", first is 3 and last is 12, giving "/a b?x=1"; with a
            // single space, as in "GET /a", last equals first and the target runs to the end of
            // the line.
            String target = requestLine.substring(first + 1, last > first ? last : requestLine.length());
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> query;
            try {
                // URLDecoder throws IllegalArgumentException on a bad escape such as "%G1", which
                // is answered with 400 rather than 500.
                query = parseQuery(q < 0 ? "" : target.substring(q + 1));
            } catch (IllegalArgumentException e) {
                respond(out, "400 Bad Request", "text/plain", -1, null);
                return;
            }

            RouteHandler handler = handlers.get(path);
            if (handler == null) {
                respond(out, "404 Not Found", "text/plain", -1, null);
                return;
            }
            try {
                // A JSON answer takes priority; getFile is asked only when get returns null.
                JSONObject json = handler.get(query);
                if (json != null) {
                    byte[] body = json.toString().getBytes("UTF-8");
                    respond(out, "200 OK", "application/json; charset=utf-8", body.length, new ByteArrayInputStream(body));
                    return;
                }
                File file = handler.getFile(query);
                if (file != null && file.isFile()) {
                    // guessContentTypeFromName goes by the file name's extension; when it knows
                    // none, the body is sent as application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    InputStream in = new FileInputStream(file);
                    try {
                        respond(out, "200 OK", type != null ? type : "application/octet-stream", file.length(), in);
                    } finally {
                        in.close();
                    }
                    return;
                }
                respond(out, "404 Not Found", "text/plain", -1, null);
            } catch (Exception e) {
                Log.e(e, "file server handler for %s failed", path);
                // Any exception thrown by the handler or while sending its answer is logged and
                // turned into a 500 response.
                respond(out, "500 Internal Server Error", "text/plain", -1, null);
            }
        } catch (IOException e) {
            Log.e(e, "file server request failed");
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void respond(OutputStream out, String status, String contentType, long length, InputStream body) throws IOException {
        // Passing a length of -1 leaves out Content-Length, so the client reads the body until the
        // connection closes.
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        if (body != null) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = body.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    /**
     * "tid=ID%3AAND+%2C+5&x" gives {tid: "ID:AND , 5", x: ""}.
     */
    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        // An empty query gives a single empty pair, and "a&&b" gives one between a and b; both are
        // skipped below.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A key given twice keeps its last value, e.g. "x=1&x=2" gives x = "2"; keys are
            // decoded too, so "%61=1" sets a.
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /**
     * Answers one path. Override get for a JSON body or getFile for a file; both answer null by
     * default.
     */
    public static abstract class RouteHandler {

        public JSONObject get(Map<String, String> query) {
            return null;
        }

        public File getFile(Map<String, String> query) {
            return null;
        }
    }
}
