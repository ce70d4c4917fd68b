/*
 * Deprecated static holder for a single HttpServer; start must run before endPoint or remEndPoint,
 * which act on the server from the latest start.
 */
package ru.priribex;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

@Deprecated
public class Server {
    private static HttpServer server;

    public static void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.start();
    }

    public static void endPoint(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public static void remEndPoint(String endPointName) {
        // Names are passed without the leading slash.
        server.removeContext("/" + endPointName);
    }
}
