/*
 * Runs one SimpleServer on port 18083 for every test. It checks how serve turns Response objects
 * into HTTP replies: the status from the Response or the annotation, copied headers, method
 * filtering and the Content-Length limit.
 */
package ru.priribex;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.priribex.next.Response;
import ru.priribex.next.annotation.Endpoint;
import ru.priribex.next.annotation.InitWebServer;
import ru.priribex.next.annotation.documentation.ApiVersion;
import ru.priribex.next.annotation.documentation.RequestDoc;
import ru.priribex.next.annotation.documentation.ResponseDoc;
import ru.priribex.next.enums.HttpMethod;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EndpointServeTest {
    @InitWebServer(port = 18083)
    public static class Api {
        @Endpoint(path = "/greet")
        public Response greet(HttpExchange exchange) {
            return Response.builder().bodyAsString("Hi").build();
        }

        @Endpoint(path = "/tea")
        public Response tea(HttpExchange exchange) {
            Headers headers = new Headers();
            headers.add("X-Kind", "tea");
            // Status 418 is nonzero, so it overrides the annotation's status.
            return Response.builder().statusCode(418).headers(headers).build();
        }

        /**
         * Limit 5 lets the 4-byte ping through with 201 and refuses the 8-byte too long with 413.
         */
        @Endpoint(path = "/echo", httpMethod = HttpMethod.POST, statusCode = 201, filterContentLength = 5)
        @ApiVersion("2.1")
        @RequestDoc("Short text")
        @ResponseDoc(code = {201, 413}, description = {"Echoed", "Too long"})
        public Response echo(HttpExchange exchange) throws IOException {
            return Response.builder().bodyAsBytes(exchange.getRequestBody().readAllBytes()).build();
        }
    }

    @BeforeAll
    static void start() throws Exception {
        SimpleServer.start(new Api());
    }

    @Test
    void statusComesFromResponseOrAnnotation() throws Exception {
        // greet sets no status, so the expected 200 must come from the Endpoint default.
        var greet = EndPointTest.send("18083/greet", null);
        assertEquals(200, greet.statusCode());
        assertEquals("Hi", greet.body());
        var tea = EndPointTest.send("18083/tea", null);
        assertEquals(418, tea.statusCode());
        assertEquals("tea", tea.headers().firstValue("X-Kind").orElse(null));
    }

    @Test
    void postEchoesAndFiltersMethodAndLength() throws Exception {
        var response = EndPointTest.send("18083/echo", "ping");
        assertEquals(201, response.statusCode());
        assertEquals("ping", response.body());
        // A GET to this POST-only path is rejected with 405 before echo runs.
        assertEquals(405, EndPointTest.send("18083/echo", null).statusCode());
        assertEquals(413, EndPointTest.send("18083/echo", "too long").statusCode());
    }
}
