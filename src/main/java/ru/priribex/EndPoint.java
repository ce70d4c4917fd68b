/*
 * Holds a handler and a name and registers the pair with a server. Instances come from the Lombok
 * builder on the package-private constructor.
 */
package ru.priribex;

import com.sun.net.httpserver.HttpHandler;
import lombok.Builder;

public class EndPoint {
    private HttpHandler handler;
    private String endPointName;

    @Deprecated
    public void add() {
        // A slash is added to the name here, but not in remove or addNew.
        Server.endPoint("/"+endPointName, handler);
    }

    @Deprecated
    public void remove() {
        Server.remEndPoint(endPointName);
    }

    public void addNew() {
        SimpleServer.addEndpoint(endPointName,handler);
    }

    @Builder
    EndPoint(HttpHandler handler, String endPointName) {
        this.handler = handler;
        this.endPointName = endPointName;
    }
}
