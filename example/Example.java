/*
 * Demo program that runs both server APIs side by side. The annotated SimpleServer runs on port
 * 8080 and serves greet, echo and a generated home page. The deprecated Server runs on port 8081.
 * One plain HttpHandler is attached to both: to the new server through addNew with a slashed path,
 * and to the old one through add with a bare name.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import ru.priribex.EndPoint;
import ru.priribex.Server;
import ru.priribex.SimpleServer;
import ru.priribex.next.Response;
import ru.priribex.next.annotation.Endpoint;
import ru.priribex.next.annotation.InitWebServer;
import ru.priribex.next.annotation.documentation.*;
import ru.priribex.next.enums.HttpMethod;

import java.io.IOException;

@InitWebServer(port = 8080)
@CreateDocumentation
public class Example {
    public static void main(String[] args) throws IOException {
        SimpleServer.start(new Example());
        HttpHandler hello = exchange -> {
            // The declared length 5 matches the five bytes of Hello.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("Hello".getBytes());
            exchange.close();
        };
        EndPoint.builder().endPointName("/hello").handler(hello).build().addNew();
        Server.start(8081);
        EndPoint.builder().endPointName("legacy").handler(hello).build().add();
    }

    @Endpoint(path = "/greet")
    @ApiVersion
    @RequestDoc("Query: a name")
    @ResponseDoc(code = 200, description = "Greeting")
    public Response greet(HttpExchange exchange) {
        return Response.builder().bodyAsString("Hi " + exchange.getRequestURI().getQuery()).build();
    }

    /**
     * Bodies whose Content-Length exceeds 64 are refused with 413 before echo runs; accepted ones
     * are answered with 201.
     */
    @Endpoint(path = "/echo", httpMethod = HttpMethod.POST, statusCode = 201, filterContentLength = 64)
    @ApiVersion("2.0")
    @RequestDoc("Text of at most 64 bytes")
    @ResponseDoc(code = {201, 413}, description = {"Echo", "Too long"})
    public Response echo(HttpExchange exchange) throws IOException {
        return Response.builder().bodyAsBytes(exchange.getRequestBody().readAllBytes()).build();
    }
}
