/*
 * Checks both ways of attaching a plain HttpHandler through EndPoint: add, then remove, on the
 * deprecated Server, and addNew on a SimpleServer whose port comes from a method annotation. The
 * send helper is shared by the other test classes; a null body makes a GET, otherwise a POST.
 */
package ru.priribex;

import com.sun.net.httpserver.HttpHandler;
import org.junit.jupiter.api.Test;
import ru.priribex.next.annotation.InitWebServer;

import java.net.URI;
import java.net.http.*;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EndPointTest {
    static final HttpHandler NO_CONTENT = exchange -> {
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    };

    static class Api {
        /**
         * The annotation sits on a method, exercising the lookup over declared methods when the
         * class has none.
         */
        @InitWebServer(port = 18082)
        void init() {
        }
    }

    static HttpResponse<String> send(String url, String postBody) throws Exception {
        var request = HttpRequest.newBuilder(URI.create("http://localhost:" + url));
        if (postBody != null) {
            request.POST(HttpRequest.BodyPublishers.ofString(postBody));
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void addAnswersUntilRemoved() throws Exception {
        Server.start(18081);
        EndPoint endPoint = EndPoint.builder().endPointName("old").handler(NO_CONTENT).build();
        endPoint.add();
        assertEquals(204, send("18081/old", null).statusCode());
        endPoint.remove();
        // After remove the context is gone, so the server answers 404.
        assertEquals(404, send("18081/old", null).statusCode());
    }

    @Test
    void addNewAnswersOnServerFromAnnotatedMethod() throws Exception {
        SimpleServer.start(new Api());
        EndPoint.builder().endPointName("/new").handler(NO_CONTENT).build().addNew();
        assertEquals(204, send("18082/new", null).statusCode());
    }
}
