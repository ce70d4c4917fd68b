/*
 * Starts SimpleServer on separate ports. One test checks that the generated home page lists each
 * endpoint's method, path, version, request note and response codes. The other checks that
 * CreateDocumentation(false) leaves the root unregistered.
 */
package ru.priribex;

import org.junit.jupiter.api.Test;
import ru.priribex.next.annotation.InitWebServer;
import ru.priribex.next.annotation.documentation.CreateDocumentation;

import static org.junit.jupiter.api.Assertions.*;

class DocumentationTest {
    @InitWebServer(port = 18084, titleHomePage = "Shop", descriptionHomePage = "Orders")
    @CreateDocumentation
    static class Documented extends EndpointServeTest.Api {
    }

    @InitWebServer(port = 18085)
    @CreateDocumentation(false)
    static class Undocumented {
    }

    @Test
    void homePageDescribesEachEndpoint() throws Exception {
        SimpleServer.start(new Documented());
        var page = EndPointTest.send("18084/", null);
        for (String part : new String[]{"<title>Shop</title>", "<h1>Shop", "Orders", "GET /greet", "POST /echo", "2.1",
                "Short text", "201: Echoed", "413: Too long"}) {
            assertTrue(page.body().contains(part), part);
        }
    }

    @Test
    void switchedOffDocumentationLeavesNoHomePage() throws Exception {
        SimpleServer.start(new Undocumented());
        assertEquals(404, EndPointTest.send("18085/", null).statusCode());
    }
}
