/*
 * Builds an HTTP server from an annotated object. start takes the port and thread count from
 * InitWebServer, turns each public Endpoint method into a context handled by serve, and, if
 * CreateDocumentation allows, serves an HTML page describing them at the root. serve filters
 * requests, reflectively calls the method and passes its Response to send, which writes the reply
 * and closes the exchange. The server sits in one static field, so addEndpoint targets whichever
 * server was started last.
 */
package ru.priribex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import lombok.SneakyThrows;
import ru.priribex.next.Response;
import ru.priribex.next.annotation.Endpoint;
import ru.priribex.next.annotation.InitWebServer;
import ru.priribex.next.annotation.documentation.ApiVersion;
import ru.priribex.next.annotation.documentation.CreateDocumentation;
import ru.priribex.next.annotation.documentation.RequestDoc;
import ru.priribex.next.annotation.documentation.ResponseDoc;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SimpleServer {
    private static HttpServer server;

    public static void start(Object api) throws IOException {
        Class<?> type = api.getClass();
        InitWebServer init = type.getAnnotation(InitWebServer.class);
        for (Method method : type.getDeclaredMethods()) {
            // Without a class-level annotation, the first method carrying one in reflection order
            // supplies it, and once found it is kept.
            init = init != null ? init : method.getAnnotation(InitWebServer.class);
        }
        server = HttpServer.create(new InetSocketAddress(init.port()), 0);
        // With zero or fewer threads no executor is set, leaving HttpServer's default.
        if (init.threads() > 0) {
            server.setExecutor(Executors.newFixedThreadPool(init.threads()));
        }
        String title = init.titleHomePage();
        StringBuilder page = new StringBuilder("<!DOCTYPE html><title>" + title + "</title><h1>" + title + "</h1><p>"
                + init.descriptionHomePage());
        // getMethods also returns inherited public methods, so endpoints declared in a superclass
        // are served and documented too.
        for (Method method : type.getMethods()) {
            Endpoint endpoint = method.getAnnotation(Endpoint.class);
            if (endpoint != null) {
                addEndpoint(endpoint.path(), exchange -> serve(api, method, endpoint, exchange));
                page.append("<h2>" + endpoint.httpMethod() + ' ' + endpoint.path() + "</h2>");
                ApiVersion version = method.getAnnotation(ApiVersion.class);
                RequestDoc request = method.getAnnotation(RequestDoc.class);
                ResponseDoc response = method.getAnnotation(ResponseDoc.class);
                page.append(version == null ? "" : "<p>Version " + version.value())
                        .append(request == null ? "" : "<p>" + request.value());
                // Codes and descriptions are paired by index, so both arrays need equal length.
                for (int i = 0; response != null && i < response.code().length; i++) {
                    page.append("<p>" + response.code()[i] + ": " + response.description()[i]);
                }
            }
        }
        CreateDocumentation documentation = type.getAnnotation(CreateDocumentation.class);
        if (documentation != null && documentation.value()) {
            byte[] home = page.toString().getBytes(UTF_8);
            addEndpoint("/", exchange -> {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(exchange, 200, home);
            });
        }
        server.start();
    }

    public static void addEndpoint(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    @SneakyThrows
    private static void serve(Object api, Method method, Endpoint endpoint, HttpExchange exchange) {
        // The method check runs first, so a wrong-method request gets 405 even when it is too
        // large.
        if (!exchange.getRequestMethod().equals(endpoint.httpMethod().name())) {
            send(exchange, 405, null);
            return;
        }
        String length = exchange.getRequestHeaders().getFirst("Content-Length");
        // A negative limit turns the filter off, and requests without a Content-Length header
        // pass; with limit 5, an 8-byte body gets 413.
        if (endpoint.filterContentLength() >= 0 && length != null
                && Long.parseLong(length) > endpoint.filterContentLength()) {
            send(exchange, 413, null);
            return;
        }
        Response response = (Response) method.invoke(api, exchange);
        // Headers are copied here because they must be set before sendResponseHeaders.
        if (response.getHeaders() != null) {
            exchange.getResponseHeaders().putAll(response.getHeaders());
        }
        byte[] body = response.getBodyAsBytes() != null ? response.getBodyAsBytes()
                : response.getBodyAsString() != null ? response.getBodyAsString().getBytes(UTF_8) : null;
        // A nonzero status from the Response wins; zero falls back to the annotation's statusCode.
        send(exchange, response.getStatusCode() != 0 ? response.getStatusCode() : endpoint.statusCode(), body);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        try (exchange) {
            // Length -1 tells HttpExchange there is no body; the try block closes the exchange
            // either way.
            exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
        }
    }
}
